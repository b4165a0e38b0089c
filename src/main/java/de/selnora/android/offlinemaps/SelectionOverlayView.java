/*
 * Transparent overlay on which a finger drag marks a rectangle. ACTION_DOWN stores the start
 * point, ACTION_MOVE updates the end point and redraws, and ACTION_UP reports the corners. They go
 * first as pixels, then as map coordinates converted by the Projection, after which further
 * touches are ignored. drawBoxFromPoints sets a box in code instead and also locks the overlay.
 * onDraw strokes the box in green with the paint from setDefaults. A centred hint text stays until
 * the first touch or a programmatic box.
 */
package de.selnora.android.offlinemaps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.hubermedia.de.libecontent.R;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.listener.SelectionDoneListener;

/**
 * This {@link FrameLayout} just draws the clickable selection box. All important logic
 * like zooming happens at {@link MapDownloadManager}
 * 
 * 
 */
public class SelectionOverlayView extends FrameLayout {

	/**
	 * Pixel coordinates within this view. An end of (0, 0) means no drag has happened yet.
	 */
	private float startX = 0;
	private float startY = 0;
	private float endX = 0;
	private float endY = 0;
	private TextView infoText;
	private Paint paint;
	private Path path;
	private Rect parent;
	private SelectionDoneListener mListener;
	/**
	 * Cleared after the first completed or programmatic selection; it is never set back to true.
	 */
	private boolean selectionAllowed = true;
	private Context mContext;
	private Projection mProjection;
	
	public SelectionOverlayView(Context context) {
		super(context);
		
	}

	public SelectionOverlayView(Context context, SelectionDoneListener listener, Projection proj) {
		super(context);
		mContext = context;
		mListener = listener;
		mProjection = proj;
		addViews();
		setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Only the pixel overload of the listener is called here, not the geographic one.
	 */
	public void drawBoxFromPoints(PointF upperLeft, PointF bottomRight) {
		removeView(infoText);
		
		
		startX = upperLeft.x;
		startY = upperLeft.y;
		
		endX = bottomRight.x;
		endY = bottomRight.y;
		
		invalidate();
		selectionAllowed = false;
		mListener.onSelectionFinish(startX, startY, endX, endY);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw rect
		if (endX > 0 && endY > 0) {
			// Builds the box at the origin, then offsets it, so dragging up or left still gives a
			// valid rect. Example: start (200, 300) and end (100, 350) give left -100, right 0,
			// bottom 50, then offset to x 100 to 200, y 300 to 350.
			float left = 0.0f;
			float right = endX - startX;
			if (right < 0.0f) {
				left = right;
				right = 0.0f;
			}
			float top = 0.0f;
			float bottom = endY - startY;
			if (bottom < 0.0f) {
				top = bottom;
				bottom = 0.0f;
			}
			path.reset();
			path.addRect(left, top, right, bottom, Path.Direction.CW);
			path.offset(startX, startY);
			canvas.drawPath(path, paint);
			// The DIFFERENCE clip keeps the following background fill out of the box.
			canvas.clipPath(path, Region.Op.DIFFERENCE);
		}

		// Draw transparent background
		canvas.drawColor(getResources().getColor(R.color.transparent));
		// The full-view rect is cached from the first canvas size.
		if (parent == null) {
			setParentRect(canvas);
		}
		canvas.clipRect(parent, Region.Op.REPLACE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (selectionAllowed) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (infoText.isShown()) {
					removeView(infoText);
				}
				startX = event.getX();
				startY = event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				endX = event.getX();
				endY = event.getY();
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// An ACTION_UP with no move before it leaves the end at (0, 0) and is ignored, so
				// the user can try again.
				if (endX == 0 && endY == 0) {
					break;
				}
				if(mListener != null) {
					mListener.onSelectionFinish(startX, startY, endX, endY);
					
					// The start and end pixels are converted to map coordinates through the
					// Projection given at construction.
					mListener.onSelectionFinish(mProjection.fromPixels(startX, startY), mProjection.fromPixels(endX, endY));
				}
				selectionAllowed = false;
				break;

			default:
				break;
			}
		}
		// Every touch is consumed, so the map under the overlay does not pan while the overlay is
		// shown.
		return true;
	}

	private void setParentRect(Canvas canvas) {
		parent = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
	}

	private void addViews() {

		setInfoText();
		setDefaults();
	}

	private void setInfoText() {
		infoText = new TextView(mContext);
		infoText.setText(R.string.drag_to_choose);
		infoText.setTextColor(getResources().getColor(R.color.white));
		infoText.setShadowLayer(1,1,1, Color.BLACK);
		infoText.setPadding(10, 10, 10, 10);
		infoText.setGravity(Gravity.CENTER);
		infoText.setBackgroundColor(getResources().getColor(R.color.dark_transparent_gray));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		params.setMargins(50,0,50,0);
		addView(infoText, params);
	}

	private void setDefaults() {
		paint = new Paint();
		paint.setColor(mContext.getResources().getColor(R.color.green));
		// The box is drawn as a 5-pixel green outline, not filled.
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);

		path = new Path();
	}
}
