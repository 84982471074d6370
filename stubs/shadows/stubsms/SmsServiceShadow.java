/*
 * getSubscriptionId returns the default that ShadowSmsManager stores instead of querying the
 * telephony service, as the real SmsManager does.
 */
package stubsms;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Stands in for the phone's SMS service (ISms), which Robolectric lacks: SmsManager.getSubscriptionId()
 * asks it for the subscription that sends SMS, so divideMessage threw "Sms is not supported". The
 * answer is the default SMS subscription that ShadowSmsManager keeps; the text is then split by
 * Android's own SmsMessage.fragmentText. Named in src/test/resources/robolectric.properties; it
 * extends ShadowSmsManager (one shadow per class), which goes on recording what is sent.
 */
@Implements(SmsManager.class)
public class SmsServiceShadow extends ShadowSmsManager {
    @Implementation
    protected int getSubscriptionId() {
        return getDefaultSmsSubscriptionId();
    }
}
