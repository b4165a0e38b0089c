package de.selnora.android.init;

import android.content.Context;

/**
 * Subclasses need a public no-argument constructor, because InitializerManager creates them by
 * reflection.
 */
public abstract class Initializer{
	/**
	 * die Methode die das initialisieren übernimmt
	 */
	public abstract void init(Context ctx);

}
