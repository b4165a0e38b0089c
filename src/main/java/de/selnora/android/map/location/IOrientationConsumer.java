/*
 * Receives each new orientation value along with the provider that reported it.
 */
package de.selnora.android.map.location;

public interface IOrientationConsumer
{
    void onOrientationChanged(float orientation, IOrientationProvider source);
}
