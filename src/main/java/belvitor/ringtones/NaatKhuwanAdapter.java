/*
 * Supplies ListView rows for a list of NaatKhuwan items, showing each item's name on a neumorphic
 * card. Rows are recycled through a ViewHolder stored as each row view's tag, so the child lookups
 * run once per inflated row. A tap on a card plays a press animation and is passed back to the
 * hosting ListView as an ordinary item click, so the real click handling lives in that list's
 * OnItemClickListener.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.NaatKhuwanListResponse.NaatKhuwan;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class NaatKhuwanAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list is kept as is, not copied. getCount follows its size, so changes to it
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<NaatKhuwan> listenModelArrayList;
    int myPosition;
    /**
     * Each adapter keeps the inflaters of its own context.
     */
    private LayoutInflater inflater = null;
    private LayoutInflater layoutInflater = null;

    public NaatKhuwanAdapter(Context context, ArrayList<NaatKhuwan> listenModelArrayList) {
        this.context = context;
        this.listenModelArrayList = listenModelArrayList;
        this.myPosition = myPosition;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listenModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter, so a click listener must read the item from
        // its own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, which matches the id passed to performItemClick below.
        return 0;
    }

    class ViewHolder {
        public NeumorphCardView ly_bg;
        public ImageView settings,image;
        public TextView tv_counter,textViewSurahName,textViewSurahName_ar;
        public ImageView  play, resume;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        final NaatKhuwanAdapter.ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout params of row_naat_khuwan
            // are not applied.
            rowView = inflater.inflate(R.layout.row_naat_khuwan, null);
            holder = new NaatKhuwanAdapter.ViewHolder();
            holder.textViewSurahName = rowView.findViewById(R.id.textViewSurahName);
            holder.tv_counter = rowView.findViewById(R.id.tv_counter);
            holder.play = rowView.findViewById(R.id.play);
            holder.resume = rowView.findViewById(R.id.resume);
            // This id is looked up in the com.like.view library's R class, not the app's own R.
            holder.image = rowView.findViewById(com.like.view.R.id.image);
            holder.settings =rowView.findViewById(R.id.settings);
            holder.textViewSurahName_ar = rowView.findViewById(R.id.textViewSurahName_ar);
            holder.ly_bg = rowView.findViewById(R.id.ly_bg);

            // The tag is what lets a recycled convertView give back its holder in the else branch.
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (NaatKhuwanAdapter.ViewHolder) rowView.getTag();
        }

        // The "" + prefix turns a null name into the text "null" instead of throwing.
        holder.tv_counter.setText("" + listenModelArrayList.get(position).getName());
        // HONEYCOMB_MR2 is API 13, so the asset font is applied only on API 13 and below; later
        // versions keep the layout's typeface.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");

            holder.tv_counter.setTypeface(type);
            holder.textViewSurahName.setTypeface(type);
            holder.textViewSurahName_ar.setTypeface(type);
        }
        // A card tap is forwarded to the ListView's item-click listener with the row view. parent
        // must therefore be a ListView.
        PushDownAnim.setPushDownAnimTo( holder.ly_bg)
                .setScale( 1, 15f )
                .setDurationPush( 50 )
                .setDurationRelease( 125 )
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener(new View.OnClickListener() {
                    // A new listener is set on every bind, so a recycled row reports its current
                    // position and rowView, not the ones it was first inflated for.
                    @Override
                    public void onClick(View v) {
                        ((ListView) parent).performItemClick(rowView, position, 0);
                    }
                });


        return rowView;
    }
}
