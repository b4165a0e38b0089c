/*
 * Draws a 110x110 dp radar: a circle filled with a gradient and outlined in black, a small blue
 * triangle at the top, and a dark dot for each location. setNeedsRedraw stores the range and the
 * list, turns each location's distance and horizontal heading into a pixel point, and then
 * invalidates. onDraw reads only the cached points, so setDistance or setLocations on their own
 * leave the picture unchanged until setNeedsRedraw is called.
 */
package com.quaroto.area.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.quaroto.area.model.AREAGeoLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AREARadarView extends View {

	private Context context;
		
	private int width;
	private int height;
	private int screenDpi;
	private int strokeWidth;
	
	private int radarCircleOffset;
	private float radarRadius;
	private int radarLocationRadius;
	private Paint radarCircleFill;
	private Paint radarCircleStroke;
	
	private Paint radarLocationFill;
	
	private Paint northIndicatorFill;
	private Paint northIndicatorStroke;
	private Path northIndicator;
	
	private List<AREAGeoLocation> locations;
	/**
	 * This list starts empty, so a draw before setNeedsRedraw shows only the circle and the
	 * triangle. setRadarPoints replaces it with a new list on every call.
	 */
	private List<Point> radaLocations;
	private double distance;

	public AREARadarView(Context context) {
		super(context);	
		this.context = context;
		init();
	}
	
	private void init(){
	
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenDpi = metrics.densityDpi;
		width = dpToPixel(110);
		height = dpToPixel(110);
		strokeWidth = dpToPixel(2);
		
		radarCircleOffset = dpToPixel(10);
		// The radius is half the width minus 10 dp. At 160 dpi that is 55 - 10 = 45 pixels.
		radarRadius = ((float)width / 2.0f) - radarCircleOffset;	
		radarLocationRadius = dpToPixel(2);
		
        radarCircleStroke = new Paint();
        radarCircleStroke.setStyle(Paint.Style.STROKE);
        radarCircleStroke.setStrokeWidth(strokeWidth);
        radarCircleStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
    	radarCircleStroke.setColor(Color.argb(255, 25,25,25));    
        
    	// The gradient runs from white at the centre to light grey at the radius, and is clamped
    	// beyond it.
    	Shader shader = new RadialGradient(width/2f , height/2f, radarRadius, 
    			Color.argb(255, 255,255,255), Color.argb(255, 204,204,204), Shader.TileMode.CLAMP);
    	
        radarCircleFill = new Paint();
        radarCircleFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Once the shader is set, the gradient supplies the fill colour instead of this color.
        radarCircleFill.setColor(Color.argb(255, 249,196,49));
        radarCircleFill.setDither(true);
        radarCircleFill.setShader(shader);
        
        radarLocationFill = new Paint();
        radarLocationFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        radarLocationFill.setColor(Color.argb(255, 25,25,25));
        
        northIndicatorFill = new Paint();
        northIndicatorFill.setFlags(Paint.ANTI_ALIAS_FLAG);
        northIndicatorFill.setColor(Color.argb(255, 41,171,226));
        
        northIndicatorStroke = new Paint();
        northIndicatorStroke.setStyle(Paint.Style.STROKE);
        northIndicatorStroke.setStrokeWidth(dpToPixel(1));
        northIndicatorStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
    	northIndicatorStroke.setColor(Color.argb(255, 25,25,25));   
    	
    	northIndicator = new Path();
        // The triangle's tip is 2 dp from the top, and its 8 dp wide base is 7 dp down. That puts
        // it above the circle, whose top edge is 10 dp down.
        northIndicator.moveTo(width / 2.0f, dpToPixel(2));
        northIndicator.lineTo( (width / 2.0f) - dpToPixel(4), dpToPixel(7));
        northIndicator.lineTo( (width / 2.0f) + dpToPixel(4), dpToPixel(7));
        northIndicator.close();
        
        radaLocations = new ArrayList<Point>();
        
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		setLayoutParams(params);
		
	}
	
    @Override
    protected void onDraw(Canvas canvas) {      	
    	super.onDraw(canvas);    	    
        
    	// draw radar area
    	// -----------------------------------
        canvas.drawCircle(width / 2.0f, height / 2.0f, radarRadius, radarCircleFill);
        canvas.drawCircle(width / 2.0f, height / 2.0f, radarRadius, radarCircleStroke);
        
        canvas.drawPath(northIndicator, northIndicatorFill);
        canvas.drawPath(northIndicator, northIndicatorStroke);
        
        // draw radar locations
        // -----------------------------------
        Iterator<Point> iterator = radaLocations.iterator();       
        while(iterator.hasNext()){
        	Point point = iterator.next();
        	canvas.drawCircle(point.x, point.y, radarLocationRadius, radarLocationFill);        	
        }

        
    }
    
    /**
     * The distance is the range in the same units as each location's distance, and it is mapped to
     * the radar radius. The list must not be null, because setRadarPoints iterates over it.
     */
    public void setNeedsRedraw(double distance, List<AREAGeoLocation> locations) {
		
    	// set attributes
		this.distance = distance;
		this.locations = locations;
		
		// calculate the radar points
        setRadarPoints();         		
        
		invalidate();
	}
        
    private void setRadarPoints(){

    	// init
    	radaLocations = new ArrayList<Point>();
    	
    	// iterate through locations store and calculate it radar position
		Iterator<AREAGeoLocation> iterator = locations.iterator();       
        while(iterator.hasNext()){
        	
        	AREAGeoLocation loc = iterator.next();
        	
        	float distance = loc.getDistance(); 
        	double angle = loc.getHorizontalHeading();       	
        	// This gives pixels per unit of range. At 160 dpi with a range of 500, it is 45 / 500
        	// = 0.09. A range of 0 makes the ratio infinite.
        	double distanceRatio = radarRadius / this.distance;
        	
        	Point point = new Point();
        	// Adding 270 makes heading 0 point straight up, since cos(270°) = 0 and sin(270°) =
        	// -1, and screen y grows downward. Heading 90 points right, so headings turn
        	// clockwise. For distance 250, range 500 and heading 0 at 160 dpi: x = 55 and y = 55 -
        	// 22.5 = 32.5, which the cast cuts to 32. Locations beyond the range land outside the
        	// circle.
        	point.x = (int) ((width / 2.0f) + (distance * distanceRatio * Math.cos(toRadians(270 + angle))));
        	point.y = (int) ((height / 2.0f) + (distance * distanceRatio * Math.sin(toRadians(270 + angle))));
        	
        	radaLocations.add(point);
        	
        }
    	
    }
    
    private double toRadians(double x) {
		// Converts degrees to radians, with the same result as Math.toRadians.
		return (x * Math.PI) / 180;
	}
    
    private int dpToPixel(int dp){
    	int pixel = (int) (dp * (screenDpi / 160f) + 0.5);
    	return pixel;
    }

	public List<AREAGeoLocation> getLocations() {
		return locations;
	}

	public void setLocations(List<AREAGeoLocation> locations) {
		// Stores the list without recomputing the dots.
		this.locations = locations;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		// Stores the range without recomputing the dots.
		this.distance = distance;
	}
    
}
