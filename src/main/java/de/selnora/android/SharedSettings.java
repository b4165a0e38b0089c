/*
 * Central registry that maps preference key strings to setting descriptors and reads and writes
 * typed values in the SharedPreferences file named by the app_id resource. The constructor
 * registers the descriptors. getValue then uses a descriptor's declared type to pick the typed
 * read and its fallback, while setValue picks the write from the runtime type of the value. Bulk
 * operations fan out to the settings singletons: initSettings loads them, saveSettings persists
 * them, and resetToDefaults clears in-memory state before it writes defaults.
 */
package de.selnora.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.hubermedia.de.libecontent.R;
import android.text.TextUtils;

import de.selnora.android.merkliste.MerklistManager;
import de.selnora.android.routing.RoutingRoute;
import de.selnora.android.settings.FilterInternalSettings;
import de.selnora.android.settings.ISettingKeys;
import de.selnora.android.settings.InternalSettings;
import de.selnora.android.settings.LayoutSettings;
import de.selnora.android.settings.MapInternalSettings;
import de.selnora.android.settings.PurchaseInternalSettings;
import de.selnora.android.settings.SettingKeys;
import de.selnora.android.settings.SettingsPublic;
import de.selnora.android.sources.MultiQueryManager;
import de.selnora.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Diese Klasse regelt alle Settings zentral und die Zu/Abgriffe.
 *
 */
public class SharedSettings {

	/**
	 * Set on the first getInstance call and returned by every later call.
	 */
	private static SharedSettings settings = null;
	/**
	 * Keyed by ISettingKeys.getKey(); a second descriptor with the same key string replaces the
	 * first.
	 */
	private Map<String,ISharedSetting> availableSettings;
	
	public SharedSettings() {
		availableSettings = new HashMap<String,ISharedSetting>();
		createSettings();
	}
	
	public static SharedSettings getInstance(Context ctx) {
		if(settings == null) {
			settings = (SharedSettings) new AppClassLoader<SharedSettings>(ctx, SharedSettings.class).createInstance(); 
		}
		return settings;
	}
	
	/**
	 * Calling each accessor once creates or loads that singleton; the returned objects are
	 * discarded.
	 */
	public void initSettings(Context ctx) {
		RoutingRoute.get(ctx);
		SettingsPublic.get(ctx);
		InternalSettings.get(ctx);
		MapInternalSettings.get(ctx);
		FilterInternalSettings.get(ctx);
		MerklistManager.getInstance(ctx);
		PurchaseInternalSettings.get(ctx);
		LayoutSettings.get(ctx);
	}
	
	/**
	 * Only keys registered here can be resolved by getValue; any other key yields a null
	 * descriptor, and getValue then throws on it.
	 */
	public void createSettings() {		
		createSetting(SettingsPublic.SETTING_PUBLIC);
		createSetting(InternalSettings.SETTING_INTERNAL);
		createSetting(MerklistManager.SETTING_MERKLISTE);
		createSetting(RoutingRoute.SETTING_ROUTING_ROUTE);
		createSetting(MapInternalSettings.SETTING_MAP_INTERNAL);
		createSetting(FilterInternalSettings.SETTING_FILTER_INTERNAL);
		createSetting(PurchaseInternalSettings.SETTING_PURCHASE_INTERNAL);
		createSetting(LayoutSettings.SETTINGS_LAYOUT);
	}
	
	private SharedPreferences getSharedPreferences(Context ctx) {
		// Mode 0 is MODE_PRIVATE; all typed reads and writes in this class use this one file.
		return ctx.getSharedPreferences(ctx.getString(R.string.app_id), 0);
	}
	
