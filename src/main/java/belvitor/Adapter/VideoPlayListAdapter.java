/*
 * Fills ListView rows with the title, thumbnail and description of each ChannelsList entry. A row
 * is inflated only when no recycled one is offered, and its child views are cached in a ViewHolder
 * stored as the tag. Picasso loads the thumbnail asynchronously into the cached image view, and
 * the row has no click handling of its own.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import belvitor.Model.YoutubePlayListsResponse.ChannelsList;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class VideoPlayListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    Context context;

    ArrayList<ChannelsList> snippetArrayList;

    public VideoPlayListAdapter(Context context, ArrayList<ChannelsList> snippetArrayList) {
        this.context = context;
        this.snippetArrayList = snippetArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return snippetArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; entries are reachable only through the list passed to
        // the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so the row is inflated and its image,
        // title and description views are cached; otherwise the holder is reused from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.videos_list_items, null);
            holder = new ViewHolder();
            holder.videoicon = view.findViewById(R.id.img_videos_listview);
            holder.videoTitle = view.findViewById(R.id.tv_VideoTitle);
            holder.videoDescription = view.findViewById(R.id.tv_videos_description);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        // Title and description are set on every bind, so a recycled row shows only the current
        // entry's text.
        holder.videoTitle.setText(snippetArrayList.get(i).getTitle());
        // Picasso throws on an empty path, so an empty URL is passed as null, which clears the
        // recycled row's image.
        String img = snippetArrayList.get(i).getImg();
        Picasso.with(context).load(img == null || img.isEmpty() ? null : img).into(holder.videoicon);
        holder.videoDescription.setText(snippetArrayList.get(i).getDescription());
        return view;
    }

    class ViewHolder {
        TextView videoTitle, videoDescription;
        ImageView videoicon;
    }
}
