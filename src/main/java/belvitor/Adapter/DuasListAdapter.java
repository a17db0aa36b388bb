/*
 * Shows one clickable card per dua, with its Urdu and English names, for a ListView. Each bind
 * attaches a press animation to the card and routes the card's click back to the ListView as an
 * item click, so the list's own item click listener handles selection.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.IslamiDuasResponse.IslamicDuasList;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class DuasListAdapter extends BaseAdapter {
    // variables
    Context context;
    ArrayList<IslamicDuasList> duasListArrayList;
    /**
     * Each adapter keeps its own context's inflaters. getView uses only inflater.
     */
    public LayoutInflater inflater = null;
    public LayoutInflater layoutInflater = null;

    public DuasListAdapter(Context context, ArrayList<IslamicDuasList> duasListArrayList) {
        this.context = context;
        this.duasListArrayList = duasListArrayList;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return duasListArrayList.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns null and an id of 0 for every item, so item click listeners must find the dua by
        // position.
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    class ViewHolder {
        TextView duaUrdu_name, duaEnglish_name;
        NeumorphCardView ly_bg;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row;
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout parameters are not applied from
            // the list.
            row = inflater.inflate(R.layout.row_dua_list, null);
            holder = new ViewHolder();
            holder.duaUrdu_name = (TextView) row.findViewById(R.id.tv_urduDuaName);
            holder.duaEnglish_name = (TextView) row.findViewById(R.id.tv_engDuaName);
            holder.ly_bg = (NeumorphCardView) row.findViewById(R.id.ly_bg);

            row.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }

        holder.duaUrdu_name.setText(duasListArrayList.get(position).getDuaUrduName());
        holder.duaEnglish_name.setText(duasListArrayList.get(position).getDuaEnglishName());

        // The listener is set again on every bind, so a reused card reports the position it shows
        // now rather than the one it was created for.
        PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(row,position,0);

            }
        });

        return row;
    }
}
