package com.peltebex.careoslauncher.mms.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import com.peltebex.careoslauncher.mms.util.ConversationAdapter;
import com.peltebex.careoslauncher.mms.util.EncodedStringValue;
import com.peltebex.careoslauncher.mms.util.MmsException;
import com.peltebex.careoslauncher.mms.util.PduPersister;
import com.peltebex.careoslauncher.mms.util.Util;

import java.util.regex.Pattern;

/**
 * Holds the data of a single SMS or MMS message read from a conversation cursor.
 */
public class MessageItem {
    private static String TAG = "MessageItem";

    public static int ATTACHMENT_TYPE_NOT_LOADED = -1;

    public Uri mMessageUri;
    public String mType;// "sms" or "mms"

    //Mm Category
    public String mBody;
    public String mTimestamp;
    int mMessageType;//MMS
    int mBoxId;
    public long mMsgId;
    int mMmsStatus;
    String mTextContentType; // ContentType of text in an MMS message.
    boolean mReadReport;
    int mErrorType;


    //Sms Category
    int mErrorCode;
    



    //Out Temp
    public String mAddress;
    boolean mLocked;      // locked to prevent auto-deletion

    CharSequence mCachedFormattedMessage;
    Pattern mHighlight;      // portion of message to highlight (from search)
    int mAttachmentType;

    // Editable fields for MMS messages
    int mMessageSize;
    String mSubject;
    public String mContact;  
    // The last seen sending state, used to invalidate the cached formatted message.
    boolean mLastSendingState;

    Cursor mCursor;

