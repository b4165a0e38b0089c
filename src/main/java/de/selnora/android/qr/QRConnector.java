package de.selnora.android.qr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hubermedia.de.libecontent.R;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import de.selnora.android.MainCategories;
import de.selnora.android.QueryType;
import de.selnora.android.activity.MapActivity;
import de.selnora.android.map.PinData;
import de.selnora.android.map.themafilter.FilterManager;
import de.selnora.android.service.IWebServiceListener;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.WebServiceExecutor;
import de.selnora.android.service.params.GetJsonFromUrlParams;
import de.selnora.android.service.params.GetPinDataByHashLinkParams;
import de.selnora.android.util.HiddenSearch;
import de.selnora.android.util.JsonHelper;
import de.selnora.android.util.LargeBundleHelper;
import de.selnora.android.util.SliderArguments;
import de.selnora.android.util.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumSet;

import org.json.JSONObject;

/**
 * Opens content directly from scanned QR codes.
 *  
 */
public class QRConnector implements IWebServiceListener {

	private URL scannedUrl = null;
	private URL longUrl = null;
	private Context ctx = null;
	/**
	 * Counts hash-lookup retries. It is never reset, so one connector retries at most four times
	 * in total.
	 */
	private int mTrials;

	/**
	* Constructor from an Activity, starts the QR scanner.
	*/
	public QRConnector(final Activity activity) {
		ctx = activity;

		// ZXing scan intent. setPackage limits it to a scanner activity inside this app, and
		// SCAN_FORMATS restricts it to QR codes.
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("SCAN_FORMATS", "QR_CODE");
		intent.setPackage(activity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// The caller's onActivityResult must match this request code; this class receives no scan
		// result itself.
		activity.startActivityForResult(intent, 49375);
	}

	/**
	* Constructor from an Activity.
	*/
	//Gets an URL to the corresponding map-experience.
	public QRConnector(final Activity activity, String url) {
		ctx = activity;

		// url must not be null. A url matching neither branch leaves scannedUrl null, so start()
		// then looks up getHashLink(), which is null.
		if (url.contains("ec-")) {
			// handles a normal hashlink from the website.
			scannedUrl = ConvertToEcMapsURL(url);
		} else if (url.contains("http://")) {
            // if this is just a simple deep link
            scannedUrl = generateURL(url);
        }
	}

	/**
	* Constructor from an Fragment, starts the QR scanner.
	*/
	public QRConnector(final Fragment frag) {
		ctx = frag.getActivity();

		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("SCAN_FORMATS", "QR_CODE");
		intent.setPackage(frag.getActivity().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// Started from the fragment so the result reaches the fragment's onActivityResult.
		frag.startActivityForResult(intent, 49375);
	}
	
	/*
	 * start async Task for this connector
	 */
	public void start() {

		if (scannedUrl != null) {

			if (scannedUrl.getHost().contains("go.maplinks.example")) {
				// No return here: this host already carries e=, h= and t=, so the lookup below
				// reads h= from it directly.
				longUrl = scannedUrl;
			}

			if (scannedUrl.getHost().contains("goo.gl")) {
				// Short links are expanded first; the lookup continues in onWebServiceFinished
				// under GETRESPONSEASJSON.
				new WebServiceExecutor<>(
						new GetJsonFromUrlParams(
								ctx.getString(R.string.service_url_expand_googl)
										+ scannedUrl), this, ctx)
						.executeTask();
				return;
			}
			if (scannedUrl.getHost().contains("s.maplinks.example")) {
				new WebServiceExecutor<>(
						new GetJsonFromUrlParams(
								ctx.getString(R.string.service_url_expand_maplinks)
										+ scannedUrl), this, ctx)
						.executeTask();
				return;
			}
			if (scannedUrl.getHost().contains("s.shortlinks.example")) {
				new WebServiceExecutor<>(
						new GetJsonFromUrlParams(
								ctx.getString(R.string.service_url_expand_shortlinks)
										+ scannedUrl), this, ctx)
						.executeTask();
				return;
			}
		}

		String hashLink = "";
		/* extract hashlink and connect to service -->getPinDataByHash */
		hashLink = getHashLinkFromPagesUrl( scannedUrl != null ? scannedUrl.toString() : null );

		if ( Utils.isEmpty( hashLink ) ) {
			hashLink = getHashLink();
		}
		
		/* async call and get info from service, connect via hashLink */
		new WebServiceExecutor<>(
				new GetPinDataByHashLinkParams(hashLink), this, ctx)
				.executeTask();
	}

	private URL ConvertToEcMapsURL(String url ) {

		// Returns null when url has neither the go.maplinks host nor an ec- address with a query.
		URL result = null;
		// newer QR-Codes already contain the short link with e=, h= and t= parameters
		if (url.contains("go.maplinks.example")) {
			result = generateURL(url);
		}
		else if (url.contains("ec-") && url.contains("?")) {
			// rewrite the long query parameters to the short link form
			String shortenUrl = url.substring(url.indexOf("?"));
			shortenUrl = shortenUrl.replace("experience=", "e=");
			shortenUrl = shortenUrl.replace("hashlink=", "h=");
			shortenUrl = shortenUrl.replace("thema=", "t=");
			result = generateURL("http://go.maplinks.example/" + shortenUrl);
		}
		
        return result;
	}
	
	public URL generateURL(String url) {
		URL result = null;
		// Malformed input yields null instead of an exception, so every caller has to handle null.
		try {
			result = new URL(url);
		} catch (MalformedURLException e) {
		}
		return result;
	}
	/*
	 * extract the value of a query parameter from the URL
	 */
	private String extractFromUrl( URL url, String tag ) {
		String result = null;
		if(url!=null && url.getQuery()!=null) {
			// Takes the first pair whose text contains tag and drops two characters, which fits
			// the two-character tags h=, e= and t=. Returns null without a query or a match.
			String[] path = url.getQuery().split("&");
			for (String pathItem : path) {
				if(pathItem.contains(tag )){
					//erase tag at the beginning
					result = pathItem.substring(2);
					break;
				}
			}
		}
		return result;
	}
	
	/*
	 * start DetailsActivity after query to service.
	 */
	private void startDetailsActivity(PinData pinData) {

		// The filter is set before MapActivity starts so the map shows the pin's main category.
		FilterManager.get().addFilter(new HiddenSearch("", EnumSet.of(pinData.getMainCategory()), QueryType.DEFAULT));
		FilterManager.get().setFilter(ctx);

		if (pinData!= null) {
			boolean isMyTour = (pinData.getMainCategory().equals(MainCategories.Tour))?true:false;
			SliderArguments arguments = new SliderArguments(0.5F, 
					false, isMyTour, 0, 1, pinData);
	        Bundle bundle = new Bundle();
	        bundle.putParcelable("key_slider_args_helper", arguments);
	        // Slider arguments travel through LargeBundleHelper; the intent itself carries no
	        // extras.
	        LargeBundleHelper.getHelper().set(bundle);
			Intent intent2 = new Intent(ctx,MapActivity.class);
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ctx.startActivity(intent2);
		}
	}
	
	/*----------------------------------------
	 * Methods for async  - communication handling 
	 *----------------------------------------
	 */
	private void handleResult(final PinData pinData) {
		// show message
		if (pinData != null) {
			Toast.makeText(ctx, R.string.something_found,Toast.LENGTH_LONG).show();
			// get PinData and switch to DetailsActivity
			startDetailsActivity(pinData);
		} else {
			// no result, open a browser for the normal URL --> deep link / for internal deep link handling
			if ( scannedUrl !=null && !TextUtils.isEmpty(scannedUrl.toString()) ) {
				// Falls back to opening the scanned URL with ACTION_VIEW, which may resolve to a
				// browser or to this app's deep-link handling.
				Toast.makeText(ctx, ctx.getString(R.string.forwarding_to_url,scannedUrl.toString()),Toast.LENGTH_LONG).show();
				Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW);
				openBrowserIntent.setData(Uri.parse(scannedUrl.toString()));
				ctx.startActivity(openBrowserIntent);
			}
			else {
				Toast.makeText(ctx, R.string.nothing_found,Toast.LENGTH_LONG).show();
			}

		}
	}

	/*
	 * get the Long URL
	 */
	public URL getLongUrl() {
		// Null until start() sees the go.maplinks host or a short-link expansion returns.
		return longUrl;
	}
	
	/*
	 * Extract the hashlink from a pages URL containing a "detail/" path
	 */
	public String getHashLinkFromPagesUrl(String pagesURL) {
		String result = "";
		if ( Utils.isEmpty( pagesURL ) ) {
			return result;
		}
		
		try {
			pagesURL = pagesURL.substring(pagesURL.indexOf("detail/"));
			String segments[] = pagesURL.split("/");
			if (segments != null && segments.length >= 3) {
				result = segments[2];//the third segment holds the hashlink
			}
		} catch (Exception ex) {
		}
			return result;
	}

	
	/*----------------------------------------
	 * Methods for extract the parameters
	 *----------------------------------------
	 */
	/*
	 * get the HashLink
	 */
	public String getHashLink() {
		return extractFromUrl( getLongUrl(),"h=");
	}
	
	/*
	 * get the Experience
	 */
	public String getExperience() {
		return extractFromUrl( getLongUrl(),"e=");
	}
	
	/*
	 * get the Thema
	 */
	public String getThema() {
		return extractFromUrl( getLongUrl(),"t=");
	}

	/*-----------------------------------------------------
	 * Implements IWebServiceListener
	 *-----------------------------------------------------
	 */
	@Override
	public void onWebServiceStart(final ServiceCommand mServiceCommand) {
		if(mServiceCommand == ServiceCommand.GETPINDATABYHASH){
			// Only hash lookups show this toast, so short-link expansion stays silent.
			Toast.makeText(ctx, R.string.qr_toast_search_for_content, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public <T> void onWebServiceFinished(T object,
			ServiceCommand command,
			Throwable throwable) {

		if (command == ServiceCommand.GETPINDATABYHASH) {

			//retry service max 4 times
			if(object == null && mTrials < 4){
				mTrials++;
				new WebServiceExecutor<>(
						new GetPinDataByHashLinkParams(
								getHashLink()), this, ctx)
						.executeTask(1000L);
				return;
			}

			PinData pinData = object!=null?(PinData) object:null;
			handleResult( pinData );
			
		}//GETPINDATABYHASH
		else if (command == ServiceCommand.GETRESPONSEASJSON) {
			final JSONObject jsonObject = (JSONObject) object;
			JsonHelper jHelper = new JsonHelper(jsonObject);

			// The expanded URL becomes longUrl, so getHashLink, getExperience and getThema read
			// from it afterwards.
			final String url = jHelper.getString("longUrl");

			longUrl = generateURL(url);

			String hashLink = getHashLinkFromPagesUrl( longUrl != null ? longUrl.toString() : null );
			
			if ( Utils.isEmpty( hashLink ) ) {
				hashLink = getHashLink();
			}

			/* async call and get info from service */
			new WebServiceExecutor<>(
					new GetPinDataByHashLinkParams(hashLink), this, ctx)
					.executeTask();

		}// ServiceCommand.GETRESPONSEASJSON
	}// onWebServiceFinished
}//QRConnector
