/*
 * Backs a reorderable list of waypoints, showing each one's title, category, a progress frame
 * while it is not yet geocoded, and a letter label. During a drag, onMove moves the waypoint and
 * its letter together, so each label follows its item. onDrop only sets a flag, and the next
 * getView rebuilds the letters in order, so after the drop each label matches its final position.
 * onTouch removes the waypoint whose index is stored in the touched view's tag once the touch is
 * released.
 */
package de.selnora.android.adapters;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.selnora.android.listener.DropListener;
import de.selnora.android.routing.IWayPoint;
import de.selnora.android.routing.WayPoint;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public final class DragListAdapter extends BaseAdapter implements DropListener, View.OnTouchListener {

    private LayoutInflater mInflater;

    /**
     * The constructor keeps the caller's list itself, so moves and removals here also change the
     * caller's list until updatePoints swaps in a copy.
     */
    private ArrayList<WayPoint> mContent;

    /**
     * Letter labels kept parallel to mContent by index; getView reads the label by row position,
     * so a position must stay below this list's size.
     */
    private List<Character> alphabet;
    /**
     * Set by onDrop and cleared by the next getView after it rebuilds the labels.
     */
    private boolean isDroped = false;

    public DragListAdapter(final Context context, final ArrayList<WayPoint> content) {

        mInflater = LayoutInflater.from(context);
        mContent = content;
        alphabet = new ArrayList<Character>();

        generateAlphabet();
    }

    private void generateAlphabet() {
        // Character codes counted up from 65 give consecutive characters starting at 'A'.
        for (int i = 0; i < 27; i++) {

            alphabet.add((char) (65 + i));
        }
    }

    @Override
    public int getCount() {
        return mContent != null ? mContent.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return mContent != null ? mContent.get(position) : null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    public ArrayList<WayPoint> getWayPoints() {
        return mContent;
    }

    /**
     * A null argument keeps the current list but still refreshes; a non-null list is copied, so
     * later changes by the caller do not reach the adapter.
     */
    public void updatePoints(final ArrayList<WayPoint> newValues) {
        if (newValues != null) {
            mContent = new ArrayList<WayPoint>(newValues);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.routing_drag_item, null);
            holder = new ViewHolder();
            holder.Title = Utils.findAndCastView(convertView, TextView.class, R.id.txt_waypointItem);
            holder.SubTitle = Utils.findAndCastView(convertView, TextView.class, R.id.txtSubwaypointItem);
            holder.Position = Utils.findAndCastView(convertView, TextView.class, R.id.txtWayPointPosition);
            holder.framePrg = convertView.findViewById(R.id.frameProgress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IWayPoint wayPoint = mContent.get(position);

        holder.Title.setText(wayPoint.getTitle());

        holder.SubTitle.setText(wayPoint.getCategory());
        // The progress frame stays visible until the waypoint reports it is geocoded.
        holder.framePrg.setVisibility(wayPoint.isGeoCoded() ? View.GONE : View.VISIBLE);

        if (holder.deleteBtn != null) {
            // The row position stored here is the index onTouch later reads back and removes.
            holder.deleteBtn.setTag(position);
        }

        // Example: onMove(0, 2) on labels A,B,C gives B,C,A, so row 2 shows A while dragging;
        // after the drop the labels are rebuilt and row 2 shows C.
        if (isDroped) {
            alphabet.clear();
            generateAlphabet();

            isDroped = false;
        }

        holder.Position.setText(String.valueOf(alphabet.get(position)));

        return convertView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // The tag must hold an Integer; an index at or past the end is ignored, and returning
        // false leaves the touch unconsumed.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (mContent.size() > (int) view.getTag())) {
            final int index = (int) view.getTag();
            mContent.remove(index);
            notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onDrop(final int from, final int to) {

        // from and to are not used because onMove has already reordered both lists.
        isDroped = true;
        notifyDataSetChanged();
    }

    @Override
    public int onMove(final int from, final int to) {
        // The element is removed before it is reinserted, so to is an index into the shortened
        // list; the row data and its letter move the same way.
        if (mContent.size() > from) {
            final WayPoint tempPoint = mContent.get(from);
            final Character tempCharacter = alphabet.get(from);

            mContent.remove(from);
            mContent.add(to, tempPoint);
            alphabet.remove(from);
            alphabet.add(to, tempCharacter);

        }
        notifyDataSetChanged();
        return to;
    }

    static class ViewHolder {

        TextView Title;
        TextView SubTitle;
        TextView Position;
        View deleteBtn;
        View framePrg;
    }
}
