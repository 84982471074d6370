/*
 * Checks how the SMS store derives threads from messages and how Conversation reads them back
 * through sAllThreadsUri and ALL_THREADS_PROJECTION. first reads the newest thread row that
 * matches a selection and turns it into a Conversation with Conversation.from. Conversation.get
 * with a ContactList from getByNumbers finds or makes the thread for a set of numbers.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.data.ContactList;
import com.peltebex.careoslauncher.mms.data.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Threads as Conversation reads them from the store: recipients, snippet, count, read. */
@RunWith(RobolectricTestRunner.class)
public class ThreadStoreTest {
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mContext = RuntimeEnvironment.getApplication();
    }

    private Conversation first(String selection) {
        // date DESC puts the thread with the newest message first, and assertTrue fails when
        // nothing matches.
        Cursor c = mContext.getContentResolver().query(Conversation.sAllThreadsUri,
                Conversation.ALL_THREADS_PROJECTION, selection, null, "date DESC");
        assertTrue(c.moveToFirst());
        Conversation conv = Conversation.from(mContext, c);
        c.close();
        return conv;
    }

    @Test
    public void threadIsDerivedFromItsMessages() {
        Store.sms("inbox", "13800000001", "hello", 1000);
        // A formatted form of the first number joins that number's thread, so the recipients still
        // serialize to the plain 13800000001.
        Store.sms("sent", "+86 138-0000-0001", "hi back", 2000);
        Store.sms("inbox", "13900000002", "other", 1500);
        // The newest draft, dated 2500, gives the snippet and date, yet the count of 2 leaves one
        // of the thread's three rows out.
        Store.sms("draft", "13800000001", "unsent", 2500);

        Conversation conv = first(null);
        assertEquals("13800000001", conv.getRecipients().serialize());
        assertEquals("unsent", conv.getSnippet());
        assertEquals(2500, conv.getDate());
        assertEquals(2, conv.getMessageCount());
        // Unread comes from the received message in the thread.
        assertTrue(conv.hasUnreadMessages());

        conv.markAsRead();
        // Re-reading the row by its _id shows what markAsRead wrote.
        assertFalse(first("_id=" + conv.getThreadId()).hasUnreadMessages());
        Cursor messages = mContext.getContentResolver().query(conv.getUri(), null, null, null, "date desc");
        assertEquals(2, messages.getCount());
        messages.close();
        // Asking for the same number again finds the existing thread instead of making a new one.
        assertEquals(conv.getThreadId(), Conversation.get(mContext,
                ContactList.getByNumbers("13800000001", false, true), false).getThreadId());
    }

    @Test
    public void threadWithoutMessagesIsNotListed() {
        // Two numbers with no messages still get a positive thread id.
        long threadId = Conversation.get(mContext, ContactList.getByNumbers("10086;10010", false, true), false)
                .getThreadId();
        assertTrue(threadId > 0);
        Cursor c = mContext.getContentResolver().query(Conversation.sAllThreadsUri, null, null, null, null);
        // The thread list leaves out a thread that has no messages.
        assertEquals(0, c.getCount());
        c.close();
        Store.sms("inbox", "10086", "only one of two", 1);
        // A message from 10086 alone lands in its own thread, not the 10086;10010 one.
        assertFalse(threadId == first(null).getThreadId());
    }
}
