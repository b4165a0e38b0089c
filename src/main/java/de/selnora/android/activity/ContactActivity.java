/*
 * Contact screen that hosts the contact fragment and passes it the phone number from the intent
 * extra. It also shows a custom action bar title when one is given. Back and up navigation both
 * use a slide transition.
 */
package de.selnora.android.activity;

import android.hubermedia.de.libecontent.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import de.selnora.android.App;
import de.selnora.android.activity.fragment.ContactFragment;
import de.selnora.android.util.Utils;
import de.selnora.android.view.ActionBarHeaderTitleView;

public class ContactActivity extends ActionBarActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// The layout must contain contact_frag; a missing number extra passes null to setTel.
		ContactFragment frag = (ContactFragment) getSupportFragmentManager().findFragmentById(R.id.contact_frag);
		String tel = getIntent().getStringExtra("call_contact_number");
		frag.setTel(tel);
		String title = getIntent().getStringExtra(KEY_TITLE);
		// A custom title view is used only for a non-empty title; otherwise the action bar keeps
		// its default title.
		if(!TextUtils.isEmpty(title)) {
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			ActionBarHeaderTitleView titleView = new ActionBarHeaderTitleView(this, title, getResources().getBoolean(R.bool.show_title_centered));
			getSupportActionBar().setCustomView(titleView, titleView.getParams());
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean consumed = true;
		// Up is tracked as a button click and then handled by the base class, which navigates up;
		// the transition is overridden after that navigation starts.
		if(id == android.R.id.home) {
			App.getInstance().trackEvent("Button", "Click", "Contact " + Utils.getNameForResId(item.getItemId(), getApplicationContext()));
			consumed = super.onOptionsItemSelected(item);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
}
