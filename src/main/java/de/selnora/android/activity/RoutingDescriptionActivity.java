package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;

public class RoutingDescriptionActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routingdescription);
    }
}