    /**
     * Reads the row the cursor is currently on, so the caller must position it first. Only "sms"
     * and "mms" are accepted; any other type throws MmsException.
     */
    public MessageItem(Context context,  String type,
            Cursor cursor, ConversationAdapter.ColumnsMap columnsMap, Pattern highlight) throws MmsException {
        // The id is read before the type check, so both types share this column.
        mMsgId = cursor.getLong(columnsMap.mColumnMsgId);


        mHighlight = highlight;
        mType = type;
        mCursor = cursor;
        if ("sms".equals(type)) {
            mReadReport = false; // No real ui for this, but have this here for consistency.
            cursor.getLong(columnsMap.mColumnSmsStatus);

            //-----------------------------------------------------------------------
            //Messages Uri
            mMessageUri = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, mMsgId);
            //Messages Type
            mBoxId = cursor.getInt(columnsMap.mColumnSmsType);
            //Messages Contact
            mAddress = cursor.getString(columnsMap.mColumnSmsAddress);
            // The name is looked up while the item is built, so mContact is ready before binding.
            CareContact contact = CareContact.get(mAddress, false);
            {//得到联系人名字
                mContact=contact.getName();
            }
            //Message Body
            mBody = cursor.getString(columnsMap.mColumnSmsBody);
            //Message Timestamp
            long date = cursor.getLong(columnsMap.mColumnSmsDate);
            mTimestamp = Util.formatTimeStampString(context, date, false);
            //Message Locked
            mLocked = cursor.getInt(columnsMap.mColumnSmsLocked) != 0;
            //Message Error Code
            mErrorCode = cursor.getInt(columnsMap.mColumnSmsErrorCode);

        } else if ("mms".equals(type)) {
            // MMS items leave mTimestamp empty, mBody null and mMessageSize zero. Only the box,
            // type, error, lock and status columns are read.
            mMessageUri = ContentUris.withAppendedId(Telephony.Mms.CONTENT_URI, mMsgId);

            mBoxId = cursor.getInt(columnsMap.mColumnMmsMessageBox);
            mMessageType = cursor.getInt(columnsMap.mColumnMmsMessageType);
            mErrorType = cursor.getInt(columnsMap.mColumnMmsErrorType);

            String subject = cursor.getString(columnsMap.mColumnMmsSubject);
            // mSubject stays null for an empty subject. Otherwise it is decoded with the charset
            // stored in its own column.
            if (!TextUtils.isEmpty(subject)) {
                EncodedStringValue v = new EncodedStringValue(
                        cursor.getInt(columnsMap.mColumnMmsSubjectCharset),
                        PduPersister.getBytes(subject));
                mSubject=Util.cleanseMmsSubject(context, v.getString());
            }

            mTimestamp ="";
            mLocked = cursor.getInt(columnsMap.mColumnMmsLocked) != 0;
            mMmsStatus = cursor.getInt(columnsMap.mColumnMmsStatus);
            mReadReport = false;
            mBody=null;
            mMessageSize=0;
            mTextContentType=null;

        } else {
            throw new MmsException("Unknown type of the message: " + type);
        }
    }

    public boolean isMms() {
        return mType.equals("mms");
    }

    public boolean isSms() {
        return mType.equals("sms");
    }

    //判断message是否是已下载完成的方法
    public boolean isDownloaded() {
        // 130: notification indication, the MMS body has not been downloaded yet
        return (mMessageType != 130);
    }

    /**
     * Any box other than 1 or 0 counts as sent by the user, including outbox, failed and queued.
     */
    public boolean isMe() {
        boolean ret = true;

        // box 1 = inbox, box 0 = all
        boolean isMms = isMms() && ((mBoxId==Telephony.Mms.MESSAGE_BOX_INBOX)||(mBoxId==Telephony.Mms.MESSAGE_BOX_ALL));
        boolean isSms = isSms() && ((mBoxId==Telephony.Sms.MESSAGE_TYPE_INBOX)||(mBoxId==Telephony.Sms.MESSAGE_TYPE_ALL));
        ret = !(isMms || isSms);

        return ret;
    }

    /**
     * MMS counts as outgoing only in box 4. SMS also counts in boxes 5 and 6.
     */
    public boolean isOutgoingMessage() {
        // box 4 = outbox, 5 = failed, 6 = queued
        boolean isOutgoingMms = isMms() && mBoxId == Telephony.Mms.MESSAGE_BOX_OUTBOX;
        boolean isOutgoingSms = isSms() && (mBoxId == Telephony.Sms.MESSAGE_TYPE_FAILED
            || mBoxId == Telephony.Sms.MESSAGE_TYPE_OUTBOX || mBoxId == Telephony.Sms.MESSAGE_TYPE_QUEUED);
        return isOutgoingMms || isOutgoingSms;
    }

    /**
     * A failed SMS sits in box 5, which is also outgoing, so it is excluded here and never
     * reported as sending.
     */
    public boolean isSending() {
        return !isFailedMessage() && isOutgoingMessage();
    }

    public boolean isFailedMessage() {
        // error type 10 and above are permanent MMS errors; SMS box 5 is failed
        boolean isFailedMms = isMms() && mErrorType >= Telephony.MmsSms.ERR_TYPE_GENERIC_PERMANENT;
        boolean isFailedSms = isSms() && (mBoxId == Telephony.Sms.MESSAGE_TYPE_FAILED);
        return isFailedMms || isFailedSms;
    }
    
    
    public void setCachedFormattedMessage(CharSequence formattedMessage) {
        mCachedFormattedMessage = formattedMessage;
    }

    public CharSequence getCachedFormattedMessage() {
        // The formatted message may have a cached value to show, but the message state
        // may have changed, which should trigger a recalculation.
        boolean sendingState = isSending();
        // The cached text is dropped only when the sending state flips. Calls while the state
        // stays the same return the stored value unchanged.
        if (sendingState != mLastSendingState) {
            mLastSendingState = sendingState;
            mCachedFormattedMessage = null;
        }
        return mCachedFormattedMessage;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public long getMessageId() {
        return mMsgId;
    }

    @Override
    public String toString() {
        return "type: " + mType +
                " box: " + mBoxId +
                " uri: " + mMessageUri +
                " address: " + mAddress +
                " contact: " + mContact +
                " read: " + mReadReport;
    }

}
