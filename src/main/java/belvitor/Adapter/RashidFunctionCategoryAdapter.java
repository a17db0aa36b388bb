/*
 * Turns a list of RashidFunction entries into numbered rows for a ListView, reusing each row's
 * inflated views through a ViewHolder kept in the view tag. getView fills in the entry's name and
 * a 1-based index, then wires a press animation on the card. The card's click is forwarded to the
 * parent ListView as an item click, so the list's own item listener receives the selection. The
 * adapter holds the caller's list by reference and returns its size as the count, and setFont
 * applies an asset font only on old Android versions.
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

import belvitor.Model.NaatCategoriesResponse.RashidFunction;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class RashidFunctionCategoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    Context context;

    ArrayList<RashidFunction> itemsArrayList;

    public RashidFunctionCategoryAdapter(Context context, ArrayList<RashidFunction> itemsArrayList) {
        this.context = context;
        this.itemsArrayList = itemsArrayList;
        // Each adapter keeps the inflaters of its own context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its three
        // child views are cached in a holder stored as the tag; otherwise the recycled row's tag
        // supplies them.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_start_activity, null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) vi.findViewById(R.id.tv_title);
            holder.tv_index = (TextView) vi.findViewById(R.id.tv_index);
            holder.ly_bg = (NeumorphCardView) vi.findViewById(R.id.ly_bg);
            vi.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        String title = itemsArrayList.get(position).getName();
        // String concatenation turns a null name into the text null instead of throwing.
        holder.tv_title.setText("" + title);
        setFont(holder.tv_title);
            // The index is shown 1-based: position 0 displays 1, and position 4 displays 5.
            holder.tv_index.setText("" + (position + 1));

        final View row = vi;
        // The listener is set again on every bind and replaces the one from the row's previous
        // use, so a recycled row reports its current position. Any exception while wiring the
        // animation is swallowed, and the row is returned without it.
        try {
            // The card shrinks by a fixed 15 dp on press over 50 ms and springs back over 125 ms.
            PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                    .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50)
                    .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setOnClickListener(new View.OnClickListener() {
                        // The parent is cast to ListView only when the card is clicked, so this
                        // adapter must back a ListView.
                        @Override
                        public void onClick(View view) {
                            ((ListView) parent).performItemClick(row, position, 0);
                        }
                    });
        } catch (Exception ignored) {
        }

        return vi;
    }

    /**
     * Only API 13 (HONEYCOMB_MR2) and lower get the asset font; newer versions keep the typeface
     * declared in the layout.
     */
    public void setFont(TextView textView) {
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
