/*
 * Builds a map balloon: a padded frame holding an inflated title, snippet and loading spinner
 * inside a width-capped linear layout, filled from an IWayPoint. Only the first constructor
 * creates and binds the inner views, so setData and setBalloonData depend on it having run.
 */
package de.selnora.android.routing;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BalloonOverlayView extends FrameLayout {

    private TextView title;
    private TextView snippet;
    private LinearLayout layout;
    private ProgressBar mPrgBarLoading;

	/**
	 * balloonBottomOffset becomes the bottom padding, so the balloon content sits that many pixels
	 * above the frame's bottom edge; the 10 px side padding is fixed.
	 */
	public BalloonOverlayView(Context context, int balloonBottomOffset) {
        super(context);
        setPadding(10, 0, 10, balloonBottomOffset);
        layout = new LimitLinearLayout(context);
        setupView(context, layout);
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        addView(layout, params);
    }

	/**
	 * Builds no inner layout, so layout, title, snippet and the progress bar stay null with this
	 * constructor.
	 */
	public BalloonOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflating with parent as root attaches balloon_overlay to parent and returns parent, so the
	 * lookups below search the newly added children.
	 */
	protected void setupView(Context context, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.balloon_overlay, parent);
        title = (TextView)v.findViewById(R.id.balloon_item_title);
        snippet = (TextView)v.findViewById(R.id.balloon_item_snippet);
        mPrgBarLoading = (ProgressBar)v.findViewById(R.id.prgBarBalloon);

    }

    /**
     * A null waypoint is ignored and the previous content and visibility stay as they were;
     * otherwise the inner layout is made visible before it is filled.
     */
    public void setData(IWayPoint pinData) {
    	if (pinData != null) {
	        layout.setVisibility(VISIBLE);
	        setBalloonData(pinData, layout);
    	}
    }

    /**
     * The spinner is shown exactly when isGeoCoded is false. The else branch shows the
     * no-information text and hides the snippet and spinner.
     */
    protected void setBalloonData(IWayPoint pinData, ViewGroup parent) {
		if(pinData!=null) {
			title.setVisibility(VISIBLE);
			title.setText(pinData.getTitle());
			snippet.setVisibility(VISIBLE);
			snippet.setText(pinData.getCategory());
			mPrgBarLoading.setVisibility(pinData.isGeoCoded()?View.GONE:View.VISIBLE);
        }
		else {
			title.setVisibility(VISIBLE);
			title.setText(R.string.no_informations);
			snippet.setText("");
			snippet.setVisibility(GONE);
			mPrgBarLoading.setVisibility(View.GONE);
		}
    }

	// limits the balloon width to MAX_WIDTH_DP
	private class LimitLinearLayout extends LinearLayout {
		/**
		 * SCALE is the display density, so 220 dp becomes 220 px at density 1.0 and 660 px at
		 * density 3.0; the added 0.5 rounds to the nearest pixel.
		 */
		private static final int MAX_WIDTH_DP = 220;
		final float SCALE = getContext().getResources().getDisplayMetrics().density;

		public LimitLinearLayout(Context context) {
			super(context);
		}

		public LimitLinearLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Only the size is capped and the parent's mode is kept: on a density-2 screen an
			// AT_MOST 1000 px spec becomes AT_MOST 440 px, while a smaller offer such as 300 px
			// passes unchanged.
			int mode = MeasureSpec.getMode(widthMeasureSpec);
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int maxWidthInPx = (int) (MAX_WIDTH_DP * SCALE + 0.5f);

			int restrictedWidth = Math.min(width, maxWidthInPx);
			int restrictedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(restrictedWidth, mode);
			super.onMeasure(restrictedWidthMeasureSpec, heightMeasureSpec);
		}
	}
}
