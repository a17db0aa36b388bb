/*
 * Shows a list of plain strings as numbered rows in a ListView, reusing each row's child views
 * through a ViewHolder stored in the view tag. getView writes the string and its 1-based index and
 * applies the asset font on old Android versions via setFont. It also attaches a press animation
 * whose click is forwarded to the parent ListView as an item click. The inflaters are static, so
 * each new adapter replaces the inflater shared by every instance.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class RingtoneCategoriesAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public static LayoutInflater layoutInflater;
    Context context;

    ArrayList<String> itemsArrayList;

    public RingtoneCategoriesAdapter(Context context, ArrayList<String> itemsArrayList) {
        this.context = context;
        this.itemsArrayList = itemsArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; a string is reachable only through the constructor's
        // list, by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Id 0 for every position, the same id the click handler reports.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // When there is no recycled row, one is inflated and its title, index and card views are
        // cached in the tag; a recycled row hands that holder back.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_start_activity, null);

            holder = new ViewHolder();

            holder.tv_title = vi.findViewById(R.id.tv_title);
            holder.tv_index = vi.findViewById(R.id.tv_index);
            holder.ly_bg = vi.findViewById(R.id.ly_bg);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The list element itself is the title, and a null element shows as the text null.
        String title = itemsArrayList.get(position);
        holder.tv_title.setText("" + title);
        setFont(holder.tv_title);
            // The index is 1-based: position 0 shows 1, and position 9 shows 10.
            holder.tv_index.setText("" + (position + 1));

        final View row = vi;
        // The listener is rewired on every bind so that a recycled row's click reports its present
        // position; any exception from the animation setup is swallowed.
        try {
            PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                    .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50)
                    .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setOnClickListener(new View.OnClickListener() {
                        // The click casts the parent to ListView, so the adapter must back a
                        // ListView.
                        @Override
                        public void onClick(View view) {
                            ((ListView) parent).performItemClick(row, position, 0);
                        }
                    });
        } catch (Exception ignored) {
        }
        return vi;
    }

    public void setFont(TextView textView) {
        // This branch runs only on API 13 (HONEYCOMB_MR2) or lower; newer devices keep the
        // layout's typeface.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            textView.setTypeface(font);
        }
    }

    class ViewHolder {
        TextView tv_title, tv_index;
        NeumorphCardView ly_bg;
    }
}
