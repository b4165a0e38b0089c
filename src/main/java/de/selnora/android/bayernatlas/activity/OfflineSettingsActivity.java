/*
 * Hosts the OfflineSettingsFragment on the activity's content view and shows an Up arrow in the
 * action bar that closes the screen.
 */
package de.selnora.android.bayernatlas.activity;

import android.os.Bundle;
import android.view.MenuItem;

import de.selnora.android.activity.ActionBarActivityBase;
import de.selnora.android.bayernatlas.activity.fragment.OfflineSettingsFragment;

/**
 * The settings of the offline maps (Wi-Fi only, offline tiles only, delete all maps, restore purchases): hosts the
 * OfflineSettingsFragment.
 */
public class OfflineSettingsActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may have no action bar, so it is checked before the Up arrow is turned on.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On a restore, the fragment manager brings the fragment back itself, so it is only added
        // on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflineSettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // The Up arrow finishes the activity, which returns to whichever screen opened it, instead
        // of starting a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
