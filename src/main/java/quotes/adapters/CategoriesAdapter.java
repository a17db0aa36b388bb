/*
 * Binds a list of quotes Category objects to a RecyclerView. Each row is inflated from
 * item_quotes_category and shows the category name and, when one is given, a thumbnail loaded by
 * Picasso. The adapter keeps the caller's list by reference, so the caller must notify the adapter
 * after changing it.
 */
package quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import matrix.cockroach.smasher.R;

import quotes.models.Category;

/** The quotes categories grid: each item shows the category's thumbnail and name. */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {

    private Context context;
    private List<Category> categoryList;

    public CategoriesAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotes_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categoryList.get(position);
        holder.textViewName.setText(category.getCategory());
        // For a null or empty thumbnail address, no Picasso load is started.
        if (category.getThumbnail() != null && !category.getThumbnail().isEmpty()) {
            Picasso.with(context).load(category.getThumbnail()).into(holder.imageViewThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which must not be null.
        return categoryList.size();
    }

    /**
     * Looks up the two views once per holder, so binding does no findViewById calls.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewThumbnail;
        TextView textViewName;

        CategoryViewHolder(View itemView) {
            super(itemView);
            imageViewThumbnail = itemView.findViewById(R.id.image_view_thumbnail);
            textViewName = itemView.findViewById(R.id.text_view_name);
        }
    }
}
