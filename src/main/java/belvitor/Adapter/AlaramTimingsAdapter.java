/*
 * Shows a list of alarms in a RecyclerView, one row per Alarm, each with the same city and country
 * text, the alarm name, its time in 12-hour form and a toggle for its on/off state. Rows are bound
 * from the list passed to the constructor, indexed by adapter position. The toggle changes no
 * alarm itself: a tap hands the row position and its Alarm to the CallBack, calling startAlarm
 * when the toggle ends up checked and cancelAlarm when it ends up unchecked. Each bind sets the
 * toggle from the alarm's on/off value.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import belvitor.Model.Alarm;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class AlaramTimingsAdapter extends RecyclerView.Adapter<AlaramTimingsAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference, as passed to the constructor; positions handed to the CallBack index into
     * this list, so its size must not change without the adapter being notified.
     */
    ArrayList<Alarm> PrayersAlarm;
    CallBack callBack;
    String countryName;
    String cityName;

    private static LayoutInflater  inflater=null;
    public AlaramTimingsAdapter(Context mContext, ArrayList<Alarm> prayersAlarm, CallBack callback, String locName, String countryName) {
        context = mContext;
        PrayersAlarm = prayersAlarm;
        this.callBack = callback;
        this.countryName = countryName;
        this.cityName = locName;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    /**
     * Both methods are called from the toggle's click handler with the row's current position and
     * the Alarm at that position.
     */
    public interface CallBack {
        void startAlarm(int index, Alarm alarm);
        void cancelAlarm(int index, Alarm alarm);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.timelayout, parent, false);
        ViewHolder holder = new ViewHolder(root);

        return holder;
    }

    private static LayoutInflater layoutInflater;
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row shows the same location string built from the constructor arguments, for
        // example "Cairo, Egypt".
        holder.location.setText( cityName + ", " + countryName);
        holder.prayer_name.setText( PrayersAlarm.get(position).getAlarm_Name());
        holder.prayerTime.setText(getStringFromTime( PrayersAlarm.get(position)));
        holder.bindView( PrayersAlarm.get(position));
    }

    @Override
    public int getItemCount() {
        return PrayersAlarm.size();
    }

    /**
     * Turns the alarm's 24-hour hour and minute into "hh : mm  AM" style text; for example hour
     * 13, minute 5 becomes "01 : 05  PM" and hour 0, minute 30 becomes "12 : 30  AM".
     */
    private String getStringFromTime(Alarm alarm){
        int minute = alarm.getMinute_x();
        String minuteStr;
        // Minutes below 10 get a leading zero, so 7 shows as "07".
        if(minute < 10){
            minuteStr = "0" + minute;
        }else{
            minuteStr = "" + minute;
        }
        int hour = alarm.getHour_x();
        String dayTime = "PM";

        // Hour 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 drop by 12 and are PM, and 1 to 11 are
        // AM; one of these branches always overwrites the initial "PM".
        if(hour == 0){
            hour = 12;
            dayTime = "AM";
        }
        else if(hour == 12){
            dayTime = "PM";
        }
        else if(hour > 12){
            hour = hour - 12;
            dayTime = "PM";
        }else{
            dayTime = "AM";
        }

        String hourStr;
        // Padding happens after the 12-hour conversion, so both 9 and 21 show as "09".
        if(hour < 10){
            hourStr = "0" + hour;
        }else{
            hourStr = "" + hour;
        }

        return hourStr + " : " + minuteStr + "  " + dayTime;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView prayer_name;
        TextView prayerTime;
        ToggleButton prayer_alarm;
        TextView location;
        public ViewHolder(View itemView) {
            super(itemView);
            prayer_name = (TextView) itemView.findViewById(R.id.tv_prayer_name);
            prayerTime = (TextView) itemView.findViewById(R.id.tv_prayerTime);
            location = (TextView) itemView.findViewById(R.id.tv_location);
            prayer_alarm = (ToggleButton) itemView.findViewById(R.id.prayer_alarm);
            // The listener is set once per holder, so the position is looked up at click time
            // rather than captured, which keeps it right after the holder is recycled for another
            // row. isChecked already holds the new state when onClick runs, so checked means the
            // user just switched the alarm on.
            prayer_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prayer_alarm.isChecked()) {
                        callBack.startAlarm(getPosition(),  PrayersAlarm.get(getPosition()));
                    }else{
                        callBack.cancelAlarm(getPosition(),  PrayersAlarm.get(getPosition()));
                    }
                }
            });
        }

        /**
         * Copies the alarm's on/off value onto the toggle: 0 unchecks, 1 checks, and any other
         * value leaves the toggle as it was. setChecked does not fire the click listener, so
         * binding never calls the CallBack.
         */
        private void bindView(Alarm prayerAlarm) {
            int status = prayerAlarm.getOnOff();
            switch (status) {
                case 0:
                    prayer_alarm.setChecked(false);
                    break;
                case 1:
                    prayer_alarm.setChecked(true);
                    break;

            }
        }
    }
}
