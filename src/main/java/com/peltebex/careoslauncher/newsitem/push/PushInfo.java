/*
 * Holds one push item row read from a content provider and decides when to start its worker
 * thread. Reader copies the columns of the current cursor row into the public fields and loads
 * request headers from a "headers" sub-URI. startIfReady asks isReadyToStart, which weighs pause
 * control, status, retry backoff and network size rules. It then either writes status 192 through
 * the provider or, once the status is 192, starts a PushThread. nextAction tells the caller how
 * long to wait before checking again.
 */
package com.peltebex.careoslauncher.newsitem.push;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import com.peltebex.careoslauncher.newsitem.system.SystemFacade;
import android.util.Log;
import android.util.Pair;

import com.peltebex.careoslauncher.newsitem.database.PushSettings;
import com.peltebex.careoslauncher.newsitem.download.PushTypeSharedPreferences;
import com.peltebex.careoslauncher.newsitem.utils.PushConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** 
 * 获取推送项目信息
 */
public class PushInfo {
    /**
     * Returns whether this download has a visible notification after
     * completion.
     */
    public boolean hasCompletionNotification() {
        // Always false, so no completion notification is reported for push items.
        return false;
    }

    /**
     * Result codes of checkCanUseNetwork. In this class only NETWORK_OK, NETWORK_NO_CONNECTION and
     * NETWORK_UNUSABLE_DUE_TO_SIZE can be returned, because isRoamingAllowed always returns true.
     */
    public static final int NETWORK_OK = 1;

    /** The network is not available. */
    public static final int NETWORK_NO_CONNECTION = 2;

    /** The download exceeds the maximum size for this network. */
    public static final int NETWORK_UNUSABLE_DUE_TO_SIZE = 3;

    /**
     * The download exceeds the recommended maximum size for this network, the
     * user must confirm for this download to proceed without WiFi.
     */
    public static final int NETWORK_RECOMMENDED_UNUSABLE_DUE_TO_SIZE = 4;
    /** The current connection is roaming, and the download can't proceed. */
    public static final int NETWORK_CANNOT_USE_ROAMING = 5;
    /** The download was requested to not use current network type. */
    public static final int NETWORK_TYPE_DISALLOWED_BY_REQUESTOR = 6;

    /**
     * Extra key that notifyPauseDueToSize sets so the opened viewer knows whether Wi-Fi is
     * required.
     */
    public static final String EXTRA_IS_WIFI_REQUIRED = "isWifiRequired";

    /**
     * Flags produced by translateNetworkTypeToApiFlag from ConnectivityManager types; any other
     * type maps to 0.
     */
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 2;
    private static final String TAG = "PushInfo";

    /**
     * Reads one row of a provider cursor. The caller owns the cursor and its position, and Reader
     * never moves or closes it; the resolver is used only for the headers query.
     */
    static public class Reader {
        private ContentResolver mResolver;
        private Cursor mCursor;

        public Reader(ContentResolver resolver, Cursor cursor) {
            mResolver = resolver;
            mCursor = cursor;
        }

        /**
         * Fields are filled before headers are read because the headers URI is built from mId.
         */
        public PushInfo newDownloadInfo(Context context, Uri queryUri,
                SystemFacade systemFacade,
                PushTypeSharedPreferences pushTypeSharedPreferences) {
            PushInfo info = new PushInfo(context, queryUri, systemFacade,
                    pushTypeSharedPreferences);
            updateFromDatabase(info);
            readRequestHeaders(info);
            return info;
        }

        /**
         * Can also refresh an existing PushInfo in place. String fields pass their old value so
         * unchanged text keeps the same String object. A missing column gives -1 for numbers and
         * null for strings.
         */
        public void updateFromDatabase(PushInfo info) {
            info.mId = getLong("_id");
            info.mOtherAttachedId = getLong("Other_attached_id");
            info.mUri = getString(info.mUri, "uri");
            info.mHint = getString(info.mHint, "hint");
            info.mFileName = getString(info.mFileName, "_data");
            info.mMimeType = getString(info.mMimeType, "mimetype");
            info.mPushType = getInt("type");
            info.mPushNameCH = getString(info.mPushNameCH, "typeNameCH");
            info.mStatus = getInt("status");
            info.mNumFailed = getInt("numfailed");
            int retryRedirect = getInt("method");
            // Keeps the low 28 bits of the method column as the retry delay. For example,
            // 0x10002710 gives 10000 ms after mLastMod in restartTime. A missing column (-1)
            // becomes 268435455.
            info.mRetryAfter = retryRedirect & 0x0FFFFFFF;
            info.mLastMod = getLong("lastmod");
            info.mTotalBytes = getLong("total_bytes");
            info.mCurrentBytes = getLong("current_bytes");
            // Only the value 1 counts as deleted, so a missing column (-1) reads as not deleted.
            info.mDeleted = getInt("deleted") == 1;
            info.mAllowedNetworkTypes = getInt("allowed_network_types");
            info.mTitle = getString(info.mTitle, "title");
            info.mDescription = getString(info.mDescription, "description");
            // Locks the Reader rather than info, so it only orders this read against other code
            // synchronized on the same Reader.
            synchronized (this) {
                info.mControl = getInt("control");
            }
        }

