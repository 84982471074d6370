/*
 * Lists SMS conversation threads and is the entry screen for the messaging part of the launcher.
 * onCreate asks the user to make this package the default SMS app on KitKat and later, builds the
 * CareNumbersAdapter and wires the top bar. onStart attaches the adapter's content-changed
 * listener and starts two async queries, one for all threads and one for unread messages, on the
 * shared ThreadListQueryHandler, whose onQueryComplete moves the thread cursor into the adapter.
 * mIsInActivity and mNeedQuery, which the lifecycle methods and content changes set, decide
 * whether a finished query starts another one. onStop cancels pending queries and detaches the
 * listener, so that late results are closed instead of shown. A tap opens a thread, or opens
 * compose for a draft, while a long press and the option dialog lead to the edit/delete screen.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.ContactList;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.data.LogTag;
import com.peltebex.careoslauncher.mms.data.SqliteWrapper;
import android.provider.Telephony;
import com.peltebex.careoslauncher.mms.transaction.MessagingNotification;
import com.peltebex.careoslauncher.mms.util.CareNumbersAdapter;
import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.mms.util.Util;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.peltebex.careoslauncher.widget.TopBar;

public class ICareMmsMainActivity extends ListActivity implements
DraftCache.OnDraftChangedListener, View.OnClickListener {

	private static final String TAG = "ICareMmsMainActivity";

	private static final int CHANGE_SCROLL_LISTENER_MIN_CURSOR_COUNT = 100;

	/**
	 * A font scale above this value is only logged in onCreate; nothing else changes.
	 */
	public static final float MAX_FONT_SCALE = 1.1f;

	/**
	 * This notification is cancelled on every onStart, so opening the list clears it.
	 */
	private static final int NOTIFICATION_ID = 123;
	private CareNumbersAdapter mListAdapter;
	private ThreadListQueryHandler mQueryHandler;
	/**
	 * Set by the content-changed listener and read in onQueryComplete to decide whether to query
	 * again. startAsyncQuery and onStop clear it.
	 */
	private boolean mNeedQuery = false;
	/**
	 * True only between onStart and onStop. Content changes and finished queries start a requery
	 * only while it is true.
	 */
	private boolean mIsInActivity = false;
	private boolean mIsRunAsyncTask;
	private Handler mHandler;
	private Button mNewEdit;

	private OptionDialog mOptionDialog = null;

	private static Activity sActivity = null;

	private Context mContext;

	private TopBar mTopBar;

	/**
	 * The left button closes the list and the right button opens the option dialog; the title does
	 * nothing.
	 */
	private TopBar.OnTopBarListener mTopBarListener = new TopBar.OnTopBarListener() {

		@Override
		public void onLeftClick(View view) {
			finish();
		}

		@Override
		public void onRightClick(View view) {
			showOptionDialog();
		}

		@Override
		public void onTitleClick(View view) {

		}
	};

	private float mFontScale;

	@Override
	protected void onStart() {
		super.onStart();

		MessagingNotification.cancelNotification(getApplicationContext(),
				NOTIFICATION_ID);

		// Draft changes refresh the list only while it is started, because onStop removes this
		// listener.
		DraftCache.getInstance().addOnDraftChangedListener(this);

		mIsInActivity = true;
		if (mListAdapter != null) {
			Log.d(TAG, "set onContentChanged listener");
			// The presence of this listener is also checked in onQueryComplete. While it is null,
			// after onStop, thread-list cursors are closed and discarded, so it is set before the
			// query starts.
			mListAdapter.setOnContentChangedListener(mContentChangedListener);
			mListAdapter.setCheckVisible(false);
		}

		// Runs after the listener is set, so the result passes the listener check in
		// onQueryComplete and is not dropped.
		startAsyncQuery();

		// The contact cache is invalidated only when Conversation is not loading threads at that
		// moment.
		if (!Conversation.loadingThreads()) {
			CareContact.invalidateCache();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		mIsInActivity = false;
		DraftCache.getInstance().removeOnDraftChangedListener(this);

		if (mListAdapter != null) {
			Log.d(TAG, "remove OnContentChangedListener");
			// A null listener marks the adapter as inactive, and onQueryComplete then closes any
			// thread-list cursor that arrives late.
			mListAdapter.setOnContentChangedListener(null);
		}

		if (mQueryHandler != null) {
			Log.d(TAG, "cancel undone queries in onStop");
			mQueryHandler.cancelOperation(THREAD_LIST_QUERY_TOKEN);
			mQueryHandler.cancelOperation(THREAD_UNREAD_QUERY_TOKEN);
			// Cleared so that a result still on its way does not start another query after the
			// screen is stopped.
			mNeedQuery = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sActivity = this;

		// Runs on every create, so the system prompt reappears each time the activity is created
		// while another app is the default.
		startSetDefault(sActivity, getPackageName());

		processExtraData();
		setContentView(R.layout.icare_mms_main);

		mQueryHandler = new ThreadListQueryHandler(getContentResolver());

		mHandler = new Handler();

		mFontScale = getResources().getConfiguration().fontScale;

		if (mFontScale > MAX_FONT_SCALE) {
			Log.d(TAG, "system fontscale is:" + mFontScale);
		}

		initListAdapter();

		mTopBar = (TopBar) findViewById(R.id.care_topbar);
		mTopBar.setOnTopBarListener(mTopBarListener);

		mNewEdit = (Button) findViewById(R.id.care_add_new);
		mNewEdit.setOnClickListener(this);

		mContext =this;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (null != mListAdapter) {
			mListAdapter.uncheckAll();
			mListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true only on API 19 or later when the system's default SMS package equals
	 * myPackageName. Below 19, with a null default, or if any exception is thrown, it returns
	 * false.
	 */
	public static boolean isDefaultSms(Context context, String myPackageName) {
		String defaultSmsApplication = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				defaultSmsApplication = Telephony.Sms.getDefaultSmsPackage(context);

				if (defaultSmsApplication != null
						&& defaultSmsApplication.equals(myPackageName)) {
					return true;
				}
			}
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Below KitKat, or when this package is already the default, nothing happens; otherwise the
	 * system change-default screen opens with the package name in the "package" extra.
	 */
	public static void startSetDefault(Context context, String myPackageName) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (!isDefaultSms(context, myPackageName)) {
				Intent intent = new Intent(
						"android.provider.Telephony.ACTION_CHANGE_DEFAULT");
				intent.putExtra("package",
						myPackageName);
				context.startActivity(intent);
			}
		}
	}

	private void startEditDelete() {

		Intent intent = new Intent(this, CareEditDeleteActivity.class);

		startActivity(intent);
	}

	/**
	 * Builds a new dialog on each call. The delete entry is dimmed to 0.6 alpha and disabled when
	 * the adapter has no rows, so the edit/delete screen never opens on an empty list from here.
	 */
	private void showOptionDialog() {
		mOptionDialog = new OptionDialog(this);
		mOptionDialog.setTitle(R.string.care_option);
		mOptionDialog.addButton(R.string.care_settings);
		mOptionDialog.addButton(R.string.care_sel_del);

		Button delButton = mOptionDialog
				.getItemById(R.string.care_sel_del);
		if (mListAdapter.getCount() == 0) {
			delButton.setAlpha(0.6f);
			delButton.setEnabled(false);
		} else {
			delButton.setAlpha(1.0f);
			delButton.setEnabled(true);
		}

		mOptionDialog.setOnClickListener(new OptionDialog.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The buttons use the string resource ids given to addButton as their view ids,
				// which is why the cases match R.string values.
				switch (view.getId()) {

				case R.string.care_sel_del:
					startEditDelete();
					break;

				case R.string.care_settings:
					Intent intent = new Intent(ICareMmsMainActivity.this,
							MessagingPreferenceActivity.class);
					startActivity(intent);

					break;

				default:
					break;
				}

			}
		});

		mOptionDialog.show();
	}

	/**
	 * The menu key toggles the options: if the dialog is showing it is closed and cleared,
	 * otherwise a new one is shown.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (null != mOptionDialog && mOptionDialog.isShowing()) {
			mOptionDialog.dismiss();
			mOptionDialog = null;
		} else {
			showOptionDialog();
		}
		return super.onMenuOpened(featureId, menu);
	}

	private void startAsyncQuery() {
		try {
			// Cleared before the queries start, so that only a content change arriving after this
			// point asks onQueryComplete for another round.
			mNeedQuery = false;

			// Both queries share one handler, and their different tokens route each result to its
			// own case in onQueryComplete.
			Conversation.startQueryForAll(mQueryHandler,
					THREAD_LIST_QUERY_TOKEN);
			Conversation.startQuery(mQueryHandler, THREAD_UNREAD_QUERY_TOKEN,
					FOLDER_UNREAD);

		} catch (SQLiteException e) {
			// A query that fails to start is passed to SqliteWrapper instead of crashing the
			// activity.
			SqliteWrapper.checkSQLiteException(this, e);
		}
	}

	@Override
	public void onBackPressed() {
		// At the task root, Back sends the task to the background instead of finishing, so the
		// activity and its list survive.
		if (isTaskRoot()) {
			moveTaskToBack(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.care_add_new:

			Intent intent = new Intent(this, CareMmsNewEditActivity.class);

			startActivity(intent);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Reloads the list each time the activity is brought forward with a new intent; setIntent
		// follows so that getIntent returns the new one.
		startAsyncQuery();
		setIntent(intent);
		processExtraData();
	}

	private void processExtraData() {
		getIntent();
	}

	private void initListAdapter() {
		// Starts without a cursor; the first THREAD_LIST_QUERY_TOKEN result fills it.
		mListAdapter = new CareNumbersAdapter(this, null);
		setListAdapter(mListAdapter);
		getListView().setOnItemLongClickListener(
				new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						Cursor cursor = (Cursor) getListView()
								.getItemAtPosition(position);
						if (cursor != null) {
							Conversation conv = Conversation.from(
									ICareMmsMainActivity.this, cursor);
							boolean checked = conv.isChecked();
							// Flips the checked state of the pressed conversation before the
							// edit/delete screen opens. Returning true consumes the long press, so
							// onListItemClick does not also run.
							conv.setIsChecked(!checked);
							startEditDelete();

							return true;
						}

						return false;
					}
				});
		// The adapter also gets a callback when list rows are recycled.
		getListView().setRecyclerListener(mListAdapter);
	}

	@Override
	public void onDraftChanged(final long threadId, final boolean hasDraft) {
		// Posted through mQueryHandler instead of run in place, so the adapter is refreshed on
		// that handler's thread.
		mQueryHandler.post(new Runnable() {
			@Override
			public void run() {
				mListAdapter.notifyDataSetChanged();
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes pending callbacks before cancelling both tokens, so no queued result reaches the
		// adapter after destroy.
		if (mQueryHandler != null) {
			mQueryHandler.removeCallbacksAndMessages(null); // remove all pending callbacks and messages
			mQueryHandler.cancelOperation(THREAD_LIST_QUERY_TOKEN);
			mQueryHandler.cancelOperation(THREAD_UNREAD_QUERY_TOKEN);
		}

		if (mHandler != null) {
			// Drops the delayed 60-second refresh runnables posted by onQueryComplete.
			mHandler.removeCallbacksAndMessages(null);// remove all runnable and message
		}

		if (mListAdapter != null) {
			Log.d(TAG, "clear it");
			// Swapping in a null cursor releases the adapter's current cursor.
			mListAdapter.changeCursor(null);
		}
	}

	@Override
	protected void onListItemClick(ListView listview, View view, int position, long id) {
		Cursor cursor = (Cursor)getListView().getItemAtPosition(position);
		if (cursor != null) {
			Conversation conv = Conversation.from(this, cursor);
			long tid = conv.getThreadId() ;
			String[] numbers = conv.getRecipients().getNumbers();
			// The conversation is marked read before either screen opens.
			conv.markAsRead();

			// A conversation with a draft opens compose with the thread id and its first recipient
			// number, if it has one.
			if (conv.hasDraft()) {
				Intent intent = new Intent(ICareMmsMainActivity.this, CareMmsNewEditActivity.class);
				intent.putExtra("thread_id", tid);
				// A draft thread with no recipients opens compose with only the thread id.
				if (numbers.length > 0) {
					intent.putExtra("quickEdit", numbers[0]);
				}
				this.startActivity(intent);
			} else {
				// 直接打开新会话对话
				openThread(tid);
			}
		}
	}

	private void openThread(long threadId) {
		startActivity(CareMmsRecipentActivity.createIntent(this, threadId));
	}

	private final CareNumbersAdapter.OnContentChangedListener mContentChangedListener =
		new CareNumbersAdapter.OnContentChangedListener() {
		@Override
		public void onContentChanged(CareNumbersAdapter adapter) {
			// Content changes are ignored while the activity is stopped; onStart queries again
			// anyway.
			if (mIsInActivity) {
				mNeedQuery = true;
				startAsyncQuery();
			}
		}
	};

	/**
	 * Receives the results of both thread queries and of conversation deletes, all on the tokens
	 * declared below.
	 */
	private final class ThreadListQueryHandler extends BaseProgressQueryHandler {
		public ThreadListQueryHandler(ContentResolver contentResolver) {
			super(contentResolver);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			Log.d(TAG, "onQueryComplete mNeedQuery = "+mNeedQuery+" mIsInActivity = "+mIsInActivity);

			if (cursor == null) {
				// A null cursor hides the indeterminate progress and retries only if a requery was
				// requested while the list was visible.
				setProgressBarIndeterminateVisibility(false);
				if (mNeedQuery && mIsInActivity) {
					Log.d(TAG, "onQueryComplete cursor == null startAsyncQuery");
					startAsyncQuery();
				}
				return;
			}

			switch (token) {
			case THREAD_LIST_QUERY_TOKEN:
				// A null listener means onStop has run, so the cursor is closed and dropped
				// instead of being shown.
				if (mListAdapter.getOnContentChangedListener() == null) {
					cursor.close();
					return;
				}

				int count = cursor.getCount();
				Log.d(TAG, "onQueryComplete cursor count is "+count);

				mListAdapter.changeCursor(cursor);

				// Every completed list query schedules one more redraw 60 000 ms later. A newer
				// query does not cancel the earlier ones; only onDestroy removes them.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mListAdapter.notifyDataSetChanged();
					}
				}, 60 * 1000);

				Conversation.markAllConversationsAsSeen(getApplicationContext());
				break;

			// The unread cursor is only counted and then closed; it is never given to the adapter.
			case THREAD_UNREAD_QUERY_TOKEN:{
				if (cursor != null) {
					int i = cursor.getCount();
					cursor.close();
				}

			}
			break;

			default:
				Log.e(TAG, "onQueryComplete called with unknown token " + token);
			}

			// A content change recorded during this round starts the next one, as long as the
			// activity is still started.
			if (mNeedQuery && mIsInActivity) {
				startAsyncQuery();
			}
		}

		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
			// Only DELETE_CONVERSATION_TOKEN is handled; other tokens, including
			// DELETE_OBSOLETE_THREADS_TOKEN, do nothing here.
			switch (token) {
			case DELETE_CONVERSATION_TOKEN:
				// The cookie carries the deleted thread id. A null cookie becomes -1, which stands
				// for deleting all conversations.
				long threadId = cookie != null ? (Long)cookie : -1;
				if (threadId == -1) {
					// Rebuild the contacts cache now that all conversations have
					// been deleted.
					CareContact.init(ICareMmsMainActivity.this);
				} else {
					Conversation conv = Conversation.get(ICareMmsMainActivity.this,
							threadId, false);
					// If the conversation is still found, its recipients are evicted from the
					// contact cache one by one.
					if (conv != null) {
						ContactList recipients = conv.getRecipients();
						for (CareContact contact : recipients) {
							contact.removeFromCache();
						}
					}
				}
				// Conversation state is re-initialised after either kind of delete, and then the
				// progress dialog is closed.
				Conversation.init(ICareMmsMainActivity.this);

				dismissProgressDialog();

				break;
			}
		}
	}

	/**
	 * Each token marks one kind of operation on the shared handler, so cancelOperation and the
	 * switch statements can tell them apart.
	 */
	private static final int THREAD_LIST_QUERY_TOKEN       = 1701;
	private static final int DELETE_CONVERSATION_TOKEN	   = 1801;
	private static final int DELETE_OBSOLETE_THREADS_TOKEN = 1803;

	private static final int THREAD_UNREAD_QUERY_TOKEN			= 1704;
	/**
	 * Selection clause that limits the second query to unread rows.
	 */
	private static final String FOLDER_UNREAD = "read=0";
	private final Runnable mDeleteObsoleteThreadsRunnable = new Runnable() {
		@Override
		public void run() {
			if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
				LogTag.debug("mDeleteObsoleteThreadsRunnable getSavingDraft(): " +
						DraftCache.getInstance().getSavingDraft());
			}
			// While a draft is being saved, the runnable re-posts itself every 1000 ms and deletes
			// nothing until saving ends.
			if (DraftCache.getInstance().getSavingDraft()) {
				// If we are in the process of saving draft, don't delete anything. Try again later.
				mHandler.postDelayed(mDeleteObsoleteThreadsRunnable, 1000);

			} else {
				Util.asyncDeleteOldMms();

				Conversation.asyncDeleteObsoleteThreads(mQueryHandler,
						DELETE_OBSOLETE_THREADS_TOKEN);
			}
		}
	};
}
