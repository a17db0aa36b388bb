/*
 * Fills a GridView with one cell per AllBook, showing its name, and turns a tap on the cell's card
 * into an item click on the grid. Views are reused through a ViewHolder kept in the cell's tag.
 * The book list is a static field, so every instance shares it and each constructor replaces it.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.AhadeesBooksResponse.AllBook;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class CustomReadAdapter extends BaseAdapter {
    Context context;
    /**
     * Public and static, so other code can reach the books by position through
     * CustomReadAdapter.quranArrayList, since getItem returns null.
     */
    public static ArrayList<AllBook> quranArrayList;
    int myPosition;
    Fragment fragment;
    LayoutInflater inflater;

    public CustomReadAdapter(Context mContext, ArrayList<AllBook> quranArrayList1) {
        context = mContext;
        quranArrayList = quranArrayList1;
        myPosition = myPosition;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        return quranArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        public TextView tv_reciter;
        public NeumorphCardView ly_bg;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // Only a new cell is inflated and looked up; a reused one takes its holder from the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.reading_listview_items, null);
            holder = new ViewHolder();

            holder.tv_reciter = (TextView) vi.findViewById(R.id.tv_reciter);

            holder.ly_bg = (NeumorphCardView) vi.findViewById(R.id.ly_bg);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Concatenating with "" turns a null name into the text "null".
        holder.tv_reciter.setText("" + quranArrayList.get(position).getIbname());

        // Captured for the click listener so the item click reports this cell's view.
        final View row = vi;
        // The animation and listener are set again on each getView, so a reused cell forwards its
        // current position; parent must be a GridView or the cast throws.
        PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f).setDurationPush(50)
                .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GridView) parent).performItemClick(row, position, 0);
            }
        });

        return vi;
    }
}
