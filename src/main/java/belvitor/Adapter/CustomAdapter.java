/*
 * Fills a grid with wallpaper categories: each call inflates a fresh cell showing the Content's
 * title and, when a thumbnail link is present, the image Picasso loads from it.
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

import belvitor.Model.WallpapersCategory.Content;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

  public class CustomAdapter extends BaseAdapter {
      Context context;
      ArrayList<Content> wallpaperArrayList;

      /**
       * Static, so every instance shares these inflaters and each constructor overwrites them.
       */
      public static LayoutInflater inflater=null;
      public static LayoutInflater layoutInflater;
      public CustomAdapter(Context mContext, ArrayList<Content> quranArrayList) {
          context = mContext;
          this.wallpaperArrayList = quranArrayList;

          inflater = (LayoutInflater) context.
                  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {

          return wallpaperArrayList.size();
      }
      @Override
      public Object getItem(int position) {
          // Returns null and every id is 0, so callers can identify a cell only by its position.
          return null;
      }

      @Override
      public long getItemId(int position) {
          return 0;
      }


      @Override
      public View getView(int position, View convertView, ViewGroup parent) {

          // A new view is inflated on every call and convertView is ignored, so cells are never
          // reused.
          View vi = inflater.inflate(R.layout.grid_items, null);

              TextView tv = (TextView) vi.findViewById(R.id.textView1Wallpaper);
              tv.setText(wallpaperArrayList.get(position).getTitle());

              ImageView image=(ImageView) vi.findViewById(R.id.imageView1Wallpaper);

              String wallpaperLink = wallpaperArrayList.get(position).getThumbnail();
              // A null or empty thumbnail skips Picasso, leaving the image view as the layout
              // defines it.
              if(wallpaperLink != null && !wallpaperLink.isEmpty())
                  Picasso.with(context).load(wallpaperLink).into(image);


          return vi;
      }
  }
