/*
 * Static helpers shared across the app: dialogs and toasts; formatting of numbers, distances,
 * durations and dates; resource lookups; bitmap work; map pins and bounding boxes; device and
 * network queries; and building image and link URLs. The class has no fields and keeps no state of
 * its own. It reads shared settings and location through singletons such as
 * FilterInternalSettings, InternalSettings and GPSGooglePlayService. Several helpers build on each
 * other: the alert builders go through makeAlertMessage, the distance formatters go through
 * roundDouble and round, the getTime overloads funnel into the four-argument form, and parseDate
 * falls back to dateFromDotNetJSONString. Many methods report failure by returning null, an empty
 * string or -1 rather than throwing.
 */
package de.selnora.android.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.hubermedia.de.libecontent.R;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.BoundingBox;
import com.mapbox.mapboxsdkOld.geometry.LatLng;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDatabase;
import com.mapbox.mapboxsdkOld.offline.OfflineMapDownloader;
import com.mapbox.mapboxsdkOld.util.DatabaseContextWrapper;
import com.mapbox.mapboxsdkOld.views.MapView;
import com.mapbox.mapboxsdkOld.views.util.Projection;

import de.selnora.android.App;
import de.selnora.android.MainCategories;
import de.selnora.android.gps.GPSGooglePlayService;
import de.selnora.android.location.LocationLink;
import de.selnora.android.location.LocationLinkRel;
import de.selnora.android.map.MapLatLong;
import de.selnora.android.map.MapPin;
import de.selnora.android.map.MapPins;
import de.selnora.android.map.MerklistCategory;
import de.selnora.android.map.ParcelableLatLng;
import de.selnora.android.map.PinData;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.map.themafilter.MapFilterItem;
import de.selnora.android.mapstyle.MapStyle;
import de.selnora.android.merkliste.MerklistData;
import de.selnora.android.service.IEcMessage;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.InternalSettings;
import de.selnora.vET2014A_MULTI.DeSelnoraET2014AMULTI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {

    /**
     * Wraps makeAlertMessage and shows the dialog at once. A call with no format arguments still
     * passes an empty array, not null, so the formatting branch runs; that is harmless for strings
     * without format specifiers.
     */
    public static void showAlertMessage(Context activity, int msgId, int titleId, int drawableID, Object... formatArgs) {
        AlertDialog alert = makeAlertMessage(activity, msgId, null, titleId, null, drawableID, formatArgs).create();
        alert.show();
    }

    /**
     * Takes the text and title from the message object. No varargs are passed, so a message
     * resource is formatted with an empty argument array.
     */
    public static void showAlertMessage(Context activity, IEcMessage msg) {
        AlertDialog alert = makeAlertMessage(activity, msg.getMessageResourceID(), msg.getMessage(), msg.getTitleResourceID(), msg.getTitle(), 0).create();
        alert.show();
    }

    /**
     * Resolves the title and the message in three tiers, each overriding the one before: the
     * generic error strings, then a non-empty literal string, then a non-zero resource id. For
     * example, titleId 0 with title "Oops" shows "Oops", but a non-zero titleId wins even when
     * title is set. Callers get the builder unshown and may replace buttons on it.
     */
    public static AlertDialog.Builder makeAlertMessage(Context activity, int msgId, String msg, int titleId, String title, int drawableID, Object... formatArgs) {
        String title_ = activity.getString(R.string.error_title);
        String msg_ = activity.getString(R.string.error_msg);
        if(!TextUtils.isEmpty(title)){
            title_ = title;
        }
        if(titleId != 0){
            if(formatArgs != null){
                title_ = activity.getString(titleId, formatArgs);
            }
            else title_ = activity.getString(titleId);
        }
        if(!TextUtils.isEmpty(msg)){
            msg_ = msg;
        }
        if(msgId != 0) {
            if(formatArgs != null){
                msg_ = activity.getString(msgId, formatArgs);
            }
            else msg_ = activity.getString(msgId);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title_);
        builder.setMessage(msg_);
        // An AlertDialog closes on any button press, so this empty listener makes OK a plain
        // dismiss button.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        return builder;
    }

    /**
     * Picks the toast text with the same precedence as makeAlertMessage: the unexpected_error
     * fallback, overridden by the message text, overridden by a non-zero resource id. The toast is
     * returned unshown, so the caller must call show().
     */
    public static Toast makeToastFromEcEx(Context context, IEcMessage msg) {
        String msg_ = context.getString(R.string.unexpected_error);
        if(!TextUtils.isEmpty(msg.getMessage())){
            msg_ = msg.getMessage();
        }
        if(msg.getMessageResourceID() != 0){
            msg_ = context.getString(msg.getMessageResourceID());
        }
        return Toast.makeText(context, msg_, Toast.LENGTH_LONG);
    }

    public static ArrayList<String> getIgnoreList(Activity activity) {
        return FilterManager.makeIgnoreList(FilterInternalSettings.get(activity).getMainCategorieses(activity));
    }

    /**
     * Puts the delimiter only between items: ["a","b","c"] with ", " gives "a, b, c", and an empty
     * list gives an empty string. The sizing pass looks only at the first item, so the capacity is
     * just a starting hint and the builder grows as items are appended.
     */
    public static String join(List<? extends CharSequence> s, String delimiter) {
        int capacity = 0;
        int delimLength = delimiter.length();
        Iterator<? extends CharSequence> iter = s.iterator();
        if (iter.hasNext()) {
            capacity += iter.next().length() + delimLength;
        }

        StringBuilder buffer = new StringBuilder(capacity);
        iter = s.iterator();
        if (iter.hasNext()) {
            buffer.append(iter.next());
            while (iter.hasNext()) {
                buffer.append(delimiter);
                buffer.append(iter.next());
            }
        }
        return buffer.toString();
    }

    /**
     * Builds a fully qualified name under the package's activity subpackage: package a.b with
     * short name Main gives a.b.activity.Main. Whether such a class exists is not checked.
     */
    public static String createActivityName(Context context, String activityShortName){
        return String.format("%s.activity.%s", context.getPackageName(), activityShortName);
    }

    /**
     * Null-safe. A pin counts as a tour when its content id maps to MainCategories.Tour.
     */
    public static boolean isTour(PinData data) {
        return data != null && MainCategories.fromContentID(data.getContentId()) == MainCategories.Tour;
    }

    /**
     * Recolors every covered pixel to color and keeps the alpha channel, because SRC_IN draws the
     * color only where the destination has coverage. The source passes through convertToMutable,
     * which recycles the input bitmap when the copy succeeds, so callers must not use mainImage
     * afterwards. If no mutable bitmap results, the drawable wraps it unchanged.
     */
    public static BitmapDrawable setColorMask(Resources res, Bitmap mainImage, int color, Context ctx) {
        Bitmap mutable = convertToMutable(mainImage, ctx);
        if(mutable.isMutable()){
            Canvas canvas = new Canvas(mutable);
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        }
        return new BitmapDrawable(res, mutable);
    }

    /**
     * Same as getAlertBuilder, but it creates and shows the dialog immediately.
     */
    public static void buildAlertMessage(Context curActivity, final DialogInterface.OnClickListener positiveListener, int titleID, final DialogInterface.OnClickListener negativeListener, int msgID, int buttonYesMsgID, int buttonNoMsgID, int drawableID, Object... formatArgs) {
        AlertDialog.Builder builder = getAlertBuilder(curActivity, positiveListener, titleID, negativeListener, msgID, buttonYesMsgID, buttonNoMsgID, drawableID, formatArgs);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts from makeAlertMessage and makes the dialog non-cancelable, so the user has to press a
     * button. A builder holds only one positive button, so a non-zero yes id replaces the OK
     * button that makeAlertMessage added; with a zero yes id that plain OK button stays. The
     * negative button is added only for a non-zero id.
     */
    public static AlertDialog.Builder getAlertBuilder(Context curActivity, final DialogInterface.OnClickListener positiveListener, int titleID, final DialogInterface.OnClickListener negativeListener, int msgID, int buttonYesMsgID, int buttonNoMsgID, int drawableID, Object... formatArgs) {
        AlertDialog.Builder builder = makeAlertMessage(curActivity, msgID, null, titleID, null, drawableID, formatArgs);
        builder.setCancelable(false);
        if(buttonYesMsgID != 0){
            builder.setPositiveButton(buttonYesMsgID,  positiveListener);
        }
        if(buttonNoMsgID != 0){
            builder.setNegativeButton(buttonNoMsgID,  negativeListener);
        }
        return builder;
    }

    /**
     * Variant that sends both buttons to one listener, which tells them apart by its which
     * argument (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    public static AlertDialog.Builder getAlertBuilder(Context curActivity, final DialogInterface.OnClickListener clickListener, int titleID, int msgID, int btnYesMsgID, int btnNoMsgID, int drawableID, Object... formatArgs) {
        AlertDialog.Builder builder = makeAlertMessage(curActivity, msgID, null, titleID, null, drawableID, formatArgs);
        builder.setCancelable(false);
        if(btnYesMsgID != 0){
            builder.setPositiveButton(btnYesMsgID, clickListener);
        }
        if(btnNoMsgID != 0){
            builder.setNegativeButton(btnNoMsgID, clickListener);
        }
        return builder;
    }

    /**
     * stellen acts as a scale factor, not a digit count: 100 keeps two decimals and 10 keeps one.
     * For example, 1.2345 with 100 gives Math.round(123.45) = 123, then 1.23. Math.round rounds
     * halves toward positive infinity.
     */
    public static double roundDouble(double dbl, int stellen) {
        return (double)Math.round(dbl * stellen) / stellen;
    }

    /**
     * Here stellen is the number of decimals. The pattern is "#" for 0, or "#." followed by
     * stellen hashes, so 2 gives "#.##". RoundingMode.UP rounds away from zero, so 1.231 becomes
     * 1.24 and -1.231 becomes -1.24. The English locale keeps a dot as the decimal separator, so
     * Double.valueOf can read the formatted text back.
     */
    public static double round(double dbl, int stellen){
        String pattern;
        if(stellen == 0) {
            pattern =  "#";
        }
        else{
            pattern =  "#.";
        }
        for(int i = 0; i < stellen; ++i)
            pattern += "#";
        DecimalFormat formater = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formater.setRoundingMode(RoundingMode.UP);
        formater.applyPattern(pattern);
        String formatted = formater.format(dbl);
        return Double.valueOf(formatted);
    }
    /**
     * Compares both coordinates with exact double equality, so points that differ only by rounding
     * error count as different.
     */
    public static boolean equals(ILatLng latlng1, ILatLng latlng2){
        return (latlng1.getLatitude() == latlng2.getLatitude() && latlng1.getLongitude() == latlng2.getLongitude());
    }

    /**
     * distance is in kilometres. Below 1 km it is shown in metres in steps of 10 m; otherwise it
     * is shown in kilometres with one decimal. For example, 0.4567 becomes 0.46 through
     * roundDouble and then about 460 m, while 12.34 becomes 12.3 km.
     */
    public static String formatDistance(Context context, double distance){
        return (distance < 1) ? context.getResources().getString(R.string.distance_m, roundDouble(distance, 100)*1000) : context.getResources().getString(R.string.distance_km, roundDouble(distance, 10));
    }

    /**
     * Zero saturation turns the drawable gray. mutate() gives this drawable its own state, so
     * other drawables loaded from the same resource keep their colors. The bounds are forced to a
     * size-by-size square, and null is returned as it is.
     */
    public static Drawable setColorFilterGray(Drawable drawable, int size){
        if(drawable != null) {
            @SuppressWarnings("deprecation") ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            drawable.setBounds(0, 0, size, size);
            drawable.mutate().setColorFilter(filter);
        }
        return drawable;
    }

    /**
     * True when an active network exists and is either connected or still connecting, so a link
     * that is coming up already counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Reads the global airplane-mode flag and treats a missing value as off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }


    public static BitmapDrawable generateBitmapDrawable(Resources res, Bitmap bitmap){
        BitmapDrawable drawable;
        drawable = new BitmapDrawable(res, bitmap);
        return drawable;
    }

    /**
     * Returns null for a null or empty list. Each pin adds its own position and, when present,
     * every point of its space-separated polygon string, so the box covers both the outlines and
     * the markers. The points are copied into concrete LatLng objects because the box is built
     * from a LatLng list.
     */
    public static BoundingBox boxFromPinDatas(List<PinData> pinDatas){
        BoundingBox box = null;
        if(pinDatas == null || pinDatas.size() <= 0) return box;
        ArrayList<ILatLng> ipoints = new ArrayList<>();
        for(PinData pinData : pinDatas){
            if(!TextUtils.isEmpty(pinData.getPolygon())){
                ipoints.addAll(toLatLng(pinData.getPolygon(), " "));
            }
            ipoints.add(new LatLng(pinData.getLatitude(), pinData.getLongitude()));
        }
        ArrayList<LatLng> points = new ArrayList<>();
        for(ILatLng point : ipoints){
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        box = BoundingBox.fromLatLngs(points);
        return box;
    }

    /**
     * Returns null when no child has that id. Class.cast throws ClassCastException when the view
     * is of another type.
     */
    public static <T> T findAndCastView(View parent, Class<T> castTo, int viewID)
    {
        View view = parent.findViewById(viewID);
        return (view != null) ? castTo.cast(view) : null;
    }

    /**
     * Reads alternating latitude and longitude values separated by split: "48.1 11.5 48.2 11.6"
     * with " " gives two points. A pair whose numbers do not parse is skipped silently, and a null
     * or empty string gives an empty list.
     */
    public static ArrayList<ILatLng> toLatLng(String string, String split) {
        ArrayList<ILatLng> points = new ArrayList<>();
        if(!TextUtils.isEmpty(string)){
            String[] coordinate = string.split(split);
            int count = coordinate.length;
            for(int i = 0; i < count; i += 2){
                try{
                    ILatLng gp = new LatLng(Double.valueOf(coordinate[i]), Double.valueOf(coordinate[i + 1]));
                    points.add(gp);
                }catch(NumberFormatException nfe){ }
            }
        }
        return points;
    }

    /**
     * Returns -1, not 0, when nothing is found, so callers compare against -1. For drawables, a
     * prefixed name such as "drawable/ic_pin" is first cut to "ic_pin". The lookup type follows
     * the class passed in: R.string, R.attr and R.id map to their names, and any other class,
     * including Drawable.class, falls back to "drawable". Any exception during the lookup also
     * yields -1.
     */
    public static int getResId(String variableName, Context context, Class<?> c) {
        int resId;
        if(c.equals(R.drawable.class) && !TextUtils.isEmpty(variableName) && variableName.contains("/")){
            variableName = variableName.substring(variableName.indexOf("/") + 1, variableName.length());
        }
        try {
            if(!TextUtils.isEmpty(variableName)){
                String type = "drawable";
                if(c.equals(R.string.class)) type = "string";
                else if(c.equals(R.attr.class)) type = "attr";
                else if(c.equals(R.id.class)) type = "id";
                resId = context.getResources().getIdentifier(variableName, type, context.getPackageName());
                if(resId == 0) resId = -1;
            }
            else resId = -1;
        } catch (Exception e) {
            resId = -1;
        }
        return resId;
    }

    /**
     * Reverse of getResId. Gives the bare entry name, or an empty string when the id is unknown,
     * so callers can use string methods on the result without a null check.
     */
    public static String getNameForResId(@DrawableRes @IdRes int id, Context ctx){
        String resourceEntryName = "";
        try{
            resourceEntryName = ctx.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException | NullPointerException e) {
            printDebugMessage("getNameForResId", "Error", e);
        }
        return resourceEntryName;
    }

    /**
     * Returns null for null, empty or unparsable input, because every exception is swallowed.
     */
    public static Date dateFromDotNetJSONString(String jsonDate){
        Date date = null;
        try {
            if(!TextUtils.isEmpty(jsonDate)){
                //eg: /Date(1257132000000+0100)/
                String strMillisceonds = jsonDate.substring(jsonDate.indexOf("(")+1, jsonDate.lastIndexOf(")"));
                long milliseconds;
                // A threshold of 1 lets a leading sign through and treats a later + or - as a
                // second part. For the example above, the text between the parentheses is
                // 1257132000000+0100. The + is at index 13, so the text is split into
                // 1257132000000 and 0100, and the two are added as plain numbers, giving
                // 1257132000100.
                if (strMillisceonds.lastIndexOf ("-") <= 1 && strMillisceonds.lastIndexOf("+") <= 1) {
                    milliseconds = Long.valueOf(strMillisceonds);
                } else {
                    String[] result = strMillisceonds.split(Pattern.quote("+") + "|^[^-]+-");
                    milliseconds = Long.valueOf(result[0]) + Long.valueOf(result[1]);
                }
                date = new Date(milliseconds);
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Formats distance, in kilometres, when it is positive. Otherwise it measures from the current
     * position to defaultLat/defaultLong, where the current position is the saved search place
     * when one is set, or else the last GPS fix. Returns an empty string when distance is not
     * positive and either default coordinate is 0, or when no position is known.
     */
    public static String formatDistance(double distance, Context context, double defaultLat, double defaultLong){
        String s = "";
        if(distance > 0){
            if (distance < 1) {
                // round rounds away from zero, so 0.4512 km becomes 0.46 and is shown as about 460
                // m. formatDistance(Context, double) rounds to the nearest value instead.
                s = context.getResources().getString(R.string.distance_m, round(distance,2)*1000);
            } else {
                s = context.getResources().getString(R.string.distance_km, round(distance,1));
            }
        } else {
            if(defaultLat != 0 && defaultLong != 0){
                SearchPlace place = FilterInternalSettings.get(context).getSearchPlace();
                Location currentLocation = null;
                if(place != null) currentLocation = place.getLocation();
                else currentLocation = GPSGooglePlayService.get().getLastKnownLocation();
                if(currentLocation != null){
                    Location pinLocation = new Location(currentLocation);
                    pinLocation.setLatitude(defaultLat);
                    pinLocation.setLongitude(defaultLong);
                    // Location.distanceTo gives metres. Dividing by 1000 reuses the kilometre
                    // rounding: 1234 m becomes 1.3 km because round rounds upward.
                    double meters = currentLocation.distanceTo(pinLocation);
                    if(meters < 1000) {
                        s = context.getResources().getString(R.string.distance_m, round(meters/1000,2)*1000);
                    } else {
                        s = context.getResources().getString(R.string.distance_km, round(meters/1000,1));
                    }
                }
            }
        }
        return s;
    }

    /**
     * Prints a whole number when there are no cents: for 3.0, short_number and proof_number are
     * both 300, and the result is "3". Otherwise the value is cut, not rounded, to two decimals:
     * 3.456 gives a proof_number of 345 and the text "3.45". The decimal separator follows the
     * default locale, and values above about 21 million overflow the int multiplication.
     */
    public static String formatDouble(Double dbl){
        String s = "";
        int short_number = dbl.intValue() * 100;
        int proof_number = (int)(dbl * 100);
        if (short_number == proof_number) {
            s = String.valueOf(short_number / 100);
        } else {
            DecimalFormat f = new DecimalFormat("#0.00");
            s = String.valueOf(f.format(proof_number / 100.0));
        }
        return s;
    }

    /**
     * Builds one MapPin per MerklistData entry. An entry with an Item takes its icon from the
     * matching map filter item, preferring an "_icon" variant when the icon's name starts with
     * ec_pin_pin. An entry with only pin data uses that data's category image, and an entry with
     * neither adds no pin. temp is refilled for each entry and cleared at the end of every pass,
     * so each constructor call sees only that entry's position.
     */
    public static MapPins getMapPins(List<MerklistData> datas, Context ctx) {
        ArrayList<MapPin> pins = new ArrayList<>();
        ArrayList<MapLatLong> temp = new ArrayList<>();
        for(MerklistData data : datas) {
            PinData pData = data.getPinData();
            DeSelnoraET2014AMULTI.Item item = data.getItem();

            if (item != null) {
                temp.add(new MapLatLong(item.getGeo().getMain().getLatitude(), item.getGeo().getMain().getLongitude()));
                // The filter item is found by the item's first category, or null when it has none,
                // together with the main category derived from the item's type.
                MapFilterItem filterItem = FilterInternalSettings.get(ctx).getMapFilterItemByCategory(item.getCategoriesCount() > 0 ? item.getCategories(0) : null, MainCategories.fromType(item.getType()), null, ctx);
                int resId = -1;
                if(filterItem != null) {
                    String resName = getNameForResId(filterItem.getIcon(), ctx);
                    // getResId returns -1 when the "_icon" variant does not exist, and the next
                    // check then falls back to the filter item's own icon.
                    if(resName.startsWith("ec_pin_pin")){
                        resId = getResId(resName + "_icon", ctx, Drawable.class);
                    }
                    if(resId == -1) {
                        resId = filterItem.getIcon();
                    }
                }else{
                    resId = MainCategories.fromType(item.getType()).getResId();
                }
                MapPin pin = new MapPin(temp, MainCategories.fromType(item.getType()), 1, true, resId, item.getGlobalId());
                pin.setLocation(new MapLatLong(item.getGeo().getMain().getLatitude(), item.getGeo().getMain().getLongitude()));
                pins.add(pin);
            } else if (pData != null) {
                ParcelableLatLng main = null;
                // Prefers the main point of the geo block. Falls back to the flat latitude,
                // longitude and altitude fields when there is no geo data or no main point.
                if(pData.getGeo() != null) main = pData.getGeo().getMain();
                if(main == null) main = new ParcelableLatLng(pData.getLatitude(), pData.getLongitude(), pData.getAltitude());
                temp.add(new MapLatLong(main.getLatitude(), main.getLongitude()));
                String hashLink;
                // The pin id is the entry's hash link, or the app_localid attribute of the pin
                // data when the hash link is empty.
                if(TextUtils.isEmpty(data.getHashLink())){
                    hashLink = pData.getAttributeValue("app_localid");
                } else {
                    hashLink = data.getHashLink();
                }
                MapPin pin;
                // Pins without a content id are built from the main category. Otherwise the
                // content id string goes to the other MapPin constructor.
                if(TextUtils.isEmpty(pData.getContentId())){
                    pin = new MapPin(temp, pData.getMainCategory(), 1, true, pData.getCategoryImage(), hashLink);
                } else {
                    pin = new MapPin(temp, pData.getContentId(), 1, true, pData.getCategoryImage(), hashLink);
                }
                pin.setLocation(new MapLatLong(main.getLatitude(), main.getLongitude()));
                pins.add(pin);
            }
            temp.clear();
        }
        return new MapPins(pins, pins.size(), "");
    }

    /**
     * Same construction as the pin-data branch above, but it reads the hash link from the PinData
     * itself. Every element yields a pin, so the count passed to MapPins equals the list size.
     */
    public static MapPins getMapPins(ArrayList<? extends PinData> datas, Context context) {
        ArrayList<MapPin> pins = new ArrayList<>();
        ArrayList<MapLatLong> temp = new ArrayList<>();
        for(PinData data : datas) {
            ParcelableLatLng main = null;
            if(data.getGeo() != null) main = data.getGeo().getMain();
            if(main == null) main = new ParcelableLatLng(data.getLatitude(), data.getLongitude(), data.getAltitude());
            temp.add(new MapLatLong(main.getLatitude(), main.getLongitude()));
            String hashLink;
            if(TextUtils.isEmpty(data.getHashLink())){
                hashLink = data.getAttributeValue("app_localid");
            } else {
                hashLink = data.getHashLink();
            }
            MapPin pin;
            if(TextUtils.isEmpty(data.getContentId())){
                pin = new MapPin(temp, data.getMainCategory(), 1, true, data.getCategoryImage(), hashLink);
            } else {
                pin = new MapPin(temp, data.getContentId(), 1, true, data.getCategoryImage(), hashLink);
            }
            pin.setLocation(new MapLatLong(main.getLatitude(), main.getLongitude()));
            pins.add(pin);
            temp.clear();
        }
        return new MapPins(pins, pins.size(), "");
    }

    /**
     * Collapses all positions into one MapPin whose count is the list size. The single flag is
     * true only for exactly one element, and the category argument is the ordinal of
     * MainCategories.All.
     */
    public static MapPin getMapPin(ArrayList<PinData> datas, Context context) {
        ArrayList<MapLatLong> latLongs = new ArrayList<>();
        for(PinData data : datas){
            latLongs.add(new MapLatLong(data.getLatitude(), data.getLongitude()));
        }
        return new MapPin(latLongs, "", datas.size(), datas.size() == 1, MainCategories.All.ordinal());
    }

    /**
     * Null entries are skipped, so views missing from a layout can be passed straight in.
     */
    public static void enableViews(boolean enabled, View... views){
        for(View view : views){
            if(view != null) view.setEnabled(enabled);
        }
    }

    /**
     * Returns -1 for null or non-numeric input, which cannot be told apart from a parsed "-1".
     */
    public static int convertToInt(String str){
        int i = -1;
        try{
            i = Integer.valueOf(str);
        } catch(Exception ex){

        }
        return i;
    }

    /**
     * Produces the package name, an underscore and the encoded style key: package a.b with key XYZ
     * gives a.b_XYZ.
     */
    public static String StyleName(Context context, MapStyle style){
        return context.getPackageName() + "_" + style.getEncodedKey();
    }


    /**
     * Form-encodes the text as UTF-8, so spaces become + and reserved characters become %XX
     * escapes. Every Java platform must support UTF-8, so the null result of the catch path is not
     * expected in practice.
     */
    public static String encode(String str) {
        String s = null;
        try {
            s = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * True when the version code stored in InternalSettings is lower than the installed
     * versionCode, for example stored 41 and installed 42. Any exception during the lookup also
     * leaves the result true.
     */
    public static boolean isAppUpdated(Context ctx){
        boolean updated = true;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            int versionFromSettingsNew = InternalSettings.get(ctx).getAppVersion();
            updated = !(versionFromSettingsNew >= versionCode);
        } catch (Exception e) {

        }
        return updated;
    }

    /**
     * Returns the whole PackageInfo of this app, with versionCode and versionName among its
     * fields, or null when the package manager cannot find it.
     */
    public static PackageInfo getVersionCode(Context ctx){
        PackageInfo info = null;
        try {
            info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info;
    }

    /**
     * Makes a mutable copy while holding only one pixel buffer in memory at a time. The pixels are
     * parked in a memory-mapped file in the cache directory, the source is recycled, and a new
     * bitmap of the same size and config is filled back from the file. On success the input bitmap
     * is recycled and must not be used again. If an IOException occurs, the input is returned.
     */
    public static Bitmap convertToMutable(Bitmap imgIn, Context ctx) {
        Bitmap imgOut = imgIn;
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(ctx.getCacheDir()+File.separator+"temp.tmp");

            //Open an RandomAccessFile
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            //Assume source bitmap loaded using options.inPreferredConfig = Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping size is row bytes times height, which is the byte count
            // copyPixelsToBuffer writes. For example, 50 rows of a 100 px wide ARGB_8888 bitmap at
            // 400 bytes each map 20000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes()*height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again.
            // Probably the memory will be available.
            imgOut = Bitmap.createBitmap(width, height, type);
            // The copy advanced the buffer position. Resetting it to 0 makes copyPixelsFromBuffer
            // start reading from the first pixel.
            map.position(0);
            //load it back from temporary
            imgOut.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return imgOut;
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest whole pixel: 16 dp at
     * density 2.0 gives 32.
     */
    public static int dispToPixels(float valueDips, Context ctx) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return  Math.round(valueDips * scale);
    }

    /**
     * getResourceName throws NotFoundException for an unknown id, which is caught and reported as
     * false.
     */
    public static boolean existsResource(int id, Context ctx){
        boolean exists = false;
        try {
            String name = ctx.getResources().getResourceName(id);
            if(!TextUtils.isEmpty(name)){
                exists = true;
            }
        } catch (Resources.NotFoundException e) {

        }
        return exists;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in this package.
     */
    public static boolean existsResource(String name, String resourceType, Context ctx){
        int checkExistence = ctx.getResources().getIdentifier(name, resourceType, ctx.getPackageName());
        if(checkExistence != 0){
            return true;
        }
        return false;
    }

    /**
     * Writes a location as degrees, minutes and seconds. Each coordinate is first rounded to whole
     * arc seconds and then split: 48.1374 gives 173295 seconds, which is 48° with a remainder of
     * 495, giving 8' and 15". The sign becomes N/S or E/W, with O replacing E when the default
     * language is German. When the fix has an accuracy, it is appended in whole metres. A null
     * location gives an empty string.
     */
    public static String nicePositionStringForCoordinate(Location loc){
        String s = "";
        if(loc == null) return s;
        int sec = (int)Math.round(Math.abs(loc.getLatitude()*3600));
        int lat_degr = sec / 3600;
        sec %= 3600;
        int lat_min = sec/ 60;
        sec %= 60;
        int lat_sec = sec;

        sec = (int)Math.round(Math.abs(loc.getLongitude()*3600));
        int long_degr = sec / 3600;
        sec %= 3600;
        int long_min = sec/ 60;
        sec %= 60;
        int long_sec = sec;

        String latRef = (loc.getLatitude() >= 0) ? "N" : "S";
        String longRef = (loc.getLongitude() >= 0) ? "E":"W";
        if(longRef.equals("E") && Locale.getDefault().getLanguage().equals("de") )
            longRef = "O";
        if(loc.getAccuracy() > 0){
            s =  String.format("%s° %s' %s\" %s, %s° %s' %s\" %s (%sm)",
                    lat_degr, lat_min, lat_sec, latRef, long_degr, long_min, long_sec, longRef, roundDouble(loc.getAccuracy(), 1));
        }
        else{
            s = String.format("%s° %s' %s\" %s, %s° %s' %s\" %s",
                    lat_degr, lat_min, lat_sec, latRef, long_degr, long_min, long_sec, longRef);
        }
        return s;
    }

    /**
     * Derives a device identifier. It joins the telephony device id, a digit string built from
     * Build field lengths, the secure Android id and the Wi-Fi MAC address, hashes the result with
     * MD5, and prints the 16 digest bytes as 32 uppercase hex characters. The same inputs always
     * give the same string.
     */
    public static String getUUID(Context ctx) {
        TelephonyManager telMng = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String m_szImei = telMng.getDeviceId(); // Requires READ_PHONE_STATE
        // Each term is the length of a Build field modulo 10, so each term contributes exactly one
        // digit.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits
        String m_szAndroidID = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID+ m_szWLANMAC;
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        m.update(m_szLongID.getBytes(),0,m_szLongID.length());
        byte p_md5Data[] = m.digest();
        String m_szUniqueID = new String();
        // Masking with 0xFF turns the signed byte into 0..255, and values up to 0xF get a leading
        // zero, so every byte gives exactly two hex digits.
        for (int i=0;i<p_md5Data.length;i++) {
            int b =  (0xFF & p_md5Data[i]);
            if (b <= 0xF) m_szUniqueID+="0";
            m_szUniqueID+=Integer.toHexString(b);
        }
        return m_szUniqueID.toUpperCase();
    }

    /**
     * Converts input to seconds according to inputFormat: "h" means hours, "m" means minutes, and
     * anything else means seconds. It then splits the total into whole hours, whole minutes and
     * remaining seconds. For example, 1.5 with "h" is 5400 s, which is 1 h plus 1800 s, which is
     * 30 min plus 0 s; "hms" prints "01:30:00 h" and "hm" prints "01:30 h". Any other format,
     * including "m", returns an empty string.
     */
    public static String formatDuration(double input, String format, String inputFormat) {
        String s = "";
        int hours, minutes;
        double seconds;
        if (inputFormat.equals("h")) {
            seconds = input * 3600;
        } else if (inputFormat.equals("m")) {
            seconds = input * 60;
        } else {
            seconds = input;
        }
        hours = (int)(seconds / 3600);
        if(hours >= 1) seconds -= (hours * 3600);
        minutes = (int)(seconds / 60);
        if(minutes >= 1) seconds -= (minutes * 60);
        switch (format) {
            case "hms":
                s = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", (int)seconds) + " h";
                break;
            case "hm":
                s = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + " h";
                break;
            case "h":
                s = String.format("%02d", hours) + " h";
                break;
            default: // m
                break;
        }
        return s;
    }

    /** @return link by rel*/
    @Deprecated
    public static String getLinkByRel(List<LocationLink> links, LocationLinkRel type){
        // Returns the URL of the first link whose rel maps to type, or null when no link matches.
        // Later links with the same rel are ignored.
        String url = null;
        for(LocationLink link : links){
            if(LocationLinkRel.getLocationLinkRel(link.getRel()).equals(type)){
                url = link.getUrl();
                break;
            }
        }
        return url;
    }

    /**
     * True when at least one installed activity resolves the intent, so callers can check before
     * calling startActivity and avoid ActivityNotFoundException.
     */
    public static boolean canHandleIntent(Intent intent, Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        List<ResolveInfo> activities = manager.queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }

    /**
     * Measures the ground distance spanned by size pixels across the middle of the screen. The two
     * points lie size/2 pixels left and right of the screen center, and their distance is divided
     * by 1000 to give the kilometre value that formatDistance takes. Returns an empty string while
     * the map has no projection.
     */
    public static String getScale(MapView mV, float size) {
        String s = "";
        Projection pj = mV.getProjection();
        if(pj == null) return s;
        float screenWidth = mV.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = mV.getResources().getDisplayMetrics().heightPixels;
        ILatLng p1 = pj.fromPixels(screenWidth / 2.0f - size / 2.0f, screenHeight / 2.0f);
        ILatLng p2 = pj.fromPixels(screenWidth / 2.0f + size / 2.0f, screenHeight / 2.0f);
        ((LatLng)p1).distanceTo((LatLng)p2);
        s = Utils.formatDistance(mV.getContext(), ((LatLng)p1).distanceTo((LatLng)p2) / 1000);
        return s;
    }

    /**
     * Inflates the layout without a parent and attaches the listener to each listed id that
     * exists. On API levels above 18, a view whose content description equals the
     * content_desc_img_back string is also hidden, although it keeps the listener.
     */
    public static View setUpCustomActionBarView(int layout, View.OnClickListener l, Context ctx, int ... ids) {
        View view = LayoutInflater.from(ctx).inflate(layout, null, false);
        for(int id : ids) {
            View clickView = view.findViewById(id);
            if (clickView != null) {
                clickView.setOnClickListener(l);
            }
            if(clickView != null && clickView.getContentDescription() != null) {
                if (Build.VERSION.SDK_INT > 18 && clickView.getContentDescription().equals(ctx.getString(R.string.content_desc_img_back))) {
                    clickView.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * Null or an unrecognised format gives a short date and time, "date" gives a medium date, and
     * "time" gives a short time. All use the default locale and time zone.
     */
    public static String getTimeDate(long milliseconds, String format) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        if (format != null) {
            if (format.equals("date")) {
                df = DateFormat.getDateInstance(DateFormat.MEDIUM);
            } else if (format.equals("time")) {
                df = DateFormat.getTimeInstance(DateFormat.SHORT);
            }
        }
        return df.format(new Date(milliseconds));
    }

    /**
     * Height of the default display in pixels, as reported by Display.getSize.
     */
    public static int getYHeight(Activity ac){
        Point outSize = new Point();
        ac.getWindowManager().getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

    /**
     * Also treats the literal text "null" in any letter case as empty, so "NULL" returns true.
     */
    public static boolean isEmpty(String str){
        return (TextUtils.isEmpty(str) || str.toLowerCase().equals("null"));
    }

    /**
     * Fills the static-map URL template from the string resource. The arguments are passed in the
     * order exp, lat, lng, width, height, so the template's format specifiers must consume them in
     * that order.
     */
    public static String getStaticNoImage(int width, int height, double lat, double lng, String exp) {
        String link = App.getInstance().getString(R.string.service_url_static_map);
        return String.format(link, exp, lat, lng, width, height);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest whole number: 100 px
     * at density 2.625 is 38.1, which becomes 38.
     */
    public static int pxToDp(int px, Context ctx) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return (int) ((px / displayMetrics.density)+0.5);
    }

    /**
     * Inverse of pxToDp with the same rounding: 38 dp at density 2.625 is 99.75, plus 0.5 gives
     * 100.
     */
    public static int dpToPx(int dp, Context ctx) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5);
    }

    /**
     * Uses the default locale and time zone. An invalid pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException.
     */
    public static String getTime(long milliseconds, String format){
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(milliseconds);
    }

    /**
     * Renders both timestamps as text in the default pattern and passes them to the string
     * overload, so both forms share the range logic. Milliseconds are lost in the round trip.
     */
    public static String getTime(long milliSecondsStart, long milliSecondsEnd, String format){
        return getTime(getTime(milliSecondsStart, "yyyy-MM-dd'T'HH:mm:ssZ"), getTime(milliSecondsEnd, "yyyy-MM-dd'T'HH:mm:ssZ"), format);
    }

    public static String getTime(String start, String end, String format){
        return getTime(start, end, format, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Builds a display string for a time span. Spans of 90,000,000 ms (25 hours) or more print as
     * two dates. Shorter spans print only the start date when format is "00:00" and the end falls
     * at midnight. With "long", they print dates and times, using one date and two clock times
     * when start equals end. Any other format prints the start date and time. Returns an empty
     * string for an empty pattern or when both parse attempts fail.
     */
    public static String getTime(String start, String end, String format, String inFormatString){
        String s = "";
        if(TextUtils.isEmpty(inFormatString)) return s;
        try{
            SimpleDateFormat inFormat = new SimpleDateFormat(inFormatString);
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(inFormat.parse(start));
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(inFormat.parse(end));
            SimpleDateFormat outFormat;
            if((calEnd.getTimeInMillis()-calStart.getTimeInMillis()) >= 90000000){
                outFormat = new SimpleDateFormat("dd.MM.yyyy");
                s = outFormat.format(calStart.getTime()) + " - " + outFormat.format(calEnd.getTime());
            } else {
                if (format.equals("00:00") && (new SimpleDateFormat("HH:mm").format(calEnd.getTime())).equals("00:00")) {
                    outFormat = new SimpleDateFormat("dd.MM.yyyy");
                    s = outFormat.format(calStart.getTime());
                } else {
                    if (format.equals("long")) {
                        if (calEnd.getTimeInMillis() == calStart.getTimeInMillis()) {
                            outFormat = new SimpleDateFormat("dd.MM.yyyy");
                            SimpleDateFormat out2Format = new SimpleDateFormat("HH:mm");
                            s = outFormat.format(calStart.getTime()) + " " + out2Format.format(calStart.getTime()) + " - " + out2Format.format(calEnd.getTime());
                        } else {
                            outFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                            s = outFormat.format(calStart.getTime()) + " - " + outFormat.format(calEnd.getTime());
                        }
                    } else {
                        outFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                        s = outFormat.format(calStart.getTime());
                    }
                }
            }
        } catch (Throwable ex){
            printDebugMessage("Utils", "getTime", new Exception(ex));
            Log.e("Utils", "getTime - " + ex.getMessage());
            // The default pattern uses the RFC 822 zone letter Z, which reads offsets such as
            // +0100. On failure the call is retried once with X, which reads ISO 8601 offsets such
            // as +01:00 or a literal Z. The retry cannot recurse again because its pattern no
            // longer equals the default.
            if(inFormatString.equals("yyyy-MM-dd'T'HH:mm:ssZ")){
                return getTime(start, end, format, "yyyy-MM-dd'T'HH:mm:ssX");
            }
        }
        return s;
    }

    /**
     * Runs runnable once, after the next layout pass of view, when sizes are known. The listener
     * removes itself before running, so later layouts do not trigger it again. Nothing happens
     * when either argument is null.
     */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        if(view != null && runnable != null) {
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewTreeObserver obs = view.getViewTreeObserver();
                            // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean). Older
                            // versions only provide removeGlobalOnLayoutListener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                obs.removeOnGlobalLayoutListener(this);
                            } else {
                                // noinspection deprecation
                                obs.removeGlobalOnLayoutListener(this);
                            }
                            runnable.run();
                        }
                    });
        }
    }

    /**
     * Decodes the file twice: first only its bounds, then its pixels with a subsampling factor.
     * The factor is the larger integer ratio of photo size to target size, and a target of 0 or
     * less leaves that side out; 4000x3000 to 1000x1000 gives max(4, 3) = 4. The decoder rounds
     * inSampleSize down to a power of two and treats values below 1 as 1, so small photos decode
     * at full size.
     */
    public static Bitmap scaleBmp(String path, int targetWidth, int targetHeight) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        int scaleFactor = 1;
        if (targetWidth > 0 || targetHeight > 0) {
            scaleFactor = Math.max(targetWidth > 0 ? photoW / targetWidth : 1, targetHeight > 0 ? photoH / targetHeight : 1);
        }

        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bmp = BitmapFactory.decodeFile(path, bmOptions);

        return bmp;
    }

    // =========
    // Photomaker Utilities

    @SuppressLint("SimpleDateFormat")
    public static File getTempFile(Context ctx) {
        // Returns a path for a new JPEG named IMG_ plus the current local time, inside the
        // photoMaker_file_dir album of the public DCIM folder. Only the album folder is created,
        // not the file. Returns null only when external storage reports unmounted; other states
        // still yield a path.
        final String JPEG_FILE_PREFIX = "IMG_";
        final String JPEG_FILE_SUFFIX = ".jpg";

        File imageFile = null;
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_UNMOUNTED.equals(state)) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File albumF = new File(dir, ctx.getString(R.string.photoMaker_file_dir));
            albumF.mkdirs();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = JPEG_FILE_PREFIX + timeStamp + JPEG_FILE_SUFFIX;
            imageFile = new File(albumF.getAbsolutePath() + File.separator + imageFileName);
        }

        return imageFile;
    }

    public static void galleryAddPic(File f, Context ctx) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }

        /**
         * Blurs the part of bkg that lies behind view, using a RenderScript intrinsic blur with
         * radius 10. Returns null while the view has no measured size, because a zero-size bitmap
         * cannot be created.
         */
        @SuppressLint("NewApi")
        public static BitmapDrawable blur(Bitmap bkg, View view) {
            BitmapDrawable blurred = null;
            if(view.getMeasuredHeight() != 0 && view.getMeasuredWidth() != 0) {
                Bitmap overlay;

                float radius = 10;
                overlay = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(overlay);
                // Shifting the canvas by the view's negative left and top makes the bkg pixel at
                // the view's position land at the overlay's origin.
                canvas.translate(-view.getLeft(), -view.getTop());
                canvas.drawBitmap(bkg, 0, 0, null);
                RenderScript rs = RenderScript.create(view.getContext());
                Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(
                        rs, overlayAlloc.getElement());
                blur.setInput(overlayAlloc);
                blur.setRadius(radius);
                blur.forEach(overlayAlloc);
                // The blur ran in place on the allocation, so the result is copied back into the
                // bitmap before the RenderScript objects are destroyed.
                overlayAlloc.copyTo(overlay);
                overlayAlloc.destroy();
                rs.destroy();
                blur.destroy();
                blurred = new BitmapDrawable(view.getResources(), overlay);
            }
            return blurred;
        }

    /**
     * Returns a new targetWidth by targetHeight bitmap with the source stretched to fill it and
     * clipped to a circle whose diameter is the smaller side. Pixels outside the circle stay
     * transparent, and the source bitmap is left unchanged.
     */
    public static Bitmap getRoundedShape(Bitmap scaleBitmapImage, int targetWidth, int targetHeight) {
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2, ((float) targetHeight - 1) / 2, (Math.min(((float) targetWidth), ((float) targetHeight)) / 2), Path.Direction.CCW);
        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), null);
        return targetBitmap;
    }

    /**
     * Hashes a random 32-character string with MD5 and prints each digest byte with %x. Negative
     * bytes print as their unsigned value, but there is no zero padding: a byte 0x0A prints as
     * "a", so the result is 16 to 32 hex characters long. Returns an empty string when MD5 is
     * unavailable or the encoded text is empty.
     */
    public static String randomHashLink() {
        RandomString rs = new RandomString(32);
        String data = rs.nextString();
        data = encode(data);
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        String s;
        if (m != null && !TextUtils.isEmpty(data)) {
            m.update(data.getBytes(), 0, data.length());
            byte[] result = m.digest();
            s = String.format("%1$x%2$x%3$x%4$x%5$x%6$x%7$x%8$x%9$x%10$x%11$x%12$x%13$x%14$x%15$x%16$x", result[0], result[1],
                    result[2], result[3], result[4], result[5], result[6], result[7], result[8], result[9], result[10], result[11],
                    result[12], result[13], result[14], result[15]);
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Returns the top-level "Message" field. A missing field gives an empty string, which is
     * optString's default, and text that is not a JSON object gives null.
     */
    public static String getMessageFromJson(String json){
        String s = null;
        try {
            s = new JSONObject(json).optString("Message");
        } catch (JSONException e) {

        }
        return s;
    }

    /**
     * Creates a progress dialog the user cannot cancel. For a horizontal indeterminate bar, the
     * number and percent labels are removed because there is no real progress to show.
     */
    public static ProgressDialog getProgressDialog(int progressStyle, boolean intermediate, String msg, Context ctx){
        ProgressDialog dialog = new ProgressDialog(ctx);
        dialog.setProgressStyle(progressStyle);
        dialog.setIndeterminate(intermediate);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        if(progressStyle == ProgressDialog.STYLE_HORIZONTAL && intermediate){
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
        }
        return dialog;
    }
    /**
     * Switches an existing dialog to a determinate horizontal bar with a percent label.
     */
    public static void setProgressDialogProgressStyle(ProgressDialog dialog){
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setIndeterminate(false);
        dialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
    }

    /**
     * An empty or null format falls back to yyyy-MM-dd'T'HH:mm:ss. On a ParseException the text is
     * retried as the serialized date form, which can still yield null.
     */
    public static Date parseDate(String format, String date) {
        Date pDate;
        try {
            pDate =  new SimpleDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd'T'HH:mm:ss" : format).parse(date);
        } catch (ParseException e) {
            Log.e("Utils", "parseDate - " + format + " " + e.getMessage());
            pDate = Utils.dateFromDotNetJSONString(date);
        }
        return pDate;
    }

    /**
     * An empty or null format uses the same default pattern as parseDate.
     */
    public static String formatDate(String format, Date date){
        String s = new SimpleDateFormat(TextUtils.isEmpty(format) ? "yyyy-MM-dd'T'HH:mm:ss" : format).format(date);
        return s;
    }

    /**
     * Parses and re-formats with the same pattern, which normalizes the text. Returns an empty
     * string when neither parse attempt succeeds. A value that only the fallback could read is
     * still printed in format.
     */
    public static String formatDate(String format, String date){
        Date pDate = Utils.parseDate(format, date);
        return (pDate == null) ? "" : formatDate(format, pDate);
    }
    

    /**
     * Builds key=value pairs with both sides URL-encoded as UTF-8 and joins them with &: a map {q:
     * "a b"} gives q=a+b. The pair order follows HashMap iteration order, which is not sorted.
     */
    public static String stringWithEncodedQueryParameters(HashMap<String, String> parameters) {
        ArrayList<String> parameterPairs = new ArrayList();
        for (String key : parameters.keySet()) {
            try {
                String pair = String.format("%1$s=%2$s", URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(parameters.get(key), "UTF-8"));
                parameterPairs.add(pair);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return StringUtils.join(parameterPairs, "&");
    }

    /**
     * Reads space-separated latitude and longitude pairs. count is half the token count, so an odd
     * trailing value is dropped: "48.1 11.5 48.2" gives one point. Values pass through float,
     * which lowers their precision. A non-numeric token throws NumberFormatException, unlike in
     * toLatLng.
     */
    public static ArrayList<ILatLng> getPointsFromTourString(String path) {
        ArrayList<ILatLng> points = new ArrayList<>();
        if(!TextUtils.isEmpty(path)){
            String[] pointParts = path.split(" ");
            int count = pointParts.length/2;
            points = new ArrayList<>(count);
            for(int i = 0; i < count; i++){
                ILatLng point = new LatLng(Float.valueOf(pointParts[i * 2]), Float.valueOf(pointParts[i * 2 + 1]));
                points.add(point);
            }
        }
        return points;
    }

    /**
     * Picks the detail link by priority. Later assignments overwrite earlier ones, so the first
     * mobile link beats the first pages link, which beats the first homepage link, which beats the
     * pin's own link. When all are empty and the pin is neither a route nor an imported, tracked
     * or planned tour, a portal detail URL is built from the experience string, the pin type and
     * the hash link.
     */
    public static String getLink(PinData data, Context ctx){
        ArrayList<LocationLink> mobiles = data.getLinks(LocationLinkRel.mobile);
        ArrayList<LocationLink> pages = data.getLinks(LocationLinkRel.pages);
        ArrayList<LocationLink> homepages = data.getLinks(LocationLinkRel.homepage);
        String link = data.getLink();
        if(homepages.size() > 0){
            link = homepages.get(0).getUrl();
        }
        if(pages.size() > 0){
            link = pages.get(0).getUrl();
        }
        if(mobiles.size() > 0){
            link = mobiles.get(0).getUrl();
        }
        boolean tourFlag = data.getMerklistCategory() != null && (data.getMerklistCategory().equals(MerklistCategory.ImportedTour) || data.getMerklistCategory().equals(MerklistCategory.TrackedTour) || data.getMerklistCategory().equals(MerklistCategory.PlannedTour));
        if(!data.getMainCategory().equals(MainCategories.Route) && TextUtils.isEmpty(link) && !tourFlag){
            link = String.format("http://pages.portal.example/de/%1$s/detail/detail/%2$s/%3$s/pages", ctx.getString(R.string.experience), data.getType(), data.getHashLink());
        }
        return link;
    }

    /**
     * The databases directory is a sibling of the files directory: a files path of /x/y/files
     * gives /x/y/databases.
     */
    public static File getDataBaseDir(Context ctx){
        String destPath = ctx.getFilesDir().getPath();
        return new File(destPath.substring(0, destPath.lastIndexOf("/")) + "/databases");
    }

    /**
     * Looks for a downloaded offline map whose id is id, an underscore and the lowercased style
     * key. On a match, the database path is appended to path when one is given, and the storage
     * location is returned. null means no such map exists.
     */
    public static DatabaseContextWrapper.FileMode existsOfflineMap(MapStyle style, String id, StringBuilder path, Context ctx){
        ArrayList<OfflineMapDatabase> dbs = OfflineMapDownloader.getOfflineMapDownloader(ctx).getMutableOfflineMapDatabases();
        String mapId = id + "_" + style.getEncodedKey().toLowerCase();
        for(OfflineMapDatabase db : dbs){
            if(db.getMapID().equals(mapId)){
                if(path != null) {
                    path.append(db.getPath());
                }
                return (db.isExternal()) ? DatabaseContextWrapper.FileMode.EXTERNAL : DatabaseContextWrapper.FileMode.INTERNAL;
            }
        }
        return null;
    }

    /**
     * Reads a value resource and follows references to the final value. TypedValue.getFloat is
     * meaningful only when that value is of float type.
     */
    public static float getFloatFromResource(int resId, Resources res) {
        float floatVal;
        TypedValue typedValue = new TypedValue();
        res.getValue(resId, typedValue, true);
        floatVal = typedValue.getFloat();
        return floatVal;
    }

    /**
     * Doubles the sample size while both halved dimensions, divided by it, stay above the request.
     * For 4000x3000 and 500x500, the halves are 2000 and 1500. At 1 both pass, so the size becomes
     * 2. At 2 the results are 1000 and 750, so it becomes 4. At 4 the results are 500 and 375,
     * which fail, so the result is 4 and decodes to 1000x750. Images no larger than the request
     * keep 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * The bounds-only pass fills outWidth and outHeight for calculateInSampleSize.
     * inJustDecodeBounds is then reset so the second pass returns real pixels.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                        int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = Utils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static void printDebugMessage(String logTag, String msg){
        printDebugMessage(logTag, msg, null);
    }

    /**
     * The body is empty, so messages sent through either overload are discarded.
     */
    public static void printDebugMessage(String logTag, String msg, Exception ex){
    }

    public static boolean isInteger(String s){
        return isInteger(s, 10);
    }

    /**
     * Accepts an optional leading minus followed by at least one digit valid in radix. "-12", and
     * "7f" in radix 16, are integers; "-", "" and "+5" are not. Only characters are checked, so
     * very long digit strings pass even though they would overflow int.
     */
    public static boolean isInteger(String s, int radix)
    {
        boolean valid = false;
        if(s.isEmpty()) return valid;
        for(int i = 0; i < s.length(); i++)
        {
            if(i == 0 && s.charAt(i) == '-')
            {
                if(s.length() == 1) return valid;
                else continue;
            }
            if(Character.digit(s.charAt(i), radix) < 0) return valid;
        }
        return true;
    }

    /**
     * Builds an android.resource URI that addresses the resource by numeric id in this package,
     * for APIs that take a Uri instead of an id.
     */
    public static Uri resourceIdToUri(int resourceId, Context ctx){
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + ctx.getPackageName()
                + "/" + resourceId);
    }

    /**
     * Invalid JSON, an out-of-range index or an element that is not an object all give an empty
     * JSONObject instead of an error.
     */
    public static JSONObject getJsonObjectFromJsonArray(String json, int pos){
        JSONObject jsonObject;
        try {
            JSONArray array = new JSONArray(json);
            jsonObject = array.getJSONObject(pos);
        } catch(Exception e){
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Zero sizes are replaced by the default pin image dimensions. A missing url, the text "null",
     * or a url containing "noimage" switches to the static map picture for lat/lng. An http or
     * https url is wrapped in the image-resize service with the original URL-encoded. With
     * nocache, the current time is appended so each call yields a different URL. Other schemes are
     * returned unchanged.
     */
    public static String getResizedTitleImage(int width, int height, String url, double lat, double lng, boolean nocache, Context ctx){
        if(width == 0) width = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_width);
        if(height == 0) height = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_height);
        if(Utils.isEmpty(url) || url.contains("noimage")) url = null;
        if(TextUtils.isEmpty(url) || URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)){
            if(Utils.isEmpty(url)) {
                url = getStaticNoImage(width, height, lat, lng, ctx.getString(R.string.experience));
            } else {
                url = ctx.getString(R.string.service_url_image, width, height, Uri.encode(url));
                if(nocache) url += "&cache=no&_cachehack_=" + System.currentTimeMillis();
            }
        }
        return url;
    }

    /**
     * Like getResizedTitleImage, but without the noimage check or the cache option. The static map
     * picture is used only when both coordinates are non-zero; otherwise even an empty url goes to
     * the resize service.
     */
    public static String getResizedImage(int width, int height, double lat, double lng, String url, Context ctx){
        if(width == 0) width = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_width);
        if(height == 0) height = (int) ctx.getResources().getDimension(R.dimen.default_pin_data_image_size_height);
        if(TextUtils.isEmpty(url) || URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)){
            url = (Utils.isEmpty(url) && lat != 0 && lng != 0) ? getStaticNoImage(width, height, lat, lng, ctx.getString(R.string.experience)) : ctx.getString(R.string.service_url_image, width, height, Uri.encode(url));
        }
        return url;
    }

    /**
     * Rasterizes the drawable at its intrinsic pixel size onto a new transparent ARGB_8888 bitmap.
     */
    public static Bitmap getBitmap(VectorDrawableCompat vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Counterpart for the platform VectorDrawable class, which exists only from API 21 (Lollipop).
     * Older devices need the compat overload.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }
}
