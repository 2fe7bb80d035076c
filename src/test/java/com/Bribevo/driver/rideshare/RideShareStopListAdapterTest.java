/*
 * Checks the sub-trip list of the ongoing ride screen under Robolectric. Each test builds rows
 * with trip(), starts RideShareOngoingAct through launch(), then reads bound rows through row().
 * Taps go through performClick on a row's views. Dialogs, toasts and started activities are read
 * back from Robolectric's shadows. Every launch replaces activity, the one field the helpers and
 * checks read.
 */
package com.Bribevo.driver.rideshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Bribevo.driver.R;
import com.Bribevo.driver.utils.SessionSave;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets every row a test looks up be laid out at once, since row() never scrolls
 * and finds only bound rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class RideShareStopListAdapterTest {

    private RideShareOngoingAct activity;

    /**
     * Fills every key the list and its dialogs read. Name, phone and places are built from the id
     * so that rows can be told apart. For example, id "3" gives phone "5553" and name "Passenger
     * 3".
     */
    private static HashMap<String, String> trip(String id, String status, String isNavigation) {
        HashMap<String, String> trip = new HashMap<>();
        trip.put("sub_tripid", id);
        trip.put("travel_status", status);
        trip.put("is_navigation", isNavigation);
        trip.put("passenger_name", "Passenger " + id);
        trip.put("passenger_phone", "555" + id);
        trip.put("approx_fare", "12.50");
        trip.put("current_location", "From " + id);
        trip.put("drop_location", "To " + id);
        trip.put("drop_latitude", "9.91");
        trip.put("drop_longitude", "78.12");
        trip.put("distance", "4.2");
        trip.put("pickup_time", "10:30");
        trip.put("qty", "1");
        trip.put("no_seats", "2");
        trip.put("profile_image", "");
        return trip;
    }

    @SafeVarargs
    private final void launch(HashMap<String, String>... trips) {
        SessionSave.saveSession("site_currency", "$", RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RideShareOngoingAct.class);
        intent.putExtra("sub_trips", new ArrayList<>(Arrays.asList(trips)));
        activity = Robolectric.buildActivity(RideShareOngoingAct.class, intent).setup().get();
    }

    private RideShareStopListAdapter.CustomViewHolder row(int position) {
        // Runs pending layout and posted work, for example after a tap changes a status, before
        // the holder is looked up; a row not laid out gives null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_subtrips);
        return (RideShareStopListAdapter.CustomViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws if the id is missing from the dialog or is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachStatus() {
        // Three rows share status "2": the first with is_navigation "0" is full and marked
        // ongoing, the second is dimmed, and the third, with is_navigation "1", stays full.
        launch(trip("1", "3", "0"), trip("2", "9", "0"), trip("3", "2", "0"), trip("4", "2", "0"),
                trip("5", "2", "1"), trip("6", "5", "0"), trip("7", "1", "0"), trip("8", "4", "0"), trip("9", "8", "0"));
        assertEquals("Passenger 1", row(0).txt_primarypassname.getText().toString());
        assertEquals("Pickup", row(0).txt_travelstatus.getText().toString());
        assertEquals(View.VISIBLE, row(0).img_cancel.getVisibility());
        assertEquals("Arrived", row(1).txt_travelstatus.getText().toString());
        assertEquals("Drop", row(2).txt_travelstatus.getText().toString());
        assertEquals(View.VISIBLE, row(2).tv_ongoing.getVisibility());
        assertEquals(1f, row(2).txt_travelstatus.getAlpha(), 0f);
        assertEquals(0.2f, row(3).txt_travelstatus.getAlpha(), 0f);
        assertEquals(1f, row(4).txt_travelstatus.getAlpha(), 0f);
        assertEquals("Waiting for payment", row(5).txt_travelstatus.getText().toString());
        // Status "1" shows the fare with the word Completed in the accept colour instead of a
        // status text.
        assertEquals("$ 12.50  Completed", row(6).tv_complete_trip.getText().toString());
        assertEquals(activity.getColor(R.color.btnaccept), row(6).tv_complete_trip.getCurrentTextColor());
        assertEquals(0.2f, row(7).img_info.getAlpha(), 0f);
        assertEquals(0.2f, row(8).img_info.getAlpha(), 0f);
    }

    @Test
    public void statusTapMovesTripOnThroughItsStatuses() {
        launch(trip("1", "3", "0"), trip("2", "2", "0"), trip("3", "4", "0"), trip("4", "1", "0"));
        // The taps follow STATUS_ORDER: "3" to "9" shows Arrived, then "9" to "2" shows Drop.
        row(0).txt_travelstatus.performClick();
        assertEquals("Arrived", row(0).txt_travelstatus.getText().toString());
        row(0).txt_travelstatus.performClick();
        assertEquals("Drop", row(0).txt_travelstatus.getText().toString());
        // Row 0 is now the first drop row, so row 1 is dimmed and its tap does nothing.
        assertEquals(0.2f, row(1).txt_travelstatus.getAlpha(), 0f);
        row(1).txt_travelstatus.performClick();
        assertEquals("Drop", row(1).txt_travelstatus.getText().toString());
        row(0).txt_travelstatus.performClick();
        assertEquals("Waiting for payment", row(0).txt_travelstatus.getText().toString());
        // Row 0 has left drop, so the same adapter passes the latch on to row 1.
        assertEquals(1f, row(1).txt_travelstatus.getAlpha(), 0f);
        row(1).txt_travelstatus.performClick();
        assertEquals("Waiting for payment", row(1).txt_travelstatus.getText().toString());
        // Row 2 starts in "4", which is not in STATUS_ORDER, and the tap leaves it with no status
        // text and a dimmed info icon.
        row(2).txt_travelstatus.performClick();
        assertEquals(View.GONE, row(2).txt_travelstatus.getVisibility());
        assertEquals(0.2f, row(2).img_info.getAlpha(), 0f);
        // A completed trip passes the gate but has no next status.
        row(3).txt_travelstatus.performClick();
        assertEquals(View.VISIBLE, row(3).tv_complete_trip.getVisibility());
    }

    @Test
    public void paymentTapOpensFareScreen() {
        launch(trip("7", "5", "0"));
        // A tap on a row waiting for payment saves its id as trip_id, starts the fare screen with
        // the drop coordinates from trip() and closes the list.
        row(0).txt_travelstatus.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideShareFarecalcAct.class.getName(), started.getComponent().getClassName());
        assertEquals("pending", started.getStringExtra("from"));
        assertEquals("9.91", started.getStringExtra("lat"));
        assertEquals("78.12", started.getStringExtra("lon"));
        assertEquals("0.0", started.getStringExtra("waitingHr"));
        assertEquals("7", SessionSave.getSession("trip_id", activity));
        assertTrue(activity.isFinishing());

        // The fare screen is started with the same intent, so this also checks that the intent
        // carried drop_location and distance.
        RideShareFarecalcAct fare = Robolectric.buildActivity(RideShareFarecalcAct.class, started).setup().get();
        assertEquals("Trip 7", ((TextView) fare.findViewById(R.id.tv_trip_id)).getText().toString());
        assertEquals("Drop: To 7", ((TextView) fare.findViewById(R.id.tv_drop_location)).getText().toString());
        assertEquals("Distance: 4.2", ((TextView) fare.findViewById(R.id.tv_distance)).getText().toString());
    }

    @Test
    public void callTapDialsPassenger() {
        launch(trip("3", "3", "0"));
        // The number comes from trip("3"): "555" plus the id.
        row(0).img_call.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals(Uri.parse("tel:5553"), started.getData());
    }

    @Test
    public void cancelTapAsksBeforeCancelling() {
        launch(trip("1", "3", "0"), trip("2", "9", "0"), trip("3", "1", "1"), trip("4", "5", "1"), trip("5", "8", "1"));
        row(0).img_cancel.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to cancel this trip?", text(dialog, R.id.tv_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_ok).getVisibility());
        // Closing the dialog must leave the status as it was.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Pickup", row(0).txt_travelstatus.getText().toString());

        row(1).img_cancel.performClick();
        // Confirming on an arrived row hides its cancel icon and dims its info icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(View.GONE, row(1).img_cancel.getVisibility());
        assertEquals(0.2f, row(1).img_info.getAlpha(), 0f);

        String[] alerts = {"This trip is completed", "This trip is waiting for payment", "This trip is cancelled"};
        // alerts[i] belongs to row 2 + i, in statuses "1", "5" and "8". Each gets a message with
        // no OK button.
        for (int i = 0; i < alerts.length; i++) {
            row(2 + i).img_cancel.performClick();
            dialog = ShadowDialog.getLatestDialog();
            assertEquals(alerts[i], text(dialog, R.id.tv_content));
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_ok).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        }
    }

    @Test
    public void infoTapShowsPassengerAndPhoto() throws Exception {
        // A 30 by 20 PNG in the cache dir gives row 1 a photo that Picasso can load from a file
        // URI.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HashMap<String, String> withPhoto = trip("2", "9", "0");
        withPhoto.put("profile_image", Uri.fromFile(photo).toString());
        launch(trip("1", "3", "0"), withPhoto);

        row(0).img_info.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Passenger 1", text(dialog, R.id.passnameTxt));
        // The seats field shows no_seats, "2", not qty.
        assertEquals("2", text(dialog, R.id.seats));
        assertEquals("From 1", text(dialog, R.id.sub_pickuploc));
        assertEquals("To 1", text(dialog, R.id.sub_droploc));
        assertEquals("10:30", text(dialog, R.id.sub_picktime));
        assertEquals("$ 12.50", text(dialog, R.id.sub_fare));
        ImageView image = dialog.findViewById(R.id.riv_passengerPhoto);
        // For row 0, built by trip() alone, the dialog is expected to show the noimage drawable.
        assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.got_it).performClick();
        assertFalse(dialog.isShowing());

        row(1).img_info.performClick();
        image = ShadowDialog.getLatestDialog().findViewById(R.id.riv_passengerPhoto);
        Drawable placeholder = image.getDrawable();
        // Picasso decodes on a background thread and posts the result to the main thread. So the
        // test sleeps in real time and runs the looper, for at most 50 rounds of 50 ms, until the
        // drawable changes.
        for (int i = 0; i < 50 && image.getDrawable() == placeholder; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotSame(placeholder, image.getDrawable());
        // A width of 30 shows that the written file was loaded, not some other image.
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void navigationTapShowsUnderDevelopment() {
        launch(trip("1", "3", "1"));
        // Even with is_navigation "1" the icon is hidden, but performClick still runs its listener
        // on a hidden view.
        assertEquals(View.GONE, row(0).iv_current_navigation.getVisibility());
        row(0).iv_current_navigation.performClick();
        assertEquals("Under development", ShadowToast.getTextOfLatestToast());
    }
}
