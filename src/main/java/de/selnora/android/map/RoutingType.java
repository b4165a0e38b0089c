/*
 * Holds one routing option (id, enabled flag, icon file name, info title and text, and whether the
 * info was shown) and resolves its icon name to drawable resource ids. A fallback drawable is used
 * when no resource matches.
 */
package de.selnora.android.map;

import android.content.Context;
import android.hubermedia.de.libecontent.R;

public class RoutingType {

	private String Id = null;
	private boolean Enabled = false;
	private String Icon = null;
	private String InfoTitle = null;
	private String InfoText = null;
	private boolean infoTextShown = false;

	public RoutingType(){}

	public RoutingType(String id, boolean enabled, String icon,
			String infoTitle, String infoText) {
		setId(id);
		setEnabled(enabled);
		setIcon(icon);
		setInfoTitle(infoTitle);
		setInfoText(infoText);
	}


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public boolean isEnabled() {
		return Enabled;
	}

	public void setEnabled(boolean enabled) {
		Enabled = enabled;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}

	public String getInfoText() {
		return InfoText;
	}

	public void setInfoText(String infoText) {
		InfoText = infoText;
	}

	public boolean isInfoTextShown(){
		return this.infoTextShown;
	}

	public void setInfoTextShown(boolean isShown){
		this.infoTextShown = isShown;
	}

	public int getDrawableId(final String präfix, final Context ctx){
		// The ".png" ending is stripped and the argument appended, e.g. icon "bike.png" with
		// "_active" looks up "drawable/bike_active". getIdentifier returns 0 when nothing matches,
		// which selects the fallback. Icon must be set first.
		int id = ctx.getResources().getIdentifier("drawable/" + this.Icon.replaceAll(".png", "") + präfix, null, ctx.getPackageName());
		if (id==0){
			id = R.drawable.r_auto_item_accent;
		}

		return id;
	}

	public int getButtonId(final String präfix, final Context ctx){
		// Here the argument is put in front, e.g. "radio_" with "bike.png" looks up
		// "drawable/radio_bike", falling back to radio_r_auto.
		int id = ctx.getResources().getIdentifier("drawable/" + präfix + this.Icon.replaceAll(".png", ""), null, ctx.getPackageName());
		if (id==0){
			id = R.drawable.radio_r_auto;
		}

		return id;
	}

}
