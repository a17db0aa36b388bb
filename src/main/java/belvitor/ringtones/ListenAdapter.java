/*
 * Fills a list with numbered text rows from `file`, one per string, and marks the row at
 * `myPosition` by showing its resume icon instead of play. Taps on a row's resume or settings icon
 * are forwarded to the parent as item clicks. Each forwarded click carries that icon view and the
 * row position, so the host's item listener handles all row actions. Inflated rows are reused
 * through a `ViewHolder` kept in each row's tag.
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

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class ListenAdapter extends BaseAdapter {

    Context context;
    /**
     * Each adapter keeps the inflaters of its own context.
     */
    private LayoutInflater inflater = null, layoutInflater = null;
    ArrayList<String> file = new ArrayList<>();
    int myPosition;

    public ListenAdapter(Context context,
                         ArrayList<String> file, int pos) {
        this.context = context;
        this.file = file;
        myPosition = pos;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        return file.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed here; `getView` reads `file` by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        public NeumorphCardView ly_bg;
        public TextView textViewSurahName, textViewSurahName_ar, tv_counter;
        public ImageView play, settings, resume;

    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {
        ViewHolder vi;

        // A row is inflated only when no recycled one is given, and its child views are cached in
        // the tag, which avoids repeated `findViewById` lookups while scrolling.
        if (v == null) {
            v = inflater.inflate(R.layout.listen_single_row, null);
            vi = new ViewHolder();

            vi.ly_bg = v.findViewById(R.id.ly_bg);
            vi.textViewSurahName = v.findViewById(R.id.textViewSurahName);
            vi.tv_counter = v.findViewById(R.id.tv_counter);

            vi.play = v.findViewById(R.id.play);
            vi.resume = v.findViewById(R.id.resume);

            vi.settings = v.findViewById(R.id.settings);

            vi.textViewSurahName_ar = v.findViewById(R.id.textViewSurahName_ar);

            v.setTag(vi);
        } else {
            vi = (ViewHolder) v.getTag();
        }

        // Shows a one-based index: position 0 holding "a" reads "1. a".
        vi.tv_counter.setText((position + 1) + ". " + file.get(position));
        final ViewHolder capturedHolder = vi;
        vi.resume.setOnClickListener(new View.OnClickListener()

        {

            // The cast requires the adapter to sit in a `ListView`. Only this row's views change;
            // `myPosition` stays the same, so the row shows resume again when it is rebound.
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
                capturedHolder.play.setVisibility(View.VISIBLE);
                capturedHolder.resume.setVisibility(View.GONE);
            }
        });

        vi.settings.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        // The custom font is applied only on API 13 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Set custom font
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            vi.tv_counter.setTypeface(typeface);
        }

        // Both branches set visibility because a recycled row keeps whatever icons its previous
        // position showed.
        if (position == myPosition) {
            vi.play.setVisibility(View.GONE);
            vi.resume.setVisibility(View.VISIBLE);
        } else {
            vi.play.setVisibility(View.VISIBLE);
            vi.resume.setVisibility(View.GONE);
        }


        return v;
    }
}
