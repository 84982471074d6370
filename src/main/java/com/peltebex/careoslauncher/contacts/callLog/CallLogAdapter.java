/*
 * Binds CallLogEntry rows into call_log_item views for the call log list, either normally or, when
 * built with isDelete true, with a checkbox on each row. newView inflates a row and stores its
 * child views in a ViewHolder; bindView fills them from the entry and chooses backgrounds from the
 * entry and its neighbours through bindBackGround. Each row's type button carries its entry as a
 * tag and calls that entry's number when tapped. The nested HeaderAdapterScrollListenerImpl
 * interface declares the paging callbacks, and CallLogActivity implements it.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.content.Context;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;
import com.peltebex.careoslauncher.tools.CareUtils;

import java.util.List;

//list适配器
public class CallLogAdapter extends ICallAdapter implements View.OnClickListener {

	/**
	 * When true, bindView shows the checkbox on each row; only the four-argument constructor sets
	 * it.
	 */
	private boolean isDelete = false;

	public CallLogAdapter(Context context, HeaderListView listView,
			List<CallLogEntry> data) {
		super(context, listView, data);
	}

	/**
	 * Used for a deletion list; apart from isDelete it matches the three-argument constructor.
	 */
	public CallLogAdapter(Context context, HeaderListView listView,
			List<CallLogEntry> data, boolean isDelete) {
		super(context, listView, data);
		this.isDelete = isDelete;
	}

	@Override
	public View newView(int position, ViewGroup parent) {//新建ITEM实例

		// The entry is read here only for the call button's clickable state; bindView fills in the
		// rest of the row.
		CallLogEntry entry = getItem(position);
		
		ViewHolder holder = new ViewHolder();
		View v = LayoutInflater.from(mContext).inflate(R.layout.call_log_item, null);
		
		holder.line = v.findViewById(R.id.line);
		holder.listLine = v.findViewById(R.id.list_line);
		holder.content = v.findViewById(R.id.content);
		holder.root = v.findViewById(R.id.root);
		holder.gap = v.findViewById(R.id.gap);

		holder.type = (ImageButton) v.findViewById(R.id.type);
		// Clickability of the call button is set when the view is inflated, from the entry at that
		// position, and again in bindView, since a reused row shows another entry.
		holder.type.setEnabled(entry.typeClickable);
		holder.type.setClickable(entry.typeClickable);
		// The adapter handles the taps itself; bindView attaches the entry to call as the button's
		// tag.
		holder.type.setOnClickListener(this);

		holder.data = (TextView) v.findViewById(R.id.data);
		holder.name = (TextView) v.findViewById(R.id.name);
		holder.count = (TextView) v.findViewById(R.id.count);
		holder.warning = (TextView) v.findViewById(R.id.warning);

		holder.check = (CheckBox) v.findViewById(R.id.check);

		v.setTag(holder);

		return v;
	}

	//数据绑定
	@Override
	public void bindView(View v, int position) {
		int count = getCount();
		ViewHolder holder = (ViewHolder) v.getTag();
		CallLogEntry entry = null;
		CallLogEntry nextEntry = null;
		CallLogEntry beforeEntry = null;
		// If any of the three lookups throws, the error is logged and the view keeps whatever it
		// showed before.
		try {
			entry = getItem(position);
			nextEntry =  getNextItem(position);
			beforeEntry = getBeforeItem(position);
		}catch(Exception e) {
			Log.i("QXZ", "ICallAdapter getItem:"+e.toString());
			return ;
		}
		
		// Backgrounds are chosen before the null check below; bindBackGround itself does nothing
		// for a null current entry.
		bindBackGround(holder, position, count, beforeEntry, entry,nextEntry);
		if (entry != null) {

			holder.data.setText(entry.displayHeader);
			holder.data.setVisibility(entry.titleVisibility);

			holder.line.setVisibility(entry.titleVisibility);

			holder.name.setText(entry.displayTitle);
			holder.count.setText(getString(R.string.times, entry.count));

			// Call log types start at 1 (incoming is 1), so type 1 uses the first icon in
			// CALL_LOG_TYPES.
			holder.type.setImageResource(CALL_LOG_TYPES[entry.type - 1]);

			holder.type.setTag(entry);
			holder.type.setEnabled(entry.typeClickable);
			holder.type.setClickable(entry.typeClickable);
			holder.check.setVisibility(isDelete ? View.VISIBLE : View.GONE);
			holder.check.setChecked(entry.checked);//选择

			// An unread missed call shows a warning with its ring time and unread colours; every
			// other row gets the normal colours and hides the warning, so a reused row loses the
			// earlier highlight.
			if (entry.isRead == 0 && entry.type == CallLog.Calls.MISSED_TYPE) {//未接未读
				holder.warning.setVisibility(View.VISIBLE);
				holder.warning.setText(getString(R.string.rings, entry.ringTime));
				holder.warning.setTextColor(mContext.getResources().getColor(
						R.color.list_item_sub_unread_color));
				holder.name.setTextColor(mContext.getResources().getColor(
						R.color.list_item_unread_color));
				holder.count.setTextColor(mContext.getResources().getColor(
						R.color.list_item_sub_unread_color));
			} else {
				holder.name.setTextColor(mContext.getResources().getColor(
						R.color.list_item_color));
				holder.count.setTextColor(mContext.getResources().getColor(
						R.color.list_item_sub_color));

				holder.warning.setVisibility(View.GONE);
			}
			// The first row never shows the gap; any other row shows it exactly when its header is
			// visible.
			if (position == 0) {
				holder.gap.setVisibility(View.GONE);
			} else {
				holder.gap.setVisibility(entry.titleVisibility);
			}
			
		}
		
		
	}

	
	/**
	 * Picks the root and content backgrounds and the listLine divider from the position, the item
	 * count and the header flags of this entry and the next. For example, a middle row whose own
	 * flag is false, followed by a row whose flag is true, gets item_bottom_normal with
	 * item_bottom_bg and hides listLine, which closes its group.
	 */
	private void bindBackGround(ViewHolder holder, int position, int count,CallLogEntry beforeEntry,CallLogEntry currentEntry, CallLogEntry nextEntry) {
		Log.i("QXZ", "bindBackGround currentEntry:"+ (currentEntry == null));
		if (currentEntry != null) {
			
			boolean isCurVisible = toBoolean(currentEntry.titleVisibility);
			// A missing next entry counts as having no header.
			boolean isNextVisible = nextEntry == null?false:toBoolean(nextEntry.titleVisibility);
			if(count == 1) {
				holder.root.setBackgroundResource(R.drawable.item_normal);
				holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
				holder.listLine.setVisibility(View.GONE);
			}else {
				if(position ==0) {//第一个
					if(isNextVisible) {
						holder.root.setBackgroundResource(R.drawable.item_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
						holder.listLine.setVisibility(View.GONE);
					} else {
						holder.root.setBackgroundResource(R.drawable.item_top_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
						holder.listLine.setVisibility(View.VISIBLE);
					}
				}else if (position == count - 1) {//最后一个
					if(isCurVisible) {
						holder.root.setBackgroundResource(R.drawable.item_normal);
					}else {
						holder.root.setBackgroundResource(R.drawable.item_bottom_normal);
					}
					holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
					holder.listLine.setVisibility(View.GONE);
				}else {//中位
					if(!isCurVisible && !isNextVisible) {
						holder.root.setBackgroundResource(R.drawable.item_middle_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
						holder.listLine.setVisibility(View.VISIBLE); 
					}else if(isCurVisible && !isNextVisible){
						holder.root.setBackgroundResource(R.drawable.item_top_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
						holder.listLine.setVisibility(View.VISIBLE); 
					}else if(!isCurVisible && isNextVisible) {
						holder.root.setBackgroundResource(R.drawable.item_bottom_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
						holder.listLine.setVisibility(View.GONE); 
					}else {
						holder.root.setBackgroundResource(R.drawable.item_normal);
						holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
						holder.listLine.setVisibility(View.GONE); 
					}
				}
			}
			
			
		}
	}
	
	
	@Override
	public void onClick(View v) {//item按钮点击
		switch (v.getId()) {
		case R.id.type:
			// The tag is the entry that bindView set last on this button.
			CallLogEntry entry = (CallLogEntry) v.getTag();
			CareUtils.doCall(mContext, entry.number);
			break;
		}
	}

	//listview中headerview监听
	@Override
	public void setHeaderAdapterScrollListenerImpl(
			HeaderAdapterScrollListenerImpl headerAdapterScrollListenerImpl) {
		// Only passes the listener on to the superclass.
		super.setHeaderAdapterScrollListenerImpl(headerAdapterScrollListenerImpl);
	}
	
	
	/**
	 * The child views of one row, stored on the row view's tag by newView so that bindView does
	 * not look them up again.
	 */
	public class ViewHolder {
		View root;
		//分割线
		View line;
		View listLine;
		// item部分
		View content;
		ImageButton type;
		// 文本
		TextView data;
		TextView name;
		TextView count;
		TextView warning;
		CheckBox check;
		//分割线
		View gap;
		
	}

	// 列表分页加载回调
	public static interface HeaderAdapterScrollListenerImpl {
		public void updateData();

		public int getDataSize();

		int getDataAllCount();
	}

}
