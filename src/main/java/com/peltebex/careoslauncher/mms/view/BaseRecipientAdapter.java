/*
 * Backs an auto-complete field with contacts' phone numbers. Its filter queries the phone rows for
 * the typed text on the filter thread and keeps at most the preferred count of name and number
 * pairs. It publishes them as the new entry list and turns a picked entry into "Name <number>"
 * text.
 */
package com.peltebex.careoslauncher.mms.view;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.peltebex.careoslauncher.mms.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests contacts' phone numbers whose name or number holds the typed text.
 */
public abstract class BaseRecipientAdapter extends BaseAdapter implements Filterable {
	private final Context mContext;
	/**
	 * The most suggestions kept per query.
	 */
	private final int mPreferredMaxResultCount;
	private List<String[]> mEntries = new ArrayList<String[]>();

	/** queryMode 1 looks up phone numbers, the only kind this adapter suggests. */
	public BaseRecipientAdapter(Context context, int preferredMaxResultCount, int queryMode) {
		mContext = context;
		mPreferredMaxResultCount = preferredMaxResultCount;
	}

	protected abstract int getItemLayout();

	@Override
	public int getCount() {
		return mEntries.size();
	}

	/** { name, number } */
	@Override
	public String[] getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, since entries have no stable key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view and inflates the subclass's layout only when none is given.
		// That layout needs title and text1 TextViews.
		View view = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
		((TextView) view.findViewById(android.R.id.title)).setText(getItem(position)[0]);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position)[1]);
		return view;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<String[]> entries = new ArrayList<String[]>();
				// Empty text yields no suggestions, although queryPhones would return every phone
				// row.
				if (!TextUtils.isEmpty(constraint)) {
					Cursor c = Util.queryPhones(mContext, constraint);
					if (c != null) {
						// moveToNext runs before the size check. With a maximum of 3, the loop
						// moves onto a fourth row and stops without reading it.
						while (c.moveToNext() && entries.size() < mPreferredMaxResultCount) {
							// Columns 2 and 3 of CALLER_ID_PROJECTION are the display name and the
							// number.
							entries.add(new String[] { c.getString(2), c.getString(3) });
						}
						c.close();
					}
				}
				FilterResults results = new FilterResults();
				results.values = entries;
				results.count = entries.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread and replaces the whole list in one assignment.
				mEntries = (List<String[]>) results.values;
				notifyDataSetChanged();
			}

			@Override
			public CharSequence convertResultToString(Object result) {
				String[] entry = (String[]) result;
				// Produces the same form that RecipientsEditor.getNumbers reads back.
				return entry[0] + " <" + entry[1] + ">";
			}
		};
	}
}
