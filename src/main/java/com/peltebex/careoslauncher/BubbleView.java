/*
 * A launcher tile that binds a contact, shortcut or widget item to an icon and title child, sizes
 * the title to fit, picks a background, and animates a press. Touch events feed a handler: holding
 * still past 100 ms queues a shrink to 95% in four steps, and lift or cancel queues the reverse,
 * with a reset to identity one second after an animation ends once the finger is up. The draw pass
 * applies the accumulated matrix to the whole tile. A quick tap on a widget item speaks the title
 * and calls the listener set through setOnClickIntent; onFinishInflate must run before setItemInfo
 * so the child views exist.
 */
package com.peltebex.careoslauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.speech.LauncherSpeechTools;
import com.peltebex.careoslauncher.tools.ImageHelper;
import com.zallavo.downloadprovider.R;

public class BubbleView extends RelativeLayout {
	private String TAG = "BubbleView";
	private LayoutInflater mInflater;
	private Matrix mMatrix;
	private int vWidth, vHeight;
	private Launcher mLauncher;
	private ItemInfo mItemInfo;
	private boolean mShapeView = true;
	private float minScale = 0.95f;
	Drawable mDrawable;
	private long mDownTime;
	private float mDownMotionX;
	private float mDownMotionY;
	private long mUpTime;
	/**
	 * isFinish is true while no scale sequence is running; isActionMove stays true until the
	 * shrink has been queued for the current press; mActionFinish is true once the finger is
	 * lifted or the gesture cancelled.
	 */
	private boolean isFinish = true, isActionMove = true,
			mActionFinish = true;
	/** 应用程序图标 */
	public ImageView mImageView;
	/** 应用程序标题 */
	public TextView mTextView;

	/** 图标X坐标 */
	public int cellX;

	/** 图标Y坐标 */
	public int cellY;

	Context mTContext = null;
	String mTitle;
	private Context mContext;
	private LauncherSpeechTools mSpeechTools;

    Paint mTextPaint = new Paint();

	OnChildViewClick mOnChildViewClick = null;

	public interface OnChildViewClick {
		void onClick(Context context);
	}

	public void setOnClickIntent(OnChildViewClick onclick) {
		this.mOnChildViewClick = onclick;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int time = ViewConfiguration.getPressedStateDuration();
		// Coordinates are truncated to whole pixels so the hold test below compares against the
		// truncated down position.
		float currentX = (int) event.getX();
		float currentY = (int) event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Size is taken on each press because the view is unmeasured at construction;
			// beginScale uses half of it as the pivot.
			vWidth = (getWidth() - getPaddingLeft() - getPaddingRight());
			vHeight = (getHeight() - getPaddingTop() - getPaddingBottom());
			// 限制判断long pressed 时间
			mDownTime = event.getEventTime();
			mDownMotionX = (int) event.getX();
			mDownMotionY = (int) event.getY();
			isActionMove = true;
			mActionFinish = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a pointer still on the exact down pixel counts as a hold; after 100 ms the
			// shrink is queued once, since isActionMove then turns false.
			if (currentX == mDownMotionX && currentY == mDownMotionY) {
				long heldTime = event.getEventTime() - mDownTime;
				if (heldTime > 100) {
					if (isActionMove) {
						mChangeMatrixHandler.sendEmptyMessage(1);
					}
					isActionMove = false;
				}
			} else {
				if (isActionMove) {
					isActionMove = true;
				}
			}
			mActionFinish = false;
			break;
		case MotionEvent.ACTION_UP:
			// A shrunk tile is restored on lift; a plain tap never shrank, so nothing is queued.
			if (!isActionMove) {
				mChangeMatrixHandler.sendEmptyMessage(6);
			}

			mActionFinish = true;
			mUpTime = event.getEventTime();
			// A tap is under 500 ms from down to up and only acts for item type 4 with a listener
			// set.
			if (mUpTime - mDownTime < 500) {
				if (mOnChildViewClick != null) {
					if(mItemInfo.itemType == 4){
						bubbleViewClick();
					}
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!isActionMove) {
				mChangeMatrixHandler.sendEmptyMessage(6);
			}
			mActionFinish = true;
			break;
		}
		// The event is always consumed so this view keeps receiving the move and up events of the
		// gesture.
		return true;
	}
	