        /**
         * Replaces info's header list with every row of the item's headers URI, one header/value
         * pair per row. A missing header or value column throws IllegalArgumentException, and the
         * finally block still closes the cursor.
         */
        private void readRequestHeaders(PushInfo info) {
            info.mRequestHeaders.clear();
            // The sub-URI is the item URI with "headers" appended, e.g. <query URI>/7/headers for
            // mId 7.
            Uri headersUri = Uri.withAppendedPath(info.getAllDownloadsUri(), "headers");
            Cursor cursor = mResolver.query(headersUri, null, null, null, null);
            try {
                int headerIndex =
                        cursor
                                .getColumnIndexOrThrow("header");
                int valueIndex =
                        cursor.getColumnIndexOrThrow("value");
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    addHeader(info, cursor.getString(headerIndex), cursor.getString(valueIndex));
                }
            } finally {
                cursor.close();
            }

        }

        private void addHeader(PushInfo info, String header, String value) {
            info.mRequestHeaders.add(Pair.create(header, value));
        }

        /**
         * Reusable buffers let getString compare an unchanged value without building a new String
         * on each call.
         */
        private CharArrayBuffer mNewChars, mOldChars;

        /**
         * Returns a String that holds the current value of the column, optimizing
         * for the case where the value hasn't changed.
         */
        private String getString(String old, String column) {
            // A missing column logs and returns null, dropping old. With no old value, the cursor
            // string is returned directly. Otherwise the column is copied into mNewChars, and a
            // different length returns the new text at once.
            int index;
            try {
                index = mCursor.getColumnIndexOrThrow(column);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "getString 数据库没有字段:" + column);
                return null;
            }
            if (old == null) {
                return mCursor.getString(index);
            }
            if (mNewChars == null) {
                mNewChars = new CharArrayBuffer(128);
            }
            mCursor.copyStringToBuffer(index, mNewChars);
            final int length = mNewChars.sizeCopied;

            if (length != old.length()) {
                return new String(mNewChars.data, 0, length);
            }

