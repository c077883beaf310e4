package com.geetest.gt3unbindsdk.Bind;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.geetest.gt3unbindsdk.SdkLock;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton listener that integrates gyroscope rates into running angles. Samples go into a static
 * list shared by every instance, each stored as a formatted string.
 */
public class GyroRecorder implements SensorEventListener {
    private static GyroRecorder instance = null;
    private static final List<Object> records = new ArrayList();
    private SensorManager sensorManager = null;
    private long lastTimestamp = 0L;
    private final float[] angles = new float[3];
    private int sampleCount = 0;
    private boolean hasGyroscope = false;

    /**
     * Double-checked lazy creation under the SdkLock class lock. The Context passed by the first
     * caller is the one kept.
     */
    public static GyroRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkLock.class) {
                if (instance == null) {
                    instance = new GyroRecorder(context);
                }
            }
        }
        return instance;
    }

    public GyroRecorder(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        // -1 asks for every sensor; type 4 is the gyroscope.
        List<Sensor> sensorList = this.sensorManager.getSensorList(-1);
        for (int i = 0; i < sensorList.size(); i++) {
            if (sensorList.get(i).getType() == 4) {
                this.hasGyroscope = true;
            }
        }
    }

    /**
     * Resets the counter and the last event timestamp. The accumulated angles carry over from
     * earlier runs. Rate 2 is SENSOR_DELAY_UI.
     */
    public void start() {
        this.sampleCount = 0;
        this.lastTimestamp = 0L;
        if (this.hasGyroscope) {
            Sensor defaultSensor = this.sensorManager.getDefaultSensor(4);
            if (defaultSensor != null) {
                this.sensorManager.registerListener(this, defaultSensor, 2);
            }
        }
    }

    /**
     * Returns null when no gyroscope exists. With no samples, one all-zero entry is stored first,
     * so the result is "[[0, 0, 0, 0]]" and later calls see that entry too.
     */
    public String getRecords() {
        if (!this.hasGyroscope) {
            return null;
        }
        List<Object> list = records;
        if (list.size() == 0) {
            list.add(0, createZeroSample());
            return list.toString();
        }
        return list.toString();
    }

    private String createZeroSample() {
        List sample = new ArrayList();
        sample.clear();
        Integer zero = Integer.valueOf(0);
        sample.add(zero);
        sample.add(zero);
        sample.add(zero);
        sample.add(zero);
        return sample.toString();
    }

    public void stop() {
        records.clear();
        if (this.hasGyroscope) {
            this.sensorManager.unregisterListener(this);
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 4) {
            long previous = this.lastTimestamp;
            // The first event only records its timestamp, since there is no interval yet.
            if (previous != 0L) {
                // Rotation about z within ±0.15 rad/s adds no sample, but the event still advances
                // lastTimestamp below.
                if (sensorEvent.values[2] > 0.15 || sensorEvent.values[2] < -0.15) {
                    // Event timestamps are nanoseconds. Events 20,000,000 ns apart give dt = 0.02
                    // s.
                    float dt = (sensorEvent.timestamp - previous) * 1.0E-9f;
                    float[] totals = this.angles;
                    float[] values = sensorEvent.values;
                    // Rate (rad/s) times dt gives the radians added on each axis.
                    totals[0] = totals[0] + (values[0] * dt);
                    totals[1] = totals[1] + (values[1] * dt);
                    totals[2] = totals[2] + (values[2] * dt);
                    float degreesX = (float) Math.toDegrees((double) totals[0]);
                    float degreesY = (float) Math.toDegrees((double) this.angles[1]);
                    float degreesZ = (float) Math.toDegrees((double) this.angles[2]);
                    List sample = new ArrayList();
                    sample.clear();
                    // setScale(0, 4) rounds half up to whole degrees. The fourth field is dt in
                    // milliseconds, e.g. 0.02 s becomes 20.
                    sample.add(new BigDecimal(degreesX).setScale(0, 4));
                    sample.add(new BigDecimal(degreesY).setScale(0, 4));
                    sample.add(new BigDecimal(degreesZ).setScale(0, 4));
                    sample.add(new BigDecimal(dt * 1000.0f).setScale(0, 4));
                    records.add(sample.toString());
                    this.sampleCount++;
                }
                // Listening stops once 49 samples have been accepted.
                if (this.sampleCount > 48 && this.hasGyroscope) {
                    this.sensorManager.unregisterListener(this);
                }
            }
            this.lastTimestamp = sensorEvent.timestamp;
        }
    }
}
