/*
 * Pairs a string resource id for a map setting's label with a drawable resource id for its icon.
 */
package de.selnora.android.map.settings;

public class MapSetting {

    private int mLabel;
    private int mIcon;


    /**
     * Constructor.
     *
     */
    public MapSetting(int labelId, int icon) {
        mLabel = labelId;
        mIcon = icon;
    }

    public int getLabel() {
        return mLabel;
    }

    public int getIcon() {
        return mIcon;
    }

}
