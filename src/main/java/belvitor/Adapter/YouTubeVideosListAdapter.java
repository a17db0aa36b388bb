/*
 * Renders playlist Item entries as ListView rows with each snippet's title, description and
 * thumbnail, reusing rows through a ViewHolder cached in the view tag. The thumbnail choice
 * prefers the medium image, falls back to the default one and otherwise shows the placeholder
 * drawable. The static inflaters are shared across instances and replaced by each new adapter.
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

import belvitor.Model.YoutubePlaylistResponse.Item;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class YouTubeVideosListAdapter extends BaseAdapter {
    public static LayoutInflater inflater;
    public static LayoutInflater layoutInflater;
    Context context;
    ArrayList<Item> snippetArrayList;

    public YouTubeVideosListAdapter(Context context, ArrayList<Item> snippetArrayList) {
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
        // The row's views are inflated and cached only when no recycled row is offered; otherwise
        // the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.videos_list_items, null);
            holder = new ViewHolder();
            holder.videoicon = view.findViewById(R.id.img_videos_listview);
            holder.videoTitle = view.findViewById(R.id.tv_VideoTitle);
            holder.videoDescription = view.findViewById(R.id.tv_videos_description);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        holder.videoTitle.setText(snippetArrayList.get(i).getSnippet().getTitle());
        // Picasso shows the placeholder while loading and after a failed download, so a recycled
        // row does not keep the previous video's thumbnail. Any exception, such as Picasso
        // rejecting an empty URL string, also falls through to the placeholder.
        try {
            if (snippetArrayList.get(i).getSnippet().getThumbnails() != null && snippetArrayList.get(i).getSnippet().getThumbnails().getMedium() != null) {
                String imageUrl = snippetArrayList.get(i).getSnippet().getThumbnails().getMedium().getUrl();
                Picasso.with(context).load(imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.videoicon);
            } else if (snippetArrayList.get(i).getSnippet().getThumbnails() != null && snippetArrayList.get(i).getSnippet().getThumbnails().getDefault() != null) {
                String imageUrl = snippetArrayList.get(i).getSnippet().getThumbnails().getDefault().getUrl();
                Picasso.with(context).load(imageUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.videoicon);
            } else {
                // Reached when there is no thumbnails object or when neither the medium nor the
                // default size is present.
                holder.videoicon.setImageResource(R.drawable.placeholder);
            }

        } catch (Exception e) {
            holder.videoicon.setImageResource(R.drawable.placeholder);
        }
        // The description is set on every bind, like the title, so recycled rows show only current
        // text.
        holder.videoDescription.setText(snippetArrayList.get(i).getSnippet().getDescription());
        return view;
    }

    class ViewHolder {
        TextView videoTitle, videoDescription;
        ImageView videoicon;
    }
}
