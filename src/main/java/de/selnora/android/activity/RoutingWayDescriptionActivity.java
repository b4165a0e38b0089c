/*
 * Hosts the way description fragment declared in its layout and tells it which route step to show,
 * taken from the routingInformationIndex extra.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;

import de.selnora.android.activity.fragment.RoutingWayDescriptionFragment;

public class RoutingWayDescriptionActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routingwaydescription);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final RoutingWayDescriptionFragment routingInfo = (RoutingWayDescriptionFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.routingwaydescription_frag);
            // getInt returns 0 when the key is absent, so an index-less bundle shows the first
            // step.
            routingInfo.setStepIndex(bundle.getInt("routingInformationIndex"));
        }
    }
}
