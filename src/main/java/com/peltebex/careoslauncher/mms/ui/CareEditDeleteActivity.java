/*
 * Lets the user check conversations and delete them together. onCreate starts an asynchronous
 * query for every conversation, and DeleteQueryHandler puts the resulting cursor into the adapter.
 * Taps flip each row's checked flag, and the option dialog checks or unchecks every row. The
 * delete button collects the checked thread ids and asks for confirmation. It then shows a loading
 * dialog on the handler and starts the delete. onDeleteComplete dismisses that dialog, calls
 * Conversation.init and closes the screen.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.util.CareNumbersAdapter;
import com.peltebex.careoslauncher.widget.CareDialog;
import com.peltebex.careoslauncher.widget.I99ThemeToast;
import com.peltebex.careoslauncher.widget.LoadingDialog;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.peltebex.careoslauncher.widget.TopBar;
import com.zallavo.downloadprovider.R;

import java.util.HashSet;

/**
 * Conversation list with check boxes: tap to check, select all or none from the options, delete the
 * checked conversations.
 */
public class CareEditDeleteActivity extends ListActivity implements View.OnClickListener {
	/**
	 * Tokens passed to the handler's queries. Each callback serves only one kind of operation, so
	 * neither callback reads its token.
	 */
	private static final int THREAD_LIST_QUERY_TOKEN = 1701;
	private static final int DELETE_CONVERSATION_TOKEN = 1801;

	private CareNumbersAdapter mListAdapter;
	private DeleteQueryHandler mQueryHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icare_edit_delete);
		((TopBar) findViewById(R.id.topbar)).setOnTopBarListener(new TopBar.OnTopBarListener() {
			public void onLeftClick(View v) {
				finish();
			}

			public void onRightClick(View v) {
				showOptionDialog();
			}

			public void onTitleClick(View v) {
			}
		});
		findViewById(R.id.care_del_button).setOnClickListener(this);
		mListAdapter = new CareNumbersAdapter(this, null);
		mListAdapter.setCheckVisible(true);
		setListAdapter(mListAdapter);
		mQueryHandler = new DeleteQueryHandler(getContentResolver());
		// The rows arrive later in DeleteQueryHandler.onQueryComplete, so the list starts out
		// empty.
		Conversation.startQueryForAll(mQueryHandler, THREAD_LIST_QUERY_TOKEN);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Reads the Conversation of the tapped cursor row, flips its checked flag and redraws the
		// list.
		Conversation conv = Conversation.from(this, (Cursor) getListView().getItemAtPosition(position));
		conv.setIsChecked(!conv.isChecked());
		mListAdapter.notifyDataSetChanged();
	}

	private void showOptionDialog() {
		// The state is read when the dialog opens, so its single button unchecks all if every row
		// was checked at that moment and checks all otherwise.
		final boolean allSelected = mListAdapter.isAllSelected();
		OptionDialog dialog = new OptionDialog(this);
		dialog.setTitle(R.string.care_option);
		dialog.addButton(allSelected ? R.string.care_sel_unall : R.string.care_sel_all);
		dialog.setOnClickListener(new OptionDialog.OnClickListener() {
			public void onClick(View v) {
				if (allSelected) {
					mListAdapter.uncheckAll();
				} else {
					mListAdapter.setCheckAll();
				}
				mListAdapter.notifyDataSetChanged();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		final HashSet<Long> threadIds = new HashSet<Long>();
		// Builds a Conversation from each adapter row to read its checked flag. The set keeps each
		// thread id once.
		for (int i = 0; i < mListAdapter.getCount(); i++) {
			Conversation conv = Conversation.from(this, (Cursor) mListAdapter.getItem(i));
			if (conv.isChecked()) {
				threadIds.add(conv.getThreadId());
			}
		}
		if (threadIds.isEmpty()) {
			I99ThemeToast.makeText(this, R.string.care_none_select, Toast.LENGTH_SHORT);
			return;
		}
		// True only when every row is checked, for example 5 checked out of 5 rows. This flag is
		// passed to Conversation.startDelete together with the ids.
		final boolean deleteAll = threadIds.size() == mListAdapter.getCount();
		new CareDialog.Builder(this).setTitle(R.string.care_warm_notice).setMessage(R.string.care_delete_dialog_content)
				.setPositiveButton(R.string.care_delete_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The loading dialog is shown before the delete starts and is dismissed in
						// onDeleteComplete.
						mQueryHandler.setProgressDialog(new LoadingDialog(CareEditDeleteActivity.this));
						Conversation.startDelete(mQueryHandler, DELETE_CONVERSATION_TOKEN, deleteAll, threadIds);
					}
				}).setNegativeButton(R.string.care_delete_cancel, null).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the adapter's cursor, which CursorAdapter.changeCursor closes as it replaces
		// it.
		mListAdapter.changeCursor(null);
	}

	private final class DeleteQueryHandler extends BaseProgressQueryHandler {
		DeleteQueryHandler(ContentResolver resolver) {
			super(resolver);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// A query can finish after the screen has started finishing. The cursor then has no
			// adapter to own it, so it is closed here.
			if (isFinishing()) {
				if (cursor != null) {
					cursor.close();
				}
				return;
			}
			mListAdapter.changeCursor(cursor);
		}

		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
			// The result count is not checked. After any delete the dialog goes, Conversation.init
			// is called and the screen closes.
			dismissProgressDialog();
			Conversation.init(CareEditDeleteActivity.this);
			finish();
		}
	}
}
