/*
 * Stand-in for android.support.v8.renderscript.Element (renderscript support library, not served).
 * The stand-in allocations hold ARGB_8888 pixels (4 unsigned bytes per pixel) only.
 */
package android.support.v8.renderscript;

public class Element {

    Element() {
    }
}
