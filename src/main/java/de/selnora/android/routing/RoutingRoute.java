package de.selnora.android.routing;

import android.content.Context;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.selnora.android.SharedSettings;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.MapConfig;
import de.selnora.android.map.PinData;
import de.selnora.android.map.RoutingType;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Attribute;
import de.selnora.android.settings.SettingKeys;
import de.selnora.android.util.JacksonJsonParser;
import de.selnora.android.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the route being planned: way points, server pin data, provider and routing parameters. One
 * shared instance lives in the static field, is persisted as JSON in the settings and can be
 * passed on as a Parcelable.
 */
public class RoutingRoute implements Parcelable {

	/**
	 * The reference to a {@link RoutingRoute} object.
	 */
	@JsonIgnore
	private static RoutingRoute mRoute;

	/**
	 * The list of way points.
	 */
	ArrayList<WayPoint> mWayPoints;

	/**
	 * The list of pin data.
	 */
	ArrayList<PinData> mPinDatas;

	/**
	 * The routing provider.
	 */
	String mProvider;

	/**
	 * The error message.
	 */
	String mErrorMessage;

	/**
	 * The mode if the message will be shown.
	 */
	boolean mMessageShown;

	/**
	 * Flag to save state.
	 */
	@JsonIgnore
	private boolean mSaveSettings;

	/**
	 * The dictionary with parameters.
	 */
	HashMap<String, String> mRoutingParams;

	/**
	 * Replaces the single instance of {@link RoutingRoute}.
	 * 
	 * @param newRoute
	 *            the new instance of {@link RoutingRoute}.
	 * @return the {@link RoutingRoute}.
	 */
	public static RoutingRoute set(RoutingRoute newRoute) {
		mRoute = null;
		mRoute = newRoute;
		return mRoute;
	}

	/**
	 * Gets the single instance of {@link RoutingRoute}
	 * 
	 * @param ctx
	 *            the context, cannot be null.
	 * @return single instance of {@link RoutingRoute}
	 */
	public static RoutingRoute get(Context ctx) {
		if (mRoute == null) {
			mRoute = new RoutingRoute(ctx);

		}
		return mRoute;
	}

	/**
	 * Resets the enitre {@link RoutingRoute}.
	 */
	public static void reset() {
		// Requires get() or set() to have created the shared instance first, since it is
		// dereferenced without a null check. Provider and routing parameters are left untouched.
		mRoute.setPinDatas(new ArrayList<PinData>());
		mRoute.setWayPoints(new ArrayList<WayPoint>());
	}

	/**
	 * Resets the current enitre {@link RoutingRoute} and fills it with a copy
	 * of the given {@link PinData}.
	 * 
	 * @param data
	 *            the {@link PinData} to copy.
	 * @param ctx
	 *            the context, cannot be null.
	 */
	public static void reset(PinData data, Context ctx) {
		reset();

		// Copies the pin data through a marshalled parcel, so the route holds its own PinData
		// object rather than the caller's one.
		Parcel parcel = Parcel.obtain();
		Parcel dest = Parcel.obtain();

		PinData copy2;

		try {
			parcel.writeValue(data);
			byte[] bytes = parcel.marshall();

			dest.unmarshall(bytes, 0, bytes.length);
			// unmarshall leaves the read position at the end of the data. Without rewinding,
			// readValue would find nothing to read.
			dest.setDataPosition(0);

			copy2 = (PinData) dest.readValue(PinData.class.getClassLoader());
		} finally {
			parcel.recycle();
			dest.recycle();
		}

		if (copy2 != null) {
			mRoute.getPinDatas().add(copy2);

			// Cache sub items as way points for the routing.
			for (PinDataSubItem subItem : copy2.getSubItems()) {
				String strWpId = subItem.getAttributeValue("app_localWpId");

				// The way point id comes from the "app_localWpId" attribute when present, so "42"
				// gives 42. Otherwise the absolute hash code of the sub item is used. A
				// non-numeric attribute value throws NumberFormatException.
				long l = TextUtils.isEmpty(strWpId) ? Math.abs(subItem.hashCode()) : Long.valueOf(strWpId).longValue();

				mRoute.getWayPoints().add(
						new WayPoint(subItem.getLatitude(), subItem.getLongitude(), subItem.getTitle(), subItem
								.getCategory(), true, l));
			}

			// The attribute value has the form "provider:key=value:key=value". For example
			// "car:avoid=toll:speed=fast" gives provider "car" and parameters {avoid=toll,
			// speed=fast}.
			Attribute attrRoutingParams = copy2.getAttribute("app_routingtype");

			if (attrRoutingParams != null && !TextUtils.isEmpty(attrRoutingParams.getValue())) {
				// Build-up routing parameters.
				String[] attrRouting = attrRoutingParams.getValue().split(":");

				// A value made only of colons splits into an empty array. Provider and parameters
				// then keep their previous values.
				if (attrRouting.length != 0) {
					// Check if we have a config yet.
					if (MapConfig.isInit()) {
						RoutingType type = MapConfig.getCurrentConfig(ctx).getRoutingTypeById(attrRouting[0]);
						// For an unknown type the method returns after pin data and way points
						// were already replaced, leaving provider and parameters from before.
						if (type == null) {
							// Unknown routing type, leave.
							return;
						}
						mRoute.setProvider(type.getId());
					} else {
						mRoute.setProvider(attrRouting[0]);
					}

					HashMap<String, String> params = new HashMap<String, String>();

					// Check for parameters.
					if (attrRouting.length > 1) {
						// Every segment is checked, including the first, and only segments
						// containing "=" become parameters. For "a=b=c" the key is "a" and the
						// value "b", and the rest is dropped.
						for (String anAttrRouting : attrRouting) {
							if (anAttrRouting.contains("=")) {
								// Split up.
								String[] keyValue = anAttrRouting.split("=");
								params.put(keyValue[0], keyValue[1]);
							}
						}
					}

					// The parameter map is always replaced, even by an empty one when no segment
					// holds "=".
					mRoute.setRoutingParams(params);
				}
			}
		}
	}

