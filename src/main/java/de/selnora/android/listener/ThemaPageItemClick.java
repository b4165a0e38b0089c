package de.selnora.android.listener;

import android.view.View;

/**
 * Click callback carrying the group index, the child position and the clicked view.
 */
public interface ThemaPageItemClick {
    /**
     * OnItem Click
     * @param group
     * @param childPosition
     * @param view
     */
    public void onChildClick(int group, int childPosition,View view);
}
