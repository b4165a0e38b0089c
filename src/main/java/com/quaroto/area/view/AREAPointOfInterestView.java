/*
 * Draws a point-of-interest marker: a translucent yellow circle above a white rounded box that
 * holds the name from the AREAPointOfInterest. The width grows to fit the name, and the height is
 * fixed at 60 dp. updatePosition moves and rotates the view using the object's point and rotation.
 * When poi is null, no text is drawn and the view is not positioned.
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

import com.quaroto.area.model.AREAPointOfInterest;

public class AREAPointOfInterestView extends View {

	private Context context;
	
	private Paint text;
	private Paint textFieldFill;
	private Paint textFieldStroke;
	private Paint circleStroke;
	private Paint circleFill;
	private RectF textField;
	
	private AREAPointOfInterest poi;
	private int textWidth;
	private int cornerRadius;

	private int screenDpi;
	private int width;
	private int height;
	private int strokeWidth;
	private int circleSize;
	
	public AREAPointOfInterestView(Context context) {
		// With no poi, the text width is 0, so the view keeps the 40 dp minimum width and draws an
		// empty box.
		this(context, null);
	}
	
	public AREAPointOfInterestView(Context context, AREAPointOfInterest poi) {
		super(context);	
		
		this.context = context;
		this.poi = poi;
		
		init();
		
	}
	
	private void init(){
		
		int tmpWidth = 40;
		
		// get screen density
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenDpi = metrics.densityDpi;
		
		text = new Paint();
        text.setFlags(Paint.ANTI_ALIAS_FLAG);
        text.setTypeface(Typeface.DEFAULT);
        text.setTextSize(dpToPixel(14));
        textWidth = poi != null ? (int) text.measureText(poi.getName()) : 0;
        textWidth = pixelToDp(textWidth);
        
        // The width in dp is the larger of 40 and the text width plus 10. A name 100 dp wide gives
        // a 110 dp view, and a 20 dp name stays at 40.
        if((textWidth + 10) >= 40)
        	tmpWidth = (textWidth + 10);
        
        // init view attributes
        circleSize = dpToPixel(30);
        width = dpToPixel(tmpWidth);
        height = dpToPixel(60);
        strokeWidth = dpToPixel(1);
        // Clears the will-not-draw flag so that the framework calls onDraw.
        setWillNotDraw(false);
        
        circleFill = new Paint();
        circleFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        circleFill.setColor(Color.argb(179, 249,196,49));
        
        circleStroke = new Paint();
        circleStroke.setStyle(Paint.Style.STROKE);
        circleStroke.setStrokeWidth(strokeWidth);
        circleStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        circleStroke.setColor(Color.argb(255, 25,25,25));
        
        textFieldFill = new Paint();
        textFieldFill.setFlags(Paint.ANTI_ALIAS_FLAG);
    	textFieldFill.setColor(Color.argb(255, 255,255,255));
    	
        textFieldStroke = new Paint();
        textFieldStroke.setStyle(Paint.Style.STROKE);
        textFieldStroke.setStrokeWidth(strokeWidth);
        textFieldStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
        textFieldStroke.setColor(Color.argb(255, 25,25,25));
        
        // These insets are raw pixels, not dp. At 160 dpi the box runs from y = 40 (30 px circle
        // plus 10) to y = 58, with 2 px kept clear on each side.
        textField = new RectF(1+1, circleSize+10, width - 1-1, height - 1-1);
        cornerRadius = dpToPixel(5);
        
        // deploy the view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);	
    	setLayoutParams(params);
    	
    	// With the pivot at the top-left, the rotation from updatePosition turns the view around
    	// the very point that setX and setY place.
    	setPivotX(0);
    	setPivotY(0);
    	
    	if (poi != null)
    		updatePosition();
    	
	}
	    
    @Override
    protected void onDraw(Canvas canvas) {      	
    	super.onDraw(canvas);
    	
        // draw poi circle
        canvas.drawCircle(width/2.0f, (circleSize/2.0f)+dpToPixel(2), circleSize/2.0f, circleFill);
        canvas.drawCircle(width/2.0f, (circleSize/2.0f)+dpToPixel(2), circleSize/2.0f, circleStroke);
        
        // draw text field
        canvas.drawRoundRect(textField, cornerRadius, cornerRadius, textFieldFill);
        canvas.drawRoundRect(textField, cornerRadius, cornerRadius, textFieldStroke);
        if (poi != null)
        	canvas.drawText(poi.getName(), dpToPixel(5), circleSize + dpToPixel(22), text);
        
    }
    
    /**
     * Needs a non-null poi whose point has been set. The position changes only when this method is
     * called, not when the poi's values change.
     */
    public void updatePosition(){
    	setX(poi.getPoint().x);
    	setY(poi.getPoint().y);
    	setRotation((float) poi.getRotation());
    }
    
	public AREAPointOfInterest getPoi() {
		return poi;
	}

	/**
	 * This only replaces the reference. The width and text width keep the values measured in init.
	 */
	public void setPoi(AREAPointOfInterest poi) {
		this.poi = poi;
	}
    
    private int dpToPixel(int dp){
    	int pixel = (int) (dp * (screenDpi / 160f) + 0.5);
    	return pixel;
    }
    
    private int pixelToDp(int pixel){    	
    	int dp = (int) (pixel / (screenDpi / 160f) + 0.5);
    	return dp;
    }
	
}
