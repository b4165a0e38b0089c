/*
 * Backs a swipe-to-dismiss, drag-sortable list of route waypoints, keeping its own copy of the
 * waypoint list. Each row shows a title, a category, a progress frame while the point is not yet
 * geocoded, and a letter label for its position. The label list is rebuilt from the content in the
 * constructor and in updateContent. getView reads both lists at the same index, so they must stay
 * the same length. swapItems reorders items in place for drag sorting, while getUndoView and
 * getUndoClickView supply the row shown after a swipe and its undo button.
 */
package de.selnora.android.adapters;

import android.hubermedia.de.libecontent.R;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoAdapter;
import com.nhaarman.listviewanimations.util.Swappable;

import de.selnora.android.routing.IWayPoint;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.util.ArrayList;

public class RoutingWayPointAdapater extends BaseAdapter implements UndoAdapter, Swappable {

    static class ViewHolder {
        TextView Title;
        TextView SubTitle;
        TextView Position;
        View framePrg;
    }

    /**
     * Private copy of the caller's list; the constructor and updateContent copy in, and getItems
     * hands out another copy.
     */
    private ArrayList<WayPoint> mContent;
    /**
     * One label per waypoint, index-aligned with mContent and rebuilt by updateAlphabet whenever
     * the list is replaced.
     */
    private ArrayList<String> mAlphabet;

    public RoutingWayPointAdapater(ArrayList<WayPoint> content){
        mContent = new ArrayList<>(content);
        updateAlphabet();
    }

    @Override
    public int getCount() {
        return mContent != null ? mContent.size() : 0;
    }

    @Override
    public WayPoint getItem(int i) {
        return mContent != null ? mContent.get(i) : null;
    }

    @Override
    public long getItemId(int pos) {
        // Ids come from the waypoint's hashCode, so with stable ids the list tracks a row by its
        // waypoint rather than by its position.
        return mContent.get(pos).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // Views are inflated and looked up only when no recycled view is given; a recycled view
        // carries its ViewHolder in its tag.
        if(convertView == null){
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.routing_drag_item, viewGroup, false);
            holder = new ViewHolder();
            holder.Title = Utils.findAndCastView(convertView , TextView.class, R.id.txt_waypointItem);
            holder.SubTitle = Utils.findAndCastView(convertView, TextView.class, R.id.txtSubwaypointItem);
            holder.Position = Utils.findAndCastView(convertView, TextView.class, R.id.txtWayPointPosition);
            holder.framePrg = convertView.findViewById(R.id.frameProgress);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        IWayPoint item = mContent.get(pos);

        holder.Title.setText(item.getTitle());
        holder.SubTitle.setText(item.getCategory());
        // The progress frame stays visible until the waypoint reports that it has been geocoded.
        holder.framePrg.setVisibility(item.isGeoCoded() ? View.GONE : View.VISIBLE);
        // The label depends only on the position, so swapping items needs no rebuild of mAlphabet.
        holder.Position.setText(mAlphabet.get(pos));

        return convertView;
    }

    public ArrayList<WayPoint> getItems() {
        return new ArrayList<>(mContent);
    }

    public void updateContent(ArrayList<WayPoint> content) {
        mContent.clear();
        mContent = new ArrayList<>(content);
        updateAlphabet();
    }

    @Override
    public View getUndoClickView(View view) {
        return view.findViewById(R.id.undo_row_undobutton);
    }

    @Override
    public View getUndoView(int i, View view, ViewGroup viewGroup) {
        // A passed-in view is reused as it is; only a freshly inflated undo row gets the undo icon
        // set on its button.
        View undoView = view;
        if (undoView == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            undoView = inflater.inflate(R.layout.undo_row, viewGroup, false);
            Button undo = (Button) undoView.findViewById(R.id.undo_row_undobutton);
            undo.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(viewGroup.getContext(), R.drawable.ic_undo_black_24dp), null, null, null);
        }
        return undoView;
    }

    @Override
    public void swapItems(int position1, int position2) {
        // set returns the element it replaces, so temp holds the old item at position1. For
        // example, swapping 0 and 2 in [A,B,C] gives [C,B,C] and then [C,B,A].
        WayPoint temp = mContent.set(position1, getItem(position2));

        notifyDataSetChanged();

        mContent.set(position2, temp);
    }

    // builds position labels A..Z, then AA, AB, ... for every waypoint
    private void updateAlphabet(){

        mAlphabet = new ArrayList<>();
        int deep = 0;

        for(int i = 0 ; i < mContent.size() ; i++){

            int baseIdxInAplhabet = i % 26;

            if(baseIdxInAplhabet == 0 && i > 0)
                deep++;

            // Past the first 26 entries, deep counts the completed rounds of 26. The inner loop
            // rebuilds single on each pass, so only its last pass counts: the letter for deep - 1
            // followed by the letter for i % 26. So i = 27 gives deep 1 and "AB", and i = 52 gives
            // deep 2 and "BA".
            String single = "";
            if(deep > 0){
                for(int x = 0 ; x < deep ; x++){

                    single = String.valueOf((char) ((x % 26) + 65));
                    single += String.valueOf((char) ((i % 26) + 65));
                }
            } else {

                // 65 is the char code of 'A', so i % 26 maps 0..25 onto A..Z.
                single = String.valueOf((char) ((i % 26) + 65));
            }

            mAlphabet.add(single);
        }
    }
}
