/*
 * Holds map settings and keeps the most recently constructed instance as the shared current
 * config. When no instance exists yet, the config is loaded from MapInternalSettings. Pin icon
 * paths are stored as absolute paths built from the service_url_mobile string resource.
 */
package de.selnora.android.map;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.settings.MapInternalSettings;

import java.util.ArrayList;

public class MapConfig {

	@JsonIgnore
	private static MapConfig currentConfig;
	private static boolean isInit = false;

	private String PinIconPath = null;
	private String InfoUrl = null;
	private String TileServiceUrl = null;
	private ArrayList<RoutingType> RoutingTypes = null;

	/**
	 * The no-argument constructor, used by Jackson, is the only one that sets isInit. Both
	 * constructors make the new object the current config.
	 */
	public MapConfig() {
		currentConfig = this;
		isInit = true;
	}
	
	public MapConfig(String pinIconPath, String infoUrl,
			String tileServiceUrl, RoutingTypes routingTypes, Context ctx) {
		super();
		setPinIconPath(pinIconPath, ctx);
		setInfoUrl(infoUrl);
		setTileServiceUrl(tileServiceUrl);
		// A null list is replaced by an empty RoutingTypes, so the lookup methods can loop over
		// it.
		if (routingTypes == null) {
			setRoutingTypes(new RoutingTypes());
		} else {
			setRoutingTypes(routingTypes);
		}
		currentConfig = this;
	}

	/**
	 * Returns the cached instance if there is one. Otherwise it loads from settings, but only when
	 * ctx is non-null, and it stays null if neither applies.
	 */
	public static MapConfig getCurrentConfig(Context ctx) {
		if (currentConfig == null && ctx != null) {
			currentConfig = MapInternalSettings.get(ctx).getMapConfig();
		}
		return currentConfig;
	}

	/**
	 * A non-empty value not starting with "http" is passed through setPinIconPath again to become
	 * an absolute path before being returned.
	 */
	public String getPinIconPath(Context ctx) {
		if (!TextUtils.isEmpty(PinIconPath) && !PinIconPath.startsWith("http")) {
			setPinIconPath(PinIconPath, ctx);
		}
		return PinIconPath;
	}

	public void setPinIconPath(String pinIconPath, Context ctx) {
		// Keeps the resource string up to and including its last slash, then appends the path and
		// a trailing slash: "a/b/c" with "icons" gives "a/b/icons/".
		String serviceUrl = ctx.getString(R.string.service_url_mobile);
		serviceUrl = serviceUrl.substring(0, serviceUrl.lastIndexOf("/") + 1);
		PinIconPath = serviceUrl + pinIconPath + "/";
	}

	public String getInfoUrl() {
		return InfoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		InfoUrl = infoUrl;
	}

	public String getTileServiceUrl() {
		return TileServiceUrl;
	}

	public void setTileServiceUrl(String tileServiceUrl) {
		TileServiceUrl = tileServiceUrl;
	}

	public ArrayList<RoutingType> getRoutingTypes() {
		return RoutingTypes;
	}

	public void setRoutingTypes(ArrayList<RoutingType> routingTypes) {
		RoutingTypes = routingTypes;
	}

	public static boolean isInit() {
		return isInit;
	}

	/**
	 * gibt eine Liste mit allen angezeigten Routingtypen zur√ºck
	 */
	public ArrayList<RoutingType> getEnabledRoutingTypes() {
		// RoutingTypes must be non-null here, which the full constructor ensures.
		ArrayList<RoutingType> rteList = new ArrayList<RoutingType>();
		for (RoutingType rte : RoutingTypes) {
			if (rte.isEnabled()) {
				rteList.add(rte);
			}
		}
		return rteList;
	}

	/**
	 * gibt den Routingtyp zur ID aus der Liste aller RoutingTypes zur√ºck
	 */
	public RoutingType getRoutingTypeById(String id) {
		for (RoutingType rte : RoutingTypes) {
			if (rte.getId().equals(id)) {
				return rte;
			}
		}
		return null;
	}
}
