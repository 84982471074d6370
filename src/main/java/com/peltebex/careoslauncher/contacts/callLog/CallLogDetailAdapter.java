/*
 * Builds and fills the rows of a call-log detail list. newView inflates a row, caches its child
 * views in a ViewHolder and stores that holder as the view's tag, and bindView reads the tag back.
 * bindView copies text, colour, icon and gap settings from a CallLogEntry, then bindBackGround
 * picks top, middle, bottom or single backgrounds from the row's position and from the title flags
 * of this entry and the next, so the rows of one date group read as one block.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.content.Context;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;

import java.util.List;

public class CallLogDetailAdapter extends ICallAdapter {

    public CallLogDetailAdapter(Context context, HeaderListView listView, List<CallLogEntry> objects) {
        super(context, listView, objects);
    }
    
    

    @Override
    public View newView(int position, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflated with a null parent, so the row is not attached here and a parent does not apply
        // its layout parameters; the child lookups below run once per inflated row instead of on
        // every bind.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.call_log_detail_item,
                null);
        holder.line = convertView.findViewById(R.id.line);
        holder.listLine = convertView.findViewById(R.id.list_line);
        holder.content = convertView.findViewById(R.id.content);
        holder.root = convertView.findViewById(R.id.root);
        holder.gap = convertView.findViewById(R.id.gap);
        
        holder.type = (ImageView) convertView.findViewById(R.id.type);
        holder.data = (TextView) convertView.findViewById(R.id.data);
        holder.state = (TextView) convertView.findViewById(R.id.state);
        holder.time = (TextView) convertView.findViewById(R.id.time);
        // bindView casts this tag back to ViewHolder, so every view passed to bindView must come
        // from newView.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(View convertView, int position) {
    	int count = getCount();
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CallLogEntry info = getItem(position);
        CallLogEntry nextEntry = getNextItem(position);
        CallLogEntry beforeEntry = getBeforeItem(position);
        
        bindBackGround(holder, position, count, beforeEntry, info, nextEntry);
        
        holder.data.setText(info.displayHeader);
        holder.data.setVisibility(info.titleVisibility);
        holder.line.setVisibility(info.titleVisibility);
        holder.state.setText(info.state);
        // 未读状态，红色字体
        if (info.isRead == 0 && info.type == Calls.MISSED_TYPE) {
            // Reached only for a missed call with isRead 0; unread incoming or outgoing calls keep
            // the normal colour.
            holder.state.setTextColor(mContext.getResources().getColor(
                    R.color.list_item_unread_color));
        } else {
            holder.state.setTextColor(mContext.getResources().getColor(R.color.list_item_color));
        }
        holder.time.setText(getString(R.string.time, info.time));
        // Call types run 1 incoming, 2 outgoing, 3 missed, so subtracting 1 maps incoming to index
        // 0 and missed to index 2 of CALL_LOG_TYPES.
        holder.type.setImageResource(CALL_LOG_TYPES[info.type - 1]);
        holder.type.setTag(info);
        
        // The first row never gets a gap; each later row shows its gap exactly when its
        // titleVisibility shows the date title, which spaces date groups apart.
        if (position == 0) {
        	holder.gap.setVisibility(View.GONE);
        } else {
        	holder.gap.setVisibility(info.titleVisibility);
        }
    }
    
    /**
     * Sets the root drawable, the themed content background and the list divider. A set flag on
     * the next entry means this row ends its group, so it gets a bottom or single background and
     * no divider. Example: three rows, flag set only on row 0. Row 0 takes the top drawable with a
     * divider. Row 1 has neither flag set, so it takes the middle branch. Row 2, the last row, has
     * its flag unset and gets the bottom drawable without a divider.
     */
    private void bindBackGround(ViewHolder holder, int position, int count, CallLogEntry beforeEntry, CallLogEntry info, CallLogEntry nextEntry) {

    	
    	boolean isCurVisible = toBoolean(info.titleVisibility);
    	// A null next entry counts as unset, so for a middle row it behaves like a following row
    	// in the same group.
    	boolean isNextVisible = nextEntry == null ? false : toBoolean(nextEntry.titleVisibility);
    	if (count == 1) {
    		holder.root.setBackgroundResource(R.drawable.item_normal);
    		holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
    		holder.listLine.setVisibility(View.GONE);
    	} else {
    		if (position == 0) {
    			if (isNextVisible) {
        			holder.root.setBackgroundResource(R.drawable.item_normal);
        			holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
        			holder.listLine.setVisibility(View.GONE);
        		} else {
        			holder.root.setBackgroundResource(R.drawable.item_top_normal);
        			holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
        			holder.listLine.setVisibility(View.VISIBLE);
        		}
			} else if (position == count-1) {
				if (isCurVisible) {
					holder.root.setBackgroundResource(R.drawable.item_normal);
				} else {
					holder.root.setBackgroundResource(R.drawable.item_bottom_normal);
				}
				holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
				holder.listLine.setVisibility(View.GONE);
			} else {
				if (!isCurVisible && !isNextVisible) {
					holder.root.setBackgroundResource(R.drawable.item_middle_normal);
					holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
					holder.listLine.setVisibility(View.VISIBLE);
				} else if(isCurVisible && !isNextVisible) {
					holder.root.setBackgroundResource(R.drawable.item_top_normal);
					holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_middle_bg));
					holder.listLine.setVisibility(View.VISIBLE);
				} else if (!isCurVisible && isNextVisible) {
					holder.root.setBackgroundResource(R.drawable.item_bottom_normal);
					holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
					holder.listLine.setVisibility(View.GONE);
				} else {
					// Both flags set: this row starts a group and the next row starts another, so
					// it stands alone as a single item.
					holder.root.setBackgroundResource(R.drawable.item_normal);
					holder.content.setBackgroundResource(ThemeManager.getResourceId(mContext, R.attr.item_bottom_bg));
					holder.listLine.setVisibility(View.GONE);
				}
			}
		}
    	
    }
    
    
    /**
     * Holds the views found once in newView; bindView reuses them on every later bind of the same
     * row.
     */
    public class ViewHolder {
    	View root;
    	View content;
        View line;
        View listLine;
        View gap;
        ImageView type;
        TextView data;
        TextView state;
        TextView time;
    }


}