            if (mOldChars == null || mOldChars.sizeCopied < length) {
                mOldChars = new CharArrayBuffer(length);
            }
            char[] beforeChars = mOldChars.data;
            char[] newChars = mNewChars.data;
            // Copies the old text into a char array so both values can be compared character by
            // character.
            old.getChars(0, length, beforeChars, 0);
            // Scans from the last character and returns the new text at the first mismatch. For
            // example, "abc" replaced by "abd" returns "abd"; if all characters match, the same
            // old object is returned.
            for (int i = length - 1; i >= 0; --i) {
                if (beforeChars[i] != newChars[i]) {
                    return new String(newChars, 0, length);
                }
            }
            return old;
        }

        /**
         * A missing column logs and yields -1; the int fields unbox the returned Integer.
         */
        private Integer getInt(String column) {
            int index;
            try {
                index = mCursor.getColumnIndexOrThrow(column);

            } catch (IllegalArgumentException e) {
                Log.i(TAG, "getString 数据库没有字段:" + column);
                return -1;
            }
            return mCursor.getInt(index);
        }

        /**
         * A missing column yields -1, as in getInt.
         */
        private Long getLong(String column) {
            int index;
            try {
                index = mCursor.getColumnIndexOrThrow(column);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "getString 数据库没有字段:" + column);
                return -1L;
            }
            return mCursor.getLong(index);
        }
    }

    /**
     * If download is ready to start, and isn't already pending or executing,
     * start it.
     * 
     * @param now current time from
     *            {@link System#currentTimeMillis()}
     */
    public void startIfReady(long now) {
        Log.i("pushService", "看看状态为 200 的会不会开始:" + mStatus + "    " + !isReadyToStart(now));
        if (isReadyToStart(now)) {
            if (PushConstants.LOGVV) {
                Log.v(PushConstants.TAG, "Service spawning thread to handle download " + mId);
            }
            // isReadyToStart already refuses when mHasActiveThread is set, so this throw needs the
            // volatile flag to change after that check.
            if (mHasActiveThread) {
                throw new IllegalStateException("Multiple threads on same download");
            }

            // Only status 192 starts the thread; any other status is first switched to 192
            if (mStatus != 192) {
                // Starting takes two calls. This one only sets status 192 in memory and writes it
                // to the item URI, so the next startIfReady on this object takes the thread
                // branch.
                mStatus = 192;
                ContentValues values = new ContentValues();
                values.put("status", mStatus);
                mContext.getContentResolver().update(getAllDownloadsUri(), values, null, null);
            } else {
                PushThread pushThread =
                        new PushThread(mContext, mSystemFacade, this,
                                mPushTypeSharedPreferences);
                Log.e("dengyingPush", "PushInfo.java startIfReady,new PushThread");
                // Set before the thread starts so that later startIfReady calls find the item
                // running and isReadyToStart returns false.
                mHasActiveThread = true;
                mSystemFacade.startThread(pushThread);
            }

        }
    }

    private SystemFacade mSystemFacade;
    private Context mContext;
    /**
     * Set here only by startIfReady; volatile so a write made on one thread is seen by others.
     */
    public volatile boolean mHasActiveThread;
    /**
     * Base URI of the item table; getAllDownloadsUri appends mId to it.
     */
    private Uri mQueryUri;
    PushTypeSharedPreferences mPushTypeSharedPreferences;

    /**
     * Private: instances come only from Reader.newDownloadInfo. nextInt(1001) draws mFuzz in
     * 0..1000 once per object, so an item's backoff step stays fixed while the object lives.
     */
    private PushInfo(Context context, Uri queryUri,
            SystemFacade systemFacade, PushTypeSharedPreferences pushTypeSharedPreferences) {
        mContext = context;
        mSystemFacade = systemFacade;
        mFuzz = PushHelpers.sRandom.nextInt(1001);
        this.mQueryUri = queryUri;
        mPushTypeSharedPreferences = pushTypeSharedPreferences;
    }

    // Lookup id
    public long mId;
    public long mOtherAttachedId;
    public String mUri;
    public String mHint;
    public String mFileName;
    public String mMimeType;

    public int mPushType;
    public String mPushNameCH;

    private List<Pair<String, String>> mRequestHeaders = new ArrayList<Pair<String, String>>();

    public Collection<Pair<String, String>> getHeaders() {
        return Collections.unmodifiableList(mRequestHeaders);
    }

    /**
     * Provider status code. At 192 startIfReady starts the thread, and at 195 or 196 the item
     * waits for a usable network.
     */
    public int mStatus;
    public int mNumFailed; // 次数
    public int mRetryAfter; // 重试
    public long mLastMod;
    public String mDescription;
    public String mTitle;

    public boolean mDeleted;
    public long mTotalBytes;
    public long mCurrentBytes;

    /**
     * A value of 1 means paused, and isReadyToStart refuses to start while it holds.
     */
    public int mControl;
    public int mAllowedNetworkTypes;

    /**
     * Add random fuzz when calculating delay for an auth retry or service unavailable error
     */
    public int mFuzz;

    /**
     * Returns the query URI with mId appended, e.g. <query URI>/7. The headers URI built here is
     * used only in the log line.
     */
    public Uri getAllDownloadsUri() {
        Uri uri = Uri.withAppendedPath(mQueryUri, "headers");
        Log.e(TAG, "mQueryUri:" + mQueryUri + "        headerUri:" + uri + "");
        return ContentUris.withAppendedId(mQueryUri, mId);
    }

    /**
     * Returns the time when a download should be restarted.
     */
    public long restartTime(long now) {
        // With no failures the item restarts now. A positive retry delay wins over backoff.
        // Otherwise the delay is (fuzz+1000)*30 ms doubled per extra failure: fuzz 500 and 3
        // failures give 1500*30*4 = 180000 ms after mLastMod. The product is int arithmetic, so
        // failure counts from about 17 upward overflow before it is added.
        if (this.mNumFailed == 0) {
            return now;
        }
        if (this.mRetryAfter > 0) {
            return this.mLastMod + this.mRetryAfter;
        }
        return this.mLastMod
                + (this.mFuzz + 1000) * 30
                * (1 << (this.mNumFailed - 1));
    }

    /**
     * Returns whether this download is ready to start.
     * 
     * @param now current time from
     *            {@link System#currentTimeMillis()}
     * @return a boolean indicating whether the download is ready to start.
     */
    private boolean isReadyToStart(long now) {
        if (mHasActiveThread) {
            // already running
            Log.v("pushService", "already running");
            return false;
        }
        if (mControl == 1) {
            // the download is paused, so it's not going to start
            Log.v("pushService", "the download is paused, so it's not going to start");
            return false;
        }
        Log.v("pushService", "isReadyToStart mStatus:" + mStatus
                + "    " + (restartTime(now) <= now));
        // Statuses 0, STATUS_PENDING and 192 start at once, and waiting-to-retry starts once
        // restartTime has passed. 195 and 196 start only when checkCanUseNetwork returns
        // NETWORK_OK. Any other status returns false.
        switch (mStatus) {
            case 0:
            case PushSettings.STATUS_PENDING:
            case 192:
                return true;
            case PushSettings.STATUS_WAITING_TO_RETRY:
                return (restartTime(now) <= now);

            case 195:
            case 196:
                return checkCanUseNetwork() == NETWORK_OK;

            default:
                return false;
        }
    }

    /**
     * Returns whether this download is allowed to use the network.
     * 
     * @return one of the NETWORK_* constants
     */
    public int checkCanUseNetwork() {
        // A null active network type means no connection, and it is checked before roaming and
        // size.
        final Integer networkType = mSystemFacade.getActiveNetworkType();
        if (networkType == null) {
            return NETWORK_NO_CONNECTION;
        }
        // isRoamingAllowed returns true, so the && stops before isNetworkRoaming and this branch
        // never returns.
        if (!isRoamingAllowed() && mSystemFacade.isNetworkRoaming()) {
            return NETWORK_CANNOT_USE_ROAMING;
        }
        return checkIsNetworkTypeAllowed(networkType.intValue());
    }

    private boolean isRoamingAllowed() {
        return true;
    }

    /**
     * Check if this download can proceed over the given network type.
     * 
     * @param networkType a constant from ConnectivityManager.TYPE_*.
     * @return one of the NETWORK_* constants
     */
    private int checkIsNetworkTypeAllowed(int networkType) {
        // Only the size rule applies, so no network type is rejected for its own sake.
        return checkSizeAllowedForNetwork(networkType);
    }

    /**
     * Translate a ConnectivityManager.TYPE_* constant to the corresponding
     * NETWORK_MOBILE / NETWORK_WIFI flag.
     */
    private int translateNetworkTypeToApiFlag(int networkType) {
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;

            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;

            // Any other type, such as Ethernet, maps to 0 and matches neither flag.
            default:
                return 0;
        }
    }

    /**
     * Check if the download's size prohibits it from running over the current
     * network.
     * 
     * @return one of the NETWORK_* constants
     */
    private int checkSizeAllowedForNetwork(int networkType) {
        if (mTotalBytes <= 0) {
            return NETWORK_OK; // we don't know the size yet
        }
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_OK; // anything goes over wifi
        }
        // On a non-Wi-Fi network, a null limit means no limit. A limit of 10000000 rejects
        // mTotalBytes 12000000 but allows exactly 10000000, since the test is strictly greater.
        Long maxBytesOverMobile = mSystemFacade.getMaxBytesOverMobile();
        if (maxBytesOverMobile != null && mTotalBytes > maxBytesOverMobile) {
            return NETWORK_UNUSABLE_DUE_TO_SIZE;
        }
        return NETWORK_OK;
    }

    public void sendIntentIfRequested() {
    }

    /**
     * Opens a viewer for the item URI. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity
     * context, and startActivity throws ActivityNotFoundException if nothing handles the intent.
     */
    void notifyPauseDueToSize(boolean isWifiRequired) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(getAllDownloadsUri());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_WIFI_REQUIRED, isWifiRequired);
        mContext.startActivity(intent);
    }

    public void logVerboseInfo() {
        Log.v(PushConstants.TAG, "Service adding new entry");
        Log.v(PushConstants.TAG, "ID      : " + mId);
        // Logs only whether a URI is present, not the URI itself.
        Log.v(PushConstants.TAG, "URI     : " + ((mUri != null) ? "yes" : "no"));
        Log.v(PushConstants.TAG, "HINT    : " + mHint);
        Log.v(PushConstants.TAG, "FILENAME: " + mFileName);
        Log.v(PushConstants.TAG, "MIMETYPE: " + mMimeType);
        Log.v(PushConstants.TAG, "CONTROL : " + mControl);
        Log.v(PushConstants.TAG, "STATUS  : " + mStatus);
        Log.v(PushConstants.TAG, "FAILED_C: " + mNumFailed);
        Log.v(PushConstants.TAG, "RETRY_AF: " + mRetryAfter);
        Log.v(PushConstants.TAG, "LAST_MOD: " + mLastMod);
        Log.v(PushConstants.TAG, "TOTAL   : " + mTotalBytes);
        Log.v(PushConstants.TAG, "CURRENT : " + mCurrentBytes);
        Log.v(PushConstants.TAG, "DELETED : " + mDeleted);
    }

    /**
     * Returns milliseconds until the item needs attention again. A completed status gives -1,
     * meaning no further action. Waiting-to-retry gives the remaining backoff, e.g. 5000 when
     * restartTime is now+5000, or 0 once due. Any other status gives 0, meaning act now.
     */
    long nextAction(long now) {
        if (PushSettings.isStatusCompleted(mStatus)) {
            return -1;
        }
        if (mStatus == PushSettings.STATUS_WAITING_TO_RETRY) {
            long when = restartTime(now);
            if (when <= now) {
                return 0;
            }
            return when - now;
        }
        return 0;
    }
}
