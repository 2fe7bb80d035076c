/*
 * Shows the sub-trips of a shared ride as a list and changes their status in place. onCreate hands
 * the adapter the same list it took from the intent. tripStatusupdate and cancelSubtrip write a
 * new travel_status into the matching maps through setTravelStatus, which then has the list
 * redrawn.
 */
package com.Bribevo.driver.rideshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.Bribevo.driver.R;
import com.Bribevo.driver.utils.NC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The ongoing shared ride: one row per sub-trip, from the "sub_trips" extra of the launch intent.
 */
public class RideShareOngoingAct extends Activity {

    /**
     * The order a sub-trip moves through: go to pickup, arrived, go to drop, waiting for payment.
     */
    private static final List<String> STATUS_ORDER = Arrays.asList("3", "9", "2", "5");

    private ArrayList<HashMap<String, String>> subTrips;

    private RecyclerView rv_subtrips;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NC.setContext(this);
        setContentView(R.layout.activity_rideshare_ongoing);
        // Only the ArrayList cast is checked at run time; the map types inside are unchecked,
        // hence the suppression above.
        subTrips = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("sub_trips");
        // With no extra the list starts empty, so the adapter never gets null.
        if (subTrips == null) {
            subTrips = new ArrayList<>();
        }
        rv_subtrips = findViewById(R.id.rv_subtrips);
        rv_subtrips.setLayoutManager(new LinearLayoutManager(this));
        rv_subtrips.setAdapter(new RideShareStopListAdapter(this, subTrips));
    }

    /**
     * Every map whose sub_tripid matches is updated, so duplicate ids all change. With no match
     * nothing changes but the list is still redrawn. A null subTripId throws here.
     */
    private void setTravelStatus(String subTripId, String travelStatus) {
        for (HashMap<String, String> subTrip : subTrips) {
            if (subTripId.equals(subTrip.get("sub_tripid"))) {
                subTrip.put("travel_status", travelStatus);
            }
        }
        // The adapter holds subTrips by reference, so it is only notified.
        rv_subtrips.getAdapter().notifyDataSetChanged();
    }

    /**
     * Moves the sub-trip to the status after travelStatus; the last status and any other stay.
     */
    public void tripStatusupdate(String subTripId, String travelStatus) {
        // For example, "3" is index 0 and becomes "9". "5" is the last index, 3, so it stays. "1"
        // gives -1 and also stays.
        int index = STATUS_ORDER.indexOf(travelStatus);
        boolean hasNext = index >= 0 && index < STATUS_ORDER.size() - 1;
        setTravelStatus(subTripId, hasNext ? STATUS_ORDER.get(index + 1) : travelStatus);
    }

    public void cancelSubtrip(String subTripId) {
        setTravelStatus(subTripId, "8");
    }

    public void callSubPassenger(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
