/*
 * Turns accelerometer readings into a single shake event. Each reading becomes a sample stamped
 * with the sensor's nanosecond timestamp and flagged when its squared magnitude passes the
 * threshold. Samples live in a 64-slot ring buffer that keeps only the last half second. After
 * each sample, isShaking judges the window. A hit clears the buffer, turns detection off and calls
 * the listener. start and stop register and unregister with the SensorManager and may be paired
 * repeatedly.
 */
package com.melvidex.everyenjoy.library.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：监听加速度传感器，在短时间窗口内大部分采样都超过阈值时视为一次摇动。
 * A detected shake switches detection off until setShakeEnable(true) is called again, so one shake
 * is reported once.
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * Squared acceleration (m/s^2) above which a sample counts as shaking; about 13 m/s^2.
     */
    private static final double ACCELERATION_THRESHOLD_SQ = 13 * 13;
    /**
     * Samples older than this, in nanoseconds, leave the window.
     */
    private static final long WINDOW_NS = 500_000_000L;
    /**
     * Least span of the window, in nanoseconds, before it is judged.
     */
    private static final long MIN_WINDOW_NS = 250_000_000L;
    /**
     * The fewest samples the window must hold before it is judged, so one to three readings can
     * never trigger a shake.
     */
    private static final int MIN_SAMPLES = 4;

    public interface Listener {
        /**
         * 检测到摇动时回调（在传感器回调线程，通常为主线程）
         */
        void hearShake();
    }

    private final Listener listener;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Survives stop and start; only setShakeEnable and a detected shake change it.
     */
    private boolean shakeEnable = true;

    /**
     * Both arrays share indices. sampleStart is the slot of the oldest live sample and sampleCount
     * the number of live ones, from 0 to 64; the i-th sample of the window sits at (sampleStart +
     * i) % 64.
     */
    private final long[] sampleTimes = new long[64];
    private final boolean[] sampleAccelerating = new boolean[64];
    private int sampleStart;
    private int sampleCount;

    public ShakeDetector(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening to the accelerometer. Returns false when the device has none.
     */
    public boolean start(SensorManager sensorManager) {
        // Already started: returns true without registering a second time.
        if (accelerometer != null) {
            return true;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        return accelerometer != null;
    }

    /**
     * Stops listening; start may be called again later.
     */
    public void stop() {
        if (accelerometer != null) {
            clearSamples();
            sensorManager.unregisterListener(this, accelerometer);
            sensorManager = null;
            accelerometer = null;
        }
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
        clearSamples();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!shakeEnable || event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Squares are compared to skip a square root. Gravity alone is about 9.8 m/s^2, or roughly
        // 96 squared, which stays below 169, so a device at rest does not count.
        double magnitudeSq = x * x + y * y + z * z;
        addSample(event.timestamp, magnitudeSq > ACCELERATION_THRESHOLD_SQ);
        if (isShaking()) {
            clearSamples();
            shakeEnable = false;
            listener.hearShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void addSample(long timestamp, boolean accelerating) {
        // drop samples that have left the window
        while (sampleCount > 0 && timestamp - sampleTimes[sampleStart] > WINDOW_NS) {
            sampleStart = (sampleStart + 1) % sampleTimes.length;
            sampleCount--;
        }
        // The buffer is full and every sample is still inside the window, so the oldest is dropped
        // to keep the newest.
        if (sampleCount == sampleTimes.length) {
            sampleStart = (sampleStart + 1) % sampleTimes.length;
            sampleCount--;
        }
        // Wraps around the ring: sampleStart 62 with 3 samples writes slot 65 % 64 = 1.
        int index = (sampleStart + sampleCount) % sampleTimes.length;
        sampleTimes[index] = timestamp;
        sampleAccelerating[index] = accelerating;
        sampleCount++;
    }

    /**
     * True when the window spans long enough, holds enough samples, and at least three quarters of
     * them are accelerating.
     */
    private boolean isShaking() {
        if (sampleCount < MIN_SAMPLES) {
            return false;
        }
        int last = (sampleStart + sampleCount - 1) % sampleTimes.length;
        // The oldest and newest samples must be at least 0.25 s apart, so a quick burst of
        // readings does not count.
        if (sampleTimes[last] - sampleTimes[sampleStart] < MIN_WINDOW_NS) {
            return false;
        }
        int accelerating = 0;
        for (int i = 0; i < sampleCount; i++) {
            if (sampleAccelerating[(sampleStart + i) % sampleTimes.length]) {
                accelerating++;
            }
        }
        // (3n + 3) / 4 in integer math is 3n/4 rounded up: n = 4 needs 3 accelerating samples and
        // n = 10 needs 8.
        return accelerating >= (sampleCount * 3 + 3) / 4;
    }

    /**
     * The arrays are not zeroed, since only the sampleCount slots from sampleStart are ever read.
     */
    private void clearSamples() {
        sampleStart = 0;
        sampleCount = 0;
    }
}
