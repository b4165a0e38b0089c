/*
 * Holds the arguments of one map update, keyed by class, so each value comes back with its own
 * type.
 */
package de.selnora.android.map.updater;

import java.util.HashMap;
import java.util.Map;

public class MapUpdaterParams {

	private Map<Class<?>, Object> params = new HashMap<Class<?>, Object>();
	
	/**
	 * Returns this so calls can be chained; a second value of the same class replaces the first.
	 */
	public <T> MapUpdaterParams setParam(Class<T> klass, T thing){
		this.params.put(klass, thing);
		return this;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getParam(Class<T> klass){
		T t = null;
		try {
			// A missing class gives null, because cast passes null through; a failed cast is
			// caught and also gives null.
			t = (T) klass.cast(params.get(klass));
		} catch (Exception e) {
		}
		return t;
	}
	
}
