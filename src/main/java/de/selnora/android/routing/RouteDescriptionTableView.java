/*
 * Shows a route's summary table (length, duration, minimum, maximum and difference of height,
 * elevation-profile image) and a button that opens the step-by-step way description. Values come
 * from RoutingUtils.getInformations as a list of RouteInformations, and a null value hides its row
 * instead of blanking it. setDataForOverview fills length and duration from the totals of the
 * first entry, while setData with its flag set fills them from the given index and enables the
 * button. No path makes a hidden row visible again, so hiding lasts for the life of the instance.
 */
package de.selnora.android.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.selnora.android.activity.RoutingWayDescriptionActivity;
import de.selnora.android.caching.CachingManager;
import de.selnora.android.caching.CachingTypes;
import de.selnora.android.util.RoutingUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RouteDescriptionTableView extends LinearLayout {

    private Activity mActivity;
    private LinearLayout layout;
    private View infaltedView;
    private TextView length;
    private TextView duration;
    private TextView minHeight;
    private TextView maxHeight;
    private TextView differenceHeight;
    private ImageView elevationProfile;
    private TextView routeDescriptionHeader;
    private Button btnWayDescription;
    private int mIndexCurrent;

    /**
     * Builds no inner layout and keeps no Activity, so every view field stays null; only the
     * Activity constructor prepares the view for setData.
     */
    public RouteDescriptionTableView(Context context) {
        super(context);
    }

    /**
     * The Activity is kept because the click listener starts the way-description activity from it.
     */
    public RouteDescriptionTableView(Activity context) {
        super(context);
        mActivity = context;
        layout = new LinearLayout(context);
        setupView(context, layout);
        setPadding(10, 10, 10, 10);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected void setupView(Context context, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with parent as root attaches the layout to parent and returns parent, so these
        // finders and the later row lookups search that returned view.
        infaltedView = inflater.inflate(R.layout.routing_description_item, parent);

        length = (TextView)infaltedView.findViewById(R.id.txtRouteLength);
        duration = (TextView)infaltedView.findViewById(R.id.txtRouteDuration);
        minHeight = (TextView)infaltedView.findViewById(R.id.txtRouteMinHeight);
        maxHeight = (TextView)infaltedView.findViewById(R.id.txtRouteMaxHeight);
        differenceHeight = (TextView)infaltedView.findViewById(R.id.txtRouteDifHeight);
        elevationProfile = (ImageView)infaltedView.findViewById(R.id.imgRouteElevationProfile);
        routeDescriptionHeader = (TextView)infaltedView.findViewById(R.id.txtRouteDescriptionHeader);
        btnWayDescription = (Button)infaltedView.findViewById(R.id.btnShowWayDescription);
    }

    /**
     * The third argument is setTableData's setOverviewData flag: true fills header, length and
     * duration from this index and wires the button; false leaves those untouched and hides the
     * button.
     */
    public void setData(RoutingRoute routingRoute, int index, boolean showElementNormaly) {
       setTableData(routingRoute, index, showElementNormaly);
    }

    /**
     * Totals come from entry 0 via getLengthGesamt and getDurationGesamt, and the header is always
     * the default text. setTableData with false then fills heights and profile from entry 0
     * without overwriting those totals and hides the button. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    public void setDataForOverview(RoutingRoute route){
        List<RouteInformations> informationsList = RoutingUtils.getInformations(route);

        routeDescriptionHeader.setText(R.string.route_description_routeDescriptionHeader);
        roundStringNumber(informationsList.get(0).getLengthGesamt(),length,infaltedView.findViewById(R.id.trRouteLength));
        calculateStringTime(informationsList.get(0).getDurationGesamt(),duration,infaltedView.findViewById(R.id.trRouteDuration));

        setTableData(route, 0, false);
    }

    /**
     * index must be a valid position in the information list, or get throws
     * IndexOutOfBoundsException.
     */
    protected void setTableData(RoutingRoute route, int index, boolean setOverviewData) {
        List<RouteInformations> informationsList = RoutingUtils.getInformations(route);

        if (setOverviewData) {

            // The local isEmpty also treats the text "null" as empty, so a title of "null" falls
            // back to the default header.
            if (!isEmpty(informationsList.get(index).getTitle())) {
                routeDescriptionHeader.setText(informationsList.get(index).getTitle());
            } else {
                routeDescriptionHeader.setText(R.string.route_description_routeDescriptionHeader);
            }

            roundStringNumber(informationsList.get(index).getLength(),length,infaltedView.findViewById(R.id.trRouteLength));
            calculateStringTime(informationsList.get(index).getDuration(),duration,infaltedView.findViewById(R.id.trRouteDuration));
        }


        // The button is wired only when steps exist and overview data is requested, and
        // mIndexCurrent records which entry a click opens; otherwise it is hidden, which covers
        // every call from setDataForOverview.
        if (informationsList.get(index).getSteps() != null && setOverviewData) {
            btnWayDescription.setOnClickListener(mClickListener);
            mIndexCurrent = index;
        }
        else {
            infaltedView.findViewById(R.id.btnShowWayDescription).setVisibility(GONE);
        }

        // Heights are shown as stored with " m" appended, without rounding; a null value hides its
        // whole table row.
        if (informationsList.get(index).getMinHeight() != null) {
            minHeight.setText(informationsList.get(index).getMinHeight() + " m");
        }
        else {
            infaltedView.findViewById(R.id.trRouteMinHeight).setVisibility(GONE);
        }

        if (informationsList.get(index).getMaxHeight() != null) {
            maxHeight.setText(informationsList.get(index).getMaxHeight() + " m");
        }
        else {
            infaltedView.findViewById(R.id.trRouteMaxHeight).setVisibility(GONE);
        }

        if (informationsList.get(index).getDiffHeight() != null) {
            differenceHeight.setText(informationsList.get(index).getDiffHeight() + " m");
        }
        else {
            infaltedView.findViewById(R.id.trRouteDifHeight).setVisibility(GONE);
        }

        // setAdjustViewBounds lets the image keep the loaded picture's aspect ratio; the URL is
        // handed to CachingManager together with a Glide request manager for this view's context.
        if (informationsList.get(index).getElevationProfileURL() != null) {
            String elevationProfileUrl = informationsList.get(index).getElevationProfileURL();
            elevationProfile.setAdjustViewBounds(true);
            CachingManager.setImgForView(elevationProfile, elevationProfileUrl, CachingTypes.Image, false, null, Glide.with(getContext()), getContext());
        }
        else {
            infaltedView.findViewById(R.id.imgRouteElevationProfile).setVisibility(GONE);
        }
    }

    /**
     * Formats kilometres with two decimals, e.g. "12.3456" shows as "12.35 km"; DecimalFormat uses
     * the default locale, so some locales print a comma. A non-numeric string throws
     * NumberFormatException, and null hides the given row view.
     */
    private void roundStringNumber(String number, TextView lengthRoute, View view){
        if (number != null) {
            Double waylength = Double.valueOf(number);
            DecimalFormat df = new DecimalFormat("0.00");
            String zahl = df.format(waylength);
            lengthRoute.setText(zahl+ " km");
        }
        else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops zero hours or minutes: "3725.9"
     * truncates to 3725, giving 1h with 125 s left, then 2m with 5 s left, so "1h 2m 5s"; "45"
     * gives "45s" and 3605 gives "1h 5s".
     */
    private void calculateStringTime(String time,TextView durationRoute, View view){
        if (time != null) {
            String result = "";

            double temp = Double.valueOf(time);
            int seconds = (int)temp;

            int hours = seconds / 3600;
            if (hours >= 1) {
                seconds -= 3600 * hours;
                result += hours + "h " ;
            }

            int minutes = seconds / 60;
            if (minutes >= 1) {
                seconds -= minutes * 60;
                result += minutes + "m ";
            }

            result += seconds + "s";

            durationRoute.setText(result);
        }
        else {
            view.setVisibility(GONE);
        }
    }

    /**
     * mIndexCurrent is read at click time, so the activity receives, under the extra key
     * routingInformationIndex, the index from the latest setTableData call that wired the button.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent wayDescriptionIntent = new Intent(mActivity, RoutingWayDescriptionActivity.class);
            wayDescriptionIntent.putExtra("routingInformationIndex",mIndexCurrent);
            mActivity.startActivity(wayDescriptionIntent);
        }
    };

    // treats empty text and the literal "null" as empty
    private boolean isEmpty(final String text) {
        // Returns true for null, "" and "null" in any casing, e.g. "NULL"; any other text returns
        // false.
        return !TextUtils.isEmpty(text)?text.toLowerCase().equals("null"):true;
    }
}
