/*
 * Stand-in for android.support.v8.renderscript.RenderScript (renderscript support library, not served).
 * A context object only: the stand-in scripts run in plain Java.
 */
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
        // nothing held
    }
}
