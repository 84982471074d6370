/*
 * Exercises the contact screens end to end under Robolectric. It covers the pinyin-sorted list
 * with its letter headers, side bar and search, picking a contact for the launcher, the detail
 * actions, the editor's create, edit and head picker, and deleting several contacts at once.
 * Contacts come either from Host.contact or from create, which fills in the editor's own form.
 * Results are checked in two stores: the phone contacts provider through phones, and the
 * launcher's contacts table through launcherRow. Two tests hold the list's AsyncTask loads in
 * mLoads and run them late, to cover a resume or a destroy while loading.
 */
package com.peltebex.careoslauncher.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.LauncherSettings;
import com.peltebex.careoslauncher.characterSequence.tools.PinyinComparator;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;
import com.peltebex.careoslauncher.contacts.activityes.ContactDetailActivity;
import com.peltebex.careoslauncher.contacts.activityes.ContactEditorActivity;
import com.peltebex.careoslauncher.contacts.util.I99Utils;
import com.peltebex.careoslauncher.contacts.widget.I99Dialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
	private Application mApp;

	@Before
	public void setUp() throws Exception {
		Host.install();
		mApp = RuntimeEnvironment.getApplication();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Sets the class on the intent it is given, which changes that intent, so a recorded
		// intent or a bare action intent can be reused. Idling afterwards runs what creation
		// posted before the screen is read.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
		ShadowLooper.idleMainLooper();
		return c.get();
	}

	private ListView loadedList(ContactListMultiChoiceActivity a) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.list_container);
		// Returns only after the asynchronous load has put at least one row into the adapter.
		Host.waitFor(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter items are SortModel objects, read in display order.
			names.add(((SortModel) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Clicks a row as a finger does: after the list has laid out its current rows. */
	private static void click(ListView list, int position) {
		// A fixed 480x800 measure and layout give the list room to lay out the few rows these
		// tests create.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(list).performItemClick(position);
	}

	private static View row(ListView list, int position) {
		// Builds a new row view on every call, detached from the list, for reading its fields or
		// clicking its buttons.
		return list.getAdapter().getView(position, null, list);
	}

	private Cursor phones(String where) {
		// Returns contact id, display name and number, in that column order, for every phone row
		// matching where; a null where matches all rows.
		return mApp.getContentResolver().query(Phone.CONTENT_URI, new String[] {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, where, null, null);
	}

	private Cursor launcherRow(long contactId) {
		// Queried by contact_id and moved to the first row. The caller must close the cursor, and
		// reading from it fails when no row matched.
		Cursor c = mApp.getContentResolver().query(LauncherSettings.Favorites.CONTACTS_URI, null, "contact_id = " + contactId, null, null);
		c.moveToFirst();
		return c;
	}

	/** Saves a new contact through the editor's own screen: name, number, group (list row) and save. */
	private ContactEditorActivity create(String name, String number, int groupRow) {
		// The number arrives as an extra, while the name is typed into the form's field.
		ContactEditorActivity e = start(ContactEditorActivity.class, new Intent(ContactEditorActivity.CREATE_ACTION).putExtra("number", number));
		((EditText) e.findViewById(R.id.i99_input_name)).setText(name);
		// A negative groupRow leaves the group alone; otherwise the group dialog opens and that
		// row is picked. Rows 0, 1 and 2 end up stored as groups 501, 502 and 503 in these tests.
		if (groupRow >= 0) {
			e.findViewById(R.id.group_list).performClick();
			ListView groups = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.i99_group_list);
			shadowOf(groups).performItemClick(groupRow);
		}
		e.findViewById(R.id.i99_save).performClick();
		return e;
	}

	@Test
	public void browseSortsByPinyinWithLettersSearchesAndOpensOrCalls() throws Exception {
		// The names mix Latin, Chinese and a digit-led entry, so that every sort bucket is
		// covered.
		Host.contact("张三", "13800000001");
		Host.contact("Alice", "5550001");
		Host.contact("Lily", "5550002");
		long li = Host.contact("李四", "13900000002");
		Host.contact("王五", "13700000003");
		Host.contact("9号", "110");
		ContactListMultiChoiceActivity a = start(ContactListMultiChoiceActivity.class, new Intent());
		ListView list = loadedList(a);
		// Latin and Chinese names interleave by pinyin letter, and the digit-led name falls into
		// the # bucket at the end.
		assertEquals(Arrays.asList("Alice", "Lily", "李四", "王五", "张三", "9号"), names(list));
		// Row 1 opens the L section, so it shows its letter, while row 2 shares L and hides the
		// header.
		assertEquals("L", ((TextView) row(list, 1).findViewById(R.id.catalog)).getText().toString());
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.catalog).getVisibility());
		assertEquals("#", ((TextView) row(list, 5).findViewById(R.id.catalog)).getText().toString());

		// side bar: the touched letter is shown and the list jumps to it
		View bar = a.findViewById(R.id.sidrbar);
		// With the bar laid out 270 pixels tall, y = 22 * 10 + 5 = 225 lies in the middle of the
		// 10-pixel slot at index 22. Counting from A at 0, that slot is W.
		bar.layout(0, 0, 30, 270);
		// Action 0 is ACTION_DOWN.
		bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 10, 22 * 10 + 5, 0));
		assertEquals("W", ((TextView) a.findViewById(R.id.dialog)).getText().toString());

		EditText search = (EditText) a.findViewById(R.id.i99_search);
		// Search matches across name text, pinyin and number. "li" finds both Latin names
		// containing it and one name by its pinyin, and "1390" finds a number.
		search.setText("zhang");
		assertEquals(Arrays.asList("张三"), names(list));
		search.setText("li");
		assertEquals(Arrays.asList("Alice", "Lily", "李四"), names(list));
		search.setText("1390");
		assertEquals(Arrays.asList("李四"), names(list));

		// After the number search one row is left, so position 0 is that contact, and its id goes
		// into the detail intent.
		click(list, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(li, detail.getIntExtra("id", -1));

		// The row's call button dials its number with ACTION_CALL.
		row(list, 0).findViewById(R.id.i99_action_call).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getData().toString());
	}

	/** The list's load tasks, held until the test ends them: on a busy phone they end late. */
	private final List<Runnable> mLoads = new ArrayList<Runnable>();

	private ActivityController<ContactListMultiChoiceActivity> listWithHeldLoads() {
		// Every AsyncTask the list submits is collected instead of run, so setup returns with the
		// list still loading.
		ShadowPausedAsyncTask.overrideExecutor(mLoads::add);
		ActivityController<ContactListMultiChoiceActivity> c = Robolectric.buildActivity(ContactListMultiChoiceActivity.class).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	private void endLoads() {
		for (Runnable load : mLoads) {
			// Runs the held tasks in the order they were submitted, then idles so that their
			// results reach the screen.
			load.run();
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void listResumedAgainWhileLoadingShowsEachContactOnce() {
		Host.contact("张三", "13800000001");
		Host.contact("李四", "13900000002");
		ActivityController<ContactListMultiChoiceActivity> c = listWithHeldLoads();
		// Pause and resume happen while the first load is still held. Once all held loads end,
		// each contact must still appear exactly once.
		c.pause().resume();
		ShadowLooper.idleMainLooper();
		endLoads();
		assertEquals(Arrays.asList("李四", "张三"), names((ListView) c.get().findViewById(R.id.list_container)));
	}

	@Test
	public void listLeftWithASearchBeforeItsLoadEndsDoesNotCrash() {
		Host.contact("张三", "13800000001");
		ActivityController<ContactListMultiChoiceActivity> c = listWithHeldLoads();
		((EditText) c.get().findViewById(R.id.i99_search)).setText("zhang");
		// A search was typed while loading, and the screen is torn down before the load's result
		// arrives. Ending the loads afterwards must not throw.
		c.pause().stop().destroy();
		endLoads();
	}

	@Test
	public void pinyinSortPutsOthersLastAndOrdersWithinALetter() {
		List<SortModel> models = new ArrayList<SortModel>();
		for (String[] m : new String[][] {{"#", "1路"}, {"Z", "赵六"}, {"Z", "张三"}, {"A", "阿里"}, {"#", "@家"}, {"Z", "Zoe"}}) {
			SortModel s = new SortModel(0, m[1], "1", -1, null);
			s.setSortLetters(m[0]);
			models.add(s);
		}
		// The # entries sort after every letter. Within Z the two Chinese names come before the
		// Latin one, and the A name comes first.
		Collections.sort(models, new PinyinComparator());
		List<String> order = new ArrayList<String>();
		for (SortModel s : models) {
			order.add(s.getName());
		}
		assertEquals(Arrays.asList("阿里", "张三", "赵六", "Zoe", "1路", "@家"), order);
	}

	@Test
	public void pickReturnsTheContactWithItsLauncherGroupAndHead() throws Exception {
		// Group row 2 stores the contact as group 503.
		create("老王", "13600000009", 2);
		ContactListMultiChoiceActivity a = start(ContactListMultiChoiceActivity.class, new Intent(ContactListMultiChoiceActivity.SELECT_ACTION));
		ListView list = loadedList(a);
		// In pick mode the new-contact button is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.i99_new_contact).getVisibility());
		click(list, 0);
		// Tapping a row answers at once with RESULT_OK and finishes the screen.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent r = shadowOf(a).getResultIntent();
		assertEquals("老王", r.getStringExtra("name"));
		assertEquals("13600000009", r.getStringExtra("number"));
		assertEquals(503L, r.getLongExtra("group", -1));
		// The returned id equals the phone contact id found by number alone, with a null name.
		assertEquals(I99Utils.queryContactIdByNum(mApp, null, "13600000009"), r.getIntExtra("id", -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void detailShowsTheContactAndCallsMessagesEdits() {
		long id = Host.contact("张三", "13800000001");
		// The id extra is an int, so the long id is narrowed to fit it.
		ContactDetailActivity d = start(ContactDetailActivity.class, new Intent().putExtra("id", (int) id));
		assertEquals("张三", ((TextView) d.findViewById(R.id.name)).getText().toString());
		assertEquals("13800000001", ((TextView) d.findViewById(R.id.number)).getText().toString());
		d.findViewById(R.id.i99_action_call).performClick();
		// The call and message intents are recorded on the application's shadow, while the edit
		// intent below is on the activity's.
		assertEquals("tel:13800000001", shadowOf(mApp).getNextStartedActivity().getData().toString());
		d.findViewById(R.id.i99_action_message).performClick();
		assertEquals("smsto:13800000001", shadowOf(mApp).getNextStartedActivity().getData().toString());
		d.findViewById(R.id.i99_edit).performClick();
		Intent edit = shadowOf(d).getNextStartedActivity();
		assertEquals(ContactEditorActivity.EDIT_ACTION, edit.getAction());
		assertEquals(id, edit.getIntExtra("id", -1));
	}

	@Test
	public void createSavesBothStoresWarnsOnEmptyAndRefusesADuplicate() {
		// An empty name keeps the editor open behind an I99Dialog warning and saves nothing; the
		// final count of one phone row confirms it.
		ContactEditorActivity e = create("", "13500000005", -1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof I99Dialog);
		assertTrue(!e.isFinishing());

		e = create("小明", "13500000005", 0);
		// Here the lookup matches both name and number.
		long id = I99Utils.queryContactIdByNum(mApp, "小明", "13500000005");
		assertTrue(id > 0);
		Cursor c = launcherRow(id);
		assertEquals("小明", c.getString(c.getColumnIndexOrThrow("name")));
		// Group row 0 is stored as 501 in the launcher table and also returned as a long extra.
		assertEquals(501, c.getLong(c.getColumnIndexOrThrow("groups")));
		c.close();
		Intent r = shadowOf(e).getResultIntent();
		assertEquals(id, r.getLongExtra("id", -1));
		assertEquals(501L, r.getLongExtra("group", -1));

		// The same name and number again are refused with a toast, and the phone store still holds
		// a single row.
		create("小明", "13500000005", -1);
		assertEquals(mApp.getString(R.string.contacts_exist_to_name_and_number), ShadowToast.getTextOfLatestToast());
		Cursor all = phones(null);
		assertEquals(1, all.getCount());
		all.close();
	}

	@Test
	public void headerPickerGivesTheEditorAThemeHeadThatIsSaved() {
		ContactEditorActivity e = start(ContactEditorActivity.class, new Intent(ContactEditorActivity.CREATE_ACTION));
		// The photo button starts the head picker. Its intent is reused both to build the picker
		// and to deliver the picker's answer back.
		e.findViewById(R.id.photo).performClick();
		Intent pick = shadowOf(e).getNextStartedActivity();
		I99ContactHeaderActivity h = start(I99ContactHeaderActivity.class, pick);
		GridView grid = (GridView) h.findViewById(R.id.grid);
		// The grid offers four theme heads, and position 2 returns the head name head3.
		assertEquals(4, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(2);
		assertEquals("head3", shadowOf(h).getResultIntent().getStringExtra("headName"));
		h.findViewById(R.id.i99_gallery).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(h).getNextStartedActivity().getAction());

		// The picker's result goes back to the editor as the answer to its photo request, and
		// saving then writes that head name into the launcher table's head column.
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, shadowOf(h).getResultIntent());
		((EditText) e.findViewById(R.id.i99_input_name)).setText("小明");
		((EditText) e.findViewById(R.id.i99_input_number)).setText("13500000005");
		e.findViewById(R.id.i99_save).performClick();
		Cursor c = launcherRow(I99Utils.queryContactIdByNum(mApp, "小明", "13500000005"));
		assertEquals("head3", c.getString(c.getColumnIndexOrThrow("head")));
		c.close();
	}

	@Test
	public void editLoadsAndSavesNameAndNumberToBothStores() {
		create("小明", "13500000005", 1);
		long id = I99Utils.queryContactIdByNum(mApp, "小明", "13500000005");
		// EDIT_ACTION with the int id loads the saved name and group, and group row 1 shows as the
		// relatives label.
		ContactEditorActivity e = start(ContactEditorActivity.class, new Intent(ContactEditorActivity.EDIT_ACTION).putExtra("id", (int) id));
		EditText name = (EditText) e.findViewById(R.id.i99_input_name);
		assertEquals("小明", name.getText().toString());
		assertEquals(mApp.getString(R.string.i99_relatives), ((TextView) e.findViewById(R.id.group_list)).getText().toString());
		name.setText("明明");
		((EditText) e.findViewById(R.id.i99_input_number)).setText("13500000006");
		e.findViewById(R.id.i99_save).performClick();

		// The edit updates the same phone row in place: the id stays while name and number change.
		// The launcher table still holds exactly one row for the contact, now with the new number.
		Cursor p = phones(null);
		assertTrue(p.moveToFirst());
		assertEquals(id, p.getLong(0));
		assertEquals("明明", p.getString(1));
		assertEquals("13500000006", p.getString(2));
		p.close();
		Cursor c = launcherRow(id);
		assertEquals(1, c.getCount());
		assertEquals("13500000006", c.getString(c.getColumnIndexOrThrow("number")));
		c.close();
		// The group stays at 502 through the edit.
		assertEquals(502L, shadowOf(e).getResultIntent().getLongExtra("group", -1));
	}

	@Test
	public void deleteRemovesTheCheckedContactsAndTheirHomeTilesOpenedFromTheOptionDialog() throws Exception {
		create("张三", "13800000001", -1);
		create("李四", "13900000002", -1);
		ContactListMultiChoiceActivity a = start(ContactListMultiChoiceActivity.class, new Intent());
		// A menu key-up opens the option dialog, and its select row starts the delete list.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Dialog option = ShadowDialog.getLatestDialog();
		option.findViewById(R.id.select).performClick();
		Intent del = shadowOf(a).getNextStartedActivity();
		assertEquals(ContactListdeleteActivity.class.getName(), del.getComponent().getClassName());

		ContactListdeleteActivity d = start(ContactListdeleteActivity.class, del);
		// Confirming with nothing checked only shows a toast and deletes nothing.
		d.findViewById(R.id.confirm_delete).performClick();
		assertEquals(mApp.getString(R.string.care_delete_no_item), ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) d.findViewById(R.id.list_container);
		// Checks position 0. That contact is then gone from both stores, while the other contact's
		// rows stay.
		list.setItemChecked(0, true);
		d.findViewById(R.id.confirm_delete).performClick();
		Cursor left = phones(null);
		assertTrue(left.moveToFirst());
		assertEquals("张三", left.getString(1));
		assertEquals(1, left.getCount());
		// the deleted contact's home tile row goes, the other stays
		Cursor tiles = mApp.getContentResolver().query(LauncherSettings.Favorites.CONTACTS_URI, new String[] {"contact_id"}, null, null, null);
		assertTrue(tiles.moveToFirst());
		// The remaining tile row belongs to the contact that is left in the phone store.
		assertEquals(left.getLong(0), tiles.getLong(0));
		assertEquals(1, tiles.getCount());
		tiles.close();
		left.close();
		assertTrue(d.isFinishing());
	}

	@Test
	public void queryContactIdByNumIsMinusOneWithoutAMatch() {
		long id = Host.contact("张三", "13800000001");
		// A null name matches by number alone, while a wrong name or an unknown number gives -1.
		assertEquals(id, I99Utils.queryContactIdByNum(mApp, null, "13800000001"));
		assertEquals(-1, I99Utils.queryContactIdByNum(mApp, "李四", "13800000001"));
		assertEquals(-1, I99Utils.queryContactIdByNum(mApp, null, "13800000002"));
	}
}
