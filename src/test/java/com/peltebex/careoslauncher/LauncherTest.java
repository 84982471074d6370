/*
 * Drives the launcher's home activity under Robolectric and checks what the user sees and what
 * each tap starts. It covers the tile pages, the dock, the unread badges, the workspace modes, the
 * theme, the background colour, the icon skins, the weather widget and the contact tiles. setUp
 * runs Host.install before building a fresh Launcher for every test. The helpers read the
 * workspace through the DragLayer, where each workspace child is a page and each page child is a
 * row of BubbleView tiles. Taps are checked through the started-activity queue the shadow records
 * and speech through the last TextToSpeech instance. Observer and broadcast work is let through by
 * idling the main looper.
 */
package com.peltebex.careoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.Settings;
import android.provider.Telephony;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.contacts.ContactListMultiChoiceActivity;
import com.peltebex.careoslauncher.kookview.ModeImageView;
import com.peltebex.careoslauncher.speech.SpeechSetting;
import com.peltebex.careoslauncher.tools.KookSharedPreferences;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Package prefix with its trailing dot, so P + "mms.ui.ICareMmsMainActivity" gives the full
     * class name that started components are compared with.
     */
    private static final String P = "com.peltebex.careoslauncher.";
    /**
     * Kept so that tests can deliver new intents, such as a mode or theme change, and drive pause
     * and resume on the same activity instance.
     */
    private ActivityController<Launcher> mController;
    private Launcher mLauncher;
    private ContentResolver mResolver;

    @Before
    public void setUp() throws Exception {
        // Runs before buildActivity so that the launcher's very first start already sees what
        // install puts in place.
        Host.install();
        // setup() takes the activity through create, start, resume and visible, so the workspace
        // pages exist before any test reads them.
        mController = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = mController.get();
        mResolver = mLauncher.getContentResolver();
    }

    private DragLayer dragLayer() {
        // Looked up from mLauncher on every call rather than cached, so it still finds the current
        // layout after classicalThemeRebuildsTheHomeScreen replaces mLauncher.
        return (DragLayer) mLauncher.findViewById(R.id.drag_layer);
    }

    /**
     * Flattens one workspace page into its tiles in reading order. Page children are rows and row
     * children are tiles, so index 0 is the top-left tile and the indices run row by row. A row
     * child that is not a BubbleView makes the cast throw ClassCastException.
     */
    private List<BubbleView> tiles(int screen) {
        List<BubbleView> tiles = new ArrayList<BubbleView>();
        ViewGroup page = (ViewGroup) dragLayer().getWorkspace().getChildAt(screen);
        for (int i = 0; i < page.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) page.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                tiles.add((BubbleView) row.getChildAt(j));
            }
        }
        return tiles;
    }

    /**
     * Titles in the same order as tiles(screen). A tile with no text, such as the widget tile at
     * index 0 of page 0, contributes an empty entry.
     */
    private List<String> titles(int screen) {
        List<String> titles = new ArrayList<String>();
        for (BubbleView tile : tiles(screen)) {
            titles.add(tile.mTextView.getText().toString());
        }
        return titles;
    }

    /**
     * getNextStartedActivity removes the oldest recorded start, so each call consumes one intent.
     * Asserting in tap order keeps each tap paired with the intent it caused.
     */
    private Intent nextStarted() {
        return shadowOf(mLauncher).getNextStartedActivity();
    }

    /**
     * Runs everything queued on the main looper, where posted callbacks from content observers and
     * receivers run before the views change.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheTilesOfTheSimpleMode() {
        // The default mode gives three pages, and page 0 holds seven tiles, with the widget tile
        // first.
        assertEquals(3, dragLayer().getWorkspace().getChildCount());
        assertEquals(List.of("", "Messages", mLauncher.getString(R.string.call_log), "Contacts",
                mLauncher.getString(R.string.dialpad), "Weather", mLauncher.getString(R.string.setting)),
                titles(0));
        // the time and weather widget fills the first tile; the dock holds three buttons
        assertTrue(tiles(0).get(0).getChildAt(0) instanceof WeatherTimeLayout);
        assertEquals(3, dragLayer().mHotseat.getChildCount());
    }

    private static String spoken() {
        // Reads from the most recently created TextToSpeech. A silent tap leaves the previous text
        // in place, which is how the later asserts prove that nothing was said.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** With the voice screen's home switch on a tap speaks the tile's title; off, it is silent. */
    @Test
    public void tileSpeaksItsTitleThenOpensWhatItNames() {
        // Opens the voice settings screen on its own and clicks its switch, which toggles home
        // speech on; the click near the end of the test toggles it back off.
        CompoundButton speech = (CompoundButton) Robolectric.setupActivity(SpeechSetting.class)
                .findViewById(R.id.launcher_speech_switch);
        speech.performClick();
        // Tile 1 of page 0 is Messages, so this one tap both starts the messaging screen and
        // speaks that title.
        tiles(0).get(1).performClick();
        assertEquals(P + "mms.ui.ICareMmsMainActivity", nextStarted().getComponent().getClassName());
        assertEquals("Messages", spoken());

        // an empty contact tile opens the editor to add one; a widget opens its screen
        tiles(1).get(0).performClick();
        // The empty first slot of page 1 opens the editor with this action string, checked as it
        // stands, together with the editor class.
        Intent editor = nextStarted();
        assertEquals("android.kook.action.ONREATE", editor.getAction());
        assertEquals(P + "contacts.activityes.ContactEditorActivity", editor.getComponent().getClassName());
        // Widget tiles are tapped through bubbleViewClick, as the mode tile is in
        // modeWidgetSwitchesToMinimalistAndBack.
        tiles(0).get(0).bubbleViewClick();
        assertEquals(P + "weather.WeatherActivity", nextStarted().getComponent().getClassName());
        tiles(1).get(5).bubbleViewClick();
        // The gallery tile sets a selector with the app-gallery category instead of a fixed
        // component, so whichever gallery app is installed can take the intent.
        assertTrue(nextStarted().getSelector().hasCategory(Intent.CATEGORY_APP_GALLERY));

        // the network and help tiles close the last page
        tiles(2).get(6).performClick();
        assertEquals(P + "network.NetworkActivity", nextStarted().getComponent().getClassName());
        // The network tile speaks the open-wifi string, not its title.
        assertEquals(mLauncher.getString(R.string.open_wifi), spoken());
        speech.performClick();
        tiles(2).get(7).performClick();
        assertEquals(P + "push.ui.HelpNotesActivity", nextStarted().getComponent().getClassName());
        // The same text as before: with speech now off, the help tile added no utterance.
        assertEquals(mLauncher.getString(R.string.open_wifi), spoken());
    }

    @Test
    public void contactsTileOpensTheListToLookAndCall() throws Exception {
        // Host.contact returns the new contact's id, which the detail intent has to carry.
        long id = Host.contact("张三", "13800000001");
        tiles(0).get(3).performClick();
        Intent tile = nextStarted();
        // The list is built from the intent the tile actually started, so the test checks the list
        // in the state the tile opens it.
        ContactListMultiChoiceActivity contacts = Robolectric.buildActivity(ContactListMultiChoiceActivity.class, tile).setup().get();
        ListView list = contacts.findViewById(R.id.list_container);
        // The list fills after an asynchronous load, so rows are read only once exactly the one
        // contact is present.
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        // getView builds the row outside any layout. The same view is handed to performItemClick
        // and later has its call button clicked.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(P + "contacts.activityes.ContactDetailActivity", detail.getComponent().getClassName());
        // The id travels as an int extra, widened here to compare with the long id; -1 means the
        // extra is missing.
        assertEquals(id, detail.getIntExtra("id", -1));
        row.findViewById(R.id.i99_action_call).performClick();
        assertEquals("tel:13800000001", shadowOf(contacts).getNextStartedActivity().getDataString());
    }

    @Test
    public void dockOpensMessagesCallLogAndCamera() {
        // Turns launcher speech on through the launcher_speech_status system setting, so the
        // camera tap below is spoken.
        Settings.System.putInt(mResolver, "launcher_speech_status", 1);
        Hotseat hotseat = dragLayer().mHotseat;
        // Dock order is 0 messages, 1 call log, 2 camera.
        hotseat.getChildAt(0).performClick();
        Intent sms = nextStarted();
        // The messages button opens by MIME type rather than by component: ACTION_MAIN with the
        // mms-sms directory type.
        assertEquals(Intent.ACTION_MAIN, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        hotseat.getChildAt(1).performClick();
        assertEquals(P + "contacts.callLog.CallLogActivity", nextStarted().getComponent().getClassName());
        hotseat.getChildAt(2).performClick();
        assertEquals("android.media.action.STILL_IMAGE_CAMERA", nextStarted().getAction());
        assertEquals("Camera", spoken());
    }

    /**
     * Collects the unread badges that sit beside the dock in its parent, in child order. The tests
     * treat the first as the call-log badge and the second as the messages badge.
     */
    private List<MagcommUnreadView> badges() {
        List<MagcommUnreadView> badges = new ArrayList<MagcommUnreadView>();
        ViewGroup bottom = (ViewGroup) dragLayer().mHotseat.getParent();
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (bottom.getChildAt(i) instanceof MagcommUnreadView) {
                badges.add((MagcommUnreadView) bottom.getChildAt(i));
            }
        }
        return badges;
    }

    /** The dock's call-log and messages buttons carry the counts; mode 1 has no dock buttons and shows none. */
    @Test
    public void badgesFollowMissedCallsAndUnreadMessages() {
        MagcommUnreadView phone = badges().get(0);
        MagcommUnreadView sms = badges().get(1);
        // Both badges are hidden while nothing is new.
        assertEquals(View.GONE, phone.getVisibility());
        assertEquals(View.GONE, sms.getVisibility());
        // A call row of missed type with NEW set to 1, the kind of row the call-log badge reacts
        // to here.
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "10086");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        call.put(CallLog.Calls.NEW, 1);
        mResolver.insert(CallLog.Calls.CONTENT_URI, call);
        // An inbox message with READ 0, so it counts as unread.
        ContentValues message = new ContentValues();
        message.put(Telephony.Sms.ADDRESS, "10086");
        message.put(Telephony.Sms.BODY, "hi");
        message.put(Telephony.Sms.READ, 0);
        mResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, message);
        // Idling lets the content-change notifications reach the badges before their visibility is
        // read.
        idle();
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.VISIBLE, sms.getVisibility());
        // Clearing every call and marking every message read brings both counts back to zero.
        mResolver.delete(CallLog.Calls.CONTENT_URI, null, null);
        ContentValues read = new ContentValues();
        read.put(Telephony.Sms.READ, 1);
        mResolver.update(Telephony.Sms.CONTENT_URI, read, null, null);
        idle();
        assertEquals(View.GONE, phone.getVisibility());
        assertEquals(View.GONE, sms.getVisibility());

        // Unread items are added back first, so that the hidden badges below come from the mode
        // and not from zero counts.
        mResolver.insert(CallLog.Calls.CONTENT_URI, call);
        mResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, message);
        // The mode is written to the setting first, then ACTION_MODE_CHANGE arrives as a new
        // intent so that the launcher rereads it.
        Settings.System.putInt(mResolver, "launcher_workspace_mode", 1);
        mController.newIntent(new Intent(Launcher.ACTION_MODE_CHANGE));
        idle();
        assertEquals(View.GONE, badges().get(0).getVisibility());
        assertEquals(View.GONE, badges().get(1).getVisibility());
    }

    @Test
    public void modeWidgetSwitchesToMinimalistAndBack() {
        // Tile 4 of page 1 holds the mode widget, a ModeImageView.
        BubbleView modeTile = tiles(1).get(4);
        assertTrue(modeTile.getChildAt(0) instanceof ModeImageView);
        modeTile.bubbleViewClick();
        // Tapping the widget shows the mode dialog, and choosing its minimalist row stores mode 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_select_minimalist_layout).performClick();
        assertEquals(3, Settings.System.getInt(mResolver, "launcher_workspace_mode", 0));
        // Idling lets the launcher react to the setting change and rebuild page 0 without any
        // intent.
        idle();
        String add = mLauncher.getString(R.string.i99_create_contact);
        // In mode 3, page 0 has six tiles, two of them empty contact slots titled with the
        // create-contact string.
        assertEquals(List.of("Messages", mLauncher.getString(R.string.call_log), add, add,
                mLauncher.getString(R.string.dialpad), "Mode"), titles(0));

        // the settings screen writes the mode and starts the launcher with modeChange
        Settings.System.putInt(mResolver, "launcher_workspace_mode", 2);
        mController.newIntent(new Intent(Launcher.ACTION_MODE_CHANGE));
        // Mode 2 brings back the simple layout's seven tiles on page 0.
        assertEquals(7, titles(0).size());
    }

    @Test
    public void classicalThemeRebuildsTheHomeScreen() {
        // Only the theme key is written. After idling, ThemeManager already reports the classical
        // theme without any activity being told.
        Settings.System.putInt(mResolver, ThemeManager.ACTION_THEME_KEY, ThemeManager.THEME_CLASSICAL);
        idle();
        assertEquals(R.style.Theme_Classical, ThemeManager.getInstance().getThemeId());
        // every screen built on BasicActivity takes the classical theme
        assertEquals(R.style.Theme_Classical,
                Robolectric.buildActivity(ColorPickerActivity.class).setup().get().getThemeResId());
        // A new Launcher is built so that it starts under the new theme; dragLayer() and titles()
        // use the replaced mLauncher from here on.
        mController = Robolectric.buildActivity(Launcher.class).setup();
        mLauncher = mController.get();
        mController.newIntent(new Intent(Launcher.ACTION_THEME_CHANGE));
        // The classical theme paints the drag layer with its fixed colour.
        assertEquals(Color.parseColor("#7c8d1e"), ((ColorDrawable) dragLayer().getBackground()).getColor());
        assertEquals(7, titles(0).size());
    }

    @Test
    public void pickedBackgroundColourShowsOnTheHomeScreen() {
        // The settings row starts the colour picker, and its recorded intent is then used to build
        // the picker just as the row opened it.
        LauncherSettingActivity settings = Robolectric.setupActivity(LauncherSettingActivity.class);
        settings.findViewById(R.id.backgroud_layout).performClick();
        Intent row = shadowOf(settings).getNextStartedActivity();
        assertEquals(ColorPickerActivity.class.getName(), row.getComponent().getClassName());
        ActivityController<ColorPickerActivity> picker = Robolectric.buildActivity(ColorPickerActivity.class, row).setup();
        View wheel = picker.get().findViewById(R.id.color_picker_view);
        // Event time for the synthetic touch; the down event alone is enough to select a colour.
        long now = SystemClock.uptimeMillis();
        // the right edge of the wheel is red
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        // The preview area shows the touched colour straight away, before confirm.
        assertEquals(Color.RED, ((ColorDrawable) picker.get().findViewById(R.id.colorpick_layout).getBackground()).getColor());
        picker.get().findViewById(R.id.confirm).performClick();
        // Confirm stores the colour as an int in the launcher_backgroud system setting.
        assertEquals(Color.RED, Settings.System.getInt(mResolver, "launcher_backgroud", 0));
        // Pause then resume makes the launcher read the setting again and repaint its drag layer.
        mController.pause().resume();
        assertEquals(Color.RED, ((ColorDrawable) dragLayer().getBackground()).getColor());

        // A picker started with no intent. Its cancel button resets the setting to the resource
        // default, which is parsed with Color.parseColor.
        picker = Robolectric.buildActivity(ColorPickerActivity.class).setup();
        picker.get().findViewById(R.id.cancel_setting).performClick();
        assertEquals(Color.parseColor(mLauncher.getString(R.string.launcher_background)),
                Settings.System.getInt(mResolver, "launcher_backgroud", 0));
    }

    /** Confirm with the wheel untouched keeps the home background that was set. */
    @Test
    public void untouchedPickerConfirmKeepsTheBackground() {
        // Seeds a known colour so that a kept value can be told apart from a reset.
        Settings.System.putInt(mResolver, "launcher_backgroud", Color.BLUE);
        Robolectric.buildActivity(ColorPickerActivity.class).setup().get().findViewById(R.id.confirm).performClick();
        assertEquals(Color.BLUE, Settings.System.getInt(mResolver, "launcher_backgroud", 0));
    }

    @Test
    public void themeSkinsAreUnpackedOnceAndShownOnTiles() {
        // The archive path doubles as the preference key that records the unpack, and the archive
        // file is gone once unpacking is done.
        String zip = "data/data/com.peltebex.careoslauncher/magcomm/theme";
        // A "yes" under the path key marks the archive as already unpacked, which keeps the unpack
        // to a single run.
        assertEquals("yes", KookSharedPreferences.getString(mLauncher, zip));
        assertEquals("theme", KookSharedPreferences.getString(mLauncher, "theme"));
        assertFalse(new File(zip).exists());
        // Skins are looked up by the component's package and class joined with a slash; the
        // messages activity has one.
        Bitmap skin = ThemeRes.getInstance().getThemeResBitmap(
                "com.peltebex.careoslauncher/" + P + "mms.ui.ICareMmsMainActivity", null);
        assertNotNull(skin);
        // assertSame proves that the tile shows the very bitmap ThemeRes returns.
        assertSame(skin, ((BitmapDrawable) tiles(0).get(1).mImageView.getDrawable()).getBitmap());
        // a component without a skin keeps its own icon
        BitmapDrawable icon = new BitmapDrawable(mLauncher.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // With no matching skin, the bitmap of the drawable passed in as fallback comes back.
        assertSame(icon.getBitmap(), ThemeRes.getInstance().getThemeResBitmap("a.b/a.b.C", icon));
    }

    @Test
    public void weatherWidgetShowsTimeAndTheCurrentCitysWeather() {
        // The widget reads the application's WeatherPreferences, so the test fills them directly
        // instead of fetching.
        WeatherPreferences prefs = ((LauncherApplication) mLauncher.getApplication()).getWeatherPreferences();
        prefs.setCity("北京");
        prefs.setSimpleClimate("晴");
        prefs.setSimpleTemperature("20℃");
        prefs.setSimpleImage(R.drawable.bg_cell_100);
        // A time-tick broadcast makes the widget refresh, and idling delivers it.
        mLauncher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        WeatherTimeLayout widget = (WeatherTimeLayout) tiles(0).get(0).getChildAt(0);
        assertEquals("北京", ((TextView) widget.findViewById(R.id.city_widget)).getText().toString());
        assertEquals("晴", ((TextView) widget.findViewById(R.id.weather_notify)).getText().toString());
        assertEquals("20℃", ((TextView) widget.findViewById(R.id.temperature_widget)).getText().toString());
        // Only the HH:mm shape is checked, since the clock value changes from run to run.
        assertTrue(((TextView) widget.findViewById(R.id.time_widget)).getText().toString().matches("\\d\\d:\\d\\d"));
        // the other home widgets of the simple mode
        assertTrue(tiles(1).get(5).getChildCount() > 2 && tiles(1).get(6).getChildCount() > 2);
    }

    @Test
    public void contactAddedFromTheEditorReloadsTheTiles() {
        // A row written straight into the launcher's contacts table; contact_id 7 is the id the
        // tile later puts in the detail intent.
        ContentValues contact = new ContentValues();
        contact.put("contact_id", 7);
        contact.put("name", "Alice");
        contact.put("number", "5550100");
        contact.put("headPhoto", "");
        mResolver.insert(LauncherSettings.Favorites.CONTACTS_URI, contact);
        // Idling delivers the change notification, so page 1 reloads with the new contact in its
        // first slot.
        idle();
        assertEquals("Alice", titles(1).get(0));
        tiles(1).get(0).performClick();
        Intent detail = nextStarted();
        assertEquals(P + "contacts.activityes.ContactDetailActivity", detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("id", -1));
    }

    /** A dock built from layout XML (the two-argument constructor) opens messages; with no messaging app the tap says so. */
    @Test
    public void dockFromLayoutOpensMessagesOrSaysThereIsNone() {
        // Speech is on so that the dock tap below is spoken.
        Settings.System.putInt(mResolver, "launcher_speech_status", 1);
        // Passing a null AttributeSet takes the two-argument constructor, the one layout inflation
        // uses.
        Hotseat hotseat = new Hotseat(mLauncher, null);
        // The item is given as package/class, yet the tap below still opens messages by the
        // mms-sms MIME type.
        hotseat.setHotseatItem("com.android.mms/com.android.mms.ui.ConversationList");
        hotseat.getChildAt(0).performClick();
        assertEquals("vnd.android-dir/mms-sms", nextStarted().getType());
        assertEquals(mLauncher.getString(R.string.launcher_mms), spoken());

        // With checkActivities(true), starting a component the package manager does not know
        // throws ActivityNotFoundException. Removing the launcher's own messages activity
        // therefore makes its start fail.
        shadowOf(mLauncher.getApplication()).checkActivities(true);
        shadowOf(mLauncher.getPackageManager()).removeActivity(new ComponentName(mLauncher, P + "mms.ui.ICareMmsMainActivity"));
        // The real dock's messages button handles that failure by showing the not-found toast.
        dragLayer().mHotseat.getChildAt(0).performClick();
        assertEquals(mLauncher.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }
}
