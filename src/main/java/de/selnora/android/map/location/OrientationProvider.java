/*
 * Reads the device orientation sensor and forwards each azimuth reading to every registered
 * consumer. The listener is registered when the first consumer arrives. stopOrientationProvider
 * unregisters it, sends every consumer a final 0 and empties the list.
 */
package de.selnora.android.map.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

public class OrientationProvider implements IOrientationProvider, SensorEventListener
{

    private final SensorManager mSensorManager;
    private ArrayList<IOrientationConsumer> mConsumers;
    private float mAzimuth;

    public OrientationProvider(Context context)
    {
        mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        mConsumers = new ArrayList<>();
    }

    @Override
    public boolean startOrientationProvider(IOrientationConsumer orientationConsumer)
    {
        mConsumers.add(orientationConsumer);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        boolean supported = false;
        // Only the first consumer registers the listener; later consumers share it and get true
        // back. If the sensor is missing, false is returned, but the consumer stays in the list.
        if (sensor != null && mConsumers.size() == 1)
        {
            supported = mSensorManager.registerListener(OrientationProvider.this, sensor,
                    SensorManager.SENSOR_DELAY_UI);
        }else if (mConsumers.size() > 1)
        {
            supported = true;
        }
        return supported;
    }

    @Override
    public void stopOrientationProvider()
    {
        mSensorManager.unregisterListener(OrientationProvider.this);
        for (IOrientationConsumer consumer : mConsumers)
        {
            consumer.onOrientationChanged(0f, this);
        }
        this.mConsumers.clear();
    }

    @Override
    public float getLastKnownOrientation()
    {
        // Stays 0 until the first sensor event arrives.
        return mAzimuth;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        final Sensor sensor = event.sensor;
        if (sensor.getType() == Sensor.TYPE_ORIENTATION)
        {
            if (event.values != null)
            {
                // For this sensor type, values[0] is the azimuth in degrees, and it is stored
                // before consumers are notified.
                mAzimuth = event.values[0];
                for (IOrientationConsumer con : mConsumers)
                {
                    con.onOrientationChanged(mAzimuth, OrientationProvider.this);
                }
            }
        }
    }
}
