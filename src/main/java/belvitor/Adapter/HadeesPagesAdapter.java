/*
 * Shows one "Page No." card per entry of a SahihBukhariVol1 list in a GridView. The label comes
 * only from the position, so the entries' contents are not read here; only the list's size
 * matters. A click on a card runs a press animation and is sent back to the GridView as an item
 * click at that position.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.AhadeesBooksResponse.SahihBukhariVol1;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class HadeesPagesAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Static, so each new adapter replaces the list that every instance reads for its count.
     */
    public static ArrayList<SahihBukhariVol1> quranArrayList;

    int myPosition;

    public HadeesPagesAdapter(Context con,  ArrayList<SahihBukhariVol1> quranArrayList){
        context = con;
        this.quranArrayList=quranArrayList;
        this.myPosition=myPosition;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return quranArrayList.size();
    }
    @Override
    public Object getItem(int i) {
        // No item object or id is exposed; selection is known only by position.
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        View row;
        ViewHolder holder;
        if (convertView == null) {
            row = inflater.inflate(R.layout.reading_listview_items,
                    null);
            holder = new ViewHolder();
            holder.tv_reciter = (TextView) row.findViewById(R.id.tv_reciter);
            holder.ly_bg = row.findViewById(R.id.ly_bg);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            row = convertView;
        }
        // The label is position plus one, so position 0 reads "Page No. 1".
        holder.tv_reciter.setText("Page No. "+(position+1));


        PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((GridView) viewGroup).performItemClick(row,position,0);
                    }
                });
        return row;
    }
    class ViewHolder {
        public NeumorphCardView ly_bg;
        public TextView tv_reciter;
    }
}
