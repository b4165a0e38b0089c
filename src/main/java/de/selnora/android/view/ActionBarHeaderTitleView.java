/*
 * A RelativeLayout that inflates an action-bar header layout into itself and stores a gravity.
 * getParams turns that gravity into ActionBar.LayoutParams with content width and full height, for
 * adding the view as a custom action-bar view. The title constructor fills txtActionBarTitle, and
 * setEllipsize works on that same TextView when the inflated layout contains it.
 */
package de.selnora.android.view;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Custom titleview of the specific ActionBar context
 */
public class ActionBarHeaderTitleView extends RelativeLayout {

    /**
     * Used only by getParams. The XML constructor does not set it, so it stays 0 there.
     */
    private int mGravity;

    public ActionBarHeaderTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     *
     * @param title the title of the ActionBar
     * @param centered if true the header is centered in the ActionBar, otherwise aligned at the start
     */
    public ActionBarHeaderTitleView(Context context, String title, boolean centered) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this view, and the
        // findViewById call that follows can find the title.
        LayoutInflater.from(context).inflate(R.layout.actionbar_header, this, true);
        ((TextView) this.findViewById(R.id.txtActionBarTitle)).setText(title);
        mGravity = centered ? Gravity.CENTER : Gravity.START;
    }

    public ActionBarHeaderTitleView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        // A custom layout built without the centered flag is aligned to the end of the action bar.
        mGravity = Gravity.END;
    }

    public ActionBarHeaderTitleView(Context context, int layout, boolean centered) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
        mGravity = centered ? Gravity.CENTER : Gravity.END;
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        TextView tv = ((TextView) this.findViewById(R.id.txtActionBarTitle));
        // Layouts passed by resource id may have no title view, and then the call does nothing.
        if(tv == null)
            return;
        tv.setEllipsize(where);
        // A marquee only scrolls while its view is selected. A repeat limit of 1 makes it scroll
        // once.
        if (where.equals(TextUtils.TruncateAt.MARQUEE)) {
            tv.setMarqueeRepeatLimit(1);
            tv.setSelected(true);
        }
    }

    public ActionBar.LayoutParams getParams() {
        return new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, mGravity);
    }

}
