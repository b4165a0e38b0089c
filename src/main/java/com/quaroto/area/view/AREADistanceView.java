/*
 * Draws a 110x25 dp yellow rounded label with a black outline, showing a distance in whole metres,
 * for example "500 m". The text width is measured when the view is built and again in setDistance,
 * converted to dp, and then used by onDraw to offset the text toward the centre. setDistance
 * remeasures and then invalidates, so the label redraws with the new number.
 */
package com.quaroto.area.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.quaroto.area.model.AREAConstants;

public class AREADistanceView extends View {

	private Context context;
	
	private Paint text;
	private Paint textFieldFill;
	private Paint textFieldStroke;
	private RectF textField;
	
	private float distance;
	private int textWidth;
	private int cornerRadius;
	
	private int screenDpi;
	private int width;
	private int height;
	private int strokeWidth;
	
	public AREADistanceView(Context context){
		// Falls back to kStdDistance, which is 0 unless AREAConstants.setUpConstants has already
		// run.
		this(context, (float)AREAConstants.kStdDistance);
	}
	
	public AREADistanceView(Context context, float distance) {
		super(context);	
		
		this.context = context;
		this.distance = distance;
		
		init();
		
	}
	
	private void init(){
	
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenDpi = metrics.densityDpi;
		width = dpToPixel(110);
		height = dpToPixel(25);
		strokeWidth = dpToPixel(1);
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		setLayoutParams(params);
		
		text = new Paint();
        text.setFlags(Paint.ANTI_ALIAS_FLAG);
        text.setTypeface(Typeface.DEFAULT);
        text.setTextSize(dpToPixel(16));
        // The float is cut to an int before the " m" is added, so 499.9 is shown as "499 m".
        textWidth = (int) text.measureText((int)distance + " m");
        textWidth = pixelToDp(textWidth);
        
        textFieldFill = new Paint();
        textFieldFill.setFlags(Paint.ANTI_ALIAS_FLAG);
    	textFieldFill.setColor(Color.argb(255, 249,196,49));   	
    	
        textFieldStroke = new Paint();
        textFieldStroke.setStyle(Paint.Style.STROKE);
        textFieldStroke.setStrokeWidth(strokeWidth);
        textFieldStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        textFieldStroke.setColor(Color.argb(255, 25,25,25));
        
        // The box is inset 15 dp on the left and right and 1 dp at the top and bottom. The 1 dp
        // inset keeps the 1 dp stroke, which straddles the edge, inside the view.
        textField = new RectF(dpToPixel(15), dpToPixel(1), width - dpToPixel(15), height - dpToPixel(1));
        cornerRadius = dpToPixel(5);
		
	}
	
    @Override
    protected void onDraw(Canvas canvas) {      	
    	    
    	// draw text field
        canvas.drawRoundRect(textField, cornerRadius, cornerRadius, textFieldFill);
        canvas.drawRoundRect(textField, cornerRadius, cornerRadius, textFieldStroke);  
        canvas.drawText((int)distance + " m",
        		(int)(((width-dpToPixel(30))/2.0) - textWidth / 2.0),
        		dpToPixel(18), text);
        
    }
    
    private int dpToPixel(int dp){
    	// The value is scaled by density over 160, and 0.5 is added before the int cast to round.
    	// At 480 dpi, 110 dp becomes 110 * 3 + 0.5 = 330.5, which is cut to 330 pixels.
    	int pixel = (int) (dp * (screenDpi / 160f) + 0.5);
    	return pixel;
    }
    
    private int pixelToDp(int pixel){
    	int dp = (int) (pixel / (screenDpi / 160f) + 0.5);
    	return dp;
    }

	public void setDistance(float distance) {
		this.distance = distance;
		// The label is remeasured because the string length changes, for example from "500 m" to
		// "15000 m".
		textWidth = (int) text.measureText((int)distance + " m");
        textWidth = pixelToDp(textWidth);
		invalidate();
	}

	
}
