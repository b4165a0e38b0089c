/*
 * Shows the fragment_routing_min layout on the shared action bar base, with no further logic.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;

public class RoutingMinActivity extends ActionBarActivityBase
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_routing_min);
    }

}
