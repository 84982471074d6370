/*
 * Shared Robolectric setup for the launcher tests. install registers stub content providers, stub
 * HTTP servers, telephony and task state and the bound call-log service, then initializes the
 * app's caches; every test's setUp calls it. waitFor lets tests wait for work done on other
 * threads. contact inserts a contact through the contacts provider that install registers, and
 * boot replays the boot broadcast and starts the services it asks for.
 */
package com.peltebex.careoslauncher;

import stubserver.StubServer;

/**
 * Puts in the host parts that Robolectric lacks (stubs/): the stand-in system providers and the
 * replacement server. The tests and the start command call install() before they start a screen.
 */
public final class Host {
    private Host() {
    }

    /** Runs the main looper until cond holds (downloads, fetches and queries run on their own threads). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> cond) throws Exception {
        // The loop runs at most 200 rounds of 50 ms, about 10 s. Each round idles the main looper
        // so results posted back to it are delivered before cond is read again.
        for (int i = 0; i < 200 && !cond.call(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle and check after the loop, so a condition that became true in the last
        // round still passes and a timeout fails with "timed out".
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue("timed out", cond.call());
    }

    /** A contact with one phone number, put in as the phone's contacts app does; returns the contact id. */
    public static long contact(String name, String number) {
        android.content.ContentResolver cr = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // An empty RawContacts row comes first, and its id ties the name and phone rows to it.
        long raw = Long.parseLong(cr.insert(android.provider.ContactsContract.RawContacts.CONTENT_URI,
                new android.content.ContentValues()).getLastPathSegment());
        android.content.ContentValues v = new android.content.ContentValues();
        v.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, raw);
        v.put(android.provider.ContactsContract.Data.MIMETYPE,
                android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // DATA1 holds the display name for the name row and the number for the phone row.
        v.put(android.provider.ContactsContract.Data.DATA1, name);
        cr.insert(android.provider.ContactsContract.Data.CONTENT_URI, v);
        // The same ContentValues is reused: RAW_CONTACT_ID stays, while MIMETYPE and DATA1 are
        // overwritten.
        v.put(android.provider.ContactsContract.Data.MIMETYPE,
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        v.put(android.provider.ContactsContract.Data.DATA1, number);
        cr.insert(android.provider.ContactsContract.Data.CONTENT_URI, v);
        // The contact id is read back from the raw row, since the provider assigns it.
        android.database.Cursor c = cr.query(android.provider.ContactsContract.RawContacts.CONTENT_URI,
                new String[] { android.provider.ContactsContract.RawContacts.CONTACT_ID }, "_id = " + raw, null, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /**
     * The phone's boot: BOOT_COMPLETED to the app's receivers, then the services they start are
     * built and started, as Android does (Robolectric only records a startService).
     */
    @SuppressWarnings("unchecked")
    public static void boot() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Counting the services started before the broadcast means only those the boot receivers
        // start are built below.
        int before = org.robolectric.Shadows.shadowOf(app).getAllStartedServices().size();
        app.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to the receivers, which record their startService calls.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.util.List<android.content.Intent> started = org.robolectric.Shadows.shadowOf(app).getAllStartedServices();
        for (android.content.Intent intent : started.subList(before, started.size())) {
            // Each recorded intent names a Service class, hence the unchecked cast.
            org.robolectric.Robolectric.buildService((Class<? extends android.app.Service>)
                    Class.forName(intent.getComponent().getClassName()), intent).create().startCommand(0, 1);
        }
        // A final idle runs whatever the started services posted to the main looper.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    public static void install() throws Exception {
        // The stub server starts first. The three stub providers below are registered under the
        // system contacts, call-log and SMS authorities, so the app's ContentResolver calls reach
        // them.
        StubServer.start();
        // contacts
        org.robolectric.Robolectric.buildContentProvider(stubcontacts.ContactsStubProvider.class)
                .create(android.provider.ContactsContract.AUTHORITY);

        // call log
        org.robolectric.Robolectric.buildContentProvider(stubcalllog.CallLogStubProvider.class)
                .create(android.provider.CallLog.AUTHORITY);

        // sms
        org.robolectric.Robolectric.buildContentProvider(stubsms.SmsStubProvider.class)
                .create(stubsms.SmsStubProvider.AUTHORITIES);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The host is a phone that sends SMS.
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        // The application's start filled these caches before the stores were in place.
        com.peltebex.careoslauncher.mms.data.CareContact.init(app);
        com.peltebex.careoslauncher.mms.util.DraftCache.init(app);
        com.peltebex.careoslauncher.mms.data.Conversation.init(app);
        com.peltebex.careoslauncher.mms.data.MulteContacts.init(app);

        // weather server
        stubserver.WeatherServer.register();

        // file server
        stubserver.FileServer.register();
        // the running task that AboutCareOS logs: the launcher's own
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName("com.peltebex.careoslauncher", "com.peltebex.careoslauncher.Launcher");
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        // the SIM's data subscription, whose switch ConnectivityManager.getMobileDataEnabled reads
        android.telephony.TelephonyManager tm = app.getSystemService(android.telephony.TelephonyManager.class);
        org.robolectric.shadows.ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        // Mapping subscription 1 back to this manager makes createForSubscriptionId(1) return the
        // same shadowed TelephonyManager.
        org.robolectric.Shadows.shadowOf(tm).setTelephonyManagerForSubscriptionId(1, tm);

        // push server
        StubServer.register("push.example", new stubserver.PushServer(new java.io.File("stubs/data/push.example")));

        // the call-log service that DataManager binds, bound as the system binds it
        android.os.IBinder data = org.robolectric.Robolectric.buildService(
                com.peltebex.careoslauncher.contacts.callLog.data.DataService.class).create().get().onBind(null);
        // The binder from a created DataService is registered for its ComponentName, so a
        // bindService to it connects to that binder. DataManager.init runs after this, when the
        // binding can succeed.
        org.robolectric.Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.peltebex.careoslauncher.contacts.callLog.data.DataService.class), data);
        com.peltebex.careoslauncher.contacts.callLog.data.DataManager.init(app);
    }
}
