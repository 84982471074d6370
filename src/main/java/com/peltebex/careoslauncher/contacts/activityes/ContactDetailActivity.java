/*
 * Shows one contact's name, number and picture, found by the int extra "id", with buttons to call,
 * text, edit and go back. Views and clicks are set up once in onCreate, while onResume reloads the
 * contact every time. That way edits show on return, and a contact that no longer exists closes
 * the screen. The picture comes from the theme by the stored head name first, then from a stored
 * photo in the launcher's contacts table, then a built-in placeholder.
 */
package com.peltebex.careoslauncher.contacts.activityes;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltebex.careoslauncher.LauncherSettings;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;
import com.peltebex.careoslauncher.contacts.I99ContactHeaderActivity;
import com.peltebex.careoslauncher.contacts.util.ContactInfoProvider;
import com.peltebex.careoslauncher.tools.CareUtils;
import com.zallavo.downloadprovider.R;

/**
 * 联系人详情: 显示extra "id"的联系人(姓名、号码、头像), 可拨打、发短信和编辑
 */
public class ContactDetailActivity extends BasicActivity {
	private int mID;
	private SortModel mSortModel;
	private TextView mName;
	private TextView mNumber;
	private ImageView mPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i99_contact_detail_activity);
		// A missing extra gives -1, which is passed unchanged to the lookup in onResume.
		mID = getIntent().getIntExtra("id", -1);
		mName = (TextView) findViewById(R.id.name);
		mNumber = (TextView) findViewById(R.id.number);
		mPhoto = (ImageView) findViewById(R.id.photo);
		findViewById(R.id.i99_back).setOnClickListener(this);
		findViewById(R.id.i99_action_call).setOnClickListener(this);
		findViewById(R.id.i99_action_message).setOnClickListener(this);
		findViewById(R.id.i99_edit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到这里都重新读, 编辑后显示新的内容; 联系人已不在时关闭
		mSortModel = ContactInfoProvider.loadContent(this, mID);
		if (mSortModel == null) {
			finish();
			return;
		}
		mName.setText(mSortModel.getName());
		mNumber.setText(mSortModel.getNumber());
		Bitmap bitmap = null;
		if (!TextUtils.isEmpty(mSortModel.getHead())) {
			bitmap = ThemeRes.getInstance().getThemeResBitmap(
					I99ContactHeaderActivity.HEAD_PREFIX + mSortModel.getHead(), null);
		}
		if (bitmap == null) {
			// Finds the row whose contact_id equals this contact's id and reads its headPhoto
			// blob; only the first row is used.
			Cursor c = getContentResolver().query(LauncherSettings.Favorites.CONTACTS_URI,
					new String[] { "headPhoto" }, "contact_id = ?", new String[] { String.valueOf(mID) }, null);
			if (c != null) {
				// No matching row or a null column leaves bitmap null, so the placeholder is
				// shown.
				if (c.moveToFirst() && !c.isNull(0)) {
					byte[] b = c.getBlob(0);
					bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				}
				c.close();
			}
		}
		if (bitmap != null) {
			mPhoto.setImageBitmap(bitmap);
		} else {
			mPhoto.setImageResource(R.drawable.ic_contact_picture_holo_light);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i99_back:
			finish();
			break;
		case R.id.i99_action_call:
			// mSortModel is set in onResume, which runs before any click can reach here.
			CareUtils.doCall(this, mSortModel.getNumber());
			break;
		case R.id.i99_action_message:
			CareUtils.sendMessage(this, mSortModel.getNumber());
			break;
		case R.id.i99_edit:
			// Passes the same id with EDIT_ACTION; the reload in onResume picks up the saved
			// changes on return.
			Intent intent = new Intent(this, ContactEditorActivity.class);
			intent.setAction(ContactEditorActivity.EDIT_ACTION);
			intent.putExtra("id", mID);
			startActivity(intent);
			break;
		}
	}
}
