/*
 * Draws a translucent yellow wedge the same size as AREARadarView, meant to lie over it. The wedge
 * is centred straight up and spans kCameraAngleLandscape degrees. The path is built once in init,
 * so AREAConstants.setUpConstants must run before this view is created, and later changes to the
 * angle are not picked up.
 */
package com.quaroto.area.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.quaroto.area.model.AREAConstants;

public class AREARadarViewPortView extends View {

	private Context context;
	
	private int width;
	private int height;
	private int screenDpi;
	private Paint paintFill;
	private Paint paintStroke;
	private RectF rect;
	
	private int radarCircleOffset;
	private float radarRadius;
	private int strokeWidth;
	
	private Path path;

	public AREARadarViewPortView(Context context) {
		super(context);	
		this.context = context;
		init();
	}
	
	private void init(){
	
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenDpi = metrics.densityDpi;
		
		width = dpToPixel(110);
		height = dpToPixel(110);
		strokeWidth = dpToPixel(0.5);
		radarCircleOffset = dpToPixel(10);		
		// Uses the same 110 dp size and 10 dp offset as AREARadarView, so the wedge's arc lines up
		// with the radar circle.
		radarRadius = ((float)width / 2.0f) - radarCircleOffset;
		
		// create attributes
        paintFill = new Paint();
        paintFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintFill.setColor(Color.argb(120, 249,196,49));    
        
        paintStroke = new Paint();
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setStrokeWidth(dpToPixel(strokeWidth));
        paintStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
    	paintStroke.setColor(Color.argb(255, 0,0,0));   
    	
    	// create area for 'arcTo'
    	rect = new RectF(
    			(width / 2.0f) - radarRadius,
    			(height / 2.0f) - radarRadius,
    			(width / 2.0f) + radarRadius,
    			(height / 2.0f) + radarRadius);
    	
        // draw out the aranged arc
        path = new Path();
        // The path starts at the right end of the arc. With 56°, cos(298°) ≈ 0.469 and sin(242°) ≈
        // -0.883. At 160 dpi with radius 45, that is x ≈ 76.1 and y ≈ 15.3.
        path.moveTo(
        	(float) ((width / 2.0f) + (radarRadius * Math.cos(toRadians(270 + (AREAConstants.kCameraAngleLandscape / 2d))))), 
        	(float) ((height / 2.0f) + (radarRadius * Math.sin(toRadians(270 - (AREAConstants.kCameraAngleLandscape / 2d)))))
        );
        path.lineTo(width / 2.0f, height / 2.0f);
        // The x value is mirrored about the centre (≈ 33.9 in the example) with the same y, which
        // gives the left end of the arc at 242°.
        path.lineTo(
        	(float) ((width / 2.0f) - (radarRadius * Math.cos(toRadians(270 + (AREAConstants.kCameraAngleLandscape / 2d))))), 
        	(float) ((height / 2.0f) + (radarRadius * Math.sin(toRadians(270 - (AREAConstants.kCameraAngleLandscape / 2d)))))
        );
        // Android measures angles clockwise from the positive x axis, so 270 points up. Starting
        // at 242 and sweeping 56 degrees curves back to the starting point at 298, and close then
        // seals the wedge.
        path.arcTo(rect, (float) (270 - (AREAConstants.kCameraAngleLandscape / 2d)), (float) AREAConstants.kCameraAngleLandscape);
        path.close();
        
        // deploy the view
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);	
    	setLayoutParams(params);   

	}
	
    @Override
    protected void onDraw(Canvas canvas) {      	
    	super.onDraw(canvas);  	    
    	
        canvas.drawPath(path, paintFill);
        canvas.drawPath(path, paintStroke);
        
    }
    
    /**
     * Takes a double so that fractional dp values such as 0.5 can be converted.
     */
    private int dpToPixel(double dp){
    	return (int) ((screenDpi / 160f) * dp + 0.5);
    }
    
    private double toRadians(double x) {
		return (x * Math.PI) / 180;
	}
    
}
