/*
 * Binds ride-share sub-trip rows, each a map of strings with keys such as "travel_status",
 * "is_navigation" and "sub_tripid", into RecyclerView rows whose labels, icons and dimming follow
 * the row's travel status. onBindViewHolder picks visibility and alpha per status, tags each
 * clickable view with its row position, and attaches listeners that re-read that row, re-run one
 * shared enable test and then call the host activity or open a cancel alert or an info dialog.
 * Binds and clicks both overwrite the shared fields is_navigation, checkTravelStatus,
 * firstDropPosition and subTripNavigatePosition. The click handlers cast the context to
 * RideShareOngoingAct or Activity, so the adapter must be created with such an activity.
 */
package com.Bribevo.driver.rideshare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Bribevo.driver.R;
import com.Bribevo.driver.utils.Colorchange;
import com.Bribevo.driver.utils.FontHelper;
import com.Bribevo.driver.utils.NC;
import com.Bribevo.driver.utils.RoundedImageView;
import com.Bribevo.driver.utils.SessionSave;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class RideShareStopListAdapter extends RecyclerView.Adapter<RideShareStopListAdapter.CustomViewHolder> {

    /**
     * Used for inflation, resources and session reads, and cast to RideShareOngoingAct or Activity
     * inside the click handlers.
     */
    private Context mContext;

    /**
     * The constructor keeps the caller's list reference, so later edits to that list change what
     * binds, clicks and getItemCount read.
     */
    private ArrayList<HashMap<String, String>> data;

    /**
     * Holds the flag of whichever row was last bound or clicked. Binds match "1" ignoring case,
     * but the click handlers use an exact equals.
     */
    private boolean is_navigation;

    /**
     * Parsed from the row being bound; it only selects the switch branch in onBindViewHolder.
     */
    private int travelStatus = -1;

    /**
     * Set on bind and overwritten by each click handler before its enable test, so it holds the
     * status of the last row touched.
     */
    private int checkTravelStatus = -1;

    /**
     * -1 means no drop row has been latched yet. A bind moves it to a lower drop row, or off a
     * row that is no longer a drop row.
     */
    private int firstDropPosition = -1;

    /**
     * Stays -1 until the setter or a navigation-icon click sets it; while it is -1, each bind sets
     * the navigation icon's clickability from is_navigation.
     */
    private int subTripNavigatePosition = -1;

    /**
     * Replaced on each infoDialog call so the "got it" listener dismisses the dialog that was just
     * built.
     */
    private Dialog minfoDialog;

    /**
     * Replaced on each showAlert call; both alert buttons dismiss whichever dialog was built last.
     */
    private Dialog alertDialog;

    public RideShareStopListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        mContext = context;
        this.data = data;
    }

    @NotNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ride_share_trip_list, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Any value other than -1 stops later binds from changing the navigation icon's clickability.
     */
    public void setSubTripNavigatePosition(int subTripNavigatePosition) {
        this.subTripNavigatePosition = subTripNavigatePosition;
    }

    @Override
    public void onBindViewHolder(@NotNull CustomViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // These three reads sit outside the try block, so a missing key (NullPointerException) or
        // a non-numeric status (NumberFormatException) propagates out of the bind instead of being
        // printed.
        is_navigation = Objects.requireNonNull(data.get(position).get("is_navigation")).equalsIgnoreCase("1");

        travelStatus = Integer.parseInt(Objects.requireNonNull(data.get(position).get("travel_status")));

        // Parses the same value as travelStatus; both fields hold it until a click handler
        // overwrites checkTravelStatus.
        checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(position).get("travel_status")));

        try {
            // Holders are reused, so the name colour and the ongoing markers are reset here before
            // the switch. Only status 1 recolours the name and only status 2 shows the markers.
            holder.txt_primarypassname.setText(data.get(position).get("passenger_name"));
            holder.txt_primarypassname.setSelected(true);
            holder.txt_primarypassname.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_ongoing.setVisibility(View.GONE);
            holder.v_ongoing.setVisibility(View.GONE);

            // A status with no case here, such as 6 or 7, leaves a recycled holder with the icons
            // and alpha a previous bind gave it, apart from the resets above.
            switch (travelStatus) {
                case 1:  //complete status
                    holder.img_cancel.setImageResource(R.drawable.disable_second_cancel);
                    holder.txt_travelstatus.setVisibility(View.GONE);
                    holder.imgCompleted.setVisibility(View.VISIBLE);
                    holder.img_cancel.setVisibility(View.GONE);
                    // Currency, a space, the approx fare, two spaces and the completed label: with
                    // currency "USD" and fare "12.50" the text starts "USD 12.50" followed by two
                    // spaces and the label.
                    String fare = SessionSave.getSession("site_currency", mContext) + " " + data.get(position).get("approx_fare") + "  " + NC.getString(R.string.completed);
                    holder.tv_complete_trip.setText(fare);
                    holder.tv_complete_trip.setTextColor(mContext.getResources().getColor(R.color.btnaccept));
                    holder.iv_current_navigation.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.VISIBLE);
                    holder.txt_primarypassname.setTextColor(mContext.getResources().getColor(R.color.btnaccept));
                    holder.img_call.setAlpha(1f);
                    holder.img_cancel.setAlpha(1f);
                    holder.txt_travelstatus.setAlpha(1f);
                    holder.iv_current_navigation.setAlpha(1f);
                    holder.img_info.setAlpha(1f);
                    break;
                case 2:  //accept Go to drop
                    // Latches the lowest row bound with status 2. For statuses [3, 2, 2] it latches
                    // 1, and row 2 stays dimmed unless its is_navigation is "1". Once the latched
                    // row leaves status 2, the next drop row bound takes the latch.
                    firstDropPosition = firstDropPosition == -1 || position < firstDropPosition || !Objects.requireNonNull(data.get(firstDropPosition).get("travel_status")).equals("2") ? position : firstDropPosition;
                    // Drop rows never show the cancel icon; it is visible only for statuses 3 and
                    // 9.
                    holder.img_cancel.setImageResource(R.drawable.disable_second_cancel);
                    holder.txt_travelstatus.setVisibility(View.VISIBLE);
                    holder.txt_travelstatus.setText(mContext.getResources().getString(R.string.drop));
                    holder.img_cancel.setVisibility(View.GONE);
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    // Full opacity marks the rows whose click handlers will act: the latched first
                    // drop row or a row flagged for navigation. Other drop rows are drawn at 0.2
                    // alpha.
                    if (is_navigation || firstDropPosition == position) {
                        holder.img_call.setAlpha(1f);
                        holder.img_cancel.setAlpha(1f);
                        holder.txt_travelstatus.setAlpha(1f);
                        holder.iv_current_navigation.setAlpha(1f);
                        holder.img_info.setAlpha(1f);
                    } else {
                        holder.img_call.setAlpha(0.2f);
                        holder.img_cancel.setAlpha(0.2f);
                        holder.txt_travelstatus.setAlpha(0.2f);
                        holder.iv_current_navigation.setAlpha(0.2f);
                        holder.img_info.setAlpha(0.2f);
                    }
                    // The ongoing markers appear only on drop rows and are hidden again by the
                    // reset at the top on the next bind.
                    holder.tv_ongoing.setVisibility(View.VISIBLE);
                    holder.v_ongoing.setVisibility(View.VISIBLE);
                    break;
                case 3: // go to pickup
                    // Pickup rows use the active cancel drawable and show it, so the driver can
                    // cancel before pickup.
                    holder.img_cancel.setImageResource(R.drawable.second_cancel);
                    holder.txt_travelstatus.setVisibility(View.VISIBLE);
                    holder.txt_travelstatus.setText(mContext.getResources().getString(R.string.pickup));
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    holder.img_cancel.setVisibility(View.VISIBLE);
                    holder.img_call.setAlpha(1f);
                    holder.img_cancel.setAlpha(1f);
                    holder.txt_travelstatus.setAlpha(1f);
                    holder.iv_current_navigation.setAlpha(1f);
                    holder.img_info.setAlpha(1f);
                    break;
                // Status 4 has no label and is drawn fully dimmed, like a cancelled row.
                case 4:
                    holder.img_cancel.setImageResource(R.drawable.disable_second_cancel);
                    holder.txt_travelstatus.setVisibility(View.GONE);
                    holder.img_cancel.setVisibility(View.GONE);
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    holder.img_call.setAlpha(0.2f);
                    holder.img_cancel.setAlpha(0.2f);
                    holder.txt_travelstatus.setAlpha(0.2f);
                    holder.iv_current_navigation.setAlpha(0.2f);
                    holder.img_info.setAlpha(0.2f);
                    break;
                // Rows awaiting payment stay at full opacity, and tapping the label can open the
                // fare screen.
                case 5: // waiting for payment
                    holder.img_cancel.setImageResource(R.drawable.disable_second_cancel);
                    holder.txt_travelstatus.setText(mContext.getResources().getString(R.string.w_payment));
                    holder.txt_travelstatus.setVisibility(View.VISIBLE);
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    holder.img_cancel.setVisibility(View.GONE);
                    holder.img_call.setAlpha(1f);
                    holder.img_cancel.setAlpha(1f);
                    holder.txt_travelstatus.setAlpha(1f);
                    holder.iv_current_navigation.setAlpha(1f);
                    holder.img_info.setAlpha(1f);
                    break;
                // Cancelled rows are dimmed. Their handlers act only when is_navigation is "1",
                // and a cancel tap then only shows the trip-cancelled notice.
                case 8: //ride cancelled
                    holder.img_cancel.setImageResource(R.drawable.disable_second_cancel);
                    holder.txt_travelstatus.setVisibility(View.GONE);
                    holder.img_cancel.setVisibility(View.GONE);
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    holder.img_call.setAlpha(0.2f);
                    holder.img_cancel.setAlpha(0.2f);
                    holder.txt_travelstatus.setAlpha(0.2f);
                    holder.iv_current_navigation.setAlpha(0.2f);
                    holder.img_info.setAlpha(0.2f);
                    break;
                // Arrived rows keep the active cancel icon, and a cancel tap offers the
                // confirmable cancel alert.
                case 9:  // ride status arrived
                    holder.img_cancel.setImageResource(R.drawable.second_cancel);
                    holder.txt_travelstatus.setText(mContext.getResources().getString(R.string.arrivd));
                    holder.txt_travelstatus.setVisibility(View.VISIBLE);
                    holder.imgCompleted.setVisibility(View.GONE);
                    holder.tv_complete_trip.setVisibility(View.GONE);
                    holder.iv_current_navigation.setVisibility(View.VISIBLE);
                    holder.img_cancel.setVisibility(View.VISIBLE);
                    holder.img_call.setAlpha(1f);
                    holder.img_cancel.setAlpha(1f);
                    holder.txt_travelstatus.setAlpha(1f);
                    holder.iv_current_navigation.setAlpha(1f);
                    holder.img_info.setAlpha(1f);
                    break;
            }
            // Clickability is only refreshed while no navigate position is recorded; afterwards it
            // keeps the value from the last bind that ran before that.
            if (this.subTripNavigatePosition == -1) {
                holder.iv_current_navigation.setClickable(is_navigation);
            }
            // This overrides the visibility picked in the switch, so every bound row ends with the
            // navigation icon hidden.
            holder.iv_current_navigation.setVisibility(View.GONE);

            // The tag carries the row position to the listener, and a recycled holder is re-tagged
            // and gets new listeners on each bind.
            holder.txt_travelstatus.setTag(position);
            holder.txt_travelstatus.setOnClickListener(view -> {
                int selectedPosition = (int) view.getTag();
                is_navigation = Objects.requireNonNull(data.get(selectedPosition).get("is_navigation")).equals("1");
                checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(selectedPosition).get("travel_status")));
                // The shared enable test passes for statuses 1, 3 and 9, for any row with
                // is_navigation "1", and for status 2 only on the latched first drop row. Status 5
                // reaches the fare branch only when is_navigation is not "1".
                if (checkTravelStatus == 1 || (checkTravelStatus == 2 && (is_navigation || firstDropPosition == selectedPosition)) || checkTravelStatus == 3 || checkTravelStatus == 9 || is_navigation) {
                    ((RideShareOngoingAct) mContext).tripStatusupdate(data.get(selectedPosition).get("sub_tripid"), data.get(position).get("travel_status"));
                } else if (checkTravelStatus == 5) {
                    // The fare screen receives the drop coordinates, distance and drop address of
                    // the tapped row.
                    Intent fareIntent = new Intent(mContext, RideShareFarecalcAct.class);
                    fareIntent.putExtra("from", "pending");
                    fareIntent.putExtra("lat", data.get(selectedPosition).get("drop_latitude"));
                    fareIntent.putExtra("lon", data.get(selectedPosition).get("drop_longitude"));
                    fareIntent.putExtra("distance", data.get(selectedPosition).get("distance"));
                    // Waiting hours are passed as the fixed string "0.0".
                    fareIntent.putExtra("waitingHr", "0.0");
                    fareIntent.putExtra("drop_location", data.get(selectedPosition).get("drop_location"));
                    // The sub-trip id is saved under "trip_id" before the fare screen starts.
                    SessionSave.saveSession("trip_id", data.get(selectedPosition).get("sub_tripid"), mContext);
                    // The current activity is finished with its transition animation disabled, so
                    // the fare screen replaces it.
                    mContext.startActivity(fareIntent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                    ((Activity) mContext).finish();
                }
            });

            holder.img_call.setTag(position);
            // Calls the passenger's "passenger_phone" through the host activity, but only for rows
            // that pass the enable test.
            holder.img_call.setOnClickListener(view -> {
                int selectedPosition = (int) view.getTag();
                is_navigation = Objects.requireNonNull(data.get(selectedPosition).get("is_navigation")).equals("1");
                checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(selectedPosition).get("travel_status")));
                if (checkTravelStatus == 1 || (checkTravelStatus == 2 && (is_navigation || firstDropPosition == selectedPosition)) || checkTravelStatus == 3 || checkTravelStatus == 9 || is_navigation) {
                    ((RideShareOngoingAct) mContext).callSubPassenger(data.get(selectedPosition).get("passenger_phone"));
                }
            });

            holder.img_cancel.setTag(position);
            // Picks the alert text from the tapped row's status; only the "allow" alert shows an
            // OK button that can cancel the sub-trip.
            holder.img_cancel.setOnClickListener(view -> {
                int selectedPosition = (int) view.getTag();
                is_navigation = Objects.requireNonNull(data.get(selectedPosition).get("is_navigation")).equals("1");
                checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(selectedPosition).get("travel_status")));
                if (checkTravelStatus == 1 || (checkTravelStatus == 2 && (is_navigation || firstDropPosition == selectedPosition)) || checkTravelStatus == 3 || checkTravelStatus == 9 || is_navigation) {
                    // Read before the status branches so each alert gets the same sub-trip id.
                    String tripid = data.get(selectedPosition).get("sub_tripid");
                    if (Objects.requireNonNull(data.get(selectedPosition).get("travel_status")).equals("9") || Objects.requireNonNull(data.get(position).get("travel_status")).equals("3")) {
                        // Statuses 8, 1 and 5 below pass "deny", which hides the OK button and its
                        // divider, leaving only dismissal.
                        showAlert(NC.getString(R.string.cancel_in_going_trip), tripid, "allow");
                    } else if (Objects.requireNonNull(data.get(selectedPosition).get("travel_status")).equals("8")) {
                        showAlert(NC.getString(R.string.trip_canc), tripid, "deny");
                    } else if (Objects.requireNonNull(data.get(selectedPosition).get("travel_status")).equals("1")) {
                        showAlert(NC.getString(R.string.trip_comp), tripid, "deny");
                    } else if (Objects.requireNonNull(data.get(selectedPosition).get("travel_status")).equals("5")) {
                        showAlert(NC.getString(R.string.waiting_pay), tripid, "deny");
                    }
                }
            });

            holder.img_info.setTag(position);
            // Collects the tapped row's trip details and passes them to infoDialog.
            holder.img_info.setOnClickListener(view -> {
                int selectedPosition = (int) view.getTag();
                is_navigation = Objects.requireNonNull(data.get(selectedPosition).get("is_navigation")).equals("1");
                checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(selectedPosition).get("travel_status")));
                if (checkTravelStatus == 1 || (checkTravelStatus == 2 && (is_navigation || firstDropPosition == selectedPosition)) || checkTravelStatus == 3 || checkTravelStatus == 9 || is_navigation) {
                    String currentLoc = data.get(selectedPosition).get("current_location");
                    String dropLoc = data.get(selectedPosition).get("drop_location");
                    String pick_time = data.get(selectedPosition).get("pickup_time");
                    String qty = data.get(selectedPosition).get("qty");
                    String approx_fare = data.get(selectedPosition).get("approx_fare");
                    String profileImage = data.get(selectedPosition).get("profile_image");
                    String passengerName = data.get(selectedPosition).get("passenger_name");
                    String no_of_seats = data.get(selectedPosition).get("no_seats");
                    // infoDialog receives qty but does not display it; the seat count comes from
                    // "no_seats".
                    infoDialog(currentLoc, dropLoc, pick_time, qty, approx_fare, profileImage, passengerName, no_of_seats);
                }
            });

            holder.iv_current_navigation.setTag(position);
            // Records the tapped row as the navigate position and shows a toast; once set, later
            // binds no longer update clickability.
            holder.iv_current_navigation.setOnClickListener(view -> {
                int selectedPosition = (int) view.getTag();
                is_navigation = Objects.requireNonNull(data.get(selectedPosition).get("is_navigation")).equals("1");
                checkTravelStatus = Integer.parseInt(Objects.requireNonNull(data.get(selectedPosition).get("travel_status")));
                if (checkTravelStatus == 1 || (checkTravelStatus == 2 && (is_navigation || firstDropPosition == selectedPosition)) || checkTravelStatus == 3 || checkTravelStatus == 9 || is_navigation) {
                    this.subTripNavigatePosition = selectedPosition;
                    Toast.makeText(mContext, NC.getString(R.string.under_develop_ment), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown after the first resets are printed, leaving the row partly bound.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per map in the backing list.
        return data.size();
    }

    /**
     * Looks up each child view once per inflated row so later binds reuse the references.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView txt_primarypassname;
        ImageView iv_current_navigation;
        TextView txt_travelstatus;
        TextView tv_complete_trip;
        TextView tv_ongoing;
        LinearLayout ll_rideshare;
        View v_ongoing;
        ImageView img_call;
        ImageView img_cancel;
        ImageView img_info;
        ImageView imgCompleted;

        public CustomViewHolder(View itemView) {
            super(itemView);
            txt_primarypassname = itemView.findViewById(R.id.txt_primarypassname);
            iv_current_navigation = itemView.findViewById(R.id.iv_current_navigation);
            txt_travelstatus = itemView.findViewById(R.id.txt_travelstatus);
            tv_complete_trip = itemView.findViewById(R.id.tv_complete_trip);
            tv_ongoing = itemView.findViewById(R.id.tv_ongoing);
            ll_rideshare = itemView.findViewById(R.id.ll_rideshare);
            img_call = itemView.findViewById(R.id.img_call);
            img_cancel = itemView.findViewById(R.id.img_cancel);
            img_info = itemView.findViewById(R.id.img_info);
            imgCompleted = itemView.findViewById(R.id.imgCompleted);
            v_ongoing = itemView.findViewById(R.id.v_ongoing);
        }
    }

    /**
     * Builds a title-less dialog that back presses and outside touches cannot close, so the driver
     * must use a button.
     */
    private void showAlert(String content, String tripID, String status) {
        alertDialog = new Dialog(mContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.rideshare_dialog_alert_view);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        ((TextView) alertDialog.findViewById(R.id.tv_content)).setText(content);
        TextView tv_ok = alertDialog.findViewById(R.id.tv_ok);
        TextView tv_cancel = alertDialog.findViewById(R.id.tv_cancel);
        // "allow" is matched ignoring case; any other value hides the OK button and the divider.
        tv_ok.setVisibility(status.equalsIgnoreCase("allow") ? View.VISIBLE : View.GONE);
        alertDialog.findViewById(R.id.v_line).setVisibility(status.equalsIgnoreCase("allow") ? View.VISIBLE : View.GONE);

        // The dialog is dismissed first, then the host activity cancels the sub-trip with the id
        // captured when the alert was built.
        tv_ok.setOnClickListener(view -> {
            alertDialog.dismiss();
            ((RideShareOngoingAct) mContext).cancelSubtrip(tripID);
        });
        // The cancel button only closes the dialog and changes nothing.
        tv_cancel.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Shows a cancelable sheet of the sub-trip's pickup, drop, pickup time, seats, fare and
     * passenger photo.
     */
    private void infoDialog(String currentLocation, String dropLocation, String pick_time, String qty, String approx_fare, String passImg, String passengername, String no_of_seats) {

        try {
            View layout = View.inflate(mContext, R.layout.ride_share_info, null);
            minfoDialog = new Dialog(mContext, R.style.dialogwinddow);
            minfoDialog.setContentView(layout);
            minfoDialog.setCancelable(true);
            // The dialog is shown before its views are filled; if a later step throws, it stays on
            // screen partly filled.
            minfoDialog.show();

            // Font and colour helpers are applied to the whole info window before text is set.
            FontHelper.applyFont(mContext, minfoDialog.findViewById(R.id.ll_infowindow));
            Colorchange.ChangeColor(minfoDialog.findViewById(R.id.ll_infowindow), mContext);

            TextView sub_pickuploc = minfoDialog.findViewById(R.id.sub_pickuploc);
            TextView sub_droploc = minfoDialog.findViewById(R.id.sub_droploc);
            TextView sub_flighttime = minfoDialog.findViewById(R.id.sub_flighttime);
            TextView sub_picktime = minfoDialog.findViewById(R.id.sub_picktime);
            TextView seats = minfoDialog.findViewById(R.id.seats);
            TextView sub_fare = minfoDialog.findViewById(R.id.sub_fare);
            TextView passnameTxt = minfoDialog.findViewById(R.id.passnameTxt);
            passnameTxt.setText(passengername);
            TextView got_it = minfoDialog.findViewById(R.id.got_it);
            RoundedImageView passImage = minfoDialog.findViewById(R.id.riv_passengerPhoto);
            // Images load only for a non-empty URL. A null value makes equals throw, which the
            // catch below prints while the shown dialog keeps the fields set so far.
            if (!passImg.equals("")) {
                Picasso.get().load(passImg).placeholder(mContext.getResources().getDrawable(R.drawable.loadingimage)).error(mContext.getResources().getDrawable(R.drawable.noimage)).into(passImage);
            }
            seats.setText(no_of_seats);
            sub_pickuploc.setText(currentLocation);
            sub_pickuploc.setSelected(true);
            sub_droploc.setText(dropLocation);
            sub_droploc.setSelected(true);
            sub_picktime.setText(pick_time);
            // The fare is the session currency, one space and the fare, for example "USD 12.50".
            sub_fare.setText(SessionSave.getSession("site_currency", mContext) + " " + approx_fare);

            // Dismisses the dialog built by the most recent call, which this method just stored.
            got_it.setOnClickListener(view -> minfoDialog.dismiss());

        } catch (Exception e) {

            // Failures while building the dialog are printed, and the click that opened it has no
            // other effect.
            e.printStackTrace();
        }
    }
}
