/*
 * Shows the trip id, drop location and distance of one sub-trip on the fare screen. The id is read
 * from the saved session, so whoever starts this screen must save "trip_id" first and put
 * "drop_location" and "distance" in the intent; with no saved id the text gets an empty string.
 */
package com.Bribevo.driver.rideshare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.Bribevo.driver.R;
import com.Bribevo.driver.utils.SessionSave;

/**
 * The fare screen of a sub-trip waiting for payment. The sub-trip comes through the "trip_id"
 * session value, its drop location and distance through the intent.
 */
public class RideShareFarecalcAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rideshare_farecalc);
        ((TextView) findViewById(R.id.tv_trip_id)).setText(getString(R.string.fare_trip_id, SessionSave.getSession("trip_id", this)));
        ((TextView) findViewById(R.id.tv_drop_location)).setText(getString(R.string.fare_drop_location, getIntent().getStringExtra("drop_location")));
        ((TextView) findViewById(R.id.tv_distance)).setText(getString(R.string.fare_distance, getIntent().getStringExtra("distance")));
    }
}