	/**
	 * Instantiates a new {@link RoutingRoute}.
	 */
	public RoutingRoute() {
		mWayPoints = new ArrayList<WayPoint>();
		mPinDatas = new ArrayList<PinData>();
		mRoutingParams = new HashMap<String, String>();
	}

	/**
	 * Instantiates a new {@link RoutingRoute}. Restores the settings from the
	 * previous session if any.
	 * 
	 * @param ctx
	 *            the context, cannot be null.
	 */
	public RoutingRoute(Context ctx) {
		// Falls back to the serialized empty route from SETTING_ROUTING_ROUTE when nothing is
		// stored. Each setter below marks the route for saving, so the restored data is written
		// back on the next saveSettings.
		RoutingRoute route = JacksonJsonParser.fromSettings(RoutingRoute.class, SETTING_ROUTING_ROUTE, ctx);

		setWayPoints(route.getWayPoints());
		setPinDatas(route.getPinDatas());
		setProvider(route.getProvider());
		setMessageShown(route.isMessageShown());
		setRoutingParams(route.getRoutingParams());
		setErrorMessage(route.getErrorMessage());

		// If we have a config, use it as default.
		if (TextUtils.isEmpty(mProvider)) {
			if (MapConfig.isInit() && MapConfig.getCurrentConfig(ctx) != null) {
				// Assumes the config lists at least one routing type, because get(0) throws on an
				// empty list.
				setProvider(MapConfig.getCurrentConfig(ctx).getRoutingTypes().get(0).getId());
			}
		}
	}

	/**
	 * Pseudo constructor
	 * 
	 * @param parcel
	 */
	public RoutingRoute(Parcel parcel) {
		// The read order must match writeToParcel exactly, field by field.
		mWayPoints = parcel.createTypedArrayList(WayPoint.CREATOR);
		mPinDatas = parcel.createTypedArrayList(PinData.CREATOR);
		mProvider = parcel.readString();
		mErrorMessage = parcel.readString();
		mMessageShown = parcel.readByte() != 0;

		// Extract map for parameters.
		int routingParamsSize = parcel.readInt();
		// The map arrives as its size, then all keys, then all values. Entry i of both arrays
		// forms one pair.
		String[] routingParamsKeys = new String[routingParamsSize];
		parcel.readStringArray(routingParamsKeys);

		String[] routingParamsObjs = new String[routingParamsSize];
		parcel.readStringArray(routingParamsObjs);

		mRoutingParams = new HashMap<String, String>();
		for (int i = 0; i < routingParamsSize; i++) {
			mRoutingParams.put(routingParamsKeys[i], routingParamsObjs[i]);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mWayPoints);
		dest.writeTypedList(mPinDatas);
		dest.writeString(mProvider);
		dest.writeString(mErrorMessage);
		dest.writeByte((byte) (mMessageShown ? 1 : 0));

		// Add extra info for parameters.
		dest.writeInt(mRoutingParams.size());

		// keySet() and values() of the same unmodified HashMap iterate in the same order, so
		// keys[i] and values[i] belong together when read back.
		dest.writeStringArray(mRoutingParams.keySet().toArray(new String[mRoutingParams.size()]));
		dest.writeStringArray(mRoutingParams.values().toArray(new String[mRoutingParams.size()]));
	}

