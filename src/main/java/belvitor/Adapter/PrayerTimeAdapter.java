/*
 * Binds a list of prayer Alarm entries to RecyclerView rows showing the location, prayer name, a
 * 12-hour time and an on/off toggle. The toggle's state comes from each alarm's onOff value, and a
 * click on it asks the CallBack to start or cancel that alarm, passing the row position and the
 * Alarm. The city and country are fixed when the adapter is built and repeated on every row.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belvitor.Model.Alarm;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.ViewHolder> {
    Context context;
    ArrayList<Alarm> PrayersAlarm;
    String countryName;
    String cityName;
    CallBack callBack;
    /**
     * Static and set by each constructor; onCreateViewHolder inflates through the parent view's
     * context instead.
     */
    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater = null;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row's layout parameters come from
        // the RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_prayertime, viewGroup, false);

        return new ViewHolder(itemView);
    }

    public PrayerTimeAdapter(Context context,
                             ArrayList<Alarm> prayersAlarm,
                             CallBack callBack,
                             String cityName, String countryName) {
        this.context = context;
        PrayersAlarm = prayersAlarm;
        this.callBack = callBack;
        this.countryName = countryName;
        this.cityName = cityName;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

            // Every row shows the same "city, country" text given to the constructor.
            holder.location.setText(cityName + ", " +countryName);
            holder.prayer_name.setText(PrayersAlarm.get(i).getAlarm_Name());
            holder.prayerTime.setText(getStringFromTime(PrayersAlarm.get(i)));
            holder.bindView(PrayersAlarm.get(i));
    }

    @Override
    public int getItemCount() {
        return PrayersAlarm.size();
    }

    /**
     * Converts a 24-hour hour and minute to zero-padded 12-hour text. 0:05 gives "12 : 05  AM",
     * 12:30 gives "12 : 30  PM", 13:07 gives "01 : 07  PM" and 9:45 gives "09 : 45  AM".
     */
    private String getStringFromTime(Alarm model) {
        int minute= model.getMinute_x();
        int hour= model.getHour_x();

        String amPM = "PM";
        // Midnight becomes 12 AM; noon keeps 12 and PM; hours above 12 drop 12 and stay PM; hours
        // 1 to 11 are AM.
        if (hour == 0) {
            hour = hour + 12;
            amPM = "AM";
        } else if (hour == 12) {
            amPM = "PM";
        } else if (hour > 12) {
            hour = hour - 12;
        } else {
            amPM = "AM";
        }

        String date =  ((hour < 10) ? "0" + hour : "" +hour) + " : " +
                ((minute < 10) ? "0" + minute : "" +minute) + "  " + amPM;
        return date;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView prayer_name, location, prayerTime;
        ToggleButton prayer_alarm;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            prayer_name = itemView.findViewById(R.id.tv_prayer_name);
            prayerTime = itemView.findViewById(R.id.tv_prayerTime);
            location = itemView.findViewById(R.id.tv_location);
            prayer_alarm = itemView.findViewById(R.id.prayer_alarm);
            // The listener is set once per holder and reads the holder's current position at click
            // time, so reused holders act on the alarm they now show.
            prayer_alarm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The toggle has already flipped when the click arrives, so checked means the
                    // user switched the alarm on.
                    if (prayer_alarm.isChecked()){
                        callBack.startAlarm(getPosition(), PrayersAlarm.get(getPosition()));
                    } else {
                        callBack.cancelAlarm(getPosition(), PrayersAlarm.get(getPosition()));
                    }
                }
            });

        }

        /**
         * onOff 0 unchecks and 1 checks the toggle; any other value leaves the toggle as the
         * previous binding of this holder set it.
         */
        private void bindView(Alarm alarm) {
            int isOn = alarm.getOnOff();

            switch (isOn){
                case 0:
                    prayer_alarm.setChecked(false);
                    break;
                case 1:
                    prayer_alarm.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; it receives the row position and the Alarm
     * whenever a toggle is switched.
     */
    public interface CallBack{
        void startAlarm(int position, Alarm alarm);
        void cancelAlarm(int position, Alarm alarm);
    }
}
