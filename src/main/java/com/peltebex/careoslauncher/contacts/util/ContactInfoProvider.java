/*
 * Reads contacts from the Android contacts provider into SortModel objects, through the Context's
 * ContentResolver. getSystemContactInfos builds one model per contact, and getContactsByPage
 * builds one per phone row, tagged with an initial letter for alphabetical indexing. loadContent
 * loads a single contact by id and merges in the launcher's own favorites contact rows, and
 * getAllCounts counts contacts. deleteContacts removes contacts in one batch and also deletes the
 * matching launcher favorite rows. Each cursor these methods open is closed after its loop.
 */
package com.peltebex.careoslauncher.contacts.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.peltebex.careoslauncher.LauncherSettings;
import com.peltebex.careoslauncher.characterSequence.tools.CharacterParser;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactInfoProvider {
	private Context mContext;
	private CharacterParser mCharacterParser;
	private static String TAG = "ContactInfoProvider";

	public ContactInfoProvider(Context context) {
		this.mContext = context;
		// Shared parser whose getSpelling supplies the text for the sort letters.
		mCharacterParser = CharacterParser.getInstance();
	}

	/**
	 * Builds one SortModel per row of Contacts, and a second query per contact reads its phone
	 * rows. A contact with no phone rows is still added, with only its name set.
	 */
	public List<SortModel> getSystemContactInfos() {
		List<SortModel> infos = new ArrayList<SortModel>();

		// 得到ContentResolver对象
		ContentResolver cr = mContext.getContentResolver();
		// 取得电话本中联系人的光标
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null);

		while (cursor.moveToNext()) {
			// 新建一个联系人实例
			SortModel info = new SortModel();

			// 取得联系人ID
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));

			// 取得联系人名字
			String name = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			info.setName(name);
			// 取得电话号码
			Cursor phone = cr
					.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ " = " + contactId, null, null);
			// setNumber is called once per phone row, in the order the provider returns them.
			while (phone.moveToNext()) {
				String number = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				info.setNumber(number);
			}
			phone.close();

			infos.add(info);

		}
		cursor.close();

		return infos;
	}

	/**
	 * Queries the phone data table, so a contact with several numbers yields several SortModels,
	 * each with group -1, no head and indicator 0.
	 */
	public List<SortModel> getContactsByPage(int pageSize, int currentOffset) {
		List<SortModel> infos = new ArrayList<SortModel>();
		
		// 电话号码列
		 final String numberColumn = "data1";
	        // 联系人的ID列
	    final String contactIdColumn = "contact_id";
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI; // 联系人电话的Uri
		final String[] projection = new String[] {
			contactIdColumn, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            numberColumn, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY };
		Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);

		// These fixed indices follow the projection order: id, name, number.
		int contactIdIndex = 0;
		int displayNameIndex = 1;

		// 获取电话号码
		int numberIndex = 2;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				for(int i = 0;i<cursor.getColumnCount();i++){
					Log.i(TAG, "getContactsByPage 查看查询结果"+"  字段名 :"+cursor.getColumnName(i)+"     对应的值:"+cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
				}
				// The long contact id is narrowed to int to fit SortModel.
				int id = (int) cursor.getLong(contactIdIndex);
				String name = cursor.getString(displayNameIndex);
				String number = cursor.getString(numberIndex);
				Log.i(TAG, "getContactsByPage  id:"+id+"    name:"+name+"    number:"+number);
				long groupId = -1;
				String head = null;
				int indicator = 0;
				SortModel sortModel = new SortModel(id, name, number, groupId, head, indicator);
				String pinyin = mCharacterParser.getSpelling(name);
				// The first character of the spelling, uppercased, becomes the sort letter when it
				// is A to Z, and anything else maps to "#". A spelling starting with "z" gives
				// "Z", and one starting with "7" gives "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
				
				infos.add(sortModel);
			}
			cursor.close();
		}
		return infos;
	}

	/**
	 * Returns 0 at once for a null or empty list. Otherwise it builds "_id IN (?,?)" with one
	 * placeholder per id and binds the ids as strings, so ids 5 and 9 become arguments "5" and
	 * "9". The return value counts only rows deleted from the contacts provider.
	 */
	public int deleteContacts(ArrayList<Long> ids) {
		int count = 0;	
		if(ids==null||ids.size()==0){
			return count;
		}
		ContentResolver resolver = mContext.getContentResolver();
		ArrayList<String>values=new ArrayList<String>();
		StringBuffer where = new StringBuffer();
        String[] args = new String[ids.size()];
        
		for(Long s:ids){
			values.add(String.valueOf(s));
		}
        
		Arrays.fill(args,"?");
        where.append(ContactsContract.Contacts._ID).append(" IN (");
        where.append(TextUtils.join(",", args));
        where.append(")");
        
        // The "batch" query parameter is appended to the Contacts URI for this delete.
        count = resolver.delete(ContactsContract.Contacts.CONTENT_URI.buildUpon().appendQueryParameter("batch", "true").build(), where.toString(),
        		values.toArray(new String[0]));
        // their home tiles go back to "New contact"
        resolver.delete(LauncherSettings.Favorites.CONTACTS_URI, "contact_id IN (" + TextUtils.join(",", args) + ")",
        		values.toArray(new String[0]));
		
        // This URI is built only for the log line.
        Uri uri = ContactsContract.Contacts.CONTENT_URI.buildUpon().appendQueryParameter("batch", "true").build();
	    Log.i("test", count+"==uri=="+uri);
	    
		return count;
	}

	//根据id获取联系人信息
		public static SortModel loadContent(Context context, int id) {
			SortModel sortModel = null;
			ContentResolver resolver = context.getContentResolver();
			Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI; // 联系人电话的Uri
			final String[] projection = new String[] {
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
	            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY };
			final String where =ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = '"+id+"'";
			Cursor cursor = resolver.query(uri, projection,where, null, null);
			
			if (cursor != null) {
				try {
					// 遍历查询结果
					while (cursor.moveToNext()) {
						int contactID = (int)cursor.getLong(0);
						// 取得联系人名字
						String contactName = cursor.getString(1);
						// 取得电话号码
						String phoneNumber = cursor.getString(2);
						Long groupId = (long) -1;
						String head = null;
						int indicator = 0;
						
						if(null == sortModel){
							Log.i("dengyingContact", "ContactInfoProvider.java loadContent sortModel == null");
							// The first row creates the model, and each later row overwrites every
							// field, so the last phone row's values remain.
							sortModel = new SortModel(contactID, contactName, phoneNumber, groupId, head, indicator);
						}else{
							sortModel.setId(contactID);
							sortModel.setName(contactName);
							sortModel.setNumber(phoneNumber);
							sortModel.setGroup(groupId);
							sortModel.setHead(head);
							sortModel.setIndicator(indicator);
						} 
						Log.i(TAG, "loadContent ------------- name:"+contactName+" number:"+phoneNumber);
					}
				} catch (Exception e) {
					Log.i(TAG, "Exception e  " + e);
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			
			if(null!=sortModel){
				// The launcher's own contact rows for the same id fill in only what the provider
				// left out.
				Cursor selfCursor = resolver.query(LauncherSettings.Favorites.CONTACTS_URI, null,"contact_id = '"+sortModel.getId()+"'", null, null);
				if (null != selfCursor) {
					
					
					Log.i(TAG, " mSortModel is not null selfCursor:"+selfCursor.getCount()+"   mSortModel.getId():"+sortModel.getId());
					// getColumnIndexOrThrow throws IllegalArgumentException if any of these
					// columns, headPhoto included, is missing from the launcher table.
					final int idIndex = selfCursor
							.getColumnIndexOrThrow("_id");
					final int nameIndex = selfCursor
							.getColumnIndexOrThrow("name");
					final int numberIndex = selfCursor
							.getColumnIndexOrThrow("number");
					final int groupIndex = selfCursor
							.getColumnIndexOrThrow("groups");
					final int headIndex = selfCursor
							.getColumnIndexOrThrow("head");
					selfCursor.getColumnIndexOrThrow("headPhoto");
					while (selfCursor.moveToNext()) {
						
						int contactID = (int)selfCursor.getLong(idIndex);
						// 取得联系人名字
						String contactName = selfCursor.getString(nameIndex);
						// 取得电话号码
						String phoneNumber = selfCursor.getString(numberIndex);
						//所属组id，-1没有哪一组
						Long groupId = selfCursor.getLong(groupIndex);
						//头像路径
						String head = selfCursor.getString(headIndex);
						if(TextUtils.isEmpty(sortModel.getName())){
							sortModel.setName(contactName);
						}
						if(TextUtils.isEmpty(sortModel.getNumber())){
							sortModel.setNumber(phoneNumber);
						}
						// Only a positive group replaces the current one, so a row without a group
						// keeps the value set earlier.
						if(groupId>0){
							sortModel.setGroup(groupId);
						}
						if(!TextUtils.isEmpty(head)){
							sortModel.setHead(head);
						}
						Log.i(TAG, "loadContent name:"+contactName+" number:"+phoneNumber);
					}
					
					selfCursor.close();
				}
			
			}
			return sortModel;
		}
	
	/**
	 * Counts the rows of Contacts by stepping the cursor through all of them.
	 */
	public int getAllCounts() {
		int count = 0;
		// 得到ContentResolver对象
		ContentResolver cr = mContext.getContentResolver();
		// 取得电话本中联系人的光标
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null);
		while (cursor.moveToNext()) {
			count++;
		}

		cursor.close();
		return count;
	}
}
