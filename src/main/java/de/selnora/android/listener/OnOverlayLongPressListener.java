package de.selnora.android.listener;

/**
 * Reports the press position as two floats, x first, then y.
 */
public interface OnOverlayLongPressListener {
	/**
	 * Beim Druecken auf einen Punkt auf den mapView Ueber ein Overlay gelegt wurde
	 * @param x
	 * @param y
	 */
	public void onOverlayLongPress( float x, float y );
}
