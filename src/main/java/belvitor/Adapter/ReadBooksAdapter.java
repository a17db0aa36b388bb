/*
 * Binds a list of Book entries to ListView rows that show each book's name, caching every row's
 * child views in a ViewHolder stored as the view tag. Each bind re-wires a press animation on the
 * card and forwards its click to the parent ListView as an item click at the row's current
 * position. The inflaters are static, so constructing another ReadBooksAdapter replaces the
 * inflater that every instance uses.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.BooksResponse.Book;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphCardView;

public class ReadBooksAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater;
    Context context;
    ArrayList<Book> quranArrayList;
    int myPosition;

    public ReadBooksAdapter(Context context, ArrayList<Book> quranArrayList) {
        this.context = context;
        this.quranArrayList = quranArrayList;
        this.myPosition = myPosition;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return quranArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position; a Book is reachable only through the list passed to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Id 0 for every position, which matches the id reported on click.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // Views are inflated and cached only when no recycled row is offered; a recycled row
        // brings its holder back in the tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_read_quran, null);
            holder = new ViewHolder();
            holder.tv_reciter = (TextView) vi.findViewById(R.id.tv_reciter);
            holder.iv_fevorite = (ImageView) vi.findViewById(R.id.iv_fevorite);
            holder.ly_bg = (NeumorphCardView) vi.findViewById(R.id.ly_bg);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Through string concatenation, a null name renders as the text null.
        holder.tv_reciter.setText("" + quranArrayList.get(position).getName());
        // The asset font is applied only on API 13 and lower; on newer devices the row keeps its
        // layout typeface.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.tv_reciter.setTypeface(font);
        }

        final View row = vi;
        // This setup is not wrapped in a try, so an exception here propagates out of getView.
        // Setting the listener on every bind replaces the previous one, so a recycled row reports
        // its current position.
        PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    // The parent is cast to ListView at click time, and performItemClick hands the
                    // row, its position and id 0 to the list's item listener.
                    @Override
                    public void onClick(View view) {
                        ((ListView) parent).performItemClick(row, position, 0);
                    }
                });
        return vi;
    }

    class ViewHolder {
        public TextView tv_reciter;
        public ImageView iv_fevorite;
        public NeumorphCardView ly_bg;
    }
}
