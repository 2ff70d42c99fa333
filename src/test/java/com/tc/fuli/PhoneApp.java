package com.tc.fuli;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.tc.fuli.activities.App;

import org.robolectric.shadows.ShadowSensor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application on a Robolectric device given what a phone has where the code asks:
 * an ANDROID_ID (the device code) and a light sensor (NoSimulator). Named in robolectric.properties.
 */
public class PhoneApp extends App {

    public static final String ANDROID_ID = "5e1f0c2a9b7d4e36";

    @Override
    public void onCreate() {
        // Both values are in place before super.onCreate() runs, so anything App reads at startup
        // already sees this ANDROID_ID and a light sensor.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        super.onCreate();
    }
}
