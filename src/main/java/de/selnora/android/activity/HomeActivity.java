/*
 * Hosts HomeFragment as a layout fragment found by id and forwards new intents, one permission
 * result and back presses to it. Back goes to the fragment first; the activity handles it only
 * when the fragment is missing or returns false.
 */
package de.selnora.android.activity;

import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.os.Bundle;

import de.selnora.android.activity.fragment.HomeFragment;

/**
 * The launcher: hosts the app's home fragment (layout activity_home, id home_frag) and passes new intents,
 * permission results and the back key on to it.
 */
public class HomeActivity extends ActionBarActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    private HomeFragment getHomeFragment() {
        return (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_frag);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so later getIntent calls in the activity or the fragment see this
        // intent rather than the one that launched the activity.
        setIntent(intent);
        HomeFragment frag = getHomeFragment();
        if (frag != null) {
            frag.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeFragment frag = getHomeFragment();
        // Other request codes are handled only by the super call.
        if (frag != null && requestCode == HomeFragment.PERMISSION_REQUEST_READ_EXTERNAL_STORAGE) {
            frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        HomeFragment frag = getHomeFragment();
        // When the fragment reports that it handled back, the activity stays open.
        if (frag == null || !frag.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
