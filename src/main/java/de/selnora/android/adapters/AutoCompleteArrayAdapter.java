/*
 * Binds autocomplete search results to rows built from a caller-supplied layout, reusing each
 * row's text and image views through a holder kept in the view's tag. For every row it picks the
 * term colour and the count text by whether the result's type matches the geo search type. It
 * shows a crosshairs icon only when the term is the localized "my position" label.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.selnora.android.autocomplete.SearchResult;
import de.selnora.android.autocomplete.SearchType;
import de.selnora.android.util.Utils;

import java.util.List;

public class AutoCompleteArrayAdapter extends ArrayAdapter<SearchResult> {

    /**
     * Layout resource passed to the superclass and inflated here for every new row, so it must
     * contain the term, count and image views looked up below.
     */
    private int layoutID;
    private Context mContext;

    public AutoCompleteArrayAdapter(final Context context, int layoutID, final List<SearchResult> objects) {
        super(context, layoutID, objects);
        mContext = context;
        this.layoutID = layoutID;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;

        // Only a freshly inflated row runs the view lookups; a recycled row takes the holder
        // stored in its tag.
        if (view == null) {
            // Passing the parent with attachToRoot false lets the layout params resolve against
            // the list while the list attaches the row itself.
            view = LayoutInflater.from(mContext).inflate(layoutID, parent, false);
            holder = new ViewHolder();
            holder.txtSearchTerm = Utils.findAndCastView(view, TextView.class, R.id.txtAutoCompleteTerm);
            holder.txtCount = Utils.findAndCastView(view, TextView.class, R.id.txtAutoCompleteCount);
            holder.img = (ImageView) view.findViewById(R.id.imgAutoComplete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SearchResult result = getItem(position);

        // Colour is reapplied on every bind because a recycled row keeps whatever colour its
        // previous result set: geo results are blue, all others gray.
        if (result.getType().equals(SearchType.geo.type())) {
            holder.txtSearchTerm.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.txtSearchTerm.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.txtSearchTerm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            holder.txtSearchTerm.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        holder.txtSearchTerm.setText(result.getTerm());

        // Geo results show no count; the text is cleared explicitly so a recycled row cannot keep
        // a count from an earlier result.
        if (!result.getType().equals(SearchType.geo.type())) {
            holder.txtCount.setText(String.valueOf(result.getCount()));
        } else {
            holder.txtCount.setText("");
        }

        // The drawable is cleared in the else branch so a recycled row that once showed "my
        // position" loses the icon.
        if (!TextUtils.isEmpty(result.getTerm()) && result.getTerm().equals(mContext.getString(R.string.searchmanager_my_position))) {
            holder.img.setImageResource(R.drawable.crosshairs_gps);
        } else {
            holder.img.setImageDrawable(null);
        }

        return view;
    }

    private static class ViewHolder {
        TextView txtSearchTerm;
        TextView txtCount;
        ImageView img;
    }
}
