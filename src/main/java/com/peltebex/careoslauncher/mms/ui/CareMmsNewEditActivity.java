/*
 * Runs a screen for writing a new text message: a chip-style recipients editor with a
 * multi-contact picker, a body field, and a send button. onCreate wires the views and calls
 * initialize, which creates an empty WorkingMessage, picks mConversation from saved state or the
 * launch intent, applies shared or forwarded content, and sets up the recipients editor. onStart
 * posts a delayed loadMessagesAndDraft that marks the thread read and loads any saved draft, and
 * onStop saves or discards the draft. Sending goes from the send button through
 * isPreparedForSending and confirmSendMessageIfNeeded to sendMessage, which sends to
 * mEditorRecipients and finishes. updateTitle, called from several places, keeps mEditorRecipients
 * in step with the editor.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.ChipsRecipientAdapter;
import com.peltebex.careoslauncher.mms.data.ContactList;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.data.LogTag;
import com.peltebex.careoslauncher.mms.data.WorkingMessage;
import com.peltebex.careoslauncher.mms.transaction.MessagingNotification;
import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.mms.util.Util;
import com.peltebex.careoslauncher.mms.view.RecipientsEditor;
import com.peltebex.careoslauncher.widget.CareDialog;
import com.peltebex.careoslauncher.widget.I99ThemeToast;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CareMmsNewEditActivity extends Activity implements View.OnClickListener,
								WorkingMessage.MessageStatusListener, CareContact.UpdateListener {
	private static final String TAG = "CareMmsNewEditActivity";

	private static final boolean TRACE = false;

	/**
	 * Intent extra key read by initActivityState and onNewIntent; a value above zero opens that
	 * existing thread instead of building a conversation from recipients.
	 */
	public static final String THREAD_ID = "thread_id";

	/**
	 * Request code for the contact picker; because it is not negative, startActivityForResult sets
	 * mWaitingForSubActivity while the picker is open.
	 */
	public static final int REQUEST_CODE_PICK_CONTACT = 0;

	public static final int REQUEST_CODE_ECM_EXIT_DIALOG = 107;

	/**
	 * Action written onto the launch intent once handleSendIntent has taken a share, so a later
	 * call on the same intent is reported as handled through the last branch without reading the
	 * extras again.
	 */
	private static final String SIGN_CREATE_AFTER_KILL_BY_SYSTEM = "ForCreateAfterKilledBySystem";
	
	private static final boolean DEBUG = true;
	
	/**
	 * When true, onStart posts loadMessagesAndDraft after a delay instead of loading at once, and
	 * loadMessagesAndDraft also calls loadMessageContent.
	 */
	private static final boolean DEFER_LOADING_MESSAGES_AND_DRAFT = true;
	
	/**
	 * Boolean intent extra; when it is true, initialize lets handleForwardedMessage fill the
	 * working message and skips the draft.
	 */
	private static final String KEY_FORWARDED_MESSAGE = "forwarded_message";
	/**
	 * Bundle key for mSendDiscreetMode; it is the same string initActivityState reads as an intent
	 * extra.
	 */
	private static final String KEY_EXIT_ON_SENT = "exit_on_sent";
	/**
	 * Bundle key under which onSaveInstanceState stores the serialized recipients and
	 * initActivityState reads them back.
	 */
	private static final String RECIPIENTS = "recipients";
	
	/**
	 * Milliseconds onStart waits before the deferred loadMessagesAndDraft(2) call.
	 */
	private static final int LOADING_MESSAGES_AND_DRAFT_MAX_DELAY_MS = 500;
	
	/**
	 * Recipient cap shared by initRecipent's trim, the picker check in processPickResult, the
	 * warning in checkForTooManyRecipients, isPreparedForSending, and
	 * getStringForMultipleRecipients.
	 */
	private static final int RECIPIENTS_LIMIT_FOR_SMS = 100;
	
	/**
	 * Recipients editor; mRecipentWatcher copies its numbers into mWorkingMessage on every edit.
	 */
	private RecipientsEditor mRecipent;
	private ImageButton mGetRecipent;
	private EditText mContent;
	private Button mSendButton;
	private InputMethodManager mInputMethodManager = null;
	
	/**
	 * Weak reference to the latest instance, set in onCreate and again in onRestart; being weak,
	 * the static field does not keep a finished activity from being garbage collected.
	 */
	private static WeakReference<CareMmsNewEditActivity> sCompose = null;
	/**
	 * Message being composed. initialize, resetMessage, handleForwardedMessage and loadDraft
	 * replace it, and each replacement is later bound to mConversation with setConversation.
	 */
	private WorkingMessage mWorkingMessage;
	/**
	 * Set in onPause so onResume refills the body field from mWorkingMessage; drawBottomPanel
	 * clears it.
	 */
	private boolean mDrawBottomPanel = false;
	/**
	 * True when the configuration reports a hardware keyboard as not hidden; it gates initFocus
	 * and the keyboard hiding before a sub-activity starts.
	 */
	private boolean mIsKeyboardOpen;
	/**
	 * Tells loadMessagesAndDraft whether to load the saved draft. initialize and onStop set it;
	 * shared or forwarded content and a returning sub-activity clear it so the draft cannot
	 * overwrite what was just supplied.
	 */
	private boolean mShouldLoadDraft;
	/**
	 * True while a started sub-activity has not returned; saveDraft then keeps the message even
	 * when no recipient is entered yet.
	 */
	private boolean mWaitingForSubActivity;
	/**
	 * Taken from the exit_on_sent extra or the saved bundle; when true, loadMessagesAndDraft
	 * returns without loading anything.
	 */
	private boolean mSendDiscreetMode;
    private boolean mIsRecipientHasIntentNotHandle = false;
	private boolean mIsLandscape;
	
	/**
	 * Set only when back is pressed with a valid recipient, so the saveDraft from onStop shows the
	 * saved-as-draft toast.
	 */
	private boolean mToastForDraftSave;
	/**
	 * True between onResume and onPause; only then does updateThreadIdIfRunning pass the thread id
	 * to MessagingNotification.
	 */
	private boolean mIsRunning;
	private Conversation mConversation;
	/**
	 * Recipient count seen by the last checkForTooManyRecipients call, so the limit warning fires
	 * only when the count changes; resetMessage sets it back to 0.
	 */
	private int mLastRecipientCount;
	/**
	 * Guards sendMessage against a second send until resetMessage, run through onPreMessageSent,
	 * clears it.
	 */
	private boolean mSendingMessage;
	
	/**
	 * Phone number from the quickEdit extra, looked up off the UI thread in initRecipent and put
	 * into the editor as a chip.
	 */
	private String mQuickEditNew;
	
    /**
     * Single empty list created on first use and handed out by getRecipients to every caller.
     */
    private static ContactList sEmptyContactList;
    
    /**
     * Picker result not yet applied to the editor; initRecipent applies and clears it.
     */
    private Intent mPendingPickResult = null;
    
    /**
     * Serialized recipients that sendMessage passes to WorkingMessage.send.
     */
    private String mEditorRecipients;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.care_mms_new_edit);
		
        // Runs before any view is looked up so mIsKeyboardOpen and mIsLandscape already match the
        // starting configuration.
        resetConfiguration(getResources().getConfiguration());
        
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        mGetRecipent = (ImageButton)findViewById(R.id.care_recipent_bt);
        mGetRecipent.setOnClickListener(this);
        
        // The weak reference lets other code reach this screen without holding it alive.
        sCompose = new WeakReference<CareMmsNewEditActivity>(this);

		mRecipent = (RecipientsEditor) findViewById(R.id.care_recipent_edit);
		
		mContent = (EditText) findViewById(R.id.sms_content);
		// mTextWatcher copies the body into mWorkingMessage and turns the send button on or off.
		mContent.addTextChangedListener(mTextWatcher);
		
		mSendButton = (Button) findViewById(R.id.care_send_bt);
		mSendButton.setOnClickListener(this);
		
		// A thread id of 0 means initialize has no earlier thread to compare, so it logs no
		// mismatch warning.
		initialize(savedInstanceState, 0);
	}
    
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
	    // requestCode >= 0 means the activity in the startActivityForResult
	    // is a sub-activity.
	    if (requestCode >= 0) {
	        mWaitingForSubActivity = true;
	    }
        // The soft input is hidden through mContent's window token before the new activity covers
        // this one.
        if (mIsKeyboardOpen) {
        	hideKeyboard();
        	
        }
        super.startActivityForResult(intent, requestCode);
	}

	// OnClick for the recipient picker and send buttons
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.care_recipent_bt:
     
            // Starting the picker can throw when no activity handles its action; the toast
            // replaces a crash.
            try{
                launchMultiplePhonePicker();
            }catch(ActivityNotFoundException ex){
                Toast.makeText(this, R.string.no_application_response, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "error infomation is "+ex.getMessage());
            }
			break;
		case R.id.care_send_bt:
			// Nothing happens on the tap unless there are between 1 and 100 recipients and some
			// text, subject or attachment.
			if (isPreparedForSending()) {
				confirmSendMessageIfNeeded();
			}
			break;
		}
	}
	
	/**
	 * Checks the SIM and the recipients before sending. Without a usable SIM, or when every
	 * recipient is invalid, a dialog ends the attempt; with a mix of valid and invalid ones the
	 * user may send anyway; otherwise mEditorRecipients is refreshed from the editor and
	 * sendMessage runs.
	 */
	private void confirmSendMessageIfNeeded() {
		
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // An unknown or absent SIM state stops the send; the dialog's only button just puts focus
        // back in the recipients editor.
        if(tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN || tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT){
        	Log.v(TAG,"confirmSendMessageIfNeeded,mira no sim card");
			  new CareDialog.Builder(this).setTitle(R.string.cannot_send_message)
			  .setMessage(R.string.prompt_no_sim_card)
			  .setPositiveButton(R.string.care_delete_ok,new CancelSendingListener())			  
			  .show();	//插入卡之后在允许发送短信和彩信
        	
        }else{
        	// Recipients are checked as SMS addresses, since isMms is always false here.
        	boolean isMms = false;

            // Some invalid plus at least one valid recipient gives a send-anyway choice; only
            // invalid recipients give a dialog that can only cancel.
            if (mRecipent.hasInvalidRecipient(isMms)) {
                if (mRecipent.hasValidRecipient(isMms)) {
                    // The title names the invalid numbers, as formatted by the editor, inside the
                    // cannot-send text.
                    String title = getResources().getString(R.string.cannot_send_message, mRecipent.formatInvalidNumbers(isMms));
                    new CareDialog.Builder(this).setTitle(title)
                    	.setMessage(R.string.invalid_recipient_message)
                    	.setPositiveButton(R.string.try_to_send, new SendIgnoreInvalidRecipientListener())
                    	.setNegativeButton(R.string.care_delete_cancel, new CancelSendingListener())
                    	.show();
                } else {
                	new CareDialog.Builder(this).setTitle(R.string.cannot_send_message)
                		.setMessage(R.string.cannot_send_message_reason)
                		.setPositiveButton(R.string.care_delete_ok, new CancelSendingListener())
                		.show();
                }
            } else {
            	// 由于选取号码之后不会触发这个watcher，手动把选择好的Recipient放到ContactList中
            	ContactList contacts = mRecipent.constructContactsFromInput(false);
            	// Serializing the freshly built list makes the send use exactly what the editor
            	// shows now.
            	mEditorRecipients = contacts.serialize();
            	sendMessage();
            }
        }
		
	}
	

    /**
     * Handles the send-anyway button of the invalid-recipient dialog.
     */
    private class SendIgnoreInvalidRecipientListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            // As in confirmSendMessageIfNeeded, the editor's current recipients are sent to.
            mEditorRecipients = mRecipent.constructContactsFromInput(false).serialize();
            sendMessage();
            dialog.dismiss();
        }
    }

    /**
     * Puts focus back in the recipients editor so the user can correct the addresses.
     */
    private class CancelSendingListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            mRecipent.requestFocus();
            dialog.dismiss();
        }
    }
    
    /**
     * Compares object identity, not contents; a different Conversation object in mWorkingMessage
     * only produces a logged warning.
     */
    private void sanityCheckConversation() {
        if (mWorkingMessage.getConversation() != mConversation) {
            LogTag.warnPossibleRecipientMismatch("CareMmsNewEditActivity: mWorkingMessage.mConversation=" +
                    mWorkingMessage.getConversation() + ", mConversation=" +
                    mConversation + ", MISMATCH!", this);
        }
    }
    
    /**
     * Sends once per message: compares recipient sources for logging, detaches the contact
     * listener around send, marks the message as sending, then closes the screen.
     */
    private void sendMessage() {
        if (!mSendingMessage) {
            // send can change the recipients. Make sure we remove the listeners first.
            String sendingRecipients = mConversation.getRecipients().serialize();
            // This only logs when the three recipient sources disagree. The send itself always
            // uses mEditorRecipients.
            if (!sendingRecipients.equals(mEditorRecipients)) {
                String workingRecipients = mWorkingMessage.getWorkingRecipients();
                if (!mEditorRecipients.equals(workingRecipients)) {
                    LogTag.warnPossibleRecipientMismatch("CareMmsNewEditActivity.sendMessage" +
                            " recipients in window: \"" +
                            mEditorRecipients + "\" differ from recipients from conv: \"" +
                            sendingRecipients +
                            "\" and working recipients: " +
                            workingRecipients, this);
                }
            }
            sanityCheckConversation();
            // CareContact updates would call onUpdate and rewrite mEditorRecipients while send is
            // using it, so the listener is off during the call.
            removeRecipientsListeners();
            Log.i(TAG, "send message is called and mEditorRecipients "+mEditorRecipients);
            // mEditorRecipients holds the serialized recipients from the editor. It is set in
            // confirmSendMessageIfNeeded, its send-anyway listener and updateTitle.
            mWorkingMessage.send(mEditorRecipients);

            // Set after send returns; a second call skips the send block until resetMessage clears
            // the flag.
            mSendingMessage = true;
            addRecipientsListeners();
        }
        // finish runs whether or not a send happened, so a repeated tap closes the screen without
        // sending twice.
        finish();
    }
    
    /**
     * Created when the activity object is built; onUpdate posts through it and onResume posts its
     * delayed refresh through it.
     */
    private final Handler mUpdateTitleHandler = new Handler();
    @Override
    public void onUpdate(final CareContact updated) {
       mUpdateTitleHandler.post(new Runnable() {
            @Override
            public void run() {
                ContactList recipients = mRecipent.constructContactsFromInput(false);
                updateTitle(recipients);
            }
        });
    }

	/**
	 * Keeps mWorkingMessage's recipients and multiple-recipient flag in step with the editor text
	 * and checks the limit on each change.
	 */
	private final TextWatcher mRecipentWatcher = new TextWatcher() {
        private Runnable mGroupMmsRunnable = new Runnable() {
            @Override
            public void run() {
                List<String> numbers = mRecipent.getNumbers();
                if (numbers != null && numbers.size() > 1) {
                }
                checkForTooManyRecipients();
            }
        };

        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	onUserInteraction();
        }

        public void afterTextChanged(Editable s) {
        	Log.i(TAG,
                    "mRecipientsWatcher afterTextChanged. begin~~~ \n" + "s="
                            + s);
            // The editor's current numbers become the working recipients on every edit, including
            // deletions.
            List<String> numbers=mRecipent.getNumbers();
            mWorkingMessage.setWorkingRecipients(numbers);
            
            // More than one number counts as multiple recipients; null or a single number does
            // not.
            boolean multiRecipients = numbers != null && numbers.size() > 1;
            mWorkingMessage.setHasMultipleRecipients(multiRecipients, true);
            
            // The limit check runs on each edit, but warns only when the count actually changes.
            checkForTooManyRecipients();
            
            // Scans back from the end over spaces; if the last other character is a comma, the
            // typed text is turned into contacts. For "123, " the scan skips the space, finds ','
            // and converts; for "123" it stops at '3' and does nothing.
            int len = s.length();
       		int i = len - 1;
       		while (i >= 0){
       			char cc = s.charAt(i);
       			if(cc == ' '){
       				i--;
       				continue;
       			}else{
       				if(cc == ','){
       					mRecipent.constructContactsFromInput(false);
       				}
       				break;
       			}
       		}
       	
        }
    };
    
    
    
    
	/**
	 * Applies content from a share intent and returns true when the launch was a share this screen
	 * handles. Text shares put the text in mWorkingMessage; a non-text stream, or a
	 * multiple-stream share, is only marked as handled; a text/plain stream leaves the result
	 * false.
	 */
	private boolean handleSendIntent() {
	    final Intent intent = getIntent();
	    Bundle extras = intent.getExtras();
	    if (extras == null) {
	        return false;
	    }

	    boolean isHandle = false;
	    // The conversation is bound first, so shared text lands in a message that belongs to
	    // mConversation.
	    mWorkingMessage.setConversation(mConversation);
	    String mimeType = intent.getType();
        String action = intent.getAction();
        
        if (Intent.ACTION_SEND.equals(action)) {
           if (extras.containsKey(Intent.EXTRA_STREAM)) {
               Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
               // The stream branch compares the MIME type from intent.getType, which must be set
               // for this call.
               if(mimeType.equals("text/plain")){
                   if(uri != null){
                       String uriStr = Uri.decode(uri.toString());
                       String fileName = uriStr.substring(uriStr.lastIndexOf("/") + 1, uriStr.length());
                   }
                  
               }else{
                   // Changing the action records that this intent's share has been consumed.
                   intent.setAction(SIGN_CREATE_AFTER_KILL_BY_SYSTEM);
                   isHandle = true;
               }
            } else if (extras.containsKey(Intent.EXTRA_TEXT)) {
                mWorkingMessage.setText(extras.getString(Intent.EXTRA_TEXT));
                intent.setAction(SIGN_CREATE_AFTER_KILL_BY_SYSTEM);
                isHandle = true;
            }
        }else if(Intent.ACTION_SEND_MULTIPLE.equals(action)){
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                intent.setAction(SIGN_CREATE_AFTER_KILL_BY_SYSTEM);
                isHandle = true;
             } 
        }
        else if(SIGN_CREATE_AFTER_KILL_BY_SYSTEM.equals(action)){
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * With a msg_uri extra the stored message is loaded and given the subject extra; without one,
     * only the sms_body text is used. It always returns true, so a forwarded launch always skips
     * the draft.
     */
    private boolean handleForwardedMessage() {
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra("msg_uri");
        if (Log.isLoggable(LogTag.APP, Log.DEBUG)) {
            log("" + uri);
        }
        // WorkingMessage.load replaces the empty message that initialize created; initialize binds
        // it to mConversation afterwards.
        if (uri != null) {
            mWorkingMessage = WorkingMessage.load(this, uri);
            mWorkingMessage.setSubject(intent.getStringExtra("subject"), false);
        } else {
            mWorkingMessage.setText(intent.getStringExtra("sms_body"));
        }
        return true;
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mWaitingForSubActivity = false;  // We're back!
        // Coming back from a sub-activity must not load the draft over what the user just picked.
        mShouldLoadDraft = false;
        
        if (data == null) {
            return;
        }

        // The result is kept in mPendingPickResult until it is applied, so that initRecipent can
        // apply it if initialize runs later.
        mPendingPickResult = data;
        // Only a successful picker result with the editor present is applied now; anything else
        // stays in mPendingPickResult for initRecipent.
        if (requestCode == REQUEST_CODE_PICK_CONTACT) {
        	if(resultCode == RESULT_OK && data != null && mRecipent != null){
        		processPickResult(data);
        		mPendingPickResult = null;
        	}
        } 
    }
    
    /**
     * Adds picked contacts to the editor. A count above the limit gives a dialog and adds nothing;
     * otherwise the contacts are resolved on a worker thread, new numbers are merged with those
     * already typed, and the editor and conversation are updated back on the calling thread.
     */
    private void processPickResult(final Intent data) {
        // The picker returns the selected contact ids; each contact is looked up
        // to build up the list of recipients.
        final String ids = data.getStringExtra("CareSmsResultIntentex");
        
        // The picker reports how many contacts were chosen; a missing count reads as 0 and never
        // triggers the limit dialog.
        int recipientCount = data.getIntExtra("CareSmsRecipientCount", 0); 
        // For example, 120 picked contacts exceed 100, so only the dialog with both numbers
        // appears.
        if (recipientCount > RECIPIENTS_LIMIT_FOR_SMS) {
            new CareDialog.Builder(this)
                .setMessage(
                        getString(R.string.too_many_recipients,
                                recipientCount, RECIPIENTS_LIMIT_FOR_SMS))
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
        } else {
            // Created on the calling thread so the worker can post its results back to it.
            final Handler handler = new Handler();
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getText(R.string.too_many_recipients));
            progressDialog.setMessage(getText(R.string.adding_recipients));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            final Runnable showProgress = new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            };
            // The progress dialog appears only if the lookup takes over a second; the finally
            // block removes the pending show.
            handler.postDelayed(showProgress, 1000);

            // The editor's numbers are read before the worker starts, so the worker does not touch
            // the view.
            final List<String> recipients = mRecipent.getNumbers();//mRecipentEditor中的联系人
            new Thread(new Runnable() {
                
              		
                  	public void run() {
                		final ContactList list = new ContactList();//联系人列表（最后要加到mRecipentEditor中）
                		final ContactList allList = new ContactList();//需要加到会话中的,allList=mRecipentEditor中新增的联系人+已经存在的联系人
                		try {
                			
                			// The picker returns contact ids as one string, resolved here into a
                			// contact list.
                			ContactList cl = ContactList.getByContactIds(ids, false);    
                		    
                			
                	            
                			List<String> contactList = Arrays.asList(cl.getNumbers());//待加入mRecipentEditor中的联系人
                			
                			
                			
                                // With numbers already typed, picked numbers are normalized by
                                // Util.parseMmsAddress and skipped when blank or already present.
                                // For example, editor {A} plus picked {A, B} gives list {B} and
                                // allList {A, B}.
                                if(recipients.size() > 0){
                                	for(String num : recipients){
                                		if(!num.trim().equals("")){
                                			CareContact contact = CareContact.get(num, false);
                                			allList.add(contact);
                                		}
                            		}    
                                	// Compared against numbers from getNumbers(true), the same
                                	// normalized form that parseMmsAddress gives the picked
                                	// numbers.
                                	List<String> alreadyList = Arrays.asList(allList.getNumbers(true));//mRecipentEditor中的联系人
                            		for(String num : contactList){
                                		 String num_temp = Util.parseMmsAddress(num);                                		 
                                		 if(num_temp != null){                              			
                                			 if(!num_temp.trim().equals("") && !alreadyList.contains(num_temp)){                            				 
                                				 CareContact contact = CareContact.get(num, false);
                                				 list.add(contact);
                                			 }
                                		 }
                                	 }                            		
                                	  allList.addAll(list);                                
                                }else{
                                	
                                	 // An empty editor takes every picked number that
                                	 // parseMmsAddress accepts and that is not blank.
                                	 for(String num : contactList){
                                		 if(Util.parseMmsAddress(num) != null){                              			
                                			 if(!num.trim().equals("")){
                                				 CareContact contact = CareContact.get(num, false);
                                				 list.add(contact);
                                			 }
                                		 }
                                	 }                            		
                                	  allList.addAll(list);
                                } 
                    } finally {
                        // Runs even when the lookup throws, so a pending progress dialog is
                        // cancelled and any shown one is closed.
                        handler.removeCallbacks(showProgress);
                        progressDialog.dismiss();
                    }

                    // Runs on the handler's thread because it updates the views and mConversation.
                    Runnable populateWorker = new Runnable() {
                        @Override
                        public void run() {
                        	// The conversation gets every recipient, old and new, while the editor
                        	// below gets only the new ones so existing chips are not repeated.
                        	mConversation.setRecipients(allList);
                        	// Populating is skipped when nothing new was picked; updateTitle still
                        	// refreshes mEditorRecipients from allList.
                        	if (list.size() > 0) {
                                mRecipent.populate(list);
                        	}
                        	updateTitle(allList);
                            if (mRecipent != null)
                        	    mRecipent.requestFocus();
                        }
                    };
                    handler.post(populateWorker);
                }
            }, "CareMmsNewEditActivity.processPickResult").start();
        }
    }

    /**
     * 隐藏输入软键盘
     */
    private void hideInputMethod() {
    	Log.d(TAG, "hideInputMethod()");
    	// Without a window or a focused view there is no token to pass, and the method does
    	// nothing.
    	if (getWindow() != null && getWindow().getCurrentFocus() != null) {
    		mInputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(),
    				0);
    	}
    }
    
    @Override
    public void onProtocolChanged(boolean mms) {
    }


	@Override
	public void onAttachmentChanged() {
		
	}
	
	/**
	 * Kept as a field so onPreMessageSent can post the same runnable each time.
	 */
	final Runnable mResetMessageRunnable = new Runnable() {
        @Override
        public void run() {
            resetMessage();
        }
    };
    
	/**
	 * resetMessage touches views, so it is moved to the UI thread before the message goes out.
	 */
	@Override
	public void onPreMessageSent() {
        runOnUiThread(mResetMessageRunnable);
	}
	
	/**
	 * After the send the conversation's thread id is reported to MessagingNotification again, on
	 * the UI thread, if the screen is running.
	 */
	@Override
    public void onMessageSent() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateThreadIdIfRunning();
            }
        });
    }

	@Override
	public void onMaxPendingMessagesReached() {
		
	}

	@Override
	public void onAttachmentError(int error) {
		
	}
	
	/**
	 * Clears the body and starts a fresh working message for the same conversation, so a later
	 * compose begins empty.
	 */
	private void resetMessage() {
        mContent.requestFocus();
        // With mTextWatcher detached, clearing the box neither writes empty text into the outgoing
        // message nor changes the send button.
        mContent.removeTextChangedListener(mTextWatcher);
        // Clear the text box.
        TextKeyListener.clear(mContent.getText());
        
        // The old message is told to drop its link to the conversation before it is replaced with
        // a new empty one.
        mWorkingMessage.clearConversation(mConversation, false);

        mWorkingMessage = WorkingMessage.createEmpty(this);
        mWorkingMessage.setConversation(mConversation);

        // Our changes are done. Let the listener respond to text changes once again.
        mContent.addTextChangedListener(mTextWatcher);
        hideKeyboard();

        // reset field
        mLastRecipientCount = 0;
        // Lets sendMessage send again and lets the next limit warning fire.
        mSendingMessage = false;
    }

    /**
     * Uses mContent's window token, which belongs to the same window as whichever view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mContent.getWindowToken(), 0);
    }
	
	/**
	 * Copies every body edit into mWorkingMessage and enables the send button only while the body
	 * is not empty.
	 */
	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@SuppressLint("NewApi")
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The working message always holds the current body text, which isPreparedForSending
			// and saveDraft rely on.
			mWorkingMessage.setText(s);
			// An empty body disables the button and dims it to 60% opacity; any text restores full
			// opacity.
			if (!TextUtils.isEmpty(s)) {
				
				mSendButton.setEnabled(true);
				mSendButton.setAlpha(1.0F);
			} else {
				mSendButton.setEnabled(false);
				mSendButton.setAlpha(0.6F);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};
	
    /**
     * Initialize the conversation.
     */
    public void initialize(Bundle savedInstanceState, long originalThreadId) {
        // Create a new empty working message.
        mWorkingMessage = WorkingMessage.createEmpty(this);
        
        // Read parameters or previously saved state of this activity. This will load a new
        // mConversation
        initActivityState(savedInstanceState);
        
        // originalThreadId is non-zero only when onNewIntent calls; getting the same thread id
        // back is only logged as a possible recipient mix-up.
        if (originalThreadId != 0 && originalThreadId == mConversation.getThreadId()) {
            LogTag.warnPossibleRecipientMismatch("CareMmsNewEditActivity.initialize: " +
                    " threadId didn't change from: " + originalThreadId, this);
        }
        
        log("savedInstanceState = " + savedInstanceState +
            " intent = " + getIntent() +
            " mConversation = " + mConversation);
        
        // Starts true; the check below clears it when the intent already supplies the message
        // body.
        mShouldLoadDraft = true;

        // Shared text, or a message forwarded with KEY_FORWARDED_MESSAGE, takes the draft's place.
        if (handleSendIntent() || getIntent().getBooleanExtra(KEY_FORWARDED_MESSAGE, false) && handleForwardedMessage()) {
            mShouldLoadDraft = false;
        }
       
        // Show the recipients.
        mWorkingMessage.setConversation(mConversation);
        
        // Wires the recipients editor and applies any picker result still pending.
        initRecipent(savedInstanceState);
        
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            log("update title, mConversation=" + mConversation.toString());
        }
        
        // When the body came from the intent, it is shown now rather than waiting for the deferred
        // draft load.
        if (!mShouldLoadDraft) {
            drawBottomPanel();
        }
        
        // Sets mEditorRecipients from the conversation's recipients before the user touches the
        // editor.
        updateTitle(mConversation.getRecipients());
    }

    private void initRecipent(Bundle savedInstanceState) {
        ContactList recipients = getRecipients();
        
        // Trim the list to the recipient limit.
        while (!recipients.isEmpty() && (recipients.size() > RECIPIENTS_LIMIT_FOR_SMS)) {
            // Removing index 100 repeatedly cuts the list down to the limit; a list of 103 loses
            // three entries.
            recipients.remove(RECIPIENTS_LIMIT_FOR_SMS);
        }
        	
        // Removing before adding keeps a repeated initialize from registering the watcher twice.
        mRecipent.removeTextChangedListener(mRecipentWatcher);
        mRecipent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus commits the typed recipients and refreshes mEditorRecipients.
                if (!hasFocus) {
                	ContactList contacts = ((RecipientsEditor) v).constructContactsFromInput(false);
                	updateTitle(contacts);
                }
            }
        });
        mRecipent.addTextChangedListener(mRecipentWatcher);
        mRecipent.setAdapter(new ChipsRecipientAdapter(this));
        
        // Read from the current intent each time initialize runs, so a new intent with this extra
        // adds its number again.
        mQuickEditNew = getIntent().getStringExtra("quickEdit");
        
        // The phone-number lookup runs on a new thread and the resulting list is put into the
        // editor on the handler's thread.
        if(mQuickEditNew != null){
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ContactList list = null;
                    try {
                        Log.i(TAG, " mQuickEditNew is "+mQuickEditNew);
                        list = ContactList.getByPhoneNumber(mQuickEditNew, false);
                    } finally {
                    }

                    final ContactList result = list;
                    Runnable populateWorker = new Runnable() {
                        @Override
                        public void run() {
                        	 mRecipent.populate(result);
                        }
                    };
                    handler.post(populateWorker);
                }
            }, "CareMmsNewEditActivity.processPickResult").start();
        }
        
       
        // Runs when the user picks a chip from the suggestions; with exactly one recipient and the
        // IME not fullscreen, focus moves to the body.
        mRecipent.setOnSelectChipRunnable(new Runnable() {
            @Override
            public void run() {
                if (mRecipent.getRecipientCount() == 1) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager == null || !inputManager.isFullscreenMode()) {
                        // The user selected a chip from the drop down, move to the next field.
                        mContent.requestFocus();
                    }
                }
            }
        });

        //if we need start handle intent that will change old value.
        if (mPendingPickResult != null) {
            // Applies a result that onActivityResult stored but could not use, then clears it so
            // it is applied only once.
            processPickResult(mPendingPickResult);
            mPendingPickResult = null;
        }
    }
    
    /**
     * Callers pass either the conversation's recipients or a list freshly built from the editor.
     */
    private void updateTitle(ContactList list) {
        int cnt = list.size();
        switch (cnt) {
        case 0: {
        	if(mRecipent != null){
        		mRecipent.getText().toString();
        	}
            break;
        }
        default: {
            break;
        }
        }
        // This method's only lasting effect is refreshing mEditorRecipients, the value sendMessage
        // sends to.
        mEditorRecipients = list.serialize();
    }
 
	/**
	 * resetConfiguration refreshes the keyboard and orientation flags; nothing else changes on
	 * rotation here.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (resetConfiguration(newConfig)) {
        }
    }
    
    /**
     * With a keyboard open both fields can take focus by touch and the body gets the type-to-send
     * hint; otherwise the recipients editor stops taking focus and shows the open-keyboard hint.
     */
    private void onKeyboardStateChanged() {
        mContent.setEnabled(true);
        if (mIsKeyboardOpen) {
            if (mRecipent != null) {
            	mRecipent.setFocusableInTouchMode(true);
            }
        	mContent.setFocusableInTouchMode(true);
        	mContent.setHint(R.string.type_to_compose_text_enter_to_send);
        } else {
        	if (mRecipent != null) {
        		mRecipent.setFocusable(false);
        	}
            mRecipent.setFocusable(false);
            mRecipent.setHint(R.string.open_keyboard_to_compose_message);
        }
    }

    /**
     * Always refreshes mIsKeyboardOpen, but returns true only when the orientation flips. Starting
     * from portrait, a landscape config returns true and a second landscape config returns false.
     */
    private boolean resetConfiguration(Configuration config) {
        mIsKeyboardOpen = config.keyboardHidden == Configuration.KEYBOARDHIDDEN_NO;
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mIsLandscape != isLandscape) {
            mIsLandscape = isLandscape;
            return true;
        }
        return false;
    }
    
    /**
     * Verify that the input string is formatted properly for storage as a single address.
     * @return true if the string contains a properly formatted single address.
     */
    private boolean checkStringFormatted() {
        // With no editor there is nothing to check, so the limit check goes ahead.
        if(mRecipent == null)
        	return true;
        
        String recp = mRecipent.getText().toString();
        int detected = CareMmsNewEditActivity.DETECT_INIT;
        // Scans from the end: trailing spaces, commas and semicolons are skipped, a closing '>'
        // starts bracket mode, and reaching '<' after at least one other character returns false.
        // For "Ann <123>, " the scan finds '>', then '3', then '<' and returns false; "123" stops
        // at '3' and returns true, as does "<>".
        for (int i = recp.length() - 1; i >= 0; --i) {
            char cc = recp.charAt(i);
            if ( detected == CareMmsNewEditActivity.DETECT_INIT ) {
                if (cc == ' ' || cc == ',' || cc == ';' ) {
                    continue;
                } else if ( cc == '>') {
                    detected = CareMmsNewEditActivity.DETECT_ANGLE_BRACKETS;
                } else {
                    break;
                }
            } else if ( detected == CareMmsNewEditActivity.DETECT_ANGLE_BRACKETS) {
                if (cc == '<' || cc == ',' || cc == ';' || cc == '>') {
                    break;
                } else {
                    detected = CareMmsNewEditActivity.DETECT_ANGLE_BRACKETS_WITH_WORD;
                }
            } else if ( detected == CareMmsNewEditActivity.DETECT_ANGLE_BRACKETS_WITH_WORD ) {
                if (cc == '<') {
                    return false;
                } else if (cc == ','|| cc == ';') {
                    break;
                }
            }
        }
        return true;
    }
    
    /**
     * Scan state before the first character other than a separator has been met.
     */
    private static final int DETECT_INIT = 0;

    // Format to find '>' which is end of an address
    private static final int DETECT_ANGLE_BRACKETS = 1;
   
    // Format to find '>' which is end of an address
    // But we need record something when we meet '<'
    private static final int DETECT_ANGLE_BRACKETS_WITH_WORD = 2;
    
    /**
     * Counts the recipients the editor holds; used for sending, saving drafts and the limit
     * warning.
     */
    private int recipientCount() {
    	return mRecipent.getRecipientCount();
    }
    
    /**
     * Warns with a toast when the count changes and exceeds 100. Going from 100 to 101 warns once;
     * further typing at 101 does not; reaching 102 warns again. The check is skipped when
     * checkStringFormatted returns false.
     */
    private void checkForTooManyRecipients() {
        if (checkStringFormatted()) {
            final int recipientLimit = RECIPIENTS_LIMIT_FOR_SMS;
            int recipientCount = recipientCount();
            boolean tooMany = (recipientCount > recipientLimit);

            // Recording the count before testing it means a warning is tied to each new count, not
            // to each keystroke.
            if (recipientCount != mLastRecipientCount) {
                // Don't warn the user on every character they type when they're
                // already over the limit, only when the actual # of recipients changes.
                mLastRecipientCount = recipientCount;
                if (tooMany) {
                    String tooManyMsg = getString(R.string.too_many_recipients,
                            recipientCount, recipientLimit);
                    I99ThemeToast.makeText(CareMmsNewEditActivity.this,tooManyMsg, Toast.LENGTH_LONG);
                }
            }
        }
    }
    
    private ContactList getRecipients() {
        // The recipients are kept in the recipients editor until the message is
        // saved or sent, so an empty list is returned here.
    	if (sEmptyContactList == null) {
            sEmptyContactList = new ContactList();
        }
        return sEmptyContactList;
    }
    
    private void launchMultiplePhonePicker() {
        Intent intent = new Intent("com.magcomm.action.PICKMULTICONTACTS");
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }
    
    /**
     * Decides how leaving works: with nothing worth saving the screen just closes; with a valid
     * recipient it closes and onStop saves the draft with a toast; otherwise the user must confirm
     * discarding the message.
     */
    private void exitComposeMessageActivity(final Runnable exit) {
        if (!mWorkingMessage.isWorthSaving()) {
            exit.run();
            return;
        }

        if (mRecipent.hasValidRecipient(mWorkingMessage.requiresMms())) {
            mToastForDraftSave = true;
            exit.run();
        } else {
            showDiscardDraftConfirmDialog(this, new DiscardDraftListener());
        }
        
    }
    /**
     * Static so any context can show it; the cancel button has no listener and only closes the
     * dialog, leaving the screen open.
     */
    public static void showDiscardDraftConfirmDialog(Context context,
            DialogInterface.OnClickListener listener) {
        new CareDialog.Builder(context)
                .setTitle(R.string.care_warm_notice)
                .setMessage(R.string.discard_message_reason)
                .setPositiveButton(R.string.care_delete_ok, listener)
                .setNegativeButton(R.string.care_delete_cancel, null)
                .show();
    }

    /**
     * The message is discarded before finish, so the saveDraft in onStop sees isDiscarded and
     * returns early.
     */
    private class DiscardDraftListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            mWorkingMessage.discard();
            dialog.dismiss();

            // Simply finish this activity.
            finish();
        }
    }
    
    /**
     * Back closes the screen only through exitComposeMessageActivity, which can keep it open for
     * the discard dialog.
     */
    @Override
    public void onBackPressed() {
        exitComposeMessageActivity(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
	/**
	 * Saves the recipients, the working message and the send-and-exit flag so initActivityState
	 * can rebuild the screen.
	 */
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // Save the recipients
        outState.putString(RECIPIENTS, getRecipients().serialize());
        
        // The working message stores its own state in the same bundle for readStateFromBundle.
        mWorkingMessage.writeStateToBundle(outState);

        // Only a true value is written; a missing key reads back as false.
        if (mSendDiscreetMode) {
            outState.putBoolean(KEY_EXIT_ON_SENT, mSendDiscreetMode);
        }
    }
	
	/**
	 * Re-registers for contact updates, refreshes mEditorRecipients shortly after, redraws the
	 * body after a pause, and tells notifications which thread is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        // Paired with the removal in onPause, so contact updates arrive only while the screen is
        // in the foreground.
        addRecipientsListeners();
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            log("update title, mConversation=" + mConversation.toString());
        }
        
        // The recipients are re-read 100 ms after resuming, so mEditorRecipients matches the
        // editor.
        mUpdateTitleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactList recipients = mRecipent.constructContactsFromInput(false);
                
                updateTitle(recipients);
               
            }
        }, 100);
        // Set by onPause, so the body is redrawn from mWorkingMessage on every return to the
        // foreground.
        if (mDrawBottomPanel) {
        	drawBottomPanel();
        }
        
        // Must be set before updateThreadIdIfRunning, which reports the thread only while running.
        mIsRunning = true;
        updateThreadIdIfRunning();

        // reset the counter of unseen count
        mConversation.markAsRead();
	}
	
	/**
	 * Registers this activity as a CareContact update listener so onUpdate is called when contact
	 * data changes.
	 */
	private void addRecipientsListeners() {
        CareContact.addListener(this);
    }
	
	/**
	 * Stops contact updates and lets notifications show the current thread again while the screen
	 * is hidden.
	 */
	@Override
    protected void onPause() {
        super.onPause();

        // Allow the notification for the current thread
        MessagingNotification.setCurrentlyDisplayedThreadId(MessagingNotification.THREAD_NONE);

        // Undoes the registration from onResume.
        removeRecipientsListeners();

        // Makes the next onResume redraw the body.
        mDrawBottomPanel = true;
        
        // reset the counter of unseen count
        mConversation.markAsRead();
        
        // From now on updateThreadIdIfRunning only logs.
        mIsRunning = false;
        
    }
	
	/**
	 * Unregisters this activity from CareContact updates; sendMessage and onPause call it.
	 */
	private void removeRecipientsListeners() {
        CareContact.removeListener(this);
    }
	
	/**
	 * Lets the conversation's read state change again, then saves or discards the draft as the
	 * screen leaves view.
	 */
	@Override
    protected void onStop() {
		super.onStop();
		
		// unblock updating the conversation's read status
		mConversation.blockMarkAsRead(false);
        
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            log("save draft");
        }
        // true tells the working message that the screen is stopping.
        saveDraft(true);
        // After a restart, the deferred load reads back the draft just saved.
        mShouldLoadDraft = true;
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    }
	
	/**
	 * Handles a new launch while this screen exists: keeps the current conversation if the new one
	 * matches, otherwise saves the draft and reinitializes for the new intent, then loads messages
	 * and draft.
	 */
	@SuppressLint("NewApi")
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent must return the new intent, because initialize and its helpers read everything
        // from it.
        setIntent(intent);
        // Kept so initialize can warn when the new intent resolves to the thread already shown.
        long originalThreadId = mConversation.getThreadId();
        
        Conversation conv = null;
    	long threadId = intent.getLongExtra(THREAD_ID, 0);
      	Uri data = intent.getData();
        // A positive thread id extra wins; otherwise the intent's data URI names the conversation.
        if (threadId > 0) {
            conv = Conversation.get(this, threadId, false);
        } else {
      		if (mConversation.getThreadId() == 0) {
      			// We need to save the recipients before updating mConversation to the
      			// new intent. Otherwise, when we save recipients in onStop, we end up
      			// with the  recipients from the new intent.
  	        	mWorkingMessage.syncWorkingRecipients();		
          	}
          	// Conversation.get with the data URI; this call dereferences conv below, so it must
          	// return a conversation.
          	conv = Conversation.get(this, data, false);
        }
        
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
        	Log.i(TAG,"onNewIntent: data=" + data +", thread_id extra is " + threadId
        			+ ", new conversation=" + conv + ", mConversation=" + mConversation);
        }
         
        // Compare both thread ids and recipient lists: mConversation may hold a
        // stale thread id that collides with the new one even though the
        // recipient lists are different.
        boolean sameThread = (conv.getThreadId() == mConversation.getThreadId()
					|| mConversation.getThreadId() == 0)
                && conv.equals(mConversation);
        
      	// Same recipients: only a conversation that had no thread yet is replaced, taking whatever
      	// thread id the resolved one carries.
      	if (sameThread) {
            log("onNewIntent: same conversation");
            if (mConversation.getThreadId() == 0) {
                mConversation = conv;
                mWorkingMessage.setConversation(mConversation);
                updateThreadIdIfRunning();
                invalidateOptionsMenu();
            }
        } else {
            if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
                log("onNewIntent: different conversation");
            }
            // The current message is saved as a draft, not as stopping, before initialize replaces
            // it.
            saveDraft(false);
            initialize(null, originalThreadId);
        }
        
        // If this runs before the delayed onStart call, it sets mMessagesAndDraftLoaded and the
        // delayed call then returns early.
        loadMessagesAndDraft(0);
    }
    
    /**
     * Carries the delayed loadMessagesAndDraft posted by onStart.
     */
    final private Handler mHandler = new Handler();
    /**
     * Cleared in onStart and set once loading finishes, so messages and draft are loaded once per
     * start.
     */
    private boolean mMessagesAndDraftLoaded;
    /**
     * Holds the conversation's read state while the screen is shown, marks it read and seen, and
     * draws the body; onStop lifts the block.
     */
    public void loadMessageContent() {

    	// allow the list of recent to be updated.
        mConversation.blockMarkAsRead(true);
        mConversation.markAsRead();
        mConversation.markAsSeen();
        
    	// draw the message window
    	drawBottomPanel();
    }
    
    /**
     * Always logs at info level; callers that only want verbose output check isLoggable
     * themselves.
     */
    public static void log(String logMsg) {
        Log.i(TAG, logMsg);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        
        // A restarted instance points the static reference at itself again.
        sCompose = null;
        sCompose = new WeakReference<CareMmsNewEditActivity>(this);
        // A message discarded by saveDraft in onStop is revived; if it still has content, only the
        // conversation link is checked, otherwise it is bound to mConversation again.
        if (mWorkingMessage.isDiscarded()) {
            mWorkingMessage.unDiscard();  // it was discarded in onStop().
            if (mWorkingMessage.isWorthSaving()) {
                sanityCheckConversation();
            } else {
                mWorkingMessage.setConversation(mConversation);
                invalidateOptionsMenu();
            }
        }
    }
    
    /**
     * Refuses when the working message already has content, so typed or supplied text is never
     * replaced; a false result makes loadMessagesAndDraft draw the body at once.
     */
    private boolean loadDraft() {
        if (mWorkingMessage.isWorthSaving()) {
            Log.w(TAG, "CMA.loadDraft: called with non-empty working message, bail");
            return false;
        }
        // The runnable draws the body once the draft has been loaded, which is why the caller does
        // not draw it itself on success.
        mWorkingMessage = WorkingMessage.loadDraft(this, mConversation, new Runnable() {
            @Override
            public void run() {
                drawBottomPanel();
            }
        });
        mWorkingMessage.setConversation(mConversation);
        
        return true;
    }
    
    /**
     * Does nothing without an open hardware keyboard; with one, focus goes to the recipients
     * editor in both branches.
     */
    private void initFocus() {
        if (!mIsKeyboardOpen) {
            return;
        }
            
        // If the recipients editor is empty, we want focus there.
        if (TextUtils.isEmpty(mRecipent.getText())
                && !mContent.isFocused()) {
            mRecipent.requestFocus();
        } else {
        	mRecipent.requestFocus();
        }
    }
    
    /**
     * Sets the soft keyboard mode, syncs recipients for a new conversation, and schedules the
     * deferred load of messages and draft.
     */
    @Override
    protected void onStart() {
        super.onStart();
        
        initFocus();
        
        // Always resizes for the keyboard. A thread with a draft, or a new conversation, shows the
        // keyboard; an existing thread without a draft hides it. For example, thread 0 without a
        // draft falls to the last branch and shows it.
        int mode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        
        if (DraftCache.getInstance().hasDraft(mConversation.getThreadId())) {
            mode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        } else if (mConversation.getThreadId() > 0) {
            mode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        } else {
            mode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        }
        getWindow().setSoftInputMode(mode);
        
    	if (mConversation.getThreadId() == 0) {
          	// We need to save the recipients before updating mConversation to the
          	// new intent. Otherwise, when we save recipients in onStop, we end up
          	// with the  recipients from the new intent.
          	mWorkingMessage.syncWorkingRecipients();
        }
    	
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            log("update title, mConversation=" + mConversation.toString());
        }

        // Cleared here so the delayed call below, or an onNewIntent call before it, actually
        // loads.
        mMessagesAndDraftLoaded = false;
        
        if(DEFER_LOADING_MESSAGES_AND_DRAFT) {
            // Posted 500 ms after start; the flag value 2 is only used in the verbose log.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	loadMessagesAndDraft(2);
                }
            }, LOADING_MESSAGES_AND_DRAFT_MAX_DELAY_MS);
        }
	}
    
    /**
     * Loads once per start, unless in send-and-exit mode: marks the conversation read, then loads
     * the draft or draws the body directly. debugFlag is only logged; onNewIntent passes 0 and
     * onStart passes 2.
     */
    private void loadMessagesAndDraft(final int debugFlag) {
        if (mSendDiscreetMode) {
        	// 发送短信模式不用加载历史记录和草稿，直接显示配置好的收件人和内容即可。
        	return;
        }
        
        if (mMessagesAndDraftLoaded) {
			return;
		}
		
		if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
			Log.v(TAG, "### CMA.loadMessagesAndDraft: flag=" + debugFlag);
		}
        
        if (DEFER_LOADING_MESSAGES_AND_DRAFT) {
        	loadMessageContent();
        }
    	
        // A draft is loaded only when mShouldLoadDraft is set and loadDraft accepts; then
        // loadDraft's callback draws the body instead.
        if (!(mShouldLoadDraft && loadDraft())) {
            // We're not loading a draft, so we can draw the bottom panel immediately.
            drawBottomPanel();
        }

        mMessagesAndDraftLoaded = true;
	}
    
    /**
     * Saves the message as a draft when it has a destination or a sub-activity is still open;
     * otherwise it discards it, which is what onRestart later undoes.
     */
    private void saveDraft(boolean isStopping) {    	
        if (Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
            LogTag.debug("saveDraft");
        }
        
        if (mWorkingMessage.isDiscarded()) {
            // The message has been discarded, don't save any of the content
            // as a draft.
            return;
        }

        // A pending sub-activity counts because the user may be choosing recipients in it right
        // now.
        if (mWaitingForSubActivity || (recipientCount() > 0)) {
            mWorkingMessage.saveDraft(isStopping);
            
            // The toast appears only after back was pressed with a valid recipient, and only when
            // the draft is actually saved.
            if (mToastForDraftSave) {
                I99ThemeToast.makeText(CareMmsNewEditActivity.this, R.string.message_saved_as_draft, Toast.LENGTH_SHORT);
            }
        } else if (!mWaitingForSubActivity) {
            if(Log.isLoggable(LogTag.APP, Log.VERBOSE)) {
                log("not worth saving, discard WorkingMessage and bail");
            }
            mWorkingMessage.discard();
        }
    }
    
    /**
     * True only with 1 to 100 recipients and some content. For example, 3 recipients with no text,
     * subject or attachment give false, and 101 recipients give false whatever the content.
     */
    private boolean isPreparedForSending() {
   
    	int recipientCount = recipientCount();
    	return (recipientCount > 0 && recipientCount <= RECIPIENTS_LIMIT_FOR_SMS)
                && (mWorkingMessage.hasAttachment() || 
                        mWorkingMessage.hasText() ||
                        mWorkingMessage.hasSubject());   
       
    }
    
	/**
	 * Copies the working message's text into the body field with the caret at the end, or empties
	 * the field when there is no text.
	 */
	private void drawBottomPanel() {
        mDrawBottomPanel = false;
        
      CharSequence text = mWorkingMessage.getText();
		if (text != null) {
			// Setting the text fires mTextWatcher, which stores the same text back and sets the
			// send button's state.
			mContent.setTextKeepState(text);
			try {
				// The caret goes after the last character; if that index is rejected, one position
				// earlier is tried.
				mContent.setSelection(mContent.getText().toString().length());
			} catch (IndexOutOfBoundsException ex) {
				mContent.setSelection(mContent.getText().toString().length() - 1);
			}

		} else {
			mContent.setText("");
		}


    }
	
    /**
     * Chooses mConversation and seeds mWorkingMessage. A saved bundle wins; otherwise the thread
     * id extra, then an address extra or a fresh conversation for intents without data or with
     * ACTION_SEND, and finally the data URI with any body in it.
     */
    private void initActivityState(Bundle bundle) {
        Intent intent = getIntent();
        if (bundle != null) {
            // Switching the restored intent to ACTION_VIEW keeps handleSendIntent from treating it
            // as a share again.
            setIntent(getIntent().setAction(Intent.ACTION_VIEW));
            String recipients = bundle.getString(RECIPIENTS);
            mConversation = Conversation.get(this,
                    ContactList.getByNumbers(recipients, false, true), false);
            addRecipientsListeners();
            mSendDiscreetMode = bundle.getBoolean(KEY_EXIT_ON_SENT, false);
            mWorkingMessage.readStateFromBundle(bundle);
            return;
        }
        Uri intentData = intent.getData();
        // Only a value above zero selects a stored thread; the default 0 falls through to the
        // other sources.
        long threadId = intent.getLongExtra(THREAD_ID, 0);
        if (threadId > 0) {
            mConversation = Conversation.get(this, threadId, false);
        } else {
            String action = intent.getAction();
            // With no data URI, or for ACTION_SEND, recipients come from the address extra when it
            // is not empty.
            if (intentData == null || !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_SEND)) {
                final String address = intent.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    mConversation = Conversation.get(getApplicationContext(),
                            ContactList.getByNumbers(address, false, true), false);
                } else {
                    mConversation = Conversation.createNew(getApplicationContext());
                }

            } else {
                // A URI with fewer than two path segments, such as an opaque sms: address URI, is
                // read as a recipient list; it is deduplicated, capped, shown in the editor and
                // used to find the conversation.
                if (intentData.getPathSegments().size() < 2) {
                	ContactList recipient = ContactList.getByNumbers(
                            getStringForMultipleRecipients(Conversation.getRecipients(intentData)), false, true);
                    mRecipent.populate(recipient);
                    mConversation = Conversation.get(getApplicationContext(),
                            ContactList.getByNumbers(
                                    getStringForMultipleRecipients(Conversation.getRecipients(intentData)),
                                    false, true), false);
                } else {
                    mConversation = Conversation.get(getApplicationContext(), intentData, false);
                }
                // The URI's body parameter, or null when there is none, becomes the message text.
                mWorkingMessage.setText(getBody(intentData));
            }
        }
        addRecipientsListeners();
        
        updateThreadIdIfRunning();

        mSendDiscreetMode = intent.getBooleanExtra("exit_on_sent", false);
        // An sms_body extra is applied after the URI body, so it replaces it.
        if (intent.hasExtra("sms_body")) {
            mWorkingMessage.setText(intent.getStringExtra("sms_body"));
        }
        mWorkingMessage.setSubject(intent.getStringExtra("subject"), false);
    }
	
    /**
     * Returns the URL-decoded body parameter from the URI's query part, or null. For
     * "123?body=Hi%20there&x=1" the text after '?' splits into "body=Hi%20there" and "x=1", and
     * the first decodes to "Hi there".
     */
    private String getBody(Uri data) {
    	String result = null;
    	if (data != null) {
	    	String text = data.getEncodedSchemeSpecificPart();
	    	// Only the part after the first '?' is searched, so a URI without one has no body.
	    	if (text.contains("?") == true) {
	    		text = text.substring(text.indexOf('?') + 1);
	    		String texts[] = text.split("&");
	    		for (String nameValuePair : texts) {

	    			if (nameValuePair.startsWith("body=")) {
	    				try {
	    					// A body value that fails to decode is skipped and the search moves on
	    					// to the next pair.
	    					return URLDecoder.decode(
	    							nameValuePair.substring("body=".length()),
	    							"UTF-8");
	    				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
	    					continue;
	    				}
	    			}
	    		}
	    	}
    	}
    	return result;
    }
    
	/**
	 * Normalizes a raw recipient string: commas become semicolons, duplicates are dropped, at most
	 * 100 entries are kept, and the rest are joined with ';'. For "1,2;1" the split gives 1, 2, 1,
	 * the set keeps 1 and 2, and the result is those two joined by ';'.
	 */
	private String getStringForMultipleRecipients(String rawText) {
		int maxToSend = RECIPIENTS_LIMIT_FOR_SMS;

		// Treating commas like semicolons lets either separator split the list.
		String[] dividedRawTexts = rawText.replaceAll(",", ";").split(";");

		List<String> numbersList = new ArrayList<String>();
		for (String testStr : dividedRawTexts) {
			numbersList.add(testStr);
		}

		// A HashSet removes duplicates but loses the input order, so the joined order can differ
		// from the original.
		Set<String> setForRemoveDup = new HashSet<String>();
		setForRemoveDup.addAll(numbersList);
		if (setForRemoveDup.size() > maxToSend) {
		}
		numbersList.clear();
		numbersList.addAll(setForRemoveDup);

		// Only the first 100 entries of the deduplicated list are joined; no ';' follows the last
		// one.
		int realSendSize = (numbersList.size() > maxToSend) ? maxToSend
				: numbersList.size();
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < realSendSize; i++) {
			if (i == realSendSize - 1) {
				buf.append(numbersList.get(i));
			} else {
				buf.append(numbersList.get(i) + ";");
			}
		}
		return buf.toString();
	}
	
    /**
     * Reports mConversation's thread id to MessagingNotification only while the screen is running;
     * otherwise it just logs the state.
     */
    private void updateThreadIdIfRunning() {
        if (mIsRunning && null != mConversation) {
            Log.v(TAG, "updateThreadIdIfRunning: threadId: " + mConversation.getThreadId());
            MessagingNotification.setCurrentlyDisplayedThreadId(mConversation.getThreadId());
        } else {
        	Log.v(TAG, "updateThreadIdIfRunning: mIsRunning: " + mIsRunning
        			+ " mConversation: " + mConversation);
        }
    }
}
