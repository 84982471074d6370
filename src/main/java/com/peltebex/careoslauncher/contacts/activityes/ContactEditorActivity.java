/*
 * Creates or edits one contact, keeping the system contacts provider and the launcher's own
 * contacts table (LauncherSettings.Favorites.CONTACTS_URI) in step. init reads the intent id and
 * action and picks edit or create mode; in edit mode loadContent fills mSortModel from the system
 * Phone rows and then overlays the launcher row, and updateView copies that state into the views.
 * The group dialog and the head picker change the shared fields mDefaultGroupId, mDefaultHeadName
 * and mHeadPhoto, which the save button packs into ContentValues. Create inserts the system
 * contact first and then a launcher row with the new contact id; edit rewrites the launcher row
 * and then the system data rows; both return the result as extras and finish.
 */
package com.peltebex.careoslauncher.contacts.activityes;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltebex.careoslauncher.LauncherSettings;
import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;
import com.peltebex.careoslauncher.contacts.I99ContactHeaderActivity;
import com.peltebex.careoslauncher.contacts.util.I99Utils;
import com.peltebex.careoslauncher.contacts.widget.I99Dialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Handles clicks on its own views (back, save, group button, photo) through the single onClick
 * below.
 */
public class ContactEditorActivity extends BasicActivity implements View.OnClickListener {
	ImageButton i99_back;
	ImageButton i99_save;
	TextView i99_title;
	EditText i99_input_name;
	EditText i99_input_number;
	ImageView photo;
	Button group_list;
	/**
	 * Each row pairs a title string resource with a group id (501 to 504); the id is what gets
	 * stored in "groups" and compared in updateView, and the row order is the order shown in the
	 * group dialog.
	 */
	int defaultGroups[][] =  new int[][]{
			{R.string.i99_family, 501},
			{R.string.i99_relatives, 502},
			{R.string.i99_friend, 503},
			{R.string.i99_community, 504}};
	private int mPrimaryTextColor;
    private int mSecondaryTextColor;
    private String mNoGroupString;
    private Dialog mI99Dialog;
    private boolean isGoPhoto = false;
    private ArrayList<GroupSelectionItem> mI99Data = null;
    /**
     * 0 means no group. Loaded from the launcher row only when positive and saved as "groups".
     */
    private long mDefaultGroupId = 0;
    /**
     * Theme head image name; updateView and onActivityResult prefix it with HEAD_PREFIX to look up
     * the bitmap, and it wins over mHeadPhoto when both are set.
     */
    private String mDefaultHeadName = null;
    /**
     * Custom head bitmap, from the launcher row blob or from the picker result; saved as PNG
     * bytes.
     */
    private Bitmap mHeadPhoto = null;
    /**
     * Stays null in create mode; loadContent creates it only when the contact has at least one
     * Phone row, and most later steps check it before use.
     */
    SortModel mSortModel = null;
    
    /**
     * -1 means no contact id was passed.
     */
    private int mID = -1;
    public static final int REQUEST_CODE_I99_PHOTO = 9001;
    public String mAction;
    public static final String EDIT_ACTION = "android.kook.action.EDIT";
    public static final String CREATE_ACTION = "android.kook.action.ONREATE";
	public static final String I99_ACTION_CAMERA = "magcomm.action.camera";
    public static final String I99_ACTION_GALLERY = "magcomm.action.gallery";
    public static final String I99_ACTION_NORMAL = "magcomm.action.normal";
    private static final boolean I99 = true;
    
    static final String SIMAccountName = "SIM";
    
    public final static String ACCOUNT_TYPE_SIM = "SIM Account";
    public final static String ACCOUNT_TYPE_USIM = "USIM Account";
    
