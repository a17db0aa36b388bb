/*
 * A list adapter that shows one row per reciter with the reciter's name and a heart icon. The icon
 * is filled when the reciter's id also appears in the favorites list. Rows are recycled through a
 * ViewHolder kept in the view tag. Taps on the row and taps on the icon are both passed back to
 * the hosting ListView as item clicks, so the activity's item listener handles both.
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

import belvitor.Model.RecitersResponse.Reciter;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

/**
 * getView casts its parent to ListView, so this adapter must be attached to a ListView.
 */
public class RecitersListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Reciter> listenModelArrayList;
    /**
     * This list may be null or empty, in which case no row is marked as a favorite; reciters are
     * matched only by id.
     */
    ArrayList<Reciter> favoritesListModelArrayList;
    /**
     * Both inflaters are static, so every new adapter overwrites them for all instances; getView
     * only uses inflater.
     */
    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater = null;
    int myPosition;

    public RecitersListAdapter(Context context, ArrayList<Reciter> listenModelArrayList, ArrayList<Reciter> favoritesListModelArrayList) {
        this.context = context;
        this.listenModelArrayList = listenModelArrayList;
        this.myPosition = myPosition;
        this.favoritesListModelArrayList = favoritesListModelArrayList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The row count comes only from the reciter list; the favorites list is used just to
        // choose the icon.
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

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.row_reciters_list, null);
            holder = new ViewHolder();
            holder.tv_reciter = view.findViewById(R.id.tv_reciter);
            holder.iv_fevorite = view.findViewById(R.id.iv_fevorite);
            holder.ly_bg = view.findViewById(R.id.ly_bg);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.tv_reciter.setText("" + listenModelArrayList.get(position).getName());

        // HONEYCOMB_MR2 is API level 13, so the bundled font is applied only on devices at or
        // below that level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/arvo.ttf");
            holder.tv_reciter.setTypeface(font);

        }

        String currentId = listenModelArrayList.get(position).getId();

        // Every reciter is compared against the whole favorites list, so a duplicate favorite
        // entry still just sets the flag; a null or empty id is never marked.
        boolean fav = false;
        if (currentId != null && !currentId.isEmpty()) {
            if (favoritesListModelArrayList != null && favoritesListModelArrayList.size() > 0) {
                for (int i = 0; i < favoritesListModelArrayList.size(); i++) {
                    if (currentId.equals(favoritesListModelArrayList.get(i).getId())) {
                        fav = true;
                    }
                }
            }
        }

        if (fav) {
            holder.iv_fevorite.setImageResource(R.drawable.ic_filled_favourite);
        } else {
            holder.iv_fevorite.setImageResource(R.drawable.ic_fav);
        }


        // Both listeners report the same position with id 0, so the OnItemClickListener can only
        // tell a row tap from an icon tap by the view it receives.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view, position, 0);

            }
        });

        holder.iv_fevorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view, position, 0);

            }
        });


        return view;
    }


    /**
     * The holder caches the row's child views so a recycled row does not look them up again.
     */
    class ViewHolder {
        public ImageView iv_fevorite;
        public TextView tv_reciter;
        public NeumorphCardView ly_bg;

    }


}
