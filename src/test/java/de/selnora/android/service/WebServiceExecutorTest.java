/*
 * Checks the SOAP session of WebServiceExecutor. A pin filter set in one call narrows the pins
 * returned by the next call. After the server expires the sessions, an async call reports a
 * session-timeout error, and the app loads its configuration again before pins can be fetched.
 * pins() makes a synchronous GetPinsEx call over the same area each time.
 */
package de.selnora.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mapbox.mapboxsdkOld.api.ILatLng;
import com.mapbox.mapboxsdkOld.geometry.LatLng;

import de.selnora.android.AppTestBase;
import de.selnora.android.map.MapPins;
import de.selnora.android.service.params.GetPinsExParams;
import de.selnora.android.service.params.SetPinFilterParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SOAP session of WebServiceExecutor: its cookie is kept between calls; a session-timeout fault re-initializes. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceExecutorTest extends AppTestBase {

    private final Context mCtx = RuntimeEnvironment.getApplication();

    @Test
    public void sessionCookieKeepsThePinFilterForTheNextCall() {
        int all = pins().getMapPins().size();
        // The filter is not passed with the pin query; it holds for the next pins() call only
        // through the shared session.
        new WebServiceExecutor<Boolean>(new SetPinFilterParams("Neuschwanstein"), null, mCtx).getResponseFromRemoteWebservice();
        int filtered = pins().getMapPins().size();
        // The message shows both counts if the filtered set is empty or not smaller.
        assertTrue(all + " > " + filtered, filtered > 0 && filtered < all);
    }

    @Test
    public void sessionTimeoutFaultReinitializes() throws Exception {
        // A first call opens a session, so that expiring it afterwards has an effect.
        pins();
        sServer.expireSessions();
        // One-element arrays let the anonymous listener write its results. The result starts as
        // "none", so the null check below proves that the callback set it.
        Throwable[] error = new Throwable[1];
        Object[] result = {"none"};
        new WebServiceExecutor<MapPins>(pinsParams(), new IWebServiceListener() {
            @Override
            public void onWebServiceStart(ServiceCommand cmd) {
            }

            @Override
            public <T> void onWebServiceFinished(T res, ServiceCommand cmd, Throwable t) {
                result[0] = res;
                error[0] = t;
            }
        }, mCtx).executeTask();
        assertTrue(idleUntil(() -> error[0] != null, 10000));
        assertNull(result[0]);
        // The error passed to onWebServiceFinished must be an EcServiceRequestError of the
        // session-timeout type.
        assertEquals(EcRequestErrorType.EcRequestErrorTypeSessionTimeout, ((EcServiceRequestError) error[0]).errorType());
        assertTrue(idleUntilLoaded(10000));
        // Exactly one InitConfig appears among the recorded commands after the reload.
        assertEquals(1, Collections.frequency(soapCommands(), "InitConfig"));
        assertTrue(pins().getMapPins().size() > 0);
    }

    private MapPins pins() {
        return new WebServiceExecutor<MapPins>(pinsParams(), null, mCtx).getResponseFromRemoteWebservice();
    }

    /**
     * Two corners spanning the whole test area, with a centre at 48.9, 11.4 and an empty list as
     * the second argument.
     */
    private static GetPinsExParams pinsParams() {
        List<ILatLng> bavaria = Arrays.<ILatLng>asList(new LatLng(50.6, 8.9), new LatLng(47.2, 13.9));
        return new GetPinsExParams(bavaria, new ArrayList<String>(), 16, 48.9, 11.4, "0");
    }
}