	/**
	 * Copies each Boolean, Float, Integer, Long or String entry from the legacy file into the
	 * current one and commits that before the legacy file is cleared. Entries of other types, such
	 * as string sets, are not copied but are still cleared.
	 */
	private void checkIfOldSharedPreferencesAvailable(Context ctx) {
		SharedPreferences settingsOld = ctx.getSharedPreferences("brandenburg", 0);
		SharedPreferences settingsNew = ctx.getSharedPreferences(ctx.getString(R.string.app_id), 0);
		SharedPreferences.Editor editorNew = settingsNew.edit();
		Map<String,?> all = settingsOld.getAll();
		for(Map.Entry<String,?> entry : all.entrySet()) {
			   if(entry.getValue().getClass().equals(Boolean.class)) {
				   editorNew.putBoolean(entry.getKey(), (Boolean)entry.getValue());
			   }
			   else if(entry.getValue().getClass().equals(Float.class)) {
				   editorNew.putFloat(entry.getKey(), (Float)entry.getValue());
			   }
			   else if(entry.getValue().getClass().equals(Integer.class)) {
				   editorNew.putInt(entry.getKey(), (Integer)entry.getValue());
			   }
			   else if(entry.getValue().getClass().equals(Long.class)) {
				   editorNew.putLong(entry.getKey(), (Long)entry.getValue());
			   }
			   else if(entry.getValue().getClass().equals(String.class)) {
				   editorNew.putString(entry.getKey(), (String)entry.getValue());
			   }
			}
		editorNew.commit();
		SharedPreferences.Editor editorOld = settingsOld.edit();
		editorOld.clear();
		editorOld.commit();
    }
	
	public <T> void createSetting(ISharedSetting<T> setting) {
		availableSettings.put(setting.getSettingKey().getKey(), setting);
	}
	
	@SuppressWarnings("unchecked")
	private <T> ISharedSetting<T> getSetting(ISettingKeys key) {
		return availableSettings.get(key.getKey());
	}
	
	/**
	 * Reads by the descriptor's declared type, not by T, so the caller's T must match it or the
	 * unchecked cast fails where the result is used. For example, a stored "" for a String setting
	 * returns getDefault(ctx). Any unsupported type always returns the default without touching
	 * preferences.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(ISettingKeys key, Context ctx) {
		ISharedSetting<T> setting = getSetting(key);
		Class<?> type = setting.getSettingType();
		Object value = null;
		if(type == String.class) {
			String stringValue = getSharedPreferences(ctx).getString(key.getKey(), null);
			value = stringValue;
			if(TextUtils.isEmpty(stringValue)) {
				value = setting.getDefault(ctx);
			}
		} else if(type == Boolean.class) {
			// The default is unboxed here and in the next branches, so Boolean, Integer, Float and
			// Long descriptors must not return null defaults.
			value = getSharedPreferences(ctx).getBoolean(key.getKey(), (Boolean)setting.getDefault(ctx));
		} else if(type == Integer.class) {
			value = getSharedPreferences(ctx).getInt(key.getKey(), (Integer)setting.getDefault(ctx));
		} else if(type == Float.class) {
			value = getSharedPreferences(ctx).getFloat(key.getKey(), (Float)setting.getDefault(ctx));
		} else if(type == Long.class) {
			value = getSharedPreferences(ctx).getLong(key.getKey(), (Long)setting.getDefault(ctx));
		} else {
			value = setting.getDefault(ctx);
		}
		return (T)value;
	}
	
	/**
	 * Dispatches on the runtime type of the value; null or any other type writes nothing.
	 */
	private <T> void setValue(SharedPreferences.Editor editor, ISettingKeys key, T value) {
		if (value instanceof String) {
			editor.putString(key.getKey(), (String)value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key.getKey(), (Boolean)value);
		} else if (value instanceof Integer) {
			editor.putInt(key.getKey(), (Integer)value);
		} else if (value instanceof Float) {
			editor.putFloat(key.getKey(), (Float)value);
		} else if (value instanceof Long) {
			editor.putLong(key.getKey(), (Long)value);
		}
	}
	
