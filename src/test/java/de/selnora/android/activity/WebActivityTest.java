/*
 * Loads the bundled help page in WebActivity and calls the object the WebView has registered under
 * "ecMapAndroid" directly, as page JavaScript would. An unknown action must report failure and
 * start nothing, while ShowMapPin must succeed and open MapActivity flagged as coming from
 * details.
 */
package de.selnora.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.selnora.android.service.EcWebJavaScriptInterface;
import de.selnora.android.service.EcWebJavaScriptInterfaceNewerAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page in WebActivity reaches the app through the JavaScript bridge "ecMapAndroid". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void pageActionsStartTheirScreenAndUnknownOnesFail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "file:///android_asset/html/help/AppHilfe.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView is the first child of the activity's content view.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow returns the object registered for that name. The cast expects the newer-API
        // variant of the interface.
        EcWebJavaScriptInterfaceNewerAPI bridge = (EcWebJavaScriptInterfaceNewerAPI) shadowOf(view).getJavascriptInterface("ecMapAndroid");

        // Any action name the bridge does not know yields an unsuccessful result instead of an
        // exception.
        EcWebJavaScriptInterface.EcMapJavascriptResult unknown = bridge.AppAction("NoSuchAction", "{}");
        assertFalse(unknown.isSuccessful());
        // No started activity is queued, so the failed action had no side effect.
        assertNull(shadowOf(web).getNextStartedActivity());

        // An empty JSON object is enough for ShowMapPin. The activity it starts is read from the
        // shadow's queue next.
        assertTrue(bridge.AppAction("ShowMapPin", "{}").isSuccessful());
        Intent map = shadowOf(web).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("from details", false));
    }
}