	/**
	 * Saves current configuration to settings.
	 * 
	 * @param ctx
	 *            the {@link Context}.
	 */
	public void saveSettings(Context ctx) {
		// Writes the shared instance, not necessarily this object. The flag is cleared either way,
		// so further calls without changes write nothing.
		if (mSaveSettings) {
			JacksonJsonParser.toSettings(mRoute, SETTING_ROUTING_ROUTE, ctx);
		}
		mSaveSettings = false;
	}

	/**
	 * Executes when config is loaded.
	 * 
	 * @param ctx
	 *            the calling context.
	 */
	public void onConfigLoaded(Context ctx) {
		MapConfig config = MapConfig.getCurrentConfig(ctx);
		if (TextUtils.isEmpty(mProvider) && config != null && config.getRoutingTypes() != null
				&& config.getRoutingTypes().size() > 0) {
			// Assigns the field directly, so this default alone does not mark the route for
			// saving.
			mProvider = config.getRoutingTypes().get(0).getId();
		}
	}

	// ****************//
	// Way Point Data //
	// ****************//

	/**
	 * Gets the way points.
	 * 
	 * @return the way points
	 */
	public ArrayList<WayPoint> getWayPoints() {
		return mWayPoints;
	}

	/**
	 * Sets or overrides the way points.
	 * 
	 * @param points
	 *            the new way points
	 */
	private RoutingRoute setWayPoints(ArrayList<WayPoint> points) {
		// Copies the list, so later changes to the caller's list do not reach the route.
		mWayPoints = new ArrayList<WayPoint>(points);

		mSaveSettings = true;

		return this;
	}

	/** Gets the way points size. */
	public int getWayPointsSize() {
		return mWayPoints.size();
	}

	/**
	 * Gets a way point at a certain index
	 * 
	 * @param index
	 *            the index
	 * @return the way point
	 */
	public WayPoint getWayPointAt(int index) {
		return mWayPoints.get(index);
	}

	/**
	 * Gets a way point by ID.
	 * 
	 * @param id
	 *            the way point id
	 * @return the way point or null if not found
	 */
	public WayPoint getWayPointById(long id) {
		for (WayPoint point : mWayPoints) {
			if (point.getWayPointID() == id) {
				return point;
			}
		}
		return null;
	}

	/**
	 * Index of a given way point.
	 * 
	 * @param wp
	 *            the way point to get index for.
	 * @return the index or -1.
	 */
	public int indexOfWayPoint(WayPoint wp) {
		return mWayPoints.indexOf(wp);
	}

	/**
	 * Index of a given way point.
	 * 
	 * @param id
	 *            the ID of the way point to get index for.
	 * @return the index or -1.
	 */
	public int indexOfWayPoint(long id) {
		return indexOfWayPoint(getWayPointById(id));
	}

	/**
	 * Adds an array of way points. 
	 * The points will be added at the end of the collection!
	 * 
	 * @param points
	 *            the way points
	 */
	public RoutingRoute addWayPoints(WayPoint... points) {
		mWayPoints.addAll(Arrays.asList(points));

		mSaveSettings = true;

		return this;
	}

	/**
	 * Adds way points to the {@link RoutingRoute}.
	 * 
	 * @param index
	 *            the index.
	 * @param points
	 *            the way point.
	 */
	public RoutingRoute addWayPoints(int index, WayPoint... points) {
		// Unlike the appending overload, this does not mark the route for saving.
		mWayPoints.addAll(index, Arrays.asList(points));
		return this;
	}