    static final String PhoneAccountName = "Phone";
    public final static String ACCOUNT_TYPE_LOCAL_PHONE = "Local Phone Account";
    private static final String TAG = "ContactEditorActivity";
    private static final String dyTAG = "devContact";
    /**
     * Set by a list pick in the group dialog; updateView then keeps the typed name and number
     * instead of reloading them from mSortModel.
     */
    boolean mGroupChosen = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup is in init, run once per creation with the launching intent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_editor_activity);
		
		Intent intent = getIntent();
		mAction = intent.getAction();
		Log.i(TAG, "onCreate mAction:" + mAction);
		Log.i(dyTAG, "ContactEditorActivity.java onCreate mAction:" + mAction);
		init();
	}

	void init() {
		// The id extra may arrive as an int or a long; getIntExtra returns the -1 default when the
		// extra is a long, so the long read follows and is narrowed to int.
		mID = getIntent().getIntExtra("id",-1);
		if(mID == - 1) {
			mID = (int) getIntent().getLongExtra("id",-1);
		}
		
		final Resources resources = getResources();
        mPrimaryTextColor = resources.getColor(R.color.primary_text_color);
        mSecondaryTextColor = resources.getColor(R.color.secondary_text_color);
        mNoGroupString = getString(R.string.group_edit_field_hint_text);
		
		i99_title = (TextView) findViewById(R.id.i99_title);
		
		i99_input_name = (EditText) findViewById(R.id.i99_input_name);

		i99_input_number = (EditText) findViewById(R.id.i99_input_number);
		
		group_list = (Button) findViewById(R.id.group_list);
		group_list.setOnClickListener(this);
		
		photo = (ImageView) findViewById(R.id.photo);
		photo.setOnClickListener(this);

		mI99Data = new ArrayList<GroupSelectionItem>();
		
		i99_back = (ImageButton) findViewById(R.id.i99_back);
		i99_save = (ImageButton) findViewById(R.id.i99_save);
		i99_back.setOnClickListener(this);
		i99_save.setOnClickListener(this);
		
		// Edit mode needs both a real id and EDIT_ACTION. Anything else, including an edit action
		// with no id, shows the create screen; an edit action with no id also saves as a create.
		if((mID != -1) && EDIT_ACTION.equals(mAction)) {
			i99_title.setText(R.string.i99_edit);
			loadContent(mID);
			updateView();
		}else {
			if(EDIT_ACTION.equals(mAction)) {
				mAction = CREATE_ACTION;
			}
			i99_title.setText(R.string.i99_create_contact);
			// In create mode mSortModel is null, so this only sets the group button to the hint,
			// since mDefaultGroupId is 0.
			updateView();
			// A "number" extra prefills the number field, e.g. when a contact is created from a
			// dialed number.
			String stringNumber = getIntent().getStringExtra("number");
			if(stringNumber!=null){
				i99_input_number.setText(stringNumber);
			}
		}
    }
	/**
	 * Builds mSortModel in two passes: first from the system Phone rows of the contact, then from
	 * the launcher rows with the same contact_id, which override name and number and add group and
	 * head.
	 */
	private void loadContent(int contactId) {
		ContentResolver resolver = this.getContentResolver();
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] projection = new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
        // The contact id is matched as a quoted literal in the selection rather than through
        // selection arguments.
        String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID  + " = \'" + contactId +"\'";
        String sortOrder = null;
        Cursor cursor = resolver.query(uri, projection,where, null, sortOrder);
    	try{
        	if (cursor != null) {
    	        // Every row overwrites the same model, so a contact with several numbers keeps the
    	        // last number returned. Group is -1 and head null at this stage.
    	        while (cursor.moveToNext()) {
    	        	int id = (int)cursor.getLong(0);
    	        	String name = cursor.getString(1);
    	        	String number = cursor.getString(2);
    	        	Log.i(dyTAG, "ContactEditorActivity.java loadContent ContactsContract.CommonDataKinds.Phone.CONTENT_URI id="+id
    	        			+",name="+name+",number="+number);
    	        	long groups = -1;
    	        	String head = null;
    	        	if(mSortModel == null) {
    	        		mSortModel = new SortModel(id, name, number,groups,head);
    	        	}else {
    	        		mSortModel.setId(id);
    	        		mSortModel.setName(name);
      	        		mSortModel.setNumber(number);
      	        		mSortModel.setGroup(groups);
      	        		mSortModel.setHead(head);
    	        	}
    	        	Log.i(TAG, "loadContent ------------- name:" + name + " number:" + number);
    	        }
        	}
        }catch(Exception e){
        	Log.i(TAG, "Exception e  " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
		
		// The launcher table is read only when a system Phone row was found, because it is matched
		// by mSortModel's id.
		if(mSortModel != null) {
			Cursor selfCursor = resolver.query(LauncherSettings.Favorites.CONTACTS_URI, null, "contact_id = \'" + mSortModel.getId() +"\'", null, null);
			if(selfCursor != null) {
				Log.i(TAG, " mSortModel is not null selfCursor:" +selfCursor.getCount() + "   mSortModel.getId():" +mSortModel.getId());
				
				int idIndex = selfCursor.getColumnIndexOrThrow("_id");
				int nameIndex = selfCursor.getColumnIndexOrThrow("name");
				int numberIndex = selfCursor.getColumnIndexOrThrow("number");
				int groupIndex = selfCursor.getColumnIndexOrThrow("groups");
				int headIndex = selfCursor.getColumnIndexOrThrow("head");
				int headPhotoIndex = selfCursor.getColumnIndexOrThrow("headPhoto");
				while(selfCursor.moveToNext()) {
					int id = (int) selfCursor.getLong(idIndex);
					String name = selfCursor.getString(nameIndex);
					String number = selfCursor.getString(numberIndex);
					long groups = selfCursor.getLong(groupIndex);
					String head = selfCursor.getString(headIndex);
					byte[] headPhoto = selfCursor.getBlob(headPhotoIndex);
					// If the bytes do not decode as an image, decodeByteArray yields null and
					// mHeadPhoto becomes null.
					if(headPhoto != null) {
						mHeadPhoto = BitmapFactory.decodeByteArray(headPhoto, 0, headPhoto.length);
					}
					Log.i(dyTAG, "ContactEditorActivity.java loadContent LauncherSettings.Favorites.CONTACTS_URI id="+id
    	        			+",name="+name+",number="+number+",headIndex="+headIndex+",headPhotoIndex="+headPhotoIndex);
					mSortModel.setName(name);
					mSortModel.setNumber(number);
					// A launcher row with groups 0 leaves the model's group at -1 while
					// mDefaultGroupId stays 0, which still shows as no group.
					if(groups > 0) {
						mDefaultGroupId = groups;
						mSortModel.setGroup(groups);
					}
					if(!TextUtils.isEmpty(head)) {
						mDefaultHeadName = head;
						mSortModel.setHead(head);
					}
					Log.i(TAG, "loadContent name:" + name + " number:" + number);
				}
				selfCursor.close();
			}
		}
		Log.i(TAG, "loadContent tid:"+contactId + " mSortModel:" + mSortModel +"   mHeadPhoto:" + mHeadPhoto);
	}
    @Override
	public void onClick(View v) {
		if(v == group_list) {
			// Copies the typed text into the model before the dialog opens: choosing "no group"
			// calls updateView without setting mGroupChosen, so it reloads the fields from the
			// model and would otherwise drop unsaved edits.
			if(mSortModel != null) {
				mSortModel.setName(i99_input_name.getText().toString());
				mSortModel.setNumber(i99_input_number.getText().toString());
			}
			showChooseGroupDialog();
		}else if(v == photo){
			// The chosen head comes back through onActivityResult with REQUEST_CODE_I99_PHOTO.
			Intent i = new Intent(this, I99ContactHeaderActivity.class);
			startActivityForResult(i, REQUEST_CODE_I99_PHOTO);
		}else if (v == i99_back){
			finish();//电话本返回操作按钮返回
		}else if(v == i99_save){
			Log.i(dyTAG, "ContactEditorActivity.java onClick save");
			// Name and number are both required; if either is empty only a warning dialog shows
			// and nothing is written.
			if (TextUtils.isEmpty(i99_input_name.getText().toString()) || TextUtils.isEmpty(i99_input_number.getText().toString())){
				showConfigureDialog();
			}else{
				ContentResolver resolver = this.getContentResolver();
				ContentValues values = new ContentValues();
				
				// In create mode this is -1. The CREATE branch replaces it with the new
				// contact id before inserting.
				values.put("contact_id", mID);
				// The head name and group id come from the shared fields, so a pick in the dialog
				// or picker is saved even if the fields were never loaded.
				values.put("head", mDefaultHeadName);
				values.put("name", i99_input_name.getText().toString());
				values.put("number", i99_input_number.getText().toString());
				values.put("groups", mDefaultGroupId);
				if(mHeadPhoto != null) {
					values.put("headPhoto", bitmapToBytes(mHeadPhoto));
				}else {
					// With no bitmap an empty string is stored in headPhoto, replacing any stored
					// image for the edited row.
					values.put("headPhoto", "");
				}
				
				int count = 0;
				int id = 0;
				// Looks up the launcher row for the loaded contact. id ends as the _id of the last
				// matching row and count as the number of matches. Both stay 0 when nothing was
				// loaded.
				if(mSortModel != null) {
					Cursor selfCursor = resolver.query(LauncherSettings.Favorites.CONTACTS_URI, null, "contact_id = \'" + mSortModel.getId() +"\'", null, null);
					try {
						int idIndex = selfCursor.getColumnIndexOrThrow("_id");
						while(selfCursor.moveToNext()) {
							id = (int) selfCursor.getLong(idIndex);
						}
					}catch (Exception e) {}
					count = selfCursor.getCount();
					Log.i(TAG, "id:" + id + "    contact_id:" +mID + "    name:" + i99_input_name.getText().toString()
							+ "    number:" + i99_input_number.getText().toString()
							+ "    groups:" + mDefaultGroupId + "    head:" + mDefaultHeadName + "    mHeadPhoto:" + mHeadPhoto
							+ "    查询到c cout:" + selfCursor.getCount());
					selfCursor.close();
				}
				// When a launcher row already exists for the contact and the action is not
				// EDIT_ACTION, only a warning dialog shows and nothing is saved.
				if(count > 0 && (!EDIT_ACTION.equals(mAction))) {
					Log.i(TAG, "1111");
					I99Dialog dialog = new I99Dialog(this);
					dialog.setTitle(R.string.i99_warning);
					dialog.setMessage(R.string.i99_contact_exit);
					dialog.setNegativeGone();
					dialog.show();
				}else if(CREATE_ACTION.equals(mAction)) {
					long isExistId = insertPhoneContact(getApplication(),values);
					Log.i(dyTAG, "ContactEditorActivity.java onClick CREATE_ACTION insertPhoneContact insertId = " + isExistId);
					// -1 means I99Utils found an existing contact with this name and number; the
					// toast shows and the screen stays open.
					if(isExistId == -1) {
						Toast.makeText(ContactEditorActivity.this, R.string.contacts_exist_to_name_and_number, Toast.LENGTH_LONG).show();
					}else {
						// Links the launcher row to the system contact just created, replacing the
						// -1 placed earlier.
						values.put("contact_id", (int)isExistId);
						Uri c = resolver.insert(LauncherSettings.Favorites.CONTACTS_URI, values);
						Log.i(dyTAG, "ContactEditorActivity.java onClick CREATE_ACTION contentResolver.insert(LauncherSettings.Favorites.CONTACTS_URI) inertId="+isExistId+",insertUri="+c);
	
						Intent data = new Intent();
						// The create result carries "id" as a long and the group under "group", as
						// the edit result below (with a content URI) and the list's select result do.
						data.putExtra("id", isExistId);
		    			data.putExtra("name", i99_input_name.getText().toString());
		    			data.putExtra("number", i99_input_number.getText().toString());
		    			data.putExtra("group", mDefaultGroupId);
		    			data.putExtra("head", mDefaultHeadName);
		    			Log.i(dyTAG, "ContactEditorActivity.java onClick CREATE_ACTION setResult data name = " 
		    					+ i99_input_name.getText().toString()+ ",number="+i99_input_number.getText().toString()
		    					+ ",head="+mDefaultHeadName);
		    			setResult(RESULT_OK,data);
						finish();
					}
				}else if(EDIT_ACTION.equals(mAction)) {
					Log.i(dyTAG, "ContactEditorActivity.java onClick EDIT_ACTION");
					// id is the launcher row _id found above, 0 when none matched;
					// restorationDatabase then inserts a new launcher row instead of updating.
					restorationDatabase(this,id,values);
					// The launcher row is written before the system contact; a failure in
					// updateContact is only logged, so the two stores can differ afterwards.
					updateContact(this,values);
					Intent data =new Intent();    
					// The edit result carries the contact as a Contacts content URI built from mID
					// rather than as an "id" extra.
					Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(mID)); 					 
					data.setData(contactUri);  
					data.putExtra("name", i99_input_name.getText().toString());
	    			data.putExtra("number", i99_input_number.getText().toString());
	    			data.putExtra("group", mDefaultGroupId);
	    			data.putExtra("head", mDefaultHeadName);
	    			setResult(RESULT_OK,data);
	    			Log.i(dyTAG, "ContactEditorActivity.java onClick EDIT_ACTION restorationDatabase setResult data name = " 
	    					+ i99_input_name.getText().toString()+ ",number="+i99_input_number.getText().toString()
	    					+ ",head="+mDefaultHeadName);
					finish();
				}		
			}
		}
		
	}
	
    /**
     * Returns the new contact's id (ContactsContract.Contacts._ID, the id "contact_id" means
     * everywhere). It returns -1 when I99Utils.queryContactIdByNum reports an existing match, and
     * nothing is inserted in that case.
     */
    public long insertPhoneContact(Context context, ContentValues vcard) {

    	//插入raw_contacts表，并获取_id属性
		long rawcontactsId = -1;
		String name = vcard.getAsString("name");
		String number = vcard.getAsString("number");
		// Only when no existing match is found does the code write anything; otherwise the -1 set
		// above is returned unchanged.
		long isExistId = I99Utils.queryContactIdByNum(context, name, number);
		if(isExistId != -1) {
			Log.i(dyTAG, "ContactEditorActivity.java insertPhoneContact isExistId="+isExistId);
		}else {
			ContentValues values = new ContentValues();				
			ContentResolver resolver = context.getContentResolver();
			 // Inserts an empty raw contact to obtain a raw contact id for the data rows that
			 // follow.
			 Uri rawContactUri = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values);
			 rawcontactsId = ContentUris.parseId(rawContactUri);
			Log.i(dyTAG, "ContactEditorActivity.java insertPhoneContact name = "+name+",number="+number+",rawContactId="+rawcontactsId+",rawContactUri="+rawContactUri);

			// 往data表入姓名数据
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawcontactsId);
			values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
			values.put("data1", vcard.getAsString("name"));
				Uri dataUri = context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			//往data表入电话数据
			if ( dataUri != null) {
				values.clear();
				values.put(ContactsContract.Data.RAW_CONTACT_ID, rawcontactsId);
				values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
				values.put("data1", vcard.getAsString("number"));
				context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			} 
			// Reads the aggregate CONTACT_ID of the new raw contact and returns it in place of the
			// raw id: raw contact 57 joined to contact 42 returns 42. An empty cursor returns -1;
			// a null cursor leaves the raw id.
			Cursor c = resolver.query(rawContactUri, new String[] {ContactsContract.RawContacts.CONTACT_ID}, null, null, null);
			if (c != null) {
				rawcontactsId = c.moveToFirst() ? c.getLong(0) : -1;
				c.close();
			}
		}
		return rawcontactsId;
    }
    public byte[] bitmapToBytes(Bitmap bitmap){  
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	// PNG is lossless, so the quality value has no effect; the bytes are stored in the
    	// launcher table's headPhoto column.
    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    	return baos.toByteArray();
    }
    /**
     * Updates the launcher row given by id through getContactUri(id); when no row is changed, for
     * example id 0, the same values are inserted as a new row instead.
     */
    static void restorationDatabase(Context context,long id, ContentValues values){
    	Uri uri = LauncherSettings.Favorites.getContactUri(id);
    	ContentResolver resolver = context.getContentResolver();
    	int cr = resolver.update(uri, values, null, null);
    	Uri c = null;
    	if(cr == 0) {
    		c = resolver.insert(LauncherSettings.Favorites.CONTACTS_URI, values);
    	}
    	Log.i(dyTAG, "ContactEditorActivity.java update LauncherSettings.Favorites.CONTACTS_URI[restorationDatabase()]");
    	Log.i(TAG, "228  cr.update(uri, values, null, null) " + cr + " id:" + id +"   indexInsert:" + c);
	}
    
    /**
     * Single-button warning shown when the name or number is empty on save.
     */
    public void  showConfigureDialog() {
		I99Dialog dialog = new I99Dialog(this);
		dialog.setTitle(R.string.i99_warning);
		dialog.setMessage(R.string.i99_contact_no_name_number);
		dialog.setNegativeGone();
		dialog.show();
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.i(TAG, "  ContactEditorActivity onActivityResult "+ (requestCode == REQUEST_CODE_I99_PHOTO && resultCode == RESULT_OK)
    			 + "    requestCode:" + requestCode +"    resultCode:" + resultCode
    			 + "    data:" + (data==null)
    			 );
    	// Runs for any result code of the picker request, not only RESULT_OK. With null data the
    	// head name is kept, the getParcelableExtra call throws, and the catch leaves the photo
    	// unchanged.
    	if( requestCode == REQUEST_CODE_I99_PHOTO){
    		try{
    			if(data != null){
        			// A result without "headName" sets the name to null, which hands display over
        			// to the custom photo.
        			mDefaultHeadName = data.getStringExtra("headName");
        		}
    			if(mSortModel != null) {
    				mSortModel.setHead(mDefaultHeadName);
    			}
        		mHeadPhoto = data.getParcelableExtra("headPhoto");
        		Bitmap bitmap = null;
        		if(bitmap == null){
        			// A "bitmap" byte array overrides the parcelable "headPhoto" when it decodes
        			// to a non-null bitmap.
        			byte[] b = data.getByteArrayExtra("bitmap");
    				if(b != null && b.length > 0){
    					Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
    					if(bm != null){
    						mHeadPhoto = bm;
    					}
    				}
        		}
        		Log.i(TAG, "  onActivityResult mDefaultHeadName:" + mDefaultHeadName + "    mHeadPhoto:" +(mHeadPhoto == null));
        		Log.i(dyTAG, "ContactEditorActivity.java  onActivityResult mDefaultHeadName:" + mDefaultHeadName + "    mHeadPhoto:" +(mHeadPhoto == null));
        		// The theme head wins over the custom photo; when neither is set, bitmap stays
        		// null and the image is cleared.
        		if (!TextUtils.isEmpty(mDefaultHeadName)){
    				String name = I99ContactHeaderActivity.HEAD_PREFIX + mDefaultHeadName;
        			bitmap = ThemeRes.getInstance().getThemeResBitmap(name,null);
    			}else if(mHeadPhoto != null){
    				bitmap =  mHeadPhoto;
    			}
        		photo.setImageBitmap(bitmap);
    		}catch(Exception e){
    			Log.i(TAG, "onActivityResult Exception e:" + e.toString());
    		}
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    private void clearGroupId() {
        mDefaultGroupId = 0;
    }
    /**
     * Shows the group choices in a dialog pinned to the screen bottom, as wide as the screen; the
     * gravity and animation are applied after show, once the window exists.
     */
    private void showChooseGroupDialog(){
    	mI99Dialog = new Dialog(this, R.style.I99DialogStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.i99_choose_group_dialog, null);
        Button btn = (Button)view.findViewById(R.id.no_group);
        // The "no group" button and the list items both update mDefaultGroupId and close the
        // dialog.
        btn.setOnClickListener(new I99OnClickListener());
        ListView l = (ListView)view.findViewById(R.id.i99_group_list);
        // A new adapter is built on each opening, which rebuilds mI99Data from defaultGroups.
        l.setAdapter(new I99ListAdapter());
        l.setOnItemClickListener(new I99ItemClickListener());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.width = I99Utils.getScreenSize(this)[0];
        mI99Dialog.addContentView(view, lp);
        mI99Dialog.show();
        Window window = mI99Dialog.getWindow();
        lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.I99DialogAnim);
    }
    /**
     * Refreshes the group button and, in edit mode, the name, number and photo fields from the
     * shared state.
     */
    private void updateView() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i<defaultGroups.length; i++){
        	// Group ids are unique, so at most one title is found: mDefaultGroupId 503 gives just
        	// the friend title, and 0 or -1 matches nothing and shows the hint.
        	if(defaultGroups[i][1] == mDefaultGroupId){
        		String title = getString(defaultGroups[i][0]);
            	if (!TextUtils.isEmpty(title)){
            		if (sb.length() != 0) {
                        sb.append(", ");
                    }
                    sb.append(title);
            	}
        	}
        	
        }
        if (sb.length() == 0) {
            group_list.setText(R.string.group_edit_field_hint_text);
            group_list.setTextColor(mSecondaryTextColor);
        } else {
            group_list.setText(sb);
            group_list.setTextColor(mPrimaryTextColor);
        }
        
        if(mSortModel != null) {
        	// Once a group has been picked (mGroupChosen), the typed text is kept instead of being
        	// reloaded from the model.
        	if(mGroupChosen) {
        		i99_input_name.setText(i99_input_name.getText().toString());
            	i99_input_number.setText(i99_input_number.getText().toString());
        	}else {
        		i99_input_name.setText(mSortModel.getName());
            	i99_input_number.setText(mSortModel.getNumber());
        	}
        	
			
			// Same precedence as in onActivityResult: theme head name, then the custom bitmap,
			// then the default picture.
			if (!TextUtils.isEmpty(mSortModel.getHead())){
				String name = I99ContactHeaderActivity.HEAD_PREFIX + mSortModel.getHead();
    			Bitmap bm = ThemeRes.getInstance().getThemeResBitmap(name,null);
    			photo.setImageBitmap(bm);
			}else if(mHeadPhoto != null){
				photo.setImageBitmap(mHeadPhoto);
			}else {
				photo.setImageResource(R.drawable.ic_contact_picture_holo_light);
			}
        }
    }
    /**
     * Refills the list with the four default groups in defaultGroups order, all unchecked.
     */
    private void getI99Data() {
    	mI99Data.clear();
        for (int i = 0; i<defaultGroups.length; i++){
        	mI99Data.add(new GroupSelectionItem(defaultGroups[i][1],getString(defaultGroups[i][0]),false));
        }
    }
    /**
     * One row of the group dialog: the group id to store, and the title that toString returns for
     * display.
     */
    public static final class GroupSelectionItem {

        private final long mGroupId;
        private final String mTitle;
        private boolean mChecked;

        public GroupSelectionItem(long groupId, String title, boolean checked) {
            mGroupId = groupId;
            mTitle = title;
            mChecked = checked;
        }

        public long getGroupId() {
            return mGroupId;
        }

        public boolean isChecked() {
            return mChecked;
        }

        public void setChecked(boolean value) {
            mChecked = value;
        }

        @Override
        public String toString() {
            return mTitle;
        }
    }
    private class I99ListAdapter extends BaseAdapter{

    	public I99ListAdapter() {
    		getI99Data();
		}
		@Override
		public int getCount() {
			return mI99Data.size();
		}

		@Override
		public Object getItem(int position) {
			return mI99Data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each row is a Button; its background gives the list rounded ends by position. With four
		 * groups, positions 0 to 3 get top, middle, middle and bottom; a single group gets the
		 * one-item background.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(ContactEditorActivity.this).inflate(R.layout.i99_group_list_item_layout,
						null);

			// Assumes the inflated row layout's root view is the Button.
			Button title = (Button) convertView;
			title.setText(mI99Data.get(position).toString());
			if (mI99Data.size() == 1){
				title.setBackgroundResource(R.drawable.i99_list_one_item_bg);
			}else{
				if (position == 0){
					title.setBackgroundResource(R.drawable.i99_list_top_bg);
				}else if (position == mI99Data.size() - 1){
					title.setBackgroundResource(R.drawable.i99_list_bottom_bg);
				}else{
					title.setBackgroundResource(R.drawable.i99_list_middle_bg);
				}
			}
			return convertView;
		}
    	
    }
    /**
     * A list pick stores the group id, sets mGroupChosen so updateView keeps the typed text,
     * refreshes the button label and closes the dialog.
     */
    private class I99ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			clearGroupId();
			final GroupSelectionItem item = mI99Data.get(position);
            final long groupId = item.getGroupId();
			mDefaultGroupId = groupId;
			mGroupChosen = true;
			updateView();//显示组名相关信息
			if (mI99Dialog != null && mI99Dialog.isShowing()){
					mI99Dialog.dismiss();//改变显示分组
			}
		}
    	
    }
    /**
     * The "no group" button resets the group to 0 and refreshes the view; mGroupChosen is left
     * unchanged here.
     */
    private class I99OnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			clearGroupId();
			updateView();
			if (mI99Dialog != null && mI99Dialog.isShowing()){
            	mI99Dialog.dismiss();//改变显示分组
			}
		}
    	
    }
    public void insertContact(String name,String phoneNumber) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE,name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
    }
    /**
     * Sends two updates in one batch, each selecting Data rows by contact id and MIME type: every
     * phone row of the contact gets the new number, and the name row gets the new display name.
     */
    private void updateContact(Context context, ContentValues values) {
    	ArrayList<android.content.ContentProviderOperation> operations = new ArrayList<android.content.ContentProviderOperation>();
    	// The launcher "contact_id" value is the contact id, which both selections match.
    	operations.add(android.content.ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
				.withSelection(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=? " + " AND " + ContactsContract.CommonDataKinds.Phone.MIMETYPE + " =? ", 
					new String[] { String.valueOf(values.getAsInteger("contact_id")),ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE })
				.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, values.getAsString("number")).build());
		
    	// Clears the given, family and middle name parts so the name row holds only the new
    	// display name.
    	operations.add(android.content.ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
				.withSelection(ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE+"=?", 
						new String[]{String.valueOf(values.getAsInteger("contact_id")),ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE})
				.withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, null)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, null)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, null)
				.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, values.getAsString("name")).build());
			Log.i(dyTAG, "ContactEditorActivity.java updateContact:id="+values.getAsInteger("contact_id")+",name="+values.getAsString("name")+","+values.getAsString("number"));
			// A failed batch is only logged and the edit result is still returned.
			try {
				ContentResolver cr = getContentResolver();
				cr.applyBatch(ContactsContract.AUTHORITY, operations);
				
			}catch (Exception e) {
				Log.i(dyTAG, "ContactEditorActivity.java updateContact,exctption:" + e.toString());
			}
    }
}
