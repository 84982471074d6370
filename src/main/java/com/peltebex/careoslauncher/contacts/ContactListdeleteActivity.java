/*
 * Shows every contact as a checkable row of name and number in pinyin order and deletes the
 * checked contacts when confirm is pressed. The sorted mContacts list and the adapter rows share
 * positions, which is how onClick maps checked positions back to contact ids. The cancel button
 * just closes the screen.
 */
package com.peltebex.careoslauncher.contacts;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.characterSequence.tools.PinyinComparator;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;
import com.peltebex.careoslauncher.contacts.util.ContactInfoProvider;
import com.zallavo.downloadprovider.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 删除联系人: 按拼音列出全部联系人, 勾选后一次删除
 */
public class ContactListdeleteActivity extends BasicActivity {
	private ListView mList;
	private List<SortModel> mContacts;
	private ContactInfoProvider mContactInfoProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i99_contact_delete_picker);
		mContactInfoProvider = new ContactInfoProvider(this);
		// The list returned for arguments 0, 0 is sorted in place, so positions in mContacts match
		// the rows built below.
		mContacts = mContactInfoProvider.getContactsByPage(0, 0);
		Collections.sort(mContacts, new PinyinComparator());
		List<String> rows = new ArrayList<String>();
		for (SortModel model : mContacts) {
			rows.add(model.getName() + "  " + model.getNumber());
		}
		mList = (ListView) findViewById(R.id.list_container);
		mList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, rows));
		findViewById(R.id.confirm_delete).setOnClickListener(this);
		findViewById(R.id.cancel_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_delete) {
			finish();
			return;
		}
		// Ids are boxed as Long so that contains compares by value; a contact id at both position
		// 2 and position 3 is added once.
		ArrayList<Long> ids = new ArrayList<Long>();
		SparseBooleanArray checked = mList.getCheckedItemPositions();
		for (int i = 0; i < mContacts.size(); i++) {
			Long id = Long.valueOf(mContacts.get(i).getId());
			// 一个联系人有多个号码时会出现多行, 只删一次
			if (checked.get(i) && !ids.contains(id)) {
				ids.add(id);
			}
		}
		if (ids.isEmpty()) {
			Toast.makeText(this, R.string.care_delete_no_item, Toast.LENGTH_SHORT).show();
			return;
		}
		mContactInfoProvider.deleteContacts(ids);
		finish();
	}
}