	/**
	 * Adds my current location at index 0 of the route.
	 * 
	 * @param onlyIfEmpty
	 *            true to only add if the route is empty, false to always add.
	 * @param id
	 *            the id of the waypoint. If -1, the id will be generated using
	 *            {@link Location#hashCode()}.
	 * @param ctx
	 *            the application context.
	 * @return the {@link WayPoint} created for my current location.
	 */
	public WayPoint addCurLocationAtFirst(boolean onlyIfEmpty, long id, Context ctx) {
		WayPoint defaultPos = null;

		// With onlyIfEmpty set and way points present, nothing is added and null is returned.
		if (!onlyIfEmpty || mWayPoints.size() <= 0) {
			// Add my pos as first item.
			Location loc = GPSGooglePlayService.get().getLastKnownLocation();
			if (loc != null) {
				defaultPos = new WayPoint(loc, ctx.getString(R.string.waypoint_title_my_pos),
						ctx.getString(R.string.waypoint_cat_my_pos), true, id == -1 ? loc.hashCode() : id);

				mWayPoints.add(0, defaultPos);
			} else {
				// Fall back to the default map center.
				Location defaultLoc = new Location("");

				defaultLoc.setLatitude(Utils.getFloatFromResource(R.raw.default_center_lat, ctx.getResources()));
				defaultLoc.setLongitude(Utils.getFloatFromResource(R.raw.default_center_lng, ctx.getResources()));
				defaultPos = new WayPoint(defaultLoc, ctx.getString(R.string.waypoint_title_my_pos),
						ctx.getString(R.string.waypoint_cat_my_pos), true, id == -1 ? defaultLoc.hashCode() : id);

				mWayPoints.add(0, defaultPos);
			}
		}
		return defaultPos;
	}

	/**
	 * Adds my current location at index 0 of the route.
	 * 
	 * @param onlyIfEmpty
	 *            true to only add if the route is empty, false to always add.
	 * @param ctx
	 *            the application context.
	 * @return the {@link WayPoint} created for my current location.
	 */
	public WayPoint addCurLocationAtFirst(boolean onlyIfEmpty, Context ctx) {
		return addCurLocationAtFirst(onlyIfEmpty, -1, ctx);
	}

	/**
	 * Removes the way points.
	 * 
	 * @param points
	 *            the way points to remove.
	 * @return the index of the remove way point if any.
	 */
	public int removeWayPoints(WayPoint... points) {
		int index = -1;
		if (points != null && points.length != 0) {
			// The returned index is that of the first given point only, taken before removal, and
			// is -1 if that point is not in the route. removeAll drops every occurrence of each
			// given point.
			index = mWayPoints.indexOf(points[0]);
			mWayPoints.removeAll(Arrays.asList(points));

			mSaveSettings = true;
		}

		return index;
	}

	/**
	 * Removes the way point at a certain index.
	 * 
	 * @param index
	 *            the index
	 * @param ctx
	 *            the {@link Context}.
	 * @return the removed WayPoint or null.
	 */
	public WayPoint removeWayPointAt(int index, Context ctx) {
		mSaveSettings = true;

		WayPoint removed = mWayPoints.remove(index);

		// If we have no more way points, add my pos.
		if (mWayPoints.size() == 0) {
			Location loc = GPSGooglePlayService.get().getLastKnownLocation();
			if (loc != null && ctx != null) {
				WayPoint myPos = new WayPoint(loc, ctx.getString(R.string.waypoint_title_my_pos),
						ctx.getString(R.string.waypoint_cat_my_pos), true, loc.hashCode());

				mWayPoints.add(myPos);
			}
		}

		return removed;
	}

	/** Moves a point to another place in the way point list; the points between shift by one. */
	public void movePoint(int from, int to) {
		// Shifts by adjacent swaps. For [A, B, C, D], moving 0 to 2 gives [B, C, A, D], and moving
		// 2 to 0 gives [C, A, B, D]. Equal indices change nothing, and the route is not marked for
		// saving.
		if (from < to) {
			for (int i = from; i < to; i++) {
				Collections.swap(mWayPoints, i, i + 1);
			}
		} else {
			for (int i = from; i > to; i--) {
				Collections.swap(mWayPoints, i, i - 1);
			}
		}
	}

	/**
	 * Checks if the collection has a specific {@link WayPoint}.
	 * 
	 * @param point
	 *            the {@link WayPoint}.
	 * @return true if the {@link WayPoint} is in the collection.
	 */
	public boolean hasWayPoint(WayPoint point) {
		// WayPoint does not override equals, so contains compares references. A copy of a point,
		// such as one restored from a parcel or JSON, is only found by its id.
		if (!mWayPoints.contains(point)) {
			// If "contains" has returned false, we try to find it using
			// checking the ID.
			for (WayPoint p : mWayPoints) {
				if (p.getWayPointID() == point.getWayPointID()) {
					return true;
				}
			}

			return false;
		}

		return true;
	}

