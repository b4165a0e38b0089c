/*
 * Contract for a source that starts and stops orientation updates for a consumer and reports the
 * latest value.
 */
package de.selnora.android.map.location;

public interface IOrientationProvider
{
    boolean startOrientationProvider(IOrientationConsumer orientationConsumer);
    void stopOrientationProvider();
    float getLastKnownOrientation();
}
