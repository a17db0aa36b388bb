/*
 * Shows categories in a two-column grid filled from a JSON response. onViewCreated shows the
 * spinner, sets up the grid and binds the adapter to an empty list, then calls getCategoriesList.
 * The response is parsed with Gson, and each entry is copied into a Category and appended to that
 * same list before the adapter is told to redraw. On a parse failure or a request error the
 * spinner is hidden and a toast is shown.
 */
package quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.StartActivity;

import java.util.ArrayList;
import java.util.List;

import matrix.cockroach.smasher.R;

import quotes.adapters.CategoriesAdapter;
import quotes.models.AllCategoryRingtones.AllCategories;
import quotes.models.Category;

public class CategoryFragment extends Fragment {


    private RecyclerView recyclerView;
    /**
     * The adapter is given this list, so rows added in the response callback reach the grid
     * through this shared reference.
     */
    private List<Category> categoryList;
    private CategoriesAdapter adapter;
    private DatabaseReference dbCategories;
    private AVLoadingIndicatorView progressBar;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Two cells per row: for example, 5 categories fill three rows, with one cell in the last
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        //initializing the category list
        categoryList = new ArrayList<>();


        adapter = new CategoriesAdapter(getActivity(), categoryList);
        recyclerView.setAdapter(adapter);


        // This runs only after the adapter is set, because the callback adds to categoryList and
        // calls adapter.notifyDataSetChanged.
        getCategoriesList();


    }


    public void getCategoriesList() {

        SharepeepApi.getAllApisLinks(getActivity(), StartActivity.quotes_categories, new VolleyResponse() {
            public void onResponse(String response) {

                try {

                    // The spinner is hidden before parsing, so it is already gone if the catch
                    // block below runs.
                    progressBar.setVisibility(View.GONE);

                    Gson gson = new Gson();
                    AllCategories data = gson.fromJson(response, AllCategories.class);

                    // A null result, a missing list or an empty list adds nothing, but the adapter
                    // is still notified below.
                    if (data != null && data.getRingtoneCategories() != null && data.getRingtoneCategories().size() > 0) {

                        // Entries are appended without clearing, so each call to this method adds
                        // to what the list already holds.
                        for (int i = 0; i < data.getRingtoneCategories().size(); i++) {

                            String category = data.getRingtoneCategories().get(i).getCategory();
                            String desc = data.getRingtoneCategories().get(i).getDesc();
                            String thumbnail = data.getRingtoneCategories().get(i).getThumbnail();
                            String api_url = data.getRingtoneCategories().get(i).getApi_url();

                            Category items = new Category(category, desc, thumbnail, api_url);
                            categoryList.add(items);

                        }


                    }

                    adapter.notifyDataSetChanged();


                } catch (Exception ex) {
                    // Any exception while parsing or building items ends here, and rows added
                    // before the exception stay in the list.
                    Toast.makeText(progressBar.getContext(), R.string.error_message_categories, Toast.LENGTH_SHORT).show();
                }
            }

            // A request error never reaches the adapter, so the grid keeps whatever it held.
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), R.string.error_message_categories, Toast.LENGTH_SHORT).show();
            }
        });


    }


}
