package com.peltebex.careoslauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Badge drawn over the image. Counts above 9 show as "9+".
 */
public class MagcommUnreadView extends ImageView{
	
	private int mNumber; 
	
	public MagcommUnreadView(Context context) {  
        this(context, null);  
    }  
  
    public MagcommUnreadView(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
  
    public MagcommUnreadView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        
    }  
    
    public void setNumber(int number) {
    	mNumber = number;
    }
    
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint p = new Paint();  
		p.setTextSize(25);
		p.setColor(Color.WHITE);
		
	    Typeface tfM = Typeface.DEFAULT_BOLD;
	    p.setTypeface(tfM);
	    
	    // Offsets are in pixels and assume 25px bold text. "9+" is shifted further left because it
	    // is wider.
	    int x = getWidth() / 2 - 6;
		int y = getHeight() / 2 + 8;
		
		if (mNumber > 9) {
			canvas.drawText("9+", x - 7, y, p);
		} else {
			canvas.drawText("" + mNumber, x - 1, y, p);
		}
		// Requests another draw on every pass. setNumber does not invalidate, and a new count
		// appears through this loop.
		this.invalidate();
	}
}
