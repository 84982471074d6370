/*
 * Shows the phone's contacts as a pinyin-sorted list with a letter side bar and a search box.
 * Depending on the intent action, a tapped row either opens the contact's detail screen (look) or
 * is handed back to the caller as the result (select). onCreate fixes the action before building
 * the views. Each onResume posts LoaderTask, which starts LoadAsyncTask: contacts are read from
 * ContactInfoProvider off the main thread, then the shared mSourceDataList is refilled, sorted and
 * pushed to the adapter, and any search text is applied again. Every text change runs filterData
 * over mSourceDataList, and the MENU key opens a bottom dialog that leads to the delete screen.
 */
package com.peltebex.careoslauncher.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.characterSequence.tools.CharacterParser;
import com.peltebex.careoslauncher.characterSequence.tools.ContactAdapter;
import com.peltebex.careoslauncher.characterSequence.tools.PinyinComparator;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;
import com.peltebex.careoslauncher.contacts.activityes.ContactDetailActivity;
import com.peltebex.careoslauncher.contacts.activityes.ContactEditorActivity;
import com.peltebex.careoslauncher.contacts.util.ContactInfoProvider;
import com.peltebex.careoslauncher.contacts.util.I99Utils;
import com.peltebex.careoslauncher.contacts.util.PagingOnScrollListener;
import com.peltebex.careoslauncher.contacts.widget.ClearEditText;
import com.peltebex.careoslauncher.contacts.widget.SideBar;
import com.peltebex.careoslauncher.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListMultiChoiceActivity extends BasicActivity implements
		View.OnClickListener, PagingOnScrollListener.PagingScrollListenerImpl {
	/**
	 * setAction compares the incoming intent's action with these two strings to choose look or
	 * select mode.
	 */
	public static final String LOOK_ACTION = "android.kook.action.LOOK";
	public static final String SELECT_ACTION = "android.kook.action.SELECT";
	private ActionOperate mActionOperate;

	Button i99_surnames;
	private Button i99_new_contact;
	// edit text receive chars,auto filter
	private ClearEditText mClearEditText;

	private CharacterParser characterParser;
	private List<SortModel> mSourceDataList = new ArrayList<SortModel>();
	private ListView mContactsList;
	private SideBar mSideBar;
	private TextView mTextViewDialog;
	private static final String dyTAG = "sampleContact";
	/**
	 * sorts contacts by pinyin
	 */
	private PinyinComparator mPinyinComparator;
	private ContactAdapter mContactAdapter;
	private ContactInfoProvider mContactInfoProvider;

	/**
	 * load data of paging
	 */
	private PagingOnScrollListener mPagingOnScrollListener;

	private static final String TAG = "ContactListMultiChoiceActivity";

	/**
	 * The option {@link Dialog} shown at the bottom of the screen
	 */
	private Dialog mOptionDialog;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		Log.i(dyTAG,
				"ContactListMultiChoiceActivity.java ContactListMultiChoiceActivity.java onCreate");
		setContentView(R.layout.i99_contact_picker);
		// Must run before init(), which passes mActionOperate to the adapter and uses it to set
		// the new-contact button's visibility.
		setAction(getIntent());
		init();
	}

	/** 用于投递分页加载任务的Handler */
	Handler mWorker = new Handler();
	LoaderTask mLoaderTask;
	/**
	 * 显示dialog的handler
	 */
	private Handler dialogHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:// 数据加载完成
					mLoadingDialog.dismiss();
					break;
				case 1:
					mLoadingDialog.show();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Log.d(TAG, "dialog option exception " + " " + e.toString());
			}
		};
	};

	/** LoadingDialog */
	private LoadingDialog mLoadingDialog;

	/**
	 * Builds the helpers and views and wires every listener; it reads mActionOperate, so setAction
	 * has to run first.
	 */
	private void init() {
		Log.i(dyTAG,
				"ContactListMultiChoiceActivity.java ContactListMultiChoiceActivity.java init");
		mLoaderTask = new LoaderTask();
		mLoadingDialog = new LoadingDialog(this);
		characterParser = CharacterParser.getInstance();
		mPagingOnScrollListener = new PagingOnScrollListener(this);
		mPinyinComparator = new PinyinComparator();
		mContactInfoProvider = new ContactInfoProvider(this);
		mPagingOnScrollListener.setPagingScrollListenerImpl(this);

		i99_surnames = (Button) findViewById(R.id.i99_surnames);
		i99_new_contact = (Button) findViewById(R.id.i99_new_contact);
		mClearEditText = (ClearEditText) findViewById(R.id.i99_search);
		mContactsList = (ListView) findViewById(R.id.list_container);
		// The adapter is given mSourceDataList itself, so clearing or refilling that list changes
		// what the adapter holds.
		mContactAdapter = new ContactAdapter(ContactListMultiChoiceActivity.this, mSourceDataList, mActionOperate);
		// display
		i99_surnames.setOnClickListener(this);
		i99_surnames.setText(R.string.all_contacts);
		i99_new_contact.setOnClickListener(this);
		// When mActionOperate is null, neither branch runs and the button keeps its layout
		// visibility.
		if (mActionOperate == ActionOperate.look)
			i99_new_contact.setVisibility(View.VISIBLE);
		else if (mActionOperate == ActionOperate.select)
			i99_new_contact.setVisibility(View.GONE);
		mContactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's ViewHolder, taken from the view's tag, carries the SortModel whose id
				// identifies the contact.
				ContactAdapter.ViewHolder viewHolder = (ContactAdapter.ViewHolder) view.getTag();
				if (mActionOperate == ActionOperate.look) {
					Intent intent = new Intent(
							ContactListMultiChoiceActivity.this,
							ContactDetailActivity.class);
					intent.putExtra("id", viewHolder.sortModel.getId());
					startActivity(intent);
				} else if (mActionOperate == ActionOperate.select) {
					// In select mode this intent is never started. It only carries the result back
					// to the caller through setResult, after which the screen finishes.
					Intent intent = new Intent(
							ContactListMultiChoiceActivity.this,
							ContactDetailActivity.class);
					final Uri uri = Uri.withAppendedPath(
							ContactsContract.Contacts.CONTENT_URI,
							String.valueOf(viewHolder.sortModel.getId()));
					intent.setData(uri);
					intent.putExtra("id", viewHolder.sortModel.getId());
					// The fields are loaded again from the provider by id instead of being taken
					// from the row's model.
					SortModel model = ContactInfoProvider.loadContent(
							ContactListMultiChoiceActivity.this,
							viewHolder.sortModel.getId());
					intent.putExtra("name", model.getName());
					intent.putExtra("number", model.getNumber());
					intent.putExtra("group", model.getGroup());
					intent.putExtra("head", model.getHead());
					intent.putExtra("indicator", model.getIndicator());
					Log.i(TAG, "viewHolder:" + model.toString());
					Log.i(dyTAG,
							"ContactListMultiChoiceActivity.java mContactsList OnItemClick sortModel="
									+ model.toString());
					ContactListMultiChoiceActivity.this.setResult(RESULT_OK,
							intent); // 设置返回数据
					ContactListMultiChoiceActivity.this.finish();
				}
			}
		});
		mContactsList.setOnScrollListener(mPagingOnScrollListener);
		/**
		 * show the initial in the contacts list
		 */
		mSideBar = (SideBar) findViewById(R.id.sidrbar);
		mTextViewDialog = (TextView) findViewById(R.id.dialog);
		mSideBar.setTextView(mTextViewDialog);

		// 设置右侧触摸监听
		mSideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = mContactAdapter
								.getPositionForSection(s.charAt(0));
						if (position != -1) {
							mContactsList.setSelection(position);
						}
					}
				});
		mContactsList.setAdapter(mContactAdapter);
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Log.i("DBG", "arg1:" + hasFocus);
				// The side bar is hidden while the search box has focus and shown again once focus
				// leaves it.
				if (hasFocus) {
					mSideBar.setVisibility(View.INVISIBLE);
				} else {
					mSideBar.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * set the current operate action from the intent action
	 */
	private void setAction(Intent intent) {
			// A null action or ACTION_MAIN (the home tile's) means look. Any other unknown action
			// leaves mActionOperate null, so a tap on a row does nothing.
			if (intent.getAction() == null || Intent.ACTION_MAIN.equals(intent.getAction()))
				mActionOperate = ActionOperate.look;
			else if (LOOK_ACTION.equals(intent.getAction()))
				mActionOperate = ActionOperate.look;
			else if (SELECT_ACTION.equals(intent.getAction())) {
				mActionOperate = ActionOperate.select;
			}

	}

	// 加载联系人

	private void loadContent() {
		// A new LoadAsyncTask is made on every call because an AsyncTask instance can be executed
		// only once.
		Log.i(dyTAG,
				"ContactListMultiChoiceActivity.java new LoadAsyncTask().execute()");
		new LoadAsyncTask().execute();
	}

	/**
	 * Required by PagingScrollListenerImpl; it is empty here, so it starts no load.
	 */
	@Override
	public void updateData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A reload is posted on every resume, so contacts changed on screens opened from here
		// appear when the user returns.
		mWorker.post(mLoaderTask);
	};

	/**
	 * 分页数据加载任务
	 *
	 */
	private class LoaderTask implements Runnable {
		private boolean mStopped;

		public LoaderTask() {

		}

		@Override
		public void run() {
			Log.i(dyTAG,
					"ContactListMultiChoiceActivity.java LoaderTask implements Runnable.run() ==> loadContent");
			loadContent();
		}
	};

	private class LoadAsyncTask extends
			AsyncTask<List<SortModel>, Void, List<SortModel>> {

		@Override
		protected List<SortModel> doInBackground(List<SortModel>... params) {
			Log.i(TAG, "doInBackground");
			Log.i(dyTAG,
					"ContactListMultiChoiceActivity.java ContactListMultiChoiceActivity.java LoadAsyncTask.execute ==> doInBackground");
			// Stays 0 when the scroll listener is gone; otherwise it takes the listener's item
			// total.
			int start = 0;
			if (mPagingOnScrollListener != null)
				start = mPagingOnScrollListener.getTotalItem();
			int counts = 0;
			if (mContactInfoProvider != null)
				counts = mContactInfoProvider.getAllCounts();
			// The provider's total count goes in as the first argument and the listener's item
			// total as the second.
			return mContactInfoProvider.getContactsByPage(
					counts, start);
		}

		@Override
		protected void onPostExecute(List<SortModel> result) {
			Log.i(TAG, "doInBackground 得到的结果处理操作");
			Log.i(dyTAG,
					"ContactListMultiChoiceActivity.java LoadAsyncTask.onPostExecute");
			// The list is emptied here as in onPreExecute, so this replaces its contents even when a
			// second load started before this one ended. It is sorted by pinyin before the adapter sees it.
			mSourceDataList.clear();
			mSourceDataList.addAll(result);
			if (mPinyinComparator == null) {
				mPinyinComparator = new PinyinComparator();
			}
			Collections.sort(mSourceDataList, mPinyinComparator);
			// onDestroy sets the adapter to null, so a load that finishes after the screen is
			// destroyed updates nothing.
			if (mContactAdapter != null && mSourceDataList != null) {
				mContactAdapter.updateListView(mSourceDataList,
						mActionOperate);// update the contact list
			}
			// Text typed before the load finished is applied again to the new rows, unless the
			// screen was destroyed meanwhile (its adapter is gone).
			if (mContactAdapter != null && !TextUtils.isEmpty(mClearEditText.getText().toString())) {
				// 在读取到数据之前，如果文本框输入过，则需要过滤一下
				filterData(mClearEditText.getText().toString());
			}
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "doInBackground 处理前操作");
			Log.i(dyTAG,
					"ContactListMultiChoiceActivity.java ContactListMultiChoiceActivity.java LoadAsyncTask.onPreExecute");
			// Runs on the main thread before doInBackground. Since the adapter shares this list,
			// the rows are emptied while the load runs.
			mSourceDataList.clear();
			super.onPreExecute();
		}

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		// An empty filter shows the whole source list. It is the same object, not a copy, so the
		// sort below reorders mSourceDataList itself.
		List<SortModel> filterDataList = new ArrayList<SortModel>();

		// A non-empty filter keeps a contact when its name contains the text, ignoring case, or
		// its pinyin spelling starts with the text, matched case-sensitively. If the name fails,
		// the number is tested the same way. The else-if adds each contact at most once.
		if (TextUtils.isEmpty(filterStr)) {
			filterDataList = mSourceDataList;
		} else {
			filterDataList.clear();
			for (SortModel sortModel : mSourceDataList) {
				String name = sortModel.getName();// 姓名
				String phone = sortModel.getNumber();// 号码
				// match by name or pinyin first, then by number
				if (name.toLowerCase().indexOf(
						filterStr.toLowerCase()) != -1
						|| characterParser.getSpelling(name).startsWith(
								filterStr)) {
					filterDataList.add(sortModel);
				} else if (phone.toLowerCase().indexOf(
						filterStr.toLowerCase()) != -1
						|| characterParser.getSpelling(phone).startsWith(
								filterStr)) {

					filterDataList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDataList, mPinyinComparator);
		mContactAdapter.updateListView(filterDataList, mActionOperate);
	}

	public void startActivityAndForwardResult(Intent intent) {
		// With FLAG_ACTIVITY_FORWARD_RESULT, the started activity sends its result to this
		// screen's caller. The extras are copied and this screen finishes, so the new screen takes
		// its place in the picker flow.
		intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// MENU opens the option dialog (its own key listener closes it again)
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
			showOptionDialog();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void showInputMethod(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (!imm.showSoftInput(v, 0)) {

			}
		}
	}

	public enum ActionOperate {
		look, select;
	}

	/**
	 * Wraps the contact URI in an intent and returns it through the Intent overload.
	 */
	public void returnPickerResult(Uri contactRef) {
		Intent intent = new Intent();
		intent.setData(contactRef);
		returnPickerResult(intent);
	}

	public void returnPickerResult(Intent intent) {
		// Lets the receiver read the returned URI, then ends the screen with RESULT_OK.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * To hide the soft inputmethod and keyboard which system support!
	 */
	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View view) {
		// The new-contact button opens the editor in create mode. The other button clears the
		// search box, which fires the TextWatcher; filterData("") then shows the full list again.
		if (view == i99_new_contact) {
			Intent intent = new Intent(this, ContactEditorActivity.class);
			intent.setAction(ContactEditorActivity.CREATE_ACTION);
			startActivity(intent);

		} else if (view == i99_surnames) {
			mClearEditText.setText("");
			mClearEditText.setClearIconVisible(false);
		}
	}

	/**
	 * suppress the options menu
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}

	/**
	 * 操作dialog
	 */
	private void showOptionDialog() {
		// A new dialog is built every time MENU is released. The group button is hidden, so the
		// select button, which opens the delete screen, is the only visible choice.
		mOptionDialog = new Dialog(this, R.style.I99DialogStyle);
		View view = LayoutInflater.from(this).inflate(
				R.layout.i99_multi_choice_option_dialog, null);
		Button select = (Button) view.findViewById(R.id.select);
		Button groupContact = (Button) view.findViewById(R.id.group_contact);
		groupContact.setVisibility(View.GONE);

		/**
		 * opens the contact delete screen
		 */
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						ContactListMultiChoiceActivity.this,
						ContactListdeleteActivity.class);
				startActivity(intent);
				// The dialog is dismissed and dropped after the delete screen is launched, so the
				// next MENU press builds a new one.
				if (mOptionDialog != null && mOptionDialog.isShowing()) {
					mOptionDialog.dismiss();
					mOptionDialog = null;
				}
			}
		});

		/**
		 * group operation, not implemented yet
		 */
		groupContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(ContactListMultiChoiceActivity.this
						.getApplication(), "后续开发", Toast.LENGTH_LONG).show();
			}
		});
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean hasPressed = false;
				if (keyCode == KeyEvent.KEYCODE_MENU) {

					// A MENU press on the dialog's content closes the dialog and consumes the key;
					// other keys go on as usual.
					if (mOptionDialog.isShowing()) {
						mOptionDialog.dismiss();
						hasPressed = true;
					}
				}
				return hasPressed;
			}
		});

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// The MATCH_PARENT width is replaced by the first value from I99Utils.getScreenSize.
		lp.width = I99Utils.getScreenSize(this)[0];
		mOptionDialog.addContentView(view, lp);
		mOptionDialog.show();
		Window dialogWindow = mOptionDialog.getWindow();
		// The window attributes are read back after show() and set again to pin the dialog to the
		// bottom and apply its animation.
		lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.I99DialogAnim);

	}

	@Override
	public int getDataSize() {
		return 0;
	}

	@Override
	protected void onDestroy() {
		// Detaches the scroll listener in both directions and removes any pending LoaderTask so no
		// load starts after destroy. The adapter is set to null so an in-flight LoadAsyncTask
		// skips its UI update.
		super.onDestroy();
		if (mContactsList != null)
			mContactsList.setOnScrollListener(null);
		if (mPagingOnScrollListener != null)
			mPagingOnScrollListener.setPagingScrollListenerImpl(null);
		mPagingOnScrollListener = null;
		mPinyinComparator = null;
		mContactAdapter = null;
		mContactsList = null;
		if (mSourceDataList != null)
			mSourceDataList.clear();
		if (mWorker != null) {
			mWorker.removeCallbacks(mLoaderTask);
			mWorker = null;
			mLoaderTask = null;
		}
	}

}
