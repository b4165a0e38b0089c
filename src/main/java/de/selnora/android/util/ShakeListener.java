package de.selnora.android.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Detects shaking the phone with the accelerometer (used to offer the feedback screen).
 */
public class ShakeListener implements SensorEventListener {

    /**
     * Is called when the phone has been shaken.
     */
    public interface OnShakeListener {
        void onShake();
    }

    /** acceleration (without gravity) in g that counts as a shake movement */
    private static final float SHAKE_THRESHOLD = 2.5f;
    /** time in ms in which the movements have to follow each other */
    private static final int SHAKE_TIMEOUT = 500;
    /** movements needed for a shake */
    private static final int SHAKE_COUNT = 3;
    /** time in ms between two shakes */
    private static final int SHAKE_DURATION = 1500;

    private OnShakeListener mListener;
    private SensorManager mSensorManager;
    private int mShakeCount;
    private long mLastMove;
    private long mLastShake;

    public ShakeListener(OnShakeListener listener, Context ctx) {
        mListener = listener;
        mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starts listening to the accelerometer.
     */
    public void resume(Context ctx) {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null) {
            Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /**
     * Stops listening to the accelerometer.
     */
    public void pause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        long now = System.currentTimeMillis();
        if (gForce > SHAKE_THRESHOLD) {
            if (now - mLastMove > SHAKE_TIMEOUT) {
                mShakeCount = 0;
            }
            mShakeCount++;
            mLastMove = now;

            if (mShakeCount >= SHAKE_COUNT && now - mLastShake > SHAKE_DURATION) {
                mLastShake = now;
                mShakeCount = 0;
                if (mListener != null) {
                    mListener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
