/*
 * Builds a scrolling vertical list in code. For each PinData of the intent it adds a centered
 * title, then one image per panorama link loaded with Glide. A pin without panorama links falls
 * back to its resized title image, so each pin shows at least one image. With exactly one titled
 * pin, that title also goes into the action bar.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.PinData;
import de.selnora.android.view.ActionBarHeaderTitleView;

import java.util.ArrayList;

/**
 * Shows the photo spheres (panorama links) of the pins of the extra pin_datas as plain images, each under the pin's
 * title. The extra vr_mode_enabled asks for the 3D / VR view, which has no renderer here: the images are shown flat.
 */
public class PhotoSphereActivity extends ActionBarActivityBase {

    public static final String KEY_PIN_DATAS = "pin_datas";
    public static final String KEY_VR_MODE_ENABLED = "vr_mode_enabled";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<PinData> datas = getIntent().getParcelableArrayListExtra(KEY_PIN_DATAS);
        float density = getResources().getDisplayMetrics().density;
        // 8dp in pixels, used as the list padding and as the gap above and below each title; for
        // example, density 2.0 gives 16 px.
        int padding = (int) (8 * density);

        ScrollView scrollView = new ScrollView(this);
        LinearLayout holder = new LinearLayout(this);
        holder.setOrientation(LinearLayout.VERTICAL);
        holder.setPadding(padding, padding, padding, padding);
        // The WRAP_CONTENT height lets the inner list grow past the screen so the ScrollView can
        // scroll it.
        scrollView.addView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);

        // A missing extra leaves the scroll view empty.
        if (datas != null) {
            // The custom action bar title is used only for a single pin; with several pins, each
            // title appears only above its own images.
            if (datas.size() == 1 && !TextUtils.isEmpty(datas.get(0).getTitle())) {
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, datas.get(0).getTitle(), getResources().getBoolean(R.bool.show_title_centered));
                getSupportActionBar().setCustomView(titleView, titleView.getParams());
            }
            for (PinData data : datas) {
                TextView title = new TextView(this);
                title.setText(data.getTitle());
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                title.setPadding(0, padding, 0, padding);
                holder.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                ArrayList<String> urls = new ArrayList<>();
                for (LocationLink link : data.getLinks(LocationLinkRel.panorama)) {
                    urls.add(link.getUrl());
                }
                // Fallback for a pin with no panorama links: its resized title image stands in for
                // them.
                if (urls.size() == 0) {
                    urls.add(data.getResizedTitleImage(this));
                }
                for (String url : urls) {
                    ImageView img = new ImageView(this);
                    // adjustViewBounds with a match-parent width lets the height follow the
                    // image's aspect ratio once Glide has loaded it.
                    img.setAdjustViewBounds(true);
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder.addView(img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Glide loads asynchronously and ties the request to this activity's
                    // lifecycle.
                    Glide.with(this).load(url).into(img);
                }
            }
        }
    }
}