	public void bubbleViewClick(){
		if(mSpeechTools != null){
			// The title is spoken before the listener runs, passing whether the speech setting is
			// on.
			mSpeechTools.startSpeech(mTextView.getText().toString(),getLauncherStatus());
		}
		if(mOnChildViewClick != null){
			mOnChildViewClick.onClick(getContext());
		}
	}
	
	public boolean getLauncherStatus(){
        // True only when the system setting equals 1; when unset the resource integer is used as
        // the default.
        return (Settings.System.getInt(getContext().getContentResolver(),"launcher_speech_status",
        		getResources().getInteger(R.integer.launcher_speech_status)) == 1);
	}


	/**
	 * Runs the scale animation as a chain of self-posted messages on the thread that built the
	 * view, with one matrix that accumulates every step.
	 */
	private Handler mChangeMatrixHandler = new Handler() {
		private float s;
		private Matrix matrix = new Matrix();
		int count = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// 按下时缩小
				if (isFinish) {
					isFinish = false;
					count = 0;
					// The fourth root of 0.95 is about 0.9873; this call plus three runs of
					// message 2 (count 0, 1, 2) apply it four times, giving 0.9873^4 = 0.95.
					s = (float) Math.sqrt(Math.sqrt(minScale));
					beginScale(matrix, s);
					mChangeMatrixHandler.sendEmptyMessage(2);
				}
				break;
			case 2:
				// 继续缩放
				beginScale(matrix, s);
				if (count < 2) {
					mChangeMatrixHandler.sendEmptyMessage(2);
				} else {
					// After the fourth step the sequence is done; if the finger is already up, a
					// reset to identity is queued 1000 ms later.
					isFinish = true;
					if (mActionFinish) {
						mChangeMatrixHandler.sendEmptyMessageDelayed(7, 1000);
					}
				}
				count++;
				break;
			case 6:
				// 恢复原大小
				if (!isFinish) {
					mChangeMatrixHandler.sendEmptyMessage(6);
				} else {
					isFinish = false;
					count = 0;
					// Four steps of (1/0.95)^(1/4) multiply out to 1/0.95, cancelling the shrink.
					s = (float) Math.sqrt(Math.sqrt(1 / minScale));
					beginScale(matrix, s);
					mChangeMatrixHandler.sendEmptyMessage(2);
				}

				break;
			case 7:
				// Clears any rounding left by the step products; the 1.0 scale then only reassigns
				// drawMatrix and redraws.
				matrix.reset();
				drawMatrix.reset();
				beginScale(matrix, 1.0f);
				invalidate();
				break;
			}
		}
	};
	private Matrix drawMatrix;

	/**
	 * 逐渐放大 或缩小
	 * 
	 * @param matrix
	 *            累积的缩放矩阵
	 * @param s
	 *            缩放率
	 */
	private synchronized void beginScale(Matrix matrix, float s) {
		int scaleX = 0, scaleY = 0;
		scaleX = (int) (vWidth * 0.5f);
		scaleY = (int) (vHeight * 0.5f);
		// postScale multiplies into the caller's matrix, so each call builds on the previous steps
		// about the content centre.
		matrix.postScale(s, s, scaleX, scaleY);

		// drawMatrix holds the same object as the handler's matrix, so later steps show up on the
		// next draw.
		drawMatrix = matrix;
		invalidate();
	}

	public BubbleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.Magcomm);
		// Attribute indexes 0 and 1 of the Magcomm styleable give the cell position, each
		// defaulting to 10.
		cellX = typedArray.getInteger(0, 10);
		cellY = typedArray.getInteger(1, 10);
		typedArray.recycle();

		vWidth = (getWidth() - getPaddingLeft() - getPaddingRight());
		vHeight = (getHeight() - getPaddingTop() - getPaddingBottom());
		mMatrix = new Matrix();

	}

