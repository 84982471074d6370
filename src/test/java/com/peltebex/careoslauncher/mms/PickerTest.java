/*
 * Exercises the multi-contact picker CareContactsMultiChoiceActivity and its hand-off to the
 * compose screen. setUp adds three contacts, two of them sharing the surname 李, and keeps the ids
 * of those two so pickedContactsFillRecipients can build a picker result by hand. The picker
 * returns a comma-terminated id string under CareSmsResultIntentex and a count under
 * CareSmsRecipientCount. Compose turns those into "name <number>, " entries. Filtering and lookups
 * finish later than the click, so the tests poll with Store.waitFor.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.ui.CareContactsMultiChoiceActivity;
import com.peltebex.careoslauncher.mms.ui.CareMmsNewEditActivity;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Picking several contacts and filling the compose screen's recipients with them. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /**
     * Contact ids that Host.contact returned, used to build the picker's result in its own format.
     */
    private long mLei;
    private long mMing;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mLei = Host.contact("李雷", "13800000001");
        mMing = Host.contact("李明", "13800000002");
        // A contact with another surname, so each filter has something to drop.
        Host.contact("王芳", "13900000003");
    }

    private static CareContactsMultiChoiceActivity picker() {
        return Robolectric.buildActivity(CareContactsMultiChoiceActivity.class,
                new Intent("com.magcomm.action.PICKMULTICONTACTS")).setup().get();
    }

    /** Check boxes, select all from the options, and the result with the ids and their count. */
    @Test
    public void selectAllReturnsIds() {
        CareContactsMultiChoiceActivity a = picker();
        ListView list = a.findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        // Clicking the first row checks its box, which is read once Store.row has laid the list
        // out.
        list.performItemClick(null, 0, 0);
        assertTrue(((CheckBox) Store.row(list, 0).findViewById(R.id.care_selected_checkbox)).isChecked());
        // onMenuOpened is called directly to show the options OptionDialog, whose select-all item
        // checks every row.
        a.onMenuOpened(0, null);
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.care_sel_all).performClick();
        // The right top-bar button returns the checked contacts and finishes the picker.
        a.findViewById(R.id.topBar_Right_ImageButton).performClick();
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(3, result.getIntExtra("CareSmsRecipientCount", 0));
        // Three ids, each followed by a comma, for example "12,13,14,"; the trailing comma is part
        // of the format.
        assertTrue(result.getStringExtra("CareSmsResultIntentex").matches("(\\d+,){3}"));
    }

    /** The search box and the surname pop-up narrow the list by name; a contact without a name has no surname. */
    @Test
    public void searchAndSurnamesFilter() throws Exception {
        // A contact with no name, added only for this test, so the surname list must not grow
        // because of it.
        Host.contact(null, "10086");
        final CareContactsMultiChoiceActivity a = picker();
        final ListView list = a.findViewById(android.R.id.list);
        ((EditText) a.findViewById(R.id.care_search)).setText("王");
        Store.waitFor(() -> list.getCount() == 1);
        assertEquals("王芳", ((TextView) Store.row(list, 0).findViewById(R.id.care_selected_name)).getText().toString());

        a.findViewById(R.id.care_surnames).performClick();
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        final ListView letters = pop.getContentView().findViewById(R.id.surname_list);
        // Two entries for the two surnames of the named contacts; the nameless contact adds none.
        Store.waitFor(() -> letters.getAdapter() != null && letters.getAdapter().getCount() == 2);
        // getView builds an entry view outside any layout, and clicking it opens that entry's
        // grid.
        letters.getAdapter().getView(0, null, letters).performClick();
        GridView grid = pop.getContentView().findViewById(R.id.surname_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Grid entry 0 puts 李 in the search box and leaves the two 李 contacts.
        grid.getAdapter().getView(0, null, grid).performClick();
        Store.waitFor(() -> list.getCount() == 2);
        assertEquals("李", ((EditText) a.findViewById(R.id.care_search)).getText().toString());
        // Grid entry 1 next narrows the filter to 李明, one contact; the delete button then brings
        // back the two 李 contacts and leaves one grid entry.
        grid.getAdapter().getView(1, null, grid).performClick();
        Store.waitFor(() -> list.getCount() == 1);
        assertEquals("李明", ((TextView) pop.getContentView().findViewById(R.id.surname_filter)).getText().toString());
        pop.getContentView().findViewById(R.id.surname_delete).performClick();
        Store.waitFor(() -> list.getCount() == 2);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** The picker's result fills the compose screen's recipients with the contacts' numbers. */
    @Test
    public void pickedContactsFillRecipients() throws Exception {
        final CareMmsNewEditActivity a = Robolectric.buildActivity(CareMmsNewEditActivity.class).setup().get();
        a.findViewById(R.id.care_recipent_bt).performClick();
        // The recipient button starts the picker for a result through an intent resolved by the
        // package manager.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CareContactsMultiChoiceActivity.class.getName(),
                a.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
        // The result is built in the picker's format: ids with trailing commas, plus their count.
        Intent result = new Intent().putExtra("CareSmsResultIntentex", mLei + "," + mMing + ",")
                .putExtra("CareSmsRecipientCount", 2);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        final EditText to = a.findViewById(R.id.care_recipent_edit);
        Store.waitFor(() -> to.length() > 0);
        // Each id becomes "name <number>, " in the order given, trailing separator included.
        assertEquals("李雷 <13800000001>, 李明 <13800000002>, ", to.getText().toString());
    }
}
