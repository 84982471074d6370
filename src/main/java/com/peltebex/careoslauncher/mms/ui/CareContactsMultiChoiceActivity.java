/*
 * Shows every contact in a checkable list, lets the user narrow it by typed text or by a surname
 * popup, and returns the chosen contact ids to the caller. The full contact list comes from an
 * asynchronous query through ThreadListQueryHandler, which hands its cursor to mAdapter; onStart
 * must attach the adapter's content listener before starting that query, because results that
 * arrive without a listener are closed and dropped. The surname popup is filled by a separate
 * CursorLoader over structured-name rows, which builds a tree of FilterNodes per leading sort-key
 * character. Choosing nodes in the popup builds mSearchString, which is copied into the search
 * field, and that field's watcher filters the adapter. The top bar's right button packs the
 * selected ids into a comma-joined string and a count and finishes with RESULT_OK.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListActivity;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.contact.FilterNodes;
import com.peltebex.careoslauncher.mms.contact.SurnamesCallBack;
import com.peltebex.careoslauncher.mms.contact.SurnamesGridAdapter;
import com.peltebex.careoslauncher.mms.contact.SurnamesListAdapter;
import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.MulteContacts;
import com.peltebex.careoslauncher.mms.data.SqliteWrapper;
import com.peltebex.careoslauncher.mms.util.MulteSelectContactAdapter;
import com.peltebex.careoslauncher.mms.util.Util;
import com.peltebex.careoslauncher.widget.I99ThemeToast;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.peltebex.careoslauncher.widget.TopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lets the user pick several contacts, with a surname filter popup.
 */

public class CareContactsMultiChoiceActivity extends ListActivity {
	private static final String TAG = "MultiChoiceActivity";
	private static final Boolean DEBUG = true;
	private static final String EMPTY = "";
	/**
	 * Runs the all-contacts query off the UI thread; its cursor reaches the list through
	 * onQueryComplete.
	 */
	private ThreadListQueryHandler mQueryHandler;
	private MulteSelectContactAdapter mAdapter;
	/**
	 * Set when the adapter reports changed content while the activity is started; onQueryComplete
	 * starts one more query while it and mIsInActivity are both true.
	 */
	private boolean mNeedQuery = false;
	/**
	 * True only between onStart and onStop, so content changes and finished queries start no new
	 * queries while the activity is stopped.
	 */
	private boolean mIsInActivity = false;
	private OptionDialog mOptionDialog;
	private Context mContext;
	private Activity mActivity;
	private TopBar mTopBar;
	private Handler mHandler;
	private EditText mCareSearch;
	private Button mSurNamesButton;
	private View mSearchContent;

	  private TextView mSurNameFilter;
	  private ListView mSurNameList;
	  private GridView mSurNameGrid;
	  private ImageButton mSurNameDelete;
	  private PopupWindow mSurNamePop;
	  private View mSurNameTitle;
	  /**
	   * Characters picked in the surname popup. It starts empty, the delete button drops its last
	   * character, and a second press of the surname button resets it.
	   */
	  private String mSearchString = EMPTY;
	  /**
	   * One root per distinct first character of sort_key, in cursor order; each root's
	   * descendants spell the names under it one character per level.
	   */
	  ArrayList<FilterNodes> mSurNameFilters = new ArrayList<FilterNodes>();
	  CareClickListener mCareClickListener;

	  /**
	   * The left button cancels the picker. The right button returns the selection only when at
	   * least one contact is checked; otherwise it passes a "none selected" message resource to
	   * the toast helper.
	   */
	  private TopBar.OnTopBarListener mTopBarListener = new TopBar.OnTopBarListener()
	  {
		  @Override
		  public void onLeftClick(View v)
		  {
			  CareContactsMultiChoiceActivity.this.setResult(RESULT_CANCELED);
				mActivity.finish();
		  };
		  
		  @Override
			public void onRightClick(View v) {
				if(mAdapter.isSelectNone()){
					I99ThemeToast.makeText(v.getContext(), R.string.care_none_select, Toast.LENGTH_SHORT);
				}else{
					returnPickerResult();
				}
			}
			
			@Override
			public void onTitleClick(View v) {
			}
	  };

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    // The query is not started here; onStart starts it after the content listener is attached.
	    super.onCreate(savedInstanceState);
	    processExtraData();
	    mContext = this;
	    setContentView(R.layout.care_contact_picker);
	    
