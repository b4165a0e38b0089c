/*
 * Lets a pager report the position of the page that became selected.
 */
package de.selnora.android.activity.fragment;

public interface PagerCallback {

	public void onPageSelected(int position);
}