	/**
	 * Checks if the route has a route or not.
	 */
	public boolean hasRoute() {
		// A route counts as calculated only when the first pin data carries a polygon and there
		// are at least two way points.
		return (mPinDatas.size() > 0) && !TextUtils.isEmpty(mPinDatas.get(0).getPolygon()) && mWayPoints.size() > 1;
	}

	/**
	 * Checks if the route has data or not.
	 */
	public boolean hasData() {
		return (mPinDatas.size() > 0) || mWayPoints.size() > 1;
	}

	/**
	 * Swaps two way points in the collection.
	 * 
	 * @param originalPosition
	 *            the original position
	 * @param newPosition
	 *            the new position
	 */
	public void moveWayPoint(int originalPosition, int newPosition) {
		// Swap the position of the items in the list
		WayPoint firstItem = mWayPoints.set(originalPosition, mWayPoints.get(newPosition));
		// Swaps only the two positions, and the points between stay put. For [A, B, C, D], (0, 2)
		// gives [C, B, A, D].
		mWayPoints.set(newPosition, firstItem);
	}

	/**
	 * Gets the current routing provider.
	 * 
	 * @return the routing provider.
	 */
	public String getProvider() {
		return mProvider;
	}

	// *****************//
	// Route Data *//
	// *****************//

	/**
	 * Gets the pin data.
	 * 
	 * @return the pin data.
	 */
	public ArrayList<PinData> getPinDatas() {
		return mPinDatas;
	}

	/**
	 * Sets the pin data.
	 * 
	 * @param data
	 *            the new pin data
	 * @return this instance
	 */
	public RoutingRoute setPinDatas(ArrayList<PinData> data) {
		mPinDatas = new ArrayList<PinData>(data);
		mSaveSettings = true;
		return this;
	}

	/** Sets a normal provider. */
	public RoutingRoute setProvider(String provider) {
		mProvider = provider;

		mSaveSettings = true;

		return this;
	}

	/** Sets the error message */
	public RoutingRoute setErrorMessage(String msg) {
		mErrorMessage = msg;

		mSaveSettings = true;

		return this;
	}

	/** Gets error message */
	public String getErrorMessage() {
		return mErrorMessage;
	}

	/**
	 * Sets the routing parameters.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public RoutingRoute setRoutingParams(String key, String value) {
		mRoutingParams.put(key, value);

		// Special handling for KOMPASS: if we set one of the paths to true, set
		// the others to false.
		if (mProvider.equals("KOMPASS")) {
			List<String> ladder = Arrays.asList("raw.weg", "raw.pfad", "raw.steig");
			int pos = ladder.indexOf(key);

			if (pos != -1) {
				for (int i = 0; i < ladder.size(); i++) {
					// Only one of the three values is true at a time. If one of them is set to false, the one
					// before it in the ladder becomes true and all others false.
					if (value.equals("false")) {
						mRoutingParams.put(ladder.get(i), (i + 1 == pos) ? "true" : "false");
					} else {
						mRoutingParams.put(ladder.get(i), (i == pos) ? "true" : "false");
					}
				}
			}
		}

		mSaveSettings = true;

		return this;
	}

	/**
	 * Sets the routing parameters.
	 * 
	 * @param params
	 *            the new routing parameters
	 */
	public RoutingRoute setRoutingParams(HashMap<String, String> params) {
		// Keeps the given map itself, so later changes to it act on the route.
		mRoutingParams = params;

		mSaveSettings = true;
		return this;
	}

	/** Gets the routing params. */
	public HashMap<String, String> getRoutingParams() {
		return mRoutingParams;
	}

	/** Gets a single routing param by key, or null. */
	public String getRoutingParam(String key) {
		// Returns null both for a missing key and for a key mapped to null.
		String value = null;
		for (String keyOfSet : mRoutingParams.keySet()) {
			if (keyOfSet.equals(key)) {
				value = mRoutingParams.get(keyOfSet);
				break;
			}
		}

		return value;
	}

	/** Whether the message is shown or not. */
	public boolean isMessageShown() {
		return mMessageShown;
	}

