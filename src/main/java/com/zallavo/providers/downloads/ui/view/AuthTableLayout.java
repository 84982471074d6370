/*
 * Builds a small credentials form in code: a "姓名" label and a text field, then a "密码" label and a
 * masked password field, added as four children in that order. The constructor centers the content
 * and calls initChildView once. Each child gets an id from the static constants, and other code
 * finds the views by those ids. Those ids reuse R.attr values, and DownloadListLayout reuses the
 * same four values for other views.
 */
package com.zallavo.providers.downloads.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.tools.DensityUtil;
import com.zallavo.downloadprovider.R;

public class AuthTableLayout extends TableLayout {
	
	
	
	public AuthTableLayout(Context context) {
		super(context);

		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		initChildView(context);
	}
	
	/**
	 * Public and called from the constructor, so calling it again appends four more children that
	 * repeat the same ids.
	 */
	@SuppressLint("NewApi")
	public void initChildView(final Context context){
		TextView userT;
		EditText userE;
		TableLayout.LayoutParams params;

		// Each child gets its own params object because setLayoutParams keeps the instance passed,
		// so sharing one would tie the margins of different views together.
		params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		userT = new TextView(context);
		// The size is converted from 18 dip to pixels and set in pixel units, so it follows screen
		// density but not the user's font scale setting.
		userT.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, 18));
		userT.setText("姓名");
		userT.setGravity(Gravity.LEFT);
		params.topMargin = 0;
		params.leftMargin = DensityUtil.dip2px(context, 20);
		params.rightMargin = DensityUtil.dip2px(context, 20);
		userT.setLayoutParams(params);
		// The id is how other code reaches this label, since no reference to it is kept.
		userT.setId(username_view);
		addView(userT);
		
		params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		userE = new EditText(context);
		// A single line that scrolls sideways instead of wrapping when the text is longer than the
		// field.
		userE.setHorizontallyScrolling(true);
		userE.setInputType(InputType.TYPE_CLASS_TEXT);
		userE.setGravity(Gravity.FILL_HORIZONTAL);
		params.weight = 1;
		params.leftMargin = DensityUtil.dip2px(context, 20);
		params.rightMargin = DensityUtil.dip2px(context, 20);
		params.bottomMargin = 0;
		userE.setLayoutParams(params);
		userE.setId(username_edit);
		addView(userE);
		
		TextView passwordT;
		EditText passwordE;
		params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordT = new TextView(context);
		passwordT.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(context, 18));
		passwordT.setText("密码");
		passwordT.setGravity(Gravity.LEFT);
		params.leftMargin = DensityUtil.dip2px(context, 20);
		params.rightMargin = DensityUtil.dip2px(context, 20);
		passwordT.setLayoutParams(params);
		passwordT.setId(password_view);
		addView(passwordT);
		
		params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		passwordE = new EditText(context);
		passwordE.setHorizontallyScrolling(true);
		// The password variation makes the field show masked characters as they are typed.
		passwordE.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordE.setGravity(Gravity.FILL_HORIZONTAL);
		params.weight = 1;
		params.leftMargin = DensityUtil.dip2px(context, 20);
		params.rightMargin = DensityUtil.dip2px(context, 20);
		params.bottomMargin = 0;
		passwordE.setLayoutParams(params);
		passwordE.setId(password_edit);
		addView(passwordE);

	}
	
	/**
	 * These are attribute resource ids used as view ids, and findViewById matches on the int value
	 * alone.
	 */
	public static final int username_view = R.attr.cellY;
	public static final int username_edit = R.attr.modeSelect;
	public static final int password_view = R.attr.className;
	public static final int password_edit = R.attr.packageName;
}
