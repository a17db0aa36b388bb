/*
 * Supplies ViewPager pages that each show a name, help text and an image loaded from the URL at
 * the page's index. instantiateItem inflates a new page and starts a Picasso load. On success the
 * load's callback hides the progress overlay and reveals the image; on failure it shows the
 * connection message. The page is then added to the pager and returned as its own key. destroyItem
 * removes that view, and saveState keeps nothing.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

public class ViewHadeesPagerAdapter extends PagerAdapter {

    Context act;
    /**
     * Holds only the most recently built page; each instantiateItem call overwrites it.
     */
    View layout;
    ArrayList<String> offlineQuranImages;

    public ViewHadeesPagerAdapter(Context act, ArrayList<String> offlineQuranImages) {
        this.act = act;
        this.offlineQuranImages = offlineQuranImages;
    }

    @Override
    public int getCount() {
        return offlineQuranImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // matches a view to its page.
        return (view == object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        final LayoutInflater inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.layout_full_name_adapter, null);
        TextView helpText = layout
                .findViewById(R.id.imageViewHelp);
        // Only the page at index 84 gets its help text size set to 50; every other page keeps the
        // layout's size.
        if (position == 84)
            helpText.setTextSize(50);
        TextView textViewName = layout.findViewById(R.id.textViewName);
        // The asset font is applied to the name only on API 13 and lower.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(act.getAssets(), "fonts/rundschriftpro.ttf");
            textViewName.setTypeface(font);
        }
        ImageView pageImage = layout.findViewById(R.id.textViewMeaning);

        try {
            // The load starts only for a non-null, non-empty list, an in-range index and a
            // non-null, non-empty URL. Otherwise the page is added with no image request, and any
            // exception while starting the load is swallowed.
            if (offlineQuranImages != null && offlineQuranImages.size() > 0 && position < offlineQuranImages.size() && offlineQuranImages.get(position) != null && !offlineQuranImages.get(position).isEmpty()) {
                final LinearLayout progressOverlay = layout.findViewById(R.id.progress);
                final TextView tv_connection = layout.findViewById(R.id.tv_connection);

                Picasso.with(act).load(offlineQuranImages.get(position)).into(pageImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The overlay lookup is null-checked before hiding it. The connection text
                        // view at onError is not checked.
                        if (progressOverlay != null)
                            progressOverlay.setVisibility(View.GONE);
                        pageImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        tv_connection.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
        }

        ((ViewPager) container).addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
