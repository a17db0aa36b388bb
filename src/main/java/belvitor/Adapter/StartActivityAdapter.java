/*
 * Lays out Dashboard entries as image tiles in a GridView, each with a title and a picture fetched
 * by Picasso, reusing tile views through a ViewHolder held in the view tag. getView sets the title
 * in the asset font and loads or clears the image depending on the entry's URL. It then wires a
 * press animation on the tile background that forwards its click to the GridView as an item click.
 * The adapter keeps the caller's list by reference, so the count follows that list's size.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.DashboardResponse.Dashboard;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class StartActivityAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    Context context;

    ArrayList<Dashboard> itemsArrayList;

    public StartActivityAdapter(Context context, ArrayList<Dashboard> itemsArrayList) {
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
        // Returns null for every position; a Dashboard is reachable only through the list given to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Id 0 for every position, which is the same id the click handler reports.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // Fresh tiles are inflated only when no recycled view is offered; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_grid, null);

            holder = new ViewHolder();

            holder.tv_VideoTitle = vi.findViewById(R.id.tv_VideoTitle);
            holder.img_videos_listview = vi.findViewById(R.id.img_videos_listview);
            holder.ly_bg = vi.findViewById(R.id.ly_bg);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The font asset is loaded on every bind and applied on all versions here. setFont then
        // applies the same font again on API 13 and lower, so the end result does not differ by
        // version.
        Typeface tp = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
        String title = itemsArrayList.get(position).getTitle();

        holder.tv_VideoTitle.setTypeface(tp);
        // Through concatenation, a null title becomes the text null.
        holder.tv_VideoTitle.setText("" + title);
        setFont(holder.tv_VideoTitle);
        String url = itemsArrayList.get(position).getImg();
        // Picasso is called only for a non-null, non-empty URL, because an empty path makes it
        // throw. A recycled tile without a URL has its pending load and last image cleared.
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(url).placeholder(R.drawable.placeholder).into(holder.img_videos_listview);
        } else {
            Picasso.with(context).cancelRequest(holder.img_videos_listview);
            holder.img_videos_listview.setImageDrawable(null);
        }
        // Captured as final so that the click handler can report this tile to the grid.
        final View tile = vi;
        // The listener is replaced on each bind so that a recycled tile reports its current
        // position. Any exception during the animation setup is swallowed, and the tile is
        // returned without it.
        try {
            // The background shrinks by a fixed 15 dp when pressed, taking 50 ms in and 125 ms
            // out.
            PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                    .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                    .setDurationPush(50)
                    .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                    .setOnClickListener(new View.OnClickListener() {
                        // The parent is cast to GridView only at click time, so this adapter must
                        // back a GridView.
                        @Override
                        public void onClick(View view) {
                            ((GridView) parent).performItemClick(tile, position, 0);
                        }
                    });
        } catch (Exception ignored) {
        }
        return vi;
    }

    class ViewHolder {
        TextView tv_VideoTitle;
        ImageView img_videos_listview;
        FrameLayout ly_bg;
    }

    /**
     * Only API 13 and lower take this branch.
     */
    public void setFont(TextView textView) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            textView.setTypeface(font);
        }
    }
}
