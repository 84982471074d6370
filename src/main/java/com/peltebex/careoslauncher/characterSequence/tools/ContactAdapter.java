/*
 * Binds a list of SortModel rows, already sorted by sort letter, to a ListView and answers section
 * lookups by the first character of each row's sort letters. getView compares a row's section with
 * the previous row's to decide whether to show the letter header. It shows the dial button only in
 * the look operate mode. updateListView swaps both the list and the mode and redraws; the list is
 * held by reference, not copied.
 */
package com.peltebex.careoslauncher.characterSequence.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltebex.careoslauncher.contacts.ContactListMultiChoiceActivity.ActionOperate;
import com.peltebex.careoslauncher.tools.CareUtils;
import com.zallavo.downloadprovider.R;

import java.util.List;

/**
 * 联系人列表的适配器: 每个字母的第一行显示字母标题, 查看模式下行尾的拨号图标拨打该号码
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	private Context mContext;
	private List<SortModel> mList;
	private ActionOperate mActionOperate;

	public ContactAdapter(Context context, List<SortModel> list, ActionOperate actionOperate) {
		mContext = context;
		mList = list;
		mActionOperate = actionOperate;
	}

	public void updateListView(List<SortModel> list, ActionOperate actionOperate) {
		mList = list;
		mActionOperate = actionOperate;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (view == null) {
			// Inflated with a null parent, so the layout parameters on the row's root element in
			// XML are not applied.
			view = LayoutInflater.from(mContext).inflate(R.layout.kook_contact_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.tvName = (TextView) view.findViewById(R.id.name);
			viewHolder.tvNumber = (TextView) view.findViewById(R.id.number);
			viewHolder.imgCall = (ImageButton) view.findViewById(R.id.i99_action_call);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final SortModel model = mList.get(position);
		viewHolder.sortModel = model;
		// 该字母第一次出现的位置显示字母标题（列表已按拼音排好序）
		if (position == 0 || getSectionForPosition(position - 1) != getSectionForPosition(position)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvName.setText(model.getName());
		viewHolder.tvNumber.setText(model.getNumber());
		viewHolder.imgCall.setVisibility(mActionOperate == ActionOperate.look ? View.VISIBLE : View.GONE);
		// A new listener is set on every bind because a recycled row must dial the number of the
		// model it now shows, captured here as model.
		viewHolder.imgCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CareUtils.doCall(mContext, model.getNumber());
			}
		});
		return view;
	}

	public static class ViewHolder {
		public SortModel sortModel;
		public TextView tvLetter;
		public TextView tvName;
		public TextView tvNumber;
		public ImageButton imgCall;
	}

	/** 第position行的首字母的char值 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first sort letter, such as 65 for "A"; every row needs
		// non-null, non-empty sort letters or this throws.
		return mList.get(position).getSortLetters().charAt(0);
	}

	/** 首字母为section的第一行, 没有时为-1 */
	public int getPositionForSection(int section) {
		// Linear scan from the top, so the first match wins; because rows are sorted by letter,
		// that is the start of the letter's group.
		for (int i = 0; i < getCount(); i++) {
			if (mList.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		return null;
	}
}
