/*
 * Contract for objects that expose their setting key as text.
 */
package de.selnora.android.settings;

public interface ISettingKeys {
    String getKey();
}
