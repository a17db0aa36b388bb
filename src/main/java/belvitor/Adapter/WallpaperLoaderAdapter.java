/*
 * Provides adapter-view cells that each show one wallpaper image, fetched by Picasso from a
 * Content link. Every getView call inflates a new cell instead of reusing the offered one, so no
 * earlier image lingers in a cell. The static inflaters are shared by all instances and are
 * replaced whenever another adapter is constructed.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import belvitor.Model.WallpapersListResponse.Content;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class WallpaperLoaderAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public static LayoutInflater layoutInflater;
    Context context;

    ArrayList<Content> images;

    public WallpaperLoaderAdapter(Context context, ArrayList<Content> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; entries are reachable only through the constructor's
        // list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View vi = convertView;

        vi = inflater.inflate(R.layout.wallpaper_loader_items, null);

        ImageView imageViewWallpaper = (ImageView) vi.findViewById(R.id.imageViewWallpaper);

        String url = images.get(position).getLink();
        // A null or empty link leaves the freshly inflated image view as the layout declares it,
        // and no request is made.
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(url).into(imageViewWallpaper);
        }
        return vi;
    }
}
