/*
 * Renders one routing step as a row: its text plus an arrow or flag icon chosen from the step's
 * action string. The Activity constructor inflates routing_way_description_item into an inner
 * layout, after which setData fills it for one step.
 */
package de.selnora.android.routing;

import android.app.Activity;
import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RouteWayDescriptionView extends LinearLayout {

    private LinearLayout layout;
    private View infaltedView;
    private TextView txtWayDescription;
    private ImageView imgViewDirection;

    public RouteWayDescriptionView(Activity context) {
        super(context);
        layout = new LinearLayout(context);
        setupView(context, layout);
        setPadding(10, 5, 10, 5);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected void setupView(Context context, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infaltedView = inflater.inflate(R.layout.routing_way_description_item, parent);

        txtWayDescription = (TextView)infaltedView.findViewById(R.id.txtWayDescription);
        imgViewDirection = (ImageView)infaltedView.findViewById(R.id.imgViewDirection);
    }

    /**
     * A null text or action leaves the previous text or icon unchanged. Left and Right are
     * substring matches checked in that order, so "TurnSharpLeft" shows the left arrow and an
     * action containing both shows left. Depart and Arrive must match exactly, and any other
     * action, e.g. "Continue", shows the up arrow.
     */
    public void setData(Step step) {
        if (step.getText() != null) {
            txtWayDescription.setText(step.getText());
        }

        if(step.getAction() != null) {
            String action = step.getAction();
            if (action.contains("Left")) {
                imgViewDirection.setImageResource(R.drawable.ic_arrow_left_black_24dp);
            }
            else if (action.contains("Right")) {
                imgViewDirection.setImageResource(R.drawable.ic_arrow_right_black_24dp);
            }
            else if (action.equals("Depart")) {
                imgViewDirection.setImageResource(R.drawable.ic_flag_black_24dp);
            }
            else if (action.equals("Arrive")) {
                imgViewDirection.setImageResource(R.drawable.ic_flag_checkered_black_24dp);
            }
            else {
                imgViewDirection.setImageResource(R.drawable.ic_arrow_up_black_24dp);
            }
        }
    }
}