	/** Sets the message shown status. */
	public RoutingRoute setMessageShown(boolean shown) {
		mMessageShown = shown;

		mSaveSettings = true;

		return this;
	}

	/**
	 * Gets the parameters for server-sided routing.
	 * 
	 * @param defaultImage
	 *            true to add a value whether to use the default static map
	 *            image.
	 * @return the parameters
	 */
	public String getParameters(boolean defaultImage) {
		// Builds a JSON array of {"Key", "Value"} objects. With four way points the first gives
		// slat/slon, the last gives dlat/dlon, and the middle two become "wp" as
		// "lat1,lon1;lat2,lon2". With one or two points there is no "wp" entry. Coordinates are
		// written as bare numbers, routing parameters as quoted strings.
		StringBuilder builder = new StringBuilder("[");

		int count = mWayPoints.size();
		if (count > 0) {
			// Add start-point.
			IWayPoint startPoint = mWayPoints.get(0);
			builder.append("{\"Key\":\"slat\", \"Value\":").append(startPoint.getLatitude()).append("},");
			builder.append("{\"Key\":\"slon\", \"Value\":").append(startPoint.getLongitude()).append("},");

			// Add end-point.
			IWayPoint endPoint = mWayPoints.get(count - 1);
			builder.append("{\"Key\":\"dlat\", \"Value\":").append(endPoint.getLatitude()).append("},");
			builder.append("{\"Key\":\"dlon\", \"Value\":").append(endPoint.getLongitude()).append("}");

			StringBuilder wps = new StringBuilder();
			// Add the way-points in the form of "lat1,lon1;lat2,lon2;...".
			for (int i = 1; i < count - 1; i++) {
				wps.append(mWayPoints.get(i).getLatitude()).append(",").append(mWayPoints.get(i).getLongitude());

				// Only divide iff we should have more to add in the future.
				if (i != (count - 2)) {
					wps.append(";");
				}

			}

			// Check if we have someting to add.
			if (wps.length() > 0) {
				builder.append(",{\"Key\":\"wp\", \"Value\":\"").append(wps.toString()).append("\"}");
			}

			for (String key : mRoutingParams.keySet()) {
				builder.append(",{\"Key\":\"").append(key).append("\", \"Value\":\"").append(mRoutingParams.get(key))
						.append("\"}");
			}

			// Add additional meta-data.
			if (defaultImage) {
				builder.append(",{\"Key\":\"image\", \"Value\":\"true\"}");
			}

			builder.append("]");
		}

		return builder.toString();
	}

	/**
	 * Merges data from a server response into the {@link RoutingRoute}.
	 * 
	 * @param data
	 *            the {@link PinData}s.
	 * @param overrideOld
	 *            true to override the old {@link PinData}.
	 */
	public void mergeDataFromServer(List<PinData> data, boolean overrideOld) {
		// The new data replaces the old list when asked to, when there is no old data, or when the
		// server sent none, which empties the pin data.
		if ((overrideOld || mPinDatas.size() == 0) || (data.size() == 0)) {
			// If we have none yet, just use the new data.
			mPinDatas = new ArrayList<PinData>(data);
		} else {
			// This call updates an existing route, we want to add the new data
			// to the old.
			// For now, we suppose that the order all is kept.

			if (mPinDatas.size() == data.size()) {
				// We really only update.
				for (int i = 0; i < mPinDatas.size(); i++) {
					// Equal sizes update in place by index. Polygon, duration, length and change
					// date come from the server, the creation date only when the old one is empty,
					// and all other old fields are kept.
					PinData oldData = mPinDatas.get(i);
					PinData newData = data.get(i);

					oldData.setPolygon(newData.getPolygon());
					oldData.setDuration(newData.getDuration());
					oldData.setLength(newData.getLength());

					if (TextUtils.isEmpty(oldData.getCreated())) {
						oldData.setCreated(newData.getCreated());
					}

					oldData.setChanged(newData.getChanged());
				}
			} else if (mPinDatas.size() > data.size()) {
				// Remove items from the old to match the new ones.
				mPinDatas = new ArrayList<PinData>(mPinDatas.subList(0, data.size()));

				// Recursively call the method up to save code.
				mergeDataFromServer(data, false);
			} else {
				// Elements were added to the new data list.
				int toAdd = data.size() - mPinDatas.size();

				// Add as many empty PinDatas as we need.
				for (int i = 0; i < toAdd; i++) {
					// Shrinking or padding makes both sizes equal, so the recursive call takes the
					// in-place branch exactly once. Padded entries only get the fields copied
					// there.
					mPinDatas.add(new PinData());
				}

				// Recursively call the method up to save code.
				mergeDataFromServer(data, false);
			}
		}

		mSaveSettings = true;
	}