	    mTopBar = (TopBar) findViewById(R.id.topbar);
		mTopBar.setOnTopBarListener(mTopBarListener);
	    
	    mSearchContent = findViewById(R.id.search_content);
	    mCareClickListener = new CareClickListener();
	    mCareSearch = (EditText)findViewById(R.id.care_search);
	    mSurNamesButton = (Button)findViewById(R.id.care_surnames);
	    mSurNamesButton.setOnClickListener(mCareClickListener);
	    mCareSearch.addTextChangedListener(mCareTextWatcher);

	    mHandler = new Handler();
	    mActivity=this;
	    mQueryHandler = new ThreadListQueryHandler(getContentResolver());
	    initListAdapter();
	  }
	  
	  /**
	   * A new dialog is built on each call, with a single button that reads "unselect all" when
	   * everything is checked and "select all" otherwise.
	   */
	  private void showOptionDialog(){
			mOptionDialog  = new OptionDialog(this);
			mOptionDialog.setTitle(R.string.care_option);
			
			if (mAdapter.isAllSelected()) {
				mOptionDialog.addButton(R.string.care_sel_unall);
			}else{
				mOptionDialog.addButton(R.string.care_sel_all);
			}
			mOptionDialog.setOnClickListener(new OptionDialog.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The view id is compared against the same string resource ids that were
					// passed to addButton.
					switch (v.getId()) {
					case R.string.care_sel_all:
						mAdapter.setCheckAll();
						
						break;

					case R.string.care_sel_unall:
						mAdapter.uncheckAll();
						break;
					}
					mAdapter.notifyDataSetChanged();
				}
			});
			mAdapter.notifyDataSetChanged();
			mOptionDialog.show();
		}
		@Override
		public boolean onMenuOpened(int featureId, Menu menu) {
			if (mOptionDialog!=null&&mOptionDialog.isShowing()) {
				mOptionDialog.dismiss();
				mOptionDialog=null;
			}else{
				showOptionDialog();
			}
			return super.onMenuOpened(featureId, menu);
		}

	  private void initListAdapter() {
	    // The adapter starts with no cursor; startAsyncQuery supplies one later through
	    // changeCursor.
	    mAdapter = new MulteSelectContactAdapter(this, null);
	    setListAdapter(mAdapter);
	    getListView().setRecyclerListener(mAdapter);
	  }

	  @SuppressWarnings("unused")
	@Override
	  protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // A new intent runs the contact query again.
	    startAsyncQuery();
	    setIntent(intent);
	    processExtraData();
	  }

	  @Override
	  public void onBackPressed() {
		this.setResult(RESULT_CANCELED);
	    // When this activity is the task root, the task is moved to the back instead of finishing,
	    // so the activity stays alive; the canceled result is set in either case.
	    if (isTaskRoot()) {
	      moveTaskToBack(false);
	    } else {
	      super.onBackPressed();
	    }
	  }

	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = true;
	    int id = item.getItemId();
	    // The home/up item goes through onBackPressed, so it cancels in the same way.
	    if (id == android.R.id.home) {
	      onBackPressed();
	    } else {
	      handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	  }

	  private void startAsyncQuery() {
	    try {
	      // Clearing the flag before the query starts means that a content change during the query
	      // sets it again, and onQueryComplete then runs exactly one more query.
	      mNeedQuery = false;
	      MulteContacts.startQueryForAllContacts(mQueryHandler, ThreadListQueryHandler.ALL_CONTACTS_THREAD);
	    } catch (SQLiteException e) {
	      SqliteWrapper.checkSQLiteException(this, e);
	    }
	  }

	  @Override
	  @SuppressLint("NewApi")
	protected void onResume() {
		  // The popup views must exist before the loader is started, because onLoadFinished writes
		  // into mSurNameList. createSurNamePop returns the existing popup after the first call,
		  // and initLoader reuses loader 0 if it already exists.
		  createSurNamePop();
		  getLoaderManager().initLoader(0, null, mSurNameFilterCallBack);
	    if(mAdapter != null){
	      // Every resume clears all checks, so a selection does not survive leaving the screen.
	      mAdapter.uncheckAll();
	      mAdapter.notifyDataSetChanged();
	    }
	    super.onResume();
	  }

	  @Override
	  protected void onStart() {
	    super.onStart();

	    mIsInActivity = true;

	    // Set before the query starts: onQueryComplete drops the result while it is null.
	    if (mAdapter != null) {
	      Log.d(TAG, "set onContentChanged listener");
	      mAdapter.setOnContentChangedListener(mContentChangedListener);
	    }

	    startAsyncQuery();

	    // The CareContact cache is invalidated only while MulteContacts is not loading threads.
	    if (!MulteContacts.loadingThreads()) {
	      CareContact.invalidateCache();
	    }
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();

	    mIsInActivity = false;
	    if (mAdapter != null) {
	      Log.d(TAG, "remove OnContentChangedListener");
	      // With the listener removed, onQueryComplete closes and discards any cursor that still
	      // arrives.
	      mAdapter.setOnContentChangedListener(null);
	    }
	    if (mQueryHandler != null) {
	      Log.d(TAG, "cancel undone queries in onStop");
	      mQueryHandler.cancelOperation(ThreadListQueryHandler.ALL_CONTACTS_THREAD);
	      mNeedQuery = false;
	    }
	  }

	  @Override
	  protected void onDestroy() {
	    if (mQueryHandler != null) {
	      // A null token removes every pending callback and message on the query handler before
	      // the query is cancelled.
	      mQueryHandler.removeCallbacksAndMessages(null);
	      mQueryHandler.cancelOperation(ThreadListQueryHandler.ALL_CONTACTS_THREAD);
	    }
	    if (mAdapter != null) {
	      Log.d(TAG, "clear it");
	      // Clears all three kinds of selection state, then detaches the cursor from the list.
	      mAdapter.clearCheckedIds();
	      mAdapter.clearCheckedUris();
	      mAdapter.clearCheckedIdsSet();
	      mAdapter.changeCursor(null);
	    }
	    MulteContacts.clearCache();
	    super.onDestroy();
	  }

	  @Override
	  protected void onListItemClick(ListView list, View view, int position, long id) {
	    // Each list row is a cursor position. Flipping the contact's checked flag and notifying
	    // the adapter redraws the check mark.
	    Cursor cursor = (Cursor) getListView().getItemAtPosition(position);
	    if (cursor != null) {
	      MulteContacts contact = MulteContacts.from(this, cursor);
	      boolean ischecked = contact.isChecked();
	      contact.setIsChecked(!ischecked);
	      if(mAdapter != null){
	        mAdapter.notifyDataSetChanged();
	      }
	    }
	  }

	  public void returnPickerResult(Intent intent){
	    // setFlags replaces any flags already on the intent with the read-URI grant alone.
	    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	    setResult(RESULT_OK, intent);
	    finish();
	  }
	  
      /**
       * For a selected set {5, 12}, the extras are "5,12," (in the set's iteration order, with a
       * trailing comma) and a count of 2.
       */
      public void returnPickerResult(){
        Intent resultIntent = new Intent();
        String ids = convertSetToString(mAdapter.getSelectIdsSet());
        int sum = mAdapter.getSelectIdsSet().size();
        resultIntent.putExtra("CareSmsResultIntentex", ids);
        resultIntent.putExtra("CareSmsRecipientCount", sum);
        returnPickerResult(resultIntent);
      }

	  @SuppressLint("NewApi")
	  private static long[] convertListToLongArray(List<Long> set ){
	    long[] ids = null;
	    if(set != null){
	      int size = set.size();
	      ids = new long[size];
	      int i = 0;
	      for(Long item : set){
	        if(i < size){
	          ids[i ++] = item;
	        }else{
	          break;
	        }
	      }
	    }
	    return ids;
	  }

	  private static String convertSetToString(Set<Long> set ){
	    // Returns null for a null set and "" for an empty set; otherwise each id is followed by a
	    // comma.
	    String ids = null;
	    if(set != null){
	      ids = EMPTY;
	      for(Long item : set){
	        ids = ids + item.toString() + ",";
	      }
	    }
	    return ids;
	  }

	  private static Parcelable[] convertSetToPrimitive(Set<Uri> set){
	    // Copies the Uris into a Parcelable array of equal size, or returns null for a null set.
	    Parcelable[] ids = null;
	    if(set != null){
	      int size = set.size();
	      ids = new Parcelable[size];
	      int i = 0;
	      for(Uri item : set){
	        if(i < size){
	          ids[i ++] = item;
	        }else{
	          break;
	        }
	      }
	    }
	    return ids;
	  }

	  private void processExtraData() {
	    getIntent();
	  }

	  /**
	   * While the activity is started, a content change marks a requery as pending and starts a
	   * query immediately.
	   */
	  private final MulteSelectContactAdapter.OnContentChangedListener mContentChangedListener = new MulteSelectContactAdapter.OnContentChangedListener() {
	    public void onContentChanged(MulteSelectContactAdapter adapter) {
	      if (mIsInActivity) {
	        mNeedQuery = true;
	        startAsyncQuery();
	      }
	    }
	  };

	  private final class ThreadListQueryHandler extends BaseProgressQueryHandler {
	    /**
	     * The same token is used to start, match and cancel the all-contacts query.
	     */
	    public static final int ALL_CONTACTS_THREAD = 1702;
	    public ThreadListQueryHandler(ContentResolver contentResolver) {
	      super(contentResolver);
	    }

	    @Override
	    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
	      Log.d(TAG, "onQueryComplete mNeedQuery = " + mNeedQuery + " mIsInActivity = " + mIsInActivity);
	      // A null cursor hides the progress indicator and retries only if a requery is pending
	      // and the activity is started.
	      if (cursor == null) {
	        setProgressBarIndeterminateVisibility(false);
	        if (mNeedQuery && mIsInActivity) {
	          Log.d(TAG, "onQueryComplete cursor == null startAsyncQuery");
	          startAsyncQuery();
	        }
	        return;
	      }
	      switch (token) {
	      case ALL_CONTACTS_THREAD:
	        // A missing listener means onStop has run or onStart has not yet attached it. The
	        // cursor is closed, and the return also skips the pending-requery check below.
	        if (mAdapter.getOnContentChangedListener() == null) {
	          cursor.close();
	          return;
	        }
	        Log.d(TAG, "onQueryComplete cursor count is " + cursor.getCount());
	        mAdapter.changeCursor(cursor);
	        // The swapped-in cursor shows at once; the posted runnable refreshes the list one more
	        // time 60 seconds later.
	        mHandler.postDelayed(new Runnable() {
	          public void run() {
	              mAdapter.notifyDataSetChanged();
	          }
	      }, 60000);

	        break;
	      default:
	        Log.e(TAG, "onQueryComplete called with unknown token " + token);
	        break;
	      }

	      // Runs again when the contacts changed during this query, so the list catches up.
	      if (mNeedQuery && mIsInActivity) {
	        startAsyncQuery();
	      }
	    }

	    @Override
	    protected void onDeleteComplete(int token, Object cookie, int result) {
	      if (DEBUG)Log.i("MultiChoiceActivity", "-- onDeleteComplete --");
	    }

	  }

	   @SuppressLint("NewApi")
	   private LoaderManager.LoaderCallbacks<Cursor> mSurNameFilterCallBack = new LoaderManager.LoaderCallbacks<Cursor>()
	   {
		   @SuppressLint("NewApi")
		   @Override
		   public Loader<Cursor> onCreateLoader(int id, Bundle args)
		   {
			   return new CursorLoader(CareContactsMultiChoiceActivity.this, ContactsContract.Data.CONTENT_URI,
		    	            new String[]{ContactsContract.Data._ID,ContactsContract.Data.DATA1,"sort_key"},
		    	            "mimetype='vnd.android.cursor.item/name'", null, "sort_key COLLATE LOCALIZED asc");
		   }

		   @Override
		   public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
		   {
	           // Each load rebuilds the forest from scratch. Rows with no name or an empty
	           // sort_key are skipped, and spaces are removed from names. Because rows arrive
	           // sorted, equal first keys are adjacent, so only the last root is compared. For
	           // example, "Li Na" then "Li Ming" under key "L" share the nodes L and i, then
	           // branch into N and M.
	           if (cursor == null)
	           {
	        	   Log.i(TAG, "cursor is null ");
	           } 
	           else
	           {
	        	  mSurNameFilters.clear();
		          // The loop is bounded by getCount, so an empty cursor builds an empty forest. A
		          // new list adapter is then installed and wired to mSurListCallBack.
		          cursor.moveToFirst() ;
		          for (int i = 0; i < cursor.getCount(); i++)
		          {
		           FilterNodes tree = null;
		           String name = cursor.getString(1);
		           if (name == null || TextUtils.isEmpty(cursor.getString(2))) {
		        	   cursor.moveToNext();
		        	   continue;
		           }
		           name = name.replaceAll(" ", "");
		           String firstKey = cursor.getString(2);
				   firstKey = firstKey.substring(0, 1);
				   String topKey = null;
				   if(mSurNameFilters.size()!=0){
						tree = mSurNameFilters.get(mSurNameFilters.size()-1);
						topKey = tree.getData();
					}
				   if(!firstKey.equals(topKey)){
					   FilterNodes root = new FilterNodes();
					   root.setData(firstKey);
					   mSurNameFilters.add(root);
					   tree = root;
					}

					for(int j=0 ;j<name.length(); j++){
						String dataString  = String.valueOf(name.charAt(j));
						tree = addChild(tree, dataString);
					}
		            cursor.moveToNext();
		        }
		          SurnamesListAdapter listAdapter = new SurnamesListAdapter(CareContactsMultiChoiceActivity.this,mSurNameFilters);
		          mSurNameList.setAdapter(listAdapter);
		          listAdapter.setCallBack(mSurListCallBack);
	          }
		   }
		   // Reuses the last child when it holds the same character; otherwise it appends a new
		   // node. It returns the node that the next character descends from. Only the last
		   // sibling is checked, so the merging depends on names arriving in sorted order.
		   public FilterNodes addChild(FilterNodes tree,String dataString){
				List<FilterNodes> children = tree.getChildren();
				FilterNodes t = new FilterNodes();
				t.setData(dataString);
				if(children==null||children.size()==0){
					tree.addChildren(t);
				}else{
					FilterNodes child = children.get(children.size()-1);
					String top = child.getData();
					if(dataString.equals(top)){
						t = child;
					}else{
						tree.addChildren(t);
					
					}
					
				}
				return t;
			}
		   @Override
		   public void onLoaderReset(Loader<Cursor> loader)
		   {
		   }
		   private void debug(){
			   for(int i=0 ;i<mSurNameFilters.size() ;i++){
				   printTree(mSurNameFilters.get(i));
			   }
		   }
		   // Visits every node depth-first, with the children of each node visited in order.
		   private void printTree(FilterNodes tree){
				List<FilterNodes> children = tree.getChildren();
				if(children!=null){
				 for(int i=0 ;i<children.size() ;i++){
					printTree(children.get(i));
				 }
				}
			} 
	   };
	   SurnamesCallBack mSurListCallBack = new SurnamesCallBack(){

			@Override
		public void showSurGrid(FilterNodes filter, boolean add) {
			mSurNameList.setVisibility(View.GONE);
			mSurNameGrid.setVisibility(View.VISIBLE);
			mSurNameTitle.setVisibility(View.VISIBLE);
			SurnamesGridAdapter gridAdapter = new SurnamesGridAdapter(CareContactsMultiChoiceActivity.this,filter.getChildren());
			mSurNameGrid.setAdapter(gridAdapter);
			gridAdapter.setCallBack(mSurListCallBack);
			if(add){
				mSearchString = Util.plusString(mSearchString,filter.getData());
				mSurNameFilter.setText("");
				mSurNameFilter.setText(mSearchString);
				mCareSearch.setText("");
				mCareSearch.setText(mSearchString);
			}
		}

		@Override
		public void updateFilter(FilterNodes filter) {
			mSearchString = Util.plusString(mSearchString,filter.getData());
			CareContactsMultiChoiceActivity.this.updateFilter();
		}

		};

	   public class CareClickListener implements View.OnClickListener{
		   
		   @Override
			public void onClick(View v) {
				switch(v.getId()){
				case R.id.care_surnames:

					// For example, a 200 px button gives a width of 300. A 1920 px screen with a
					// 50 px status bar, a 120 px top bar and a 150 px feature area gives a height
					// of 1920 - 50 - 270 = 1600.
					mSurNamePop = createSurNamePop();
					int newWidth = mSurNamesButton.getWidth()+100;
					int newHeight =getResources().getDimensionPixelSize(R.dimen.care_topbar_height)
							+getResources().getDimensionPixelSize(R.dimen.care_feature_height);
					newHeight = Util.getScreenSize(CareContactsMultiChoiceActivity.this)[1]-Util.getStatusBarHeight(CareContactsMultiChoiceActivity.this)-newHeight;
					mSurNamePop.setWidth(newWidth);
					mSurNamePop.setHeight(newHeight);
					// A second press while the popup is showing resets mSearchString and returns
					// the popup to its list before dismissing it. The search field keeps its text.
					if(mSurNamePop.isShowing()){
						mSearchString = EMPTY;
						showSurList();
						mSurNamePop.dismiss();
					}else{
					 // The x offset of screen width minus popup width puts the popup against the
					 // right edge, below the search area; for example, 1080 - 300 = 780.
					 mSurNamePop.showAsDropDown(mSearchContent, Util.getScreenSize(CareContactsMultiChoiceActivity.this)[0]-newWidth, 0);
					 hideKeyBoard();
					}
					break;
				case R.id.surname_delete:
					SurnamesGridAdapter gridadapter = (SurnamesGridAdapter) mSurNameGrid.getAdapter();
					// When setBackData returns false, the popup goes back to the first-level list.
					// The search string then loses its last character, for example "Li" becomes
					// "L", and the filter is refreshed.
					if(!gridadapter.setBackData()){
						showSurList();
					}
					if(!TextUtils.isEmpty(mSearchString)){
						mSearchString = mSearchString.substring(0, mSearchString.length()-1);
						updateFilter();
					}
					break;
				}
			}
		   
	   }
	   TextWatcher mCareTextWatcher = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}
			@Override
			public void afterTextChanged(Editable s)
			{
				// Every edit, including text set by the popup, filters the adapter by the field's
				// full text.
				mAdapter.getFilter().filter(s.toString());
			}
		};
	   
	   private void hideKeyBoard(){
			
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// With no focused view there is no keyboard to hide.
			if (getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	   
	   private PopupWindow createSurNamePop(){
			// The popup is built once, at MATCH_PARENT in both dimensions; the surname button's
			// handler sets the real size before each showing. The delete button shares the
			// activity's click listener.
			if(this.mSurNamePop!=null)
				return this.mSurNamePop;
			
			View canvas = getLayoutInflater().inflate(R.layout.care_pop_surname_layout, null);
			mSurNameTitle = canvas.findViewById(R.id.surname_title);
			mSurNameFilter = (TextView)canvas.findViewById(R.id.surname_filter);
			mSurNameList = (ListView)canvas.findViewById(R.id.surname_list);
			mSurNameGrid = (GridView)canvas.findViewById(R.id.surname_grid);
			mSurNameDelete = (ImageButton)canvas.findViewById(R.id.surname_delete);
			mSurNameDelete.setOnClickListener(mCareClickListener);
			mSurNamePop = new PopupWindow(canvas,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			mSurNamePop.setAnimationStyle(R.style.CareSurnameAnim);
			mSurNamePop.setOutsideTouchable(false);
			return mSurNamePop;
			
		}
	   public void showSurList(){
		   // Returns the popup to the first level and removes the grid's adapter.
		   mSurNameList.setVisibility(View.VISIBLE);
			mSurNameGrid.setVisibility(View.GONE);
			mSurNameTitle.setVisibility(View.GONE);
			mSurNameGrid.setAdapter(null);
	   }
	   public void updateFilter(){
			// Pushes mSearchString to the popup label and the search field; the field's watcher
			// then refilters the contact list.
			mSurNameFilter.setText("");
			mSurNameFilter.setText(mSearchString);
			mCareSearch.setText(mSearchString);
		}
	}
