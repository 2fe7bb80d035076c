/*
 * Reads the JSON file named by the "trips" property, or the sample file. The file must hold
 * "site_currency" and "sub_trips", or a JSONException stops the run. Each sub-trip object becomes
 * a map of string values, the form the ongoing screen takes from its intent. Rows are only bound
 * once they are laid out, so each one is scrolled into view and the main looper is run before its
 * line is built.
 */
package com.Bribevo.driver.rideshare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Bribevo.driver.R;
import com.Bribevo.driver.utils.SessionSave;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, as a phone's system and the driver's log-in would, launches the
 * ongoing ride on the sub-trips of a JSON file, prints one line a row and draws the screen into
 * target/screen.png. Run: mvn test -Dtest=RideShareLaunch -Dtrips=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RideShareLaunch {

    @Test
    public void launch() throws Exception {
        String file = System.getProperty("trips", "src/test/resources/sample_trips.json");
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        Context app = RuntimeEnvironment.getApplication();
        // The rows show fares with this currency in front, so it must be saved before the screen
        // starts.
        SessionSave.saveSession("site_currency", input.getString("site_currency"), app);
        // Picasso gets its context from this provider, which Robolectric does not start on its
        // own; the rows load their images through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);

        ArrayList<HashMap<String, String>> subTrips = new ArrayList<>();
        JSONArray trips = input.getJSONArray("sub_trips");
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            HashMap<String, String> subTrip = new HashMap<>();
            for (Iterator<String> keys = trip.keys(); keys.hasNext(); ) {
                String key = keys.next();
                subTrip.put(key, trip.getString(key));
            }
            subTrips.add(subTrip);
        }
        // The list goes into the intent as a Serializable extra, the form onCreate casts it back
        // to.
        Intent intent = new Intent(app, RideShareOngoingAct.class).putExtra("sub_trips", subTrips);
        // setup() takes the activity through create, start and resume, and makes it visible, so
        // the list can lay out.
        RideShareOngoingAct activity = Robolectric.buildActivity(RideShareOngoingAct.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_subtrips);
        for (int i = 0; i < subTrips.size(); i++) {
            // A row off screen has no view holder, so it is scrolled to and the looper is run
            // until the layout pass is done.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RideShareStopListAdapter.CustomViewHolder row = (RideShareStopListAdapter.CustomViewHolder) list.findViewHolderForAdapterPosition(i);
            StringBuilder line = new StringBuilder(row.txt_primarypassname.getText());
            // A row showing its completed text reports that instead of its status text.
            if (row.tv_complete_trip.getVisibility() == View.VISIBLE) {
                line.append("  ").append(row.tv_complete_trip.getText());
            } else if (row.txt_travelstatus.getVisibility() == View.VISIBLE) {
                line.append("  ").append(row.txt_travelstatus.getText());
            }
            line.append(row.tv_ongoing.getVisibility() == View.VISIBLE ? "  ongoing" : "");
            // Any alpha below one marks the info icon as dimmed.
            line.append(row.img_info.getAlpha() < 1f ? "  dimmed" : "");
            System.out.println(line);
        }

        // Scrolls back to the top so the picture shows the first rows.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