	/**
	 * Gets the first name of the first PinData.
	 * 
	 * @return the name of the {@link RoutingRoute} which is the name of the
	 *         first PinData name.
	 */
	public String getTitle() {
		return mPinDatas.size() == 0 ? null : mPinDatas.get(0).getTitle();
	}

	/**
	 * Sets the name for all {@link PinData}s.
	 * 
	 * @param name
	 *            the name.
	 */
	public void setName(String name) {
		// With no pin data and an empty name, nothing is created. Otherwise one PinData is added
		// if needed and every entry gets the same title. The route is not marked for saving.
		if (!(mPinDatas.size() == 0 && TextUtils.isEmpty(name))) {
			// Create new PinData.
			if (mPinDatas.size() == 0) {
				mPinDatas.add(new PinData());
			}

			for (PinData data : mPinDatas) {
				data.setTitle(name);
			}
		}
	}

	/**
	 * Gets the url of the first PinData.
	 * 
	 * @return the url of the {@link RoutingRoute} which is the url of the first
	 *         PinData url.
	 */
	public String getUrl() {
		return mPinDatas.size() == 0 ? null : mPinDatas.get(0).getUrl();
	}

	/**
	 * Sets the url on every pin data, creating one if there is none. In each, the first link with
	 * the default, summer or winter relation is removed, and a non-empty url adds a new default
	 * link. A null or empty url only removes. The route is not marked for saving.
	 */
	public void setUrl(String url, Context ctx) {
		Utils.printDebugMessage(getClass().getSimpleName(), "setUrl - " + ((url == null) ? "null" : url));

		if (mPinDatas.size() == 0) {
			mPinDatas.add(new PinData());
		}

		for (PinData data : mPinDatas) {
			// Set the server link and overwrite old one.
			data.setUrl(url);

			// Create location link.
			List<LocationLink> links = data.getLinks();
			if (links != null) {
				int pos = -1;
				for (int i = 0; i < links.size(); i++) {
					String rel = links.get(i).getRel();
					if (rel.equals(LocationLinkRel.Default.getRelName())
							|| rel.equals(LocationLinkRel.summer.getRelName())
							|| rel.equals(LocationLinkRel.winter.getRelName())) {
						pos = i;
						// Only the first matching link is removed, and further links with those
						// relations stay.
						break;
					}
				}

				if (pos != -1) {
					links.remove(pos);
				}
			} else {
				links = new ArrayList<LocationLink>();
			}

			if (!TextUtils.isEmpty(url)) {
				LocationLink link = new LocationLink();
				link.setUrl(url);
				link.setRel(LocationLinkRel.Default.getRelName());

				links.add(link);
			}

			data.setLinks(links);
		}
	}

	// *****************//
	// Settings Stuff *//
	// ****************//

	/** The {@link SharedSettings.ISharedSetting} for the current {@link RoutingRoute}. */
	@JsonIgnore
	public static SharedSettings.ISharedSetting<String> SETTING_ROUTING_ROUTE = new SharedSettings.ISharedSetting<String>() {

		@Override
		public SettingKeys getSettingKey() {
			return SettingKeys.ROUTE_INTERNAL_DATA;
		}

		@Override
		public String getDefault(Context ctx) {
			RoutingRoute route = new RoutingRoute();
			route.mSaveSettings = true;// We want to save the defaults straight
										// away.
			return JacksonJsonParser.serialize(route);
		}

		@Override
		public Class<?> getSettingType() {
			return String.class;
		}
	};

	/**
	 * Creator object for
	 * {@link Parcelable#writeToParcel(android.os.Parcel, int)}.
	 */
	@JsonIgnore
	public static Parcelable.Creator<RoutingRoute> CREATOR = new Parcelable.Creator<RoutingRoute>() {
		public RoutingRoute[] newArray(int size) {
			return new RoutingRoute[size];
		}

		@Override
		public RoutingRoute createFromParcel(Parcel source) {
			return new RoutingRoute(source);
		}
	};
}