	public <T> void setValue(ISettingKeys key, T value, Context ctx) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		setValue(editor, key, value);
		// commit writes synchronously and returns false on failure, which is logged rather than
		// thrown.
		if(!editor.commit()) {
			Utils.printDebugMessage(this.getClass().getSimpleName(), "Error", new Exception("Error setting value for key " + key.getKey()));
		}
	}
	
	/**
	 * In-memory state is reset first. Then defaults are written for every registered setting
	 * except the merklist, public settings, purchase and route data, which keep their stored
	 * values, and everything goes out in one commit.
	 */
	public void resetToDefaults(Context ctx) {
		resetSettings();
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		for(ISharedSetting<?> setting : availableSettings.values()) {
			boolean saveValue = true;
			if(setting.getSettingKey() == SettingKeys.MERKLIST_DATA) {
				saveValue = false;
			}
			if(setting.getSettingKey() == SettingKeys.PUBLIC_SETTINGS_DATA) {
				saveValue = false;
			}
			if(setting.getSettingKey() == SettingKeys.PURCHASE_INTERNAL_DATA) {
				saveValue = false;
			}
			if(setting.getSettingKey() == SettingKeys.ROUTE_INTERNAL_DATA) {
				saveValue = false;	
			}
			if(saveValue) {
				setValue(editor, setting.getSettingKey(), setting.getDefault(ctx));
			}
		}
		editor.commit();
	}
	
	/**
	 * Each settings object writes its own state; ActionBarActivityBase.onPause calls this on every
	 * pause.
	 */
	public void saveSettings(Context ctx) {
		RoutingRoute.get(ctx).saveSettings(ctx);
		SettingsPublic.get(ctx).saveSettings(ctx);
		InternalSettings.get(ctx).saveSettings(ctx);
		MapInternalSettings.get(ctx).saveSettings(ctx);
		FilterInternalSettings.get(ctx).saveSettings(ctx);
		MerklistManager.getInstance(ctx).saveSettings(ctx);
		PurchaseInternalSettings.get(ctx).saveSettings(ctx);
		LayoutSettings.get(ctx).saveSettings(ctx);
	}
	
	private void resetSettings() {
		MapInternalSettings.reset();
		FilterInternalSettings.reset();
		MultiQueryManager.reset();
		resetProjectSettings();
	}
	
	/**
	 * Empty hook that resetSettings runs last; a subclass can override it to clear
	 * project-specific state.
	 */
	public void resetProjectSettings() {
		// optional
	}
	
	/**
	 * Read-once: a non-empty stored value is removed after reading, so the first call returns it
	 * and later calls return "".
	 */
	public String getMerklistData(Context ctx) {
		String merklistData = getSharedPreferences(ctx).getString("merklistData", "");
		if(!TextUtils.isEmpty(merklistData)) {
			SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
			editor.remove("merklistData");
			editor.commit();
		}
		return merklistData;
	}

	/**
	 * Same read-once pattern as getMerklistData, here for the purchases key.
	 */
	public String getPurchases(Context ctx) {
		String purchases = getSharedPreferences(ctx).getString("kompassPurchases", "");
		if(!TextUtils.isEmpty(purchases)) {
			SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
			editor.remove("kompassPurchases");
			editor.commit();
		}
		return purchases;
	}
	
	/**
	 * Same read-once pattern, here for the account information key.
	 */
	public String getGoogleAccountInfos(Context ctx) {
		String purchases = getSharedPreferences(ctx).getString("google_accountinformation", "");
		if(!TextUtils.isEmpty(purchases)) {
			SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
			editor.remove("google_accountinformation");
			editor.commit();
		}
		return purchases;
	}
	
	/**
	 * getSettingType selects getValue's read branch, getSettingKey supplies both the registry key
	 * and the preference name, and getDefault supplies fallbacks and reset values.
	 */
	public static interface ISharedSetting<T> {
		public Class<?> getSettingType();
		public ISettingKeys getSettingKey();
		public T getDefault(Context ctx);
	}
}
