package de.selnora.android.listener;

import android.widget.CompoundButton;

/**
 * Registered Listeners werden beim klicken auf die Checkbox von ExpandableListItem getriggert
 */
public interface OnChkClickedListener {

    /**
     * Darauf wird reagiert wenn auf das Icon im ExpandableItem geklickt wurde
     * @param groupPosition
     * @param childPosition
     * @param isChecked
     * @param button
     */
    public void onGroupClick(int groupPosition, int childPosition, boolean isChecked, CompoundButton button);
}
