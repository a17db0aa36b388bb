/*
 * Binds a list of BayanList entries to rows of the row_naat_khuwan layout and keeps a ViewHolder
 * in each row's tag, so a recycled row skips the view lookups. Each row shows only the entry's
 * name. A press on the row's card plays a press-down animation and is then passed back to the
 * parent ListView as an item click, so the list's own item listener does the selection.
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

import belvitor.Model.BayansListResponse.BayanList;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class BayansListAdapter extends BaseAdapter {

    Context context;
    /**
     * The inflaters of this adapter's own context.
     */
    private LayoutInflater inflater = null;
    private LayoutInflater layoutInflater = null;
    /**
     * Held by reference, not copied: getCount and getView read the caller's list directly, and a
     * null list makes getCount throw.
     */
    ArrayList<BayanList> listenModelArrayList;


    public BayansListAdapter(Context activity, ArrayList<BayanList> resultp) {


        context = activity;
        myPosition = myPosition;
        this.listenModelArrayList = resultp;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return listenModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Caches the row's child views; tv_counter gets the entry's name, and the other views are
     * found once per inflated row and then reused.
     */
    class ViewHolder {

        public TextView textViewSurahName, textViewSurahName_ar;
        public TextView tv_counter;
        public ImageView play;
        public ImageView resume;
        public ImageView settings;
        public ImageView image;
        public NeumorphCardView ly_bg;

    }

    int myPosition;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated, its views are looked
        // up once and the holder is stored as the tag; otherwise that tag is read back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.row_naat_khuwan, null);
            holder = new ViewHolder();
            holder.textViewSurahName =  view.findViewById(R.id.textViewSurahName);
            holder.tv_counter =  view.findViewById(R.id.tv_counter);

            holder.play = (ImageView) view.findViewById(R.id.play);
            holder.resume = (ImageView) view.findViewById(R.id.resume);
            holder.image = view.findViewById(com.like.view.R.id.image);
            holder.settings = (ImageView) view.findViewById(R.id.settings);
            holder.textViewSurahName_ar = view.findViewById(R.id.textViewSurahName_ar);
            holder.ly_bg = view.findViewById(R.id.ly_bg);

            view.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Joining with an empty string turns a null name into the text "null" rather than
        // throwing.
        holder.tv_counter.setText("" + listenModelArrayList.get(position).getName());

        // The asset font is applied only on API level 13 (HONEYCOMB_MR2) or lower, and on those
        // devices it is loaded from assets again on every getView call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.tv_counter.setTypeface(type);
            holder.textViewSurahName.setTypeface(type);
            holder.textViewSurahName_ar.setTypeface(type);

        }

        // The listener is set again on every bind, so a recycled row's card reports its current
        // position. performItemClick passes id 0, and the cast requires the parent to be a
        // ListView.
        PushDownAnim.setPushDownAnimTo(holder.ly_bg).setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(view, position, 0);
            }
        });


        return view;
    }


}