public BubbleView(Context context) {
	this(context, null);
}

public BubbleView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
}

@Override
protected void onFinishInflate() {

	if (mContext == null) {
		mContext = getContext();
	}
	if (mInflater == null) {
		// The context is cast to Activity, so the view must be inflated with an Activity context.
		mInflater = ((Activity) mContext).getLayoutInflater();
	}
	mImageView = (ImageView) findViewById(R.id.bubbleView_icon);
	mTextView = (TextView) findViewById(R.id.bubbleView_text);
	
	super.onFinishInflate();
}

@Override
protected void onAttachedToWindow() {

	super.onAttachedToWindow();

}

@Override
protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
}

@Override
protected void onLayout(boolean changed, int l, int t, int r, int b) {
	super.onLayout(changed, l, t, r, b);

	if (mMatrix == null) {
		mMatrix = new Matrix();
	}
}


	@Override
	public void draw(Canvas canvas) {
		if (drawMatrix != null) {
			// Concatenating before super.draw scales background and children together.
			canvas.concat(drawMatrix);
		}
		super.draw(canvas);
	}

	@SuppressLint("NewApi")
	public void setItemInfo(Launcher launcher,ItemInfo itemInfo, LauncherSpeechTools speechTools) {
		mLauncher = launcher;
		float scale = mLauncher.getDisplayMetrics().density;
		
		// Title height limit is 40 dp; at density 2.0 that is 80 px, reduced to 70 px when
		// textSizeLevel is 0 or 1.
		int textViewHeight = (int) (40 * scale);
		mItemInfo = itemInfo;
		mSpeechTools =speechTools;
		
		int size =Settings.System.getInt(mContext.getContentResolver(), "textSizeLevel", 0);
		if (size == 0 || size ==1) {
			textViewHeight = (int)(textViewHeight - 5 * scale);
		}
		if (mItemInfo.itemType == 3) {
			ItemContacts contact = (ItemContacts) mItemInfo;
			if (contact.getCustomHeader()) {
				mImageView.setImageBitmap(null);
				contact.getHeadBitmap();
				
				// A custom header becomes the whole tile background as a rounded bitmap, so the
				// icon view is emptied.
				setBackground(new BitmapDrawable(ImageHelper.getRoundedCornerBitmap(contact.getHeadBitmap())));
			} else {

				LayoutParams layoutParams = (LayoutParams) mImageView
						.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ABOVE, mTextView.getId());
				mImageView.setLayoutParams(layoutParams);
				mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				mImageView.setImageBitmap(contact.getHeadBitmap());
				
				gradualChangeBackgroundResource(contact
						.getBackgroundRes());
			}
			mImageView.setVisibility(View.VISIBLE);
			mTextView.setText(contact.getTitle());
			int fontHeight = getFontHeight(contact.textSize);
			// Measured height times density is compared with the limit; while it reaches it, the
			// size drops by 4 and is measured again.
			if((fontHeight*scale)>=textViewHeight){
				int newTextSize = contact.textSize;
				while ((fontHeight*scale)>=textViewHeight) {
					newTextSize -= 4;
					fontHeight =getFontHeight(newTextSize);
				}
				mTextView.setTextSize(newTextSize);
			}else {
				mTextView.setTextSize(contact.textSize);
			}
			if(contact.getCustomHeader()){
				
			}
			// The title background is cleared unless a custom header has a text background
			// resource other than -1.
			if (contact.getTextBackgroundRes() == -1	|| !contact.getCustomHeader()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					mTextView.setBackground(null);
				} else {
					mTextView.setBackgroundDrawable(null);
				}
			}
			if(contact.screen==0){
				mTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			}else{
				mTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			}
		} else if (mItemInfo.itemType == 2) {
			// Iterating from the end keeps indexes valid while removing every child except the
			// icon and title.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				if (getChildAt(i).getId() != R.id.bubbleView_icon
						&& getChildAt(i).getId() != R.id.bubbleView_text)
					removeViewAt(i);
			}

			// 快捷方式
			LayoutParams layoutParams;
			ItemShortcut shortcut = (ItemShortcut) mItemInfo;
			// In common mode the icon fills the tile centred; otherwise it sits above the title.
			if (mLauncher.getModeSelect() == ModeManager.MODE_COMMON) {
				layoutParams = new LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
			    mImageView.setScaleType(ImageView.ScaleType.CENTER );
			} else {
				layoutParams = (LayoutParams) mImageView.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ABOVE, mTextView.getId());
				mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

			mImageView.setLayoutParams(layoutParams);
			mImageView.setImageBitmap(shortcut.getIconBitmap());
			mImageView.setVisibility(View.VISIBLE);
			mTextView.setText(shortcut.getTitle());

			int fontHeight = getFontHeight(shortcut.textSize);
			if((fontHeight*scale)>=textViewHeight){
				int newTextSize = shortcut.textSize;
				while ((fontHeight*scale)>=textViewHeight) {
					newTextSize -= 4;
					fontHeight =getFontHeight(newTextSize);
				}
				mTextView.setTextSize(newTextSize);
			}else {
				mTextView.setTextSize(shortcut.textSize);
			}
			mTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			gradualChangeBackgroundResource(shortcut.getBackgroundRes());

		} else if (mItemInfo.itemType == 4) {
			// Widget tiles hide the icon and show only the title over the background.
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i).getId() == R.id.bubbleView_icon) {
					getChildAt(i).setVisibility(View.GONE);
				}
			}

			// 小部件
			LayoutParams layoutParams;
			if (mLauncher.getModeSelect() == ModeManager.MODE_COMMON) {
				layoutParams = new LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
			} else {
				layoutParams = (LayoutParams) mImageView.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ABOVE, mTextView.getId());
			}
			mImageView.setLayoutParams(layoutParams);
			ItemWidget widget = (ItemWidget) mItemInfo;
			mTextView.setText(widget.getTitle());
			int fontHeight = getFontHeight(widget.textSize);
			if((fontHeight*scale)>=textViewHeight){
				int newTextSize = widget.textSize;
				while ((fontHeight*scale)>=textViewHeight) {
					newTextSize -= 4;
					fontHeight =getFontHeight(newTextSize);
				}
				mTextView.setTextSize(newTextSize);
			}else {
				mTextView.setTextSize(widget.textSize);
			}
			mTextView.setPadding(mTextView.getPaddingLeft(),
					mTextView.getPaddingTop(), 5, mTextView.getPaddingBottom());
			gradualChangeBackgroundResource(widget.getBackgroundRes());
		}
	}

	public int getFontHeight(int textSize) { 
	     mTextPaint.setTextSize(textSize); 
	     Paint.FontMetrics fm = mTextPaint.getFontMetrics(); 
	     // Height is the ascent-to-descent span rounded up plus 2 pixels, measured with the one
	     // shared paint.
	     int fontHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2); 
	     return fontHeight; 
	}

	private void gradualChangeBackgroundResource(int backgroundResId) {
		try {
			// Simple and minimalist modes set the resource directly; other modes load the drawable
			// first.
			if (mLauncher.getModeSelect() == ModeManager.MODE_SIMPLE
					|| mLauncher.getModeSelect() == ModeManager.MODE_MINIMALIST) {
				setBackgroundResource(backgroundResId);
			} else {
				Drawable oldDrawable = getBackground();
				Drawable newDrawable = getContext().getResources().getDrawable(
						backgroundResId);
				Log.i("KLM", "oldDrawable:" + (oldDrawable == null));
				if (oldDrawable != null ) {
					if(mLauncher.getModeSelect() != ModeManager.MODE_MINIMALIST){
						setBackgroundDrawable(newDrawable);
					}else{
						setBackgroundDrawable(newDrawable);

					}
				} else {
					setBackgroundDrawable(newDrawable);
				}
			}
		} catch (Exception e) {
			// Any failure while loading falls back to setting the resource directly.
			setBackgroundResource(backgroundResId);
		}

	}

}
