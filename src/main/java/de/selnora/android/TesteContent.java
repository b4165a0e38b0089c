/*
 * Empty FragmentActivity subclass that adds no behavior of its own.
 */
package de.selnora.android;

import android.support.v4.app.FragmentActivity;

public class TesteContent extends FragmentActivity {
}
