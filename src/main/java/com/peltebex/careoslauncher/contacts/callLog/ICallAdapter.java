/*
 * Abstract list adapter over a List<CallLogEntry> that also serves as the HeaderListView's header
 * listener; the constructor inflates a pinned header view and registers itself on the list.
 * Subclasses supply newView and bindView, which getView calls with recycled views. Selection lives
 * in each entry's checked flag, and the select-all and select-none helpers walk every entry. The
 * neighbour lookups report whether nearby rows show a date title, so the list can tell where the
 * pinned header changes.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderAdapter;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;

import java.util.List;

/**
 * 通话记录的adapter , 子类应该实现newView 和 bindView
 */
public abstract class ICallAdapter extends HeaderAdapter implements
		HeaderListView.HeaderListener {

	protected Context mContext;
	protected List<CallLogEntry> mData;

	/** 各类型通话记录对应的图标(接听、拨出、未接) */
	public static final int[] CALL_LOG_TYPES = new int[] {
			R.drawable.call_incoming_bg,
			R.drawable.call_outgoing_bg, R.drawable.call_missed_bg,
			R.drawable.call_missed_bg,
			R.drawable.call_missed_bg };
	/** 标题 */
	private TextView mHeaderText;
	/** 标题布局 */
	private View mHeaderView;

	HeaderListView mListView;

	public ICallAdapter(Context context, HeaderListView listView,
			List<CallLogEntry> list) {
		this.mContext = context;
		this.mData = list;

		mListView = listView;

		// 设置了悬浮头布局
		mHeaderView = LayoutInflater.from(context).inflate(
				R.layout.header_list_header, null);
		mHeaderText = (TextView) mHeaderView.findViewById(R.id.header);
		mListView.setHeaderListener(this);
		mListView.setPinnedHeaderView(mHeaderView);
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged, as the activity does.
	 */
	public void update(List<CallLogEntry> data) {
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public CallLogEntry getItem(int position) {
		// Null for a null or empty list; otherwise an index out of range throws from List.get.
		return mData == null || mData.size() == 0 ? null : mData.get(position);
	}

	/**
	 * 获取当前选项卡的前一个选项卡对象(不属于标准adapter添加的方法， 主要用于判断标题是否显示 和 获取标题信息)
	 */
	public CallLogEntry getBeforeItem(int position) {
		return position == 0 ? null : mData.get(position - 1);
	}

	/**
	 * 获取当前选项卡的下一个选项卡对象(不属于标准adapter添加的方法， 主要用于判断标题是否显示 和 获取标题信息)
	 */
	public CallLogEntry getNextItem(int position) {
		int count = getCount();
		// For 5 rows, position 4 gives null and position 3 gives row 4.
		return position >= (count - 1) ? null : mData.get(position + 1);
	}

	/**
	 * 获取当前选项卡的下下一个选项卡对象(不属于标准adapter添加的方法， 主要用于判断标题是否显示 和 获取标题信息)
	 */
	public CallLogEntry getThirdItem(int position) {
		int count = getCount();
		// For 5 rows, position 3 gives null (3 >= 3) and position 2 gives row 4.
		return position >= (count - 2) ? null : mData.get(position + 2);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when rows are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = newView(position, parent);
		} else {
			v = convertView;
		}
		bindView(v, position);
		return v;
	}

	public int getSelectCount() {
		int select = 0;
		for (int i = 0; i < getCount(); i++) {
			CallLogEntry entry = getItem(i);
			if (entry.checked) {
				select++;
			}
		}
		return select;
	}

	/**
	 * Returns true for an empty list because the loop never runs.
	 */
	public boolean isSelectAll() {
		for (int i = 0; i < getCount(); i++) {
			CallLogEntry entry = getItem(i);
			if (!entry.checked) {
				return false;
			}
		}
		return true;
	}

	public void setSelectAll() {
		for (int i = 0; i < getCount(); i++) {
			CallLogEntry entry = getItem(i);
			entry.checked = true;
		}
		// Rebinds the visible rows so their checkboxes show the new flags.
		notifyDataSetChanged();
	}
	
	public boolean isSelectNone() {
		for (int i = 0; i < getCount(); i++) {
			CallLogEntry entry = getItem(i);
			if (entry.checked) {
				return false;
			}
		}
		return true;
	}

	public void setSelectNone() {
		for (int i = 0; i < getCount(); i++) {
			CallLogEntry entry = getItem(i);
			entry.checked = false;
		}
		notifyDataSetChanged();
	}

	protected boolean toBoolean(int visibility) {
		return visibility == View.VISIBLE;
	}

	protected String getString(int resid, int count) {
		// Formats the resource string with String.format in the default locale.
		return String.format(mContext.getString(resid), count);
	}
	
	protected String getString(int resid, String count) {
		return String.format(mContext.getString(resid), count);
	}

	// ------------------------------------实现了headerListener
	// 方法---------------------------------------

	/** 套用上一次的标题显示与否,如果是头部一行返回false */
	public boolean getBeforeTitleVisibility(int position) {
		CallLogEntry entry = getBeforeItem(position);
		// Rows without a neighbour at the given offset count as having no title.
		return entry == null ? false : entry.titleVisibility == View.VISIBLE ? true
				: false;
	}

	/** 当前一行的标题是否显示 */
	public boolean getCurrentTitleVisibility(int position) {
		CallLogEntry entry = getItem(position);
		return entry.titleVisibility == View.VISIBLE;
	}
	
	/** 套用下一次的标题显示与否,没有下一行时返回false */
	public boolean getNextTitleVisibility(int position) {
		CallLogEntry entry = getNextItem(position);
		return entry == null ? false : entry.titleVisibility == View.VISIBLE ? true
				: false;
	}
	
	/** 套用下下一次的标题显示与否,没有下下一行时返回false */
	public boolean getThirdTitleVisibility(int position) {
		CallLogEntry entry = getThirdItem(position);
		return entry == null ? false : entry.titleVisibility == View.VISIBLE ? true
				: false;
	}
	

	/** 更新顶部View */
	public void updateHeader(int position) {
		CallLogEntry entry = getItem(position);
		// The pinned header shows the displayHeader of the row at the given position.
		mHeaderText.setText(entry.displayHeader);
	}

	// ------------------------------------抽象方法---------------------------------------
	public abstract View newView(int position, ViewGroup parent);

	public abstract void bindView(View v, int position);
}
