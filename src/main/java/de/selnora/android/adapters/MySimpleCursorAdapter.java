package de.selnora.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cursor adapter of the search suggestions. Unlike the {@link SimpleCursorAdapter} it hides an image without a resource
 * id ("0") and a text that is empty or "0" (e.g. the count of a place suggestion).
 */
public class MySimpleCursorAdapter extends SimpleCursorAdapter {

    public MySimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        int resId = 0;
        try {
            resId = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            resId = 0;
        }

        if (resId == 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            v.setImageResource(resId);
        }
    }

    @Override
    public void setViewText(TextView v, String text) {
        boolean empty = text == null || text.length() == 0 || "0".equals(text);
        v.setVisibility(empty ? View.GONE : View.VISIBLE);
        v.setText(empty ? "" : text);
    }
}
