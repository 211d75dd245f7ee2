/*
 * Reads the accelerometer and magnetometer while the screen is in the foreground, combines the
 * latest reading of each into a rotation matrix and orientation angles, and passes roll and pitch
 * to updateLevel. updateLevel turns the angles into a bubble position on the LevelView, pulls it
 * back inside the limit circle, marks near-center positions as level, requests a redraw and writes
 * whole-degree readouts into two text views. onCreate must run first because it obtains
 * sensorManager. Listeners are registered in onResume and removed in onPause and onStop, so
 * readings only arrive between those calls.
 */
package com.oh.minitools.levelmeter;

import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quarivik.supercleaner.ui.BaseActivity;
import com.quarivik.supercleaner.ui.StringDecoder;
import com.oh.minitools.R;

public class LevelActivity extends BaseActivity implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    // 用于存储加速度传感器和地磁传感器的值
    public float[] accelerometerValues = new float[3];
    /**
     * Both arrays start as zeros, so until each sensor has reported once, orientation is computed
     * from a zero vector for the one still missing.
     */
    public float[] geomagneticValues = new float[3];

    // 旋转矩阵，用来保存磁场和加速度的数据
    public float[] rotationMatrix = new float[9];
    // 用于存储旋转后的方向数据
    public float[] orientationAngles = new float[3];

    public LevelView levelView;

    public TextView verticalTextView;
    public TextView horizontalTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        levelView = findViewById(R.id.gv_hv);

        verticalTextView = findViewById(R.id.tvv_vertical);
        horizontalTextView = findViewById(R.id.tvv_horz);

        // The cast assumes the service returned for this name is the SensorManager that onResume
        // later relies on.
        sensorManager = (SensorManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The values array is copied so that the stored reading stays fixed even if the
                // framework reuses the event's array for a later event.
                accelerometerValues = event.values.clone();
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = event.values.clone();
                break;
        }
        // Each event from either sensor recomputes the matrix from the newest stored pair; the
        // inclination matrix is not needed, so null is passed.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, geomagneticValues);

        // getOrientation fills azimuth, pitch and roll in radians; roll is negated so that a
        // positive sensor roll moves the bubble toward smaller x.
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        float azimuth = orientationAngles[0];
        float pitchSensor = orientationAngles[1];
        float roll = -orientationAngles[2];
        updateLevel(roll, pitchSensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Angles are in radians; k scales them so a 90 degree tilt (pi/2) lands exactly on
     * limitRadius, e.g. limitRadius 300 gives k about 191, so roll 0.2 puts the bubble about 38 px
     * right of center, since the double minus adds k times roll.
     */
    public final void updateLevel(float roll, float pitchSensor) {
        LevelView view = levelView;
        view.pitchAngle = pitchSensor;
        view.rollAngle = roll;

        float size = view.limitRadius - view.bubbleRadius;
        double k = view.limitRadius / Math.toRadians(90);

        view.bubblePosition = new PointF(
                (float) (view.center.x - -(k * roll)),
                (float) (view.center.y - -(k * pitchSensor)));

        // keep the bubble inside the limit circle
        if (view.isOutsideLimit(view.bubblePosition, size)) {
            // The bubble keeps its direction from the center but is moved to distance size, e.g.
            // an offset of (400, 0) with size 260 becomes center plus (260, 0); size subtracts
            // bubbleRadius so the whole bubble stays inside the ring.
            double tetha = Math.atan2(
                    view.bubblePosition.y - view.center.y,
                    view.bubblePosition.x - view.center.x);

            if (tetha < 0) {
                tetha += 2 * Math.PI;
            }

            view.bubblePosition.set(
                    (float) (view.center.x + size * Math.cos(tetha)),
                    (float) (view.center.y + size * Math.sin(tetha)));
        }

        // Level means within 3 px of center on both axes; onDraw reads isLevel to recolor and
        // vibrate.
        if (view.bubblePosition != null
                && Math.abs(view.bubblePosition.x - view.center.x) < 3F
                && Math.abs(view.bubblePosition.y - view.center.y) < 3F) {
            view.isLevel = true;
        } else {
            view.isLevel = false;
        }

        // invalidate only schedules onDraw, which then uses the position and flag set above.
        view.invalidate();

        // The int cast truncates toward zero, so 0.2 rad (about 11.46 degrees) shows 11 and -0.2
        // shows -11.
        horizontalTextView.setText(String.valueOf((int)Math.toDegrees(roll)) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        verticalTextView.setText(String.valueOf((int)Math.toDegrees(pitchSensor)) + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
