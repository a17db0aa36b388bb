/*
 * Fills a ListView with channel rows, each showing a thumbnail loaded by Picasso, a title and a
 * description from the ChannelsList at that position. Views are reused through a ViewHolder stored
 * as the row's tag. Taps land on the card's press-animation listener, which forwards them to the
 * ListView as an item click with the row's position, so the list's item click listener handles
 * them; since getItem returns null and getItemId returns 0, the position is what identifies the
 * row.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.YoutubePlayListsResponse.ChannelsList;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class ChannelsListAdapter extends BaseAdapter{
    Context context;
    ArrayList<ChannelsList> snippetArrayList;
    public LayoutInflater inflater = null;
    public LayoutInflater layoutInflater;
    public ChannelsListAdapter(Context context, ArrayList<ChannelsList> titleItems) {
        this.context = context;
        this.snippetArrayList = titleItems;
        inflater = (LayoutInflater) this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {

        return snippetArrayList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns null, so click handlers must look the channel up in the list by position.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        View vi = convertView;
        ViewHolder holder;
        if(convertView==null)
        {
            // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
            vi = inflater.inflate(R.layout.row_channels_item, null);
            holder = new ViewHolder();

            holder.videoicon = vi.findViewById(R.id.img_videos_listview);
            holder.videoTitle = vi.findViewById(R.id.tv_VideoTitle);
            holder.videoDescription = vi.findViewById(R.id.tv_videos_description);


            holder.ly_youtube = vi
                    .findViewById(R.id.ly_bg);

            // The holder is kept as the tag so a reused convertView skips the view lookups.
            vi.setTag(holder);
        }
        else
            holder=(ViewHolder)convertView.getTag();

        holder.videoTitle.setText(snippetArrayList.get(position).getTitle());

        // The placeholder image is shown while loading, when loading fails, and for an empty URL,
        // which is passed as null because Picasso throws on an empty path.
        String img = snippetArrayList.get(position).getImg();
        Picasso.with(context).load(img == null || img.isEmpty() ? null : img).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.videoicon);

        holder.videoDescription.setText(snippetArrayList.get(position).getDescription());

        // Captured for the click listener so the item click reports this row's view.
        final View row = vi;
        // The animation and listener are set again on each getView, so a reused card forwards the
        // position it currently shows; parent must be a ListView or the cast throws.
        PushDownAnim.setPushDownAnimTo(holder.ly_youtube)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f).setDurationPush(50)
                .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(row, position, 0);
            }
        });

        return vi;
    }

    class ViewHolder{

        ImageView videoicon;
        TextView videoTitle;
        TextView videoDescription;
        NeumorphCardView ly_youtube;

    }
}
