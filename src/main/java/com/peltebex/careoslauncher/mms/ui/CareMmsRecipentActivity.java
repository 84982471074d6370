/*
 * Shows the messages of one conversation thread in a list, lets the user tap a message to edit or
 * copy it, and slides in a reply editor that sends an SMS to the conversation's recipients. The
 * conversation is resolved once in onCreate, from saved state or the launching Intent. onResume
 * then queries the thread's messages through a background query handler after a delay, and reloads
 * up to ten recipients on a worker thread before posting a top-bar title update back to the main
 * thread. An edit result comes back through onActivityResult and starts an asynchronous delete.
 * Its completion runs a follow-up query that finishes this screen and starts ICareMmsMainActivity
 * when the thread has no messages left. The mShowMessage flag ties the reply button to the back
 * key, so back first slides the editor away.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.ContactList;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.data.LogTag;
import com.peltebex.careoslauncher.mms.data.MessageItem;
import com.peltebex.careoslauncher.mms.data.SqliteWrapper;
import com.peltebex.careoslauncher.mms.util.AnimationController;
import com.peltebex.careoslauncher.mms.util.ConversationAdapter;
import com.peltebex.careoslauncher.mms.util.Util;
import com.peltebex.careoslauncher.widget.CareDialog;
import com.peltebex.careoslauncher.widget.I99ThemeToast;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.peltebex.careoslauncher.widget.TopBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class CareMmsRecipentActivity extends ListActivity implements View.OnClickListener, CareContact.UpdateListener {
    private static final String TAG = "CareMmsRecipentActivity";
    private static final boolean DEBUG = true;
    /**
     * Used as a regular expression with replaceAll: it matches a CR LF pair, which is replaced by
     * the single newline in STR_CN.
     */
    private static final String STR_RN = "\\r\\n";
    private static final String STR_CN = "\n";
    
    // Maximum number of recipients reloaded before the title is updated.
    private static final int UPDATE_LIMIT_PORTRAIT = 10;
    
    /**
     * Request code for the edit activity started from the option dialog; onActivityResult acts
     * only on a RESULT_OK reply carrying this code.
     */
    private static final int REQUEST_ACTION_PICK_DELETE = 1;
    
    private ContentResolver mContentResolver;
    /**
     * Carries three tokens: 1901 for the message list query, 1902 for a delete and 1903 for the
     * emptiness check after a delete. It is also used as a plain Handler to delay the start of
     * each query.
     */
    private BackgroundQueryHandler mBackgroundQueryHandler;
    /**
     * The list container and the reply editor are swapped by slide animations in onClick and
     * onBackPressed.
     */
    private View mCareListContainer;
    private View mCareReply;
    
    private EditText mSmsContent;
    
    private TopBar mTopBar;
    
    private Button mBtReply;
    private Button mBtSend;
    
    private Context mContext;
    private Conversation mConversation;
    private CareDialog mDialog;
    private CareDialog.Builder mDialogBuilder;
    private InputMethodManager mInputMethodManager = null;
    
    private ConversationAdapter mMsgListAdapter;
    
    private ListView mMsgListView;
    
    /**
     * Destination for sending and dialing: first set from the serialized recipients in onResume,
     * then overwritten by updateTitle.
     */
    private String mNumber;
    private String mName;
    private OptionDialog mOptionDialog;
    
    // true while the message list is shown, false while the reply editor is shown
    private boolean mShowMessage = true;
    
    private boolean mIsTel = false;

    private AnimationController mAnimation;
    
    /**
     * Created on the main thread in onCreate, so the worker thread started in onResume can post
     * the title update back to it. updateRunnable is kept so that onDestroy can remove it.
     */
    private Handler mUpdateTitleHandler;
    private Runnable updateRunnable;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        mContentResolver = getContentResolver();
        
        mBackgroundQueryHandler = new BackgroundQueryHandler(mContentResolver);
        
        // Must come before getListView and careInit: ListActivity looks up its list, and careInit
        // its views, in this layout.
        setContentView(R.layout.care_sms_reply_edit);
        
        mMsgListView = getListView();
        
        mUpdateTitleHandler = new Handler();
        
        careInit();
        
        // Resolves mConversation and builds the adapter; onResume dereferences mConversation, so
        // it must be set by now.
        initialize(savedInstanceState, 0);
    }
    
    private void careInit() {
        mContext = this;
        mAnimation = new AnimationController(this);
        mTopBar = (TopBar) findViewById(R.id.topbar);
        mTopBar.setOnTopBarListener(mTopBarListener);
        mBtReply = (Button) findViewById(R.id.care_send_reply);
        mBtSend = (Button) findViewById(R.id.care_send_bt);
        mSmsContent = (EditText) findViewById(R.id.sms_content);
        mCareListContainer = findViewById(R.id.care_reply_list_container);
        mCareReply = findViewById(R.id.care_reply_edit);
        mSmsContent.addTextChangedListener(mSmsContentWatcher);
        mBtReply.setOnClickListener(this);
        mBtSend.setOnClickListener(this);
    }
    
    private void initialize(Bundle savedInstanceState, long originalThreadId) {
        Intent intent = getIntent();
        
        initActivityState(savedInstanceState);
        
        initMessageList();
        
    }
    
    // Sets up the message list adapter.
    private void initMessageList() {
        // Makes the setup run once: a later call keeps the existing adapter and its cursor.
        if (mMsgListAdapter != null) {
            return;
        }
        
        String highlightString = getIntent().getStringExtra("highlight");
        // Pattern.quote makes regex characters in the extra literal. An extra of "ann" gives a
        // case-insensitive \bann, which matches "Anne" at a word start but not the "anne" inside
        // "Joanne".
        Pattern highlight = highlightString == null ? null : Pattern
                .compile("\\b" + Pattern.quote(highlightString), Pattern.CASE_INSENSITIVE);
        
        // Initialize the list adapter with a null cursor.
        mMsgListAdapter = new ConversationAdapter(this, null, true, highlight);
        // The listener's presence doubles as a live flag. onContentChanged, the delayed query
        // runnable and onQueryComplete all check it, and they stop once onDestroy sets it to null.
        mMsgListAdapter.setOnDataSetChangedListener(mDataSetChangedListener);
        setListAdapter(mMsgListAdapter);
        mMsgListView.setItemsCanFocus(false);
        
    }
    
    // Copy the selected message to clipboard.
    private void copyToClipboard(String str) {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        
        // The clip gets a null label; only the text is used.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, str));
    }
    
    /**
     * OptionDialog buttons are matched in the listener by comparing v.getId() against the same
     * string resource ids passed to addButton.
     */
    private void showOptionDialog(final MessageItem messageItem) {
        mOptionDialog = new OptionDialog(this);
        mOptionDialog.setTitle(R.string.care_option);
        
        mOptionDialog.addButton(R.string.care_edit);
        mOptionDialog.addButton(R.string.care_copy);
        mOptionDialog.setOnClickListener(new OptionDialog.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.string.care_edit:
                    
                        // The extras identify the message by id and by URI string, and also pass
                        // its sender, timestamp and body. The reply comes back to onActivityResult
                        // under REQUEST_ACTION_PICK_DELETE.
                        Intent intent = new Intent("com.magcomm.action.EDITCONTENT");
                        intent.putExtra("message_id", messageItem.mMsgId);
                        intent.putExtra("message_uri", messageItem.mMessageUri.toString());
                        intent.putExtra("message_sender", messageItem.mContact);
                        intent.putExtra("message_date", messageItem.mTimestamp);
                        intent.putExtra("message_body", messageItem.mBody);
                        startActivityForResult(intent, REQUEST_ACTION_PICK_DELETE);
                        break;
                    case R.string.care_detail:
                        showMessageDetails(messageItem);
                        break;
                    case R.string.care_copy:
                        if (messageItem.mBody != null) {
                            // For example, a body of "a\r\nb" is copied as "a\nb".
                            String copyString = messageItem.mBody.replaceAll(STR_RN, STR_CN);
                            copyToClipboard(copyString);
                            I99ThemeToast.makeText(
                                    CareMmsRecipentActivity.this,
                                    R.string.care_copy_successed,
                                    Toast.LENGTH_SHORT);
                        } else {
                            log("onMenuItemClick, mMsgItem.mBody == null");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mOptionDialog.show();
    }
    
    /**
     * Always returns true after showing a cancelable dialog with the text from getMessageDetails.
     */
    private boolean showMessageDetails(MessageItem msgItem) {
        String messageDetails = getMessageDetails(CareMmsRecipentActivity.this, msgItem);
        Log.d(TAG, "showMessageDetails. messageDetails:" + messageDetails);
        new CareDialog.Builder(CareMmsRecipentActivity.this)
        .setTitle(R.string.message_details_title)
        .setMessage(messageDetails)
        .setCancelable(true)
        .show();
        return true;
    }
    
    private String getMessageDetails(Context context, MessageItem msgItem) {
        return "";
    }
    
    /**
     * Sources are tried in order: the saved bundle (recipients, then thread), the Intent's
     * thread_id when positive, the Intent data unless the action is ACTION_SEND, the "address"
     * extra, and finally a new conversation. Every branch assigns mConversation.
     */
    private void initActivityState(Bundle bundle) {
        Intent intent = getIntent();
        
        if (bundle != null) {
            String recipients = bundle.getString("recipients");
            int count = 0;
            if (recipients != null) {
                // Recipients in the bundle are separated by ";".
                count = recipients.split(";").length;
                
                mConversation = Conversation.get(getApplicationContext(),
                        ContactList.getByNumbers(recipients, false, true), false);
            } else {
                Long thread = bundle.getLong("thread", 0);
                mConversation = Conversation.get(getApplicationContext(), thread, false);
            }
        } else {
            // If we have been passed a thread_id, use that to find our
            // conversation.
            long threadId = intent.getLongExtra("thread_id", 0);
            if (threadId > 0) {
                mConversation = Conversation.get(getApplicationContext(), threadId, false);
            } else {
                // Otherwise, find the conversation based on the Intent's data
                // field.
                Uri intentData = intent.getData();
                String action = intent.getAction();
                // With ACTION_SEND, any data URI is ignored and the "address" extra is used
                // instead.
                if (intentData != null
                        && (TextUtils.isEmpty(action) || !action.equals(Intent.ACTION_SEND))) {
                    
                    // With fewer than two path segments, the URI is read as a recipient list,
                    // which is deduplicated and capped; otherwise Conversation resolves the URI
                    // itself.
                    if (intentData.getPathSegments().size() < 2) {
                        mConversation = Conversation.get(getApplicationContext(),
                                ContactList.getByNumbers(getStringForMultipleRecipients(Conversation.getRecipients(intentData)),
                                        false, true), false);
                    } else {
                        
                        mConversation = Conversation.get(getApplicationContext(), intentData, false);
                    }
                } else {
                    String address = intent.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        mConversation = Conversation.get(getApplicationContext(),
                                ContactList.getByNumbers(address, false, true), false);
                    } else {
                        mConversation = Conversation.createNew(getApplicationContext());
                    }
                }
            }
        }
        
    }
    
    /**
     * Commas become semicolons, the pieces are deduplicated through a HashSet (losing their
     * order), and the first 100 are joined by ";" with no trailing separator. "111,222;111" gives
     * "111;222" or "222;111", depending on set order. An inner empty piece, as in "a;;b", is kept
     * as one empty entry. recipients must not be null.
     */
    private String getStringForMultipleRecipients(String recipients) {
        
        String[] array = recipients.replaceAll(",", ";").split(";");
        List<String> list = new ArrayList<String>();
        for (String address : array) {
            list.add(address);
        }
        Set<String> set = new HashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        
        // At most 100 distinct recipients are kept.
        int len = 100;
        
        // count is the smaller of 100 and the number of distinct entries, so 150 distinct numbers
        // yield 100 and 3 yield 3.
        int count = (len > list.size()) ? list.size() : len;
        
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < count; i++) {
            // Only the last entry is written without a trailing ";".
            if (i == count - 1) {
                buf.append(list.get(i));
            } else {
                buf.append(list.get(i) + ";");
            }
        }
        return buf.toString();
        
    }
    
    /**
     * Logs at info level only when DEBUG is set.
     */
    void log(String msg) {
        if(DEBUG)
        Log.i(TAG, msg);
    }
    
    /**
     * Without a positive thread id no data is set, so initActivityState falls through to the
     * "address" extra or to a new conversation.
     */
    public static Intent createIntent(Context context, long threadId) {
        Intent intent = new Intent(context, CareMmsRecipentActivity.class);
        
        if (threadId > 0) {
            intent.setData(Conversation.getUri(threadId));
        }
        
        return intent;
    }
    
    /**
     * Only onContentChanged does any work: it restarts the delayed list query on a content change,
     * unless onDestroy has already cleared the listener.
     */
    private final ConversationAdapter.OnDataSetChangedListener mDataSetChangedListener = new ConversationAdapter.OnDataSetChangedListener() {
        
        @Override
        public void onDataSetChanged(ConversationAdapter adapter) {
            
        }
        
        @Override
        public void onContentChanged(ConversationAdapter adapter) {
            if (mMsgListAdapter != null
                    && mMsgListAdapter.getOnDataSetChangedListener() != null) {
                Log.d(TAG, "OnDataSetChangedListener is not cleared");
                startMsgListQuery();
            } else {
                Log.d(TAG, "OnDataSetChangedListener is cleared");
                return;
            }
        }
    };
    
    @Override
    public void onBackPressed() {
        // While the editor is shown, back reverses the slide made by the reply button instead of
        // leaving the screen.
        if (!mShowMessage) {
            mShowMessage = true;
            mAnimation.slideOutFromBottom(mCareReply, 0);
            mAnimation.slideInFromTop(mCareListContainer, 0);
        } else {
            super.onBackPressed();
        }
    }
    
    private ContactList getRecipients() {
        return mConversation.getRecipients();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        startMsgListQuery();
        // Gives send and dial a destination at once; updateTitle replaces it when the reloads
        // finish.
        mNumber = getRecipients().serialize();
        
        // Reloads run on a separate thread, and only the title update is posted back through
        // mUpdateTitleHandler on the main thread.
        new Thread(new Runnable() {
            public void run() {
                final ContactList recipients = getRecipients();
                final int numRecipients = recipients.size();
                
                // With 15 recipients only the first 10 are reloaded, but updateTitle still formats
                // all 15.
                int updateCount = Math.min(UPDATE_LIMIT_PORTRAIT, numRecipients);
                
                for (int i = 0; i < updateCount; i++) {
                    recipients.get(i).reload();
                }
                updateRunnable = new Runnable() {
                    public void run() {
                        updateTitle(recipients);
                    }
                };
                // Each onResume replaces updateRunnable, so onDestroy removes only the most
                // recently posted update.
                mUpdateTitleHandler.postDelayed(updateRunnable, 10);
            }
        }).start();
        
        mConversation.markAsRead();
        
    }
    
    /**
     * With one recipient, the title is the name and the subtitle is the number, dropped when both
     * are equal, as when no name is known. Any other count, including zero, takes the default
     * branch. For example, three recipients give the title "A, B, C" and a subtitle from the
     * recipient_count plural for 3. getName must not return null, since title is dereferenced.
     */
    private void updateTitle(ContactList list) {
        
        String title = null;
        String subTitle = null;
        int cnt = list.size();
        Log.d(TAG, "updateTitle(): list.size()" + list.size());
        // mNumber is set here and, before the title update is started, in onResume.
        switch (cnt) {
            case 1: {
                title = list.get(0).getName();
                subTitle = (mNumber = list.get(0).getNumber());
                if (title.equals(subTitle)) {
                    subTitle = null;
                }
            }
            break;
            default:
                // With several recipients, the title holds the names joined by ", " and mNumber
                // the numbers joined by ";".
                title = list.formatNames(", ");
                mNumber = list.serialize();
                subTitle = getResources().getQuantityString(R.plurals.recipient_count, cnt, cnt);
            break;
        }
        
        // The subtitle is shown only when it differs from the title.
        if (!title.equals(subTitle)) {
            mTopBar.setText(title);
            mTopBar.setSubText(subTitle);
            mTopBar.setSubTitleVisible(true);
        } else {
            mTopBar.setText(title);
            mTopBar.setSubTitleVisible(false);
        }
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.care_send_reply: {
                // Clearing mShowMessage lets onBackPressed slide the list back in.
                mShowMessage = false;
                mAnimation.slideOutFromTop(mCareListContainer, 0);
                mAnimation.slideInFromBottom(mCareReply, 0);
            }
            break;
            case R.id.care_send_bt: {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // With no SIM or an unknown SIM state, nothing is sent and the screen stays open
                // with the typed text.
                if (tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN
                        || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                    Log.v(TAG, "onClick,alex no sim card");
                    new CareDialog.Builder(CareMmsRecipentActivity.this)
                    .setTitle(R.string.cannot_send_message)
                    .setMessage(R.string.prompt_no_sim_card)
                    .setPositiveButton(R.string.care_delete_ok, new CancelSendingListener())
                    .show();
                } else {
                    // Sends the editor text to mNumber, then hides the keyboard before the screen
                    // closes.
                    Util.sendSMS(this, mNumber, mSmsContent.getText().toString());
                    
                    hideInputMethod();
                    finish();
                }
            }
            break;
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        // Marks the conversation read on pause as well as on resume.
        mConversation.markAsRead();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Lifts the read-mark block here, as onQueryComplete does when a list result arrives.
        mConversation.blockMarkAsRead(false);
    }
    
    @Override
    protected void onDestroy() {
        if (mBackgroundQueryHandler != null) {
            Log.d(TAG, "clear pending queries in onDestroy");
            // Cancels only a list query already handed to the handler. A query runnable still
            // waiting on postDelayed checks the listener, which is cleared below, and then skips
            // the query.
            mBackgroundQueryHandler.cancelOperation(1901);
        }
        if (mMsgListAdapter != null) {
            // Detaching the cursor and clearing the listener stops every later query callback from
            // touching the adapter.
            mMsgListAdapter.changeCursor(null);
            mMsgListAdapter.setOnDataSetChangedListener(null);
        }
        
        if (mUpdateTitleHandler != null) {
            mUpdateTitleHandler.removeCallbacks(updateRunnable);
        }
        
        super.onDestroy();
    }
    
    @Override
    public void onUpdate(CareContact updated) {
        
    }
    
    /**
     * The send button is enabled only while the editor holds text, and is dimmed to 0.6 alpha
     * otherwise. Until the first edit, it keeps the state the layout gives it.
     */
    private final TextWatcher mSmsContentWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, " --- onTextChanged is called ... ");
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        @SuppressLint("NewApi")
        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, " --- afterTextChanged is called and editable = " + s);
            if (s != null && s.length() > 0) {
                mBtSend.setEnabled(true);
                mBtSend.setAlpha(1f);
            } else {
                mBtSend.setEnabled(false);
                mBtSend.setAlpha(0.6f);
            }
            
        }
    };
    
    private TopBar.OnTopBarListener mTopBarListener = new TopBar.OnTopBarListener() {
        
        @Override
        public void onTitleClick(View v) {
            
        }
        
        @Override
        public void onRightClick(View v) {
            // Dials mNumber only when Util.isWellFormedSmsAddress accepts it; otherwise a notice
            // dialog with a single dismissing button is shown.
            if (Util.isWellFormedSmsAddress(mNumber)) {
                Util.actionCallDial(mContext, mNumber);
            } else {
                mDialogBuilder = new CareDialog.Builder(mContext);
                mDialogBuilder
                .setTitle(R.string.care_warm_notice)
                .setMessage(R.string.care_worm_message)
                .setNegativeButton(R.string.care_delete_ok,
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                mDialog = mDialogBuilder.create();
                // The dialog can be closed only with its button or back, not by touching outside
                // it.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
        }
        
        @Override
        public void onLeftClick(View v) {
            finish();
        }
    };
    
    private void hideInputMethod() {
        Log.d(TAG, "hideInputMethod()");
        // Hiding the keyboard needs a focused view's window token; with no window or no focus,
        // nothing is done.
        if (getWindow() == null || getWindow().getCurrentFocus() == null) {
            return;
        }
        mInputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                .getWindowToken(), 0);
        
    }
    
    /**
     * Closes the no-SIM dialog only; the screen and the typed text stay.
     */
    private class CancelSendingListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
    }
    
    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            Cursor cursor = (Cursor) getListView().getItemAtPosition(position);
            
            return true;
        }
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Moves the adapter's own cursor to the tapped row; rows exist only once a query result
        // has been swapped in.
        Cursor cursor = mMsgListAdapter.getCursor();
        cursor.moveToPosition(position);
        // column 0: message type, column 1: message id
        final String type = cursor.getString(0);
        final long msgId = cursor.getLong(1);
        
        // The type and id select the adapter's cached MessageItem for this row.
        MessageItem messageItem = mMsgListAdapter.getCachedMessageItem(type, msgId, cursor);
        showOptionDialog(messageItem);
    }
    
    private void startMsgListQuery() {
        // Uses the list token 1901 and a 500 ms delay.
        startMsgListQuery(1901, 500);
    }
    
    private void startMsgListQuery(final int token, int timeout) {
        Log.d(TAG, "startMsgListQuery, timeout=" + timeout);
        final Uri conversationUri = mConversation.getUri();
        Log.d(TAG, "startMsgListQuery, uri=" + conversationUri);
        
        // Without a conversation URI nothing is queried and the list keeps what it shows.
        if (conversationUri == null) {
            return;
        }
        final long threadId = mConversation.getThreadId();
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            log("startMsgListQuery for " + conversationUri + ", threadId=" + threadId);
        }
        
        final String selection = "thread_id=" + threadId;
        // Cancel any pending queries
        mBackgroundQueryHandler.cancelOperation(1901);
        try {
            Runnable listQueryRunnable = new Runnable() {
                
                @Override
                public void run() {
                    Log.d(TAG, "listQueryRunnable, to query, activity=" + CareMmsRecipentActivity.this);
                    // The listener is checked when the runnable runs, after the delay, not when it
                    // is posted.
                    if (mMsgListAdapter.getOnDataSetChangedListener() == null) {
                        Log.d(TAG, "listQueryRunnable, no listener");
                    } else {
                        // The thread id goes in as the cookie, so onQueryComplete can drop a
                        // result meant for another thread. Rows come newest first.
                        mBackgroundQueryHandler
                        .startQuery(token, threadId, conversationUri, ConversationAdapter.PROJECTION,
                                null, null, "date desc");
                    }
                }
            };
            
            // Runs the query after timeout milliseconds on the handler's thread; each call posts
            // its own runnable.
            mBackgroundQueryHandler.postDelayed(listQueryRunnable, timeout);
            
        } catch (SQLiteException e) {
            SqliteWrapper.checkSQLiteException(this, e);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // A null reply is ignored whatever the result code.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_ACTION_PICK_DELETE:
                    if (resultCode == RESULT_OK) {
                        processPickResult(data);
                    }
                break;
                default:
                break;
            }
        }
    }
    
    /**
     * Process the result of the pick activity.
     */
    private void processPickResult(final Intent data) {
        
        // -10 is returned when the extra is missing, so no real message id compares equal. The
        // reply must carry "CareSmsMessageUri" for the parse below.
        final long messageId = data.getLongExtra("CareSmsMessageId", -10);
        final Uri messageUri = Uri.parse(data.getStringExtra("CareSmsMessageUri"));
        
        Boolean deletingLastItem = false;
        
        // The cursor is sorted by "date desc", so its last row is the oldest message. The
        // id check in column 1 tells whether that message is the one being deleted. It is
        // read here, on the main thread that swaps and closes it.
        Cursor cursor = mMsgListAdapter != null ? mMsgListAdapter.getCursor() : null;
        if (cursor != null) {
            cursor.moveToLast();
            // check this message is the last item
            
            deletingLastItem = (cursor.getLong(1) == messageId);
            
        }
        // A final copy is needed for use inside the anonymous AsyncTask.
        final Boolean lastItem = deletingLastItem;
        // The delete runs under token 1902, with lastItem as its cookie; onDeleteComplete reacts
        // to the token only.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                
                // update the state of the message in conversation
                mBackgroundQueryHandler.startDelete(1902,
                        lastItem, messageUri, null, null);
                
                return null;
            }
            
        }.execute();
        
    }
    
    /**
     * Query and delete results arrive here on the thread that created the handler, the main thread
     * in onCreate.
     */
    private final class BackgroundQueryHandler extends Conversation.ConversationQueryHandler {
        public BackgroundQueryHandler(ContentResolver contentResolver) {
            super(contentResolver);
        }
        
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            Log.d(TAG, "onQueryComplete, token=" + token + "activity=" + CareMmsRecipentActivity.this);
            switch (token) {
                case 1901:
                    
                    
                    // Lifts the read-mark block as soon as any list result arrives, before the
                    // result is checked.
                    mConversation.blockMarkAsRead(false);
                    if (cursor == null) {
                        Log.w(TAG, "onQueryComplete, cursor is null.");
                        return;
                    }
                    
                    if (mMsgListAdapter == null) {
                        Log.w(TAG, "onQueryComplete, mMsgListAdapter is null.");
                        cursor.close();
                        return;
                    }
                    
                    // The adapter will not take this cursor, so it is closed here.
                    if (mMsgListAdapter.getOnDataSetChangedListener() == null) {
                        Log.d(TAG, "OnDataSetChangedListener is cleared");
                        cursor.close();
                        return;
                    }
                    
                    // The cookie is the thread id set in startMsgListQuery. A result for thread 5
                    // while mConversation is on thread 8 is closed, and a fresh query is started.
                    long tid = (Long) cookie;
                    if (tid != mConversation.getThreadId()) {
                        log("onQueryComplete: msg history query result is for threadId "
                                + tid
                                + ", but mConversation has threadId "
                                + mConversation.getThreadId()
                                + " starting a new query");
                        if (cursor != null) {
                            cursor.close();
                        }
                        startMsgListQuery();
                        return;
                    }
                    // The adapter now owns the cursor; onDestroy detaches it.
                    mMsgListAdapter.changeCursor(cursor);
                    
                    break;
                // After a delete, the same thread query is used only to count rows. When the
                // deleted message was the last one, the count is 0, the thread id and draft state
                // are cleared, and the screen finishes and starts ICareMmsMainActivity.
                case 1903:
                    long threadId = (Long) cookie;
                    
                    if (cursor != null) {
                        if (threadId > 0 && 0 == cursor.getCount()) {
                            // the thread has no messages left
                            Conversation conv = Conversation.get(
                                    CareMmsRecipentActivity.this, threadId, false);
                            if (conv != null) {
                                // remove thread id from conversation
                                conv.clearThreadId();
                                conv.setDraftState(false);
                            }
                            
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                    startActivity(new Intent(CareMmsRecipentActivity.this, ICareMmsMainActivity.class));
                                }
                            };
                            
                            // The runnable is run directly, on this callback's thread.
                            r.run();
                        }
                        // The count cursor is closed whether or not the thread was empty.
                        cursor.close();
                    }
                break;
                default:
                    Log.d(TAG, "unknown token.");
                break;
            }
        }
        
        @Override
        protected void onDeleteComplete(int token, Object cookie, int result) {
            super.onDeleteComplete(token, cookie, result);
            switch (token) {
                case 1902:
                    // Token 1903 makes onQueryComplete check for an empty thread instead of
                    // swapping the result into the list.
                    startMsgListQuery(1903, 500);
                    break;
                default:
                    break;
            }
        }
    }
}
