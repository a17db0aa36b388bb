/*
 * Builds ViewPager pages that each show a wallpaper image, loaded by Picasso from the link of the
 * Content at that index. Each instantiateItem call inflates a fresh page, adds it to the pager at
 * child index 0 and returns the view as its key, and destroyItem removes it again. The img and
 * setWallpaper fields are reassigned on each page build, so they refer to the most recently built
 * page.
 */
package belvitor.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import belvitor.Model.WallpapersListResponse.Content;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class ViewPagerAdapter extends PagerAdapter {

    Context activity;
    ArrayList<Content> imageArray;
    ImageView img;
    Button setWallpaper;
    Button downloadWallpaper;

    public ViewPagerAdapter(Context activity, ArrayList<Content> imageArray) {
        this.imageArray = imageArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so an identity comparison is enough.
        return (view == (View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        final LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewLayout = inflater.inflate(R.layout.layout_pager_adapter, null);
        img = (ImageView) viewLayout.findViewById(R.id.imageViewPager);
        setWallpaper = (Button) viewLayout.findViewById(R.id.buttonSetWallpaper);

        String imagePath = imageArray.get(position).getLink();

        // With a null or empty link, the page is added without an image request. An exception
        // while starting the load is printed, and the page is still returned.
        if (imagePath != null && !imagePath.isEmpty()) {
            try {
                Picasso.with(activity).load(imagePath).into(img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((ViewPager) container).addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved.
        return null;
    }

}
