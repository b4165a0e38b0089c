package de.selnora.android.bayernatlas.activity;

import android.os.Bundle;
import android.view.MenuItem;

import de.selnora.android.activity.ActionBarActivityBase;
import de.selnora.android.bayernatlas.activity.fragment.MyMapsFragment;

/**
 * My offline maps: hosts the MyMapsFragment. Started by the map for result 20; choosing a map lets the fragment
 * return RESULT_OK with the extra jumpToBox, the region the map then shows.
 */
public class MyMapsActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyMapsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        if (item.getItemId() == android.R.id.home) {
            // back to the map that waits for the result
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
