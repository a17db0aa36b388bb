package belvitor.ringtones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import belvitor.Adapter.StartActivityAdapter;
import belvitor.Model.DashboardResponse.Dashboard;

import java.util.ArrayList;

import matrix.cockroach.smasher.R;

/**
 * Shows the dashboard items from the constructor in a grid. The list passed in is kept by
 * reference and replaces the empty default; it is also kept in the arguments, so a fragment the
 * system recreates with the no-argument constructor shows it again.
 */
public class BooksFragment extends Fragment {
    GridView listview;
    StartActivityAdapter startActivityAdapter;
    ArrayList<Dashboard> dashboardItemsArrayList = new ArrayList<>();

   public BooksFragment()
    {
    }

   public BooksFragment( ArrayList<Dashboard> dashboardItemsArrayList)
    {
        this.dashboardItemsArrayList = dashboardItemsArrayList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dashboard", dashboardItemsArrayList);
        setArguments(arguments);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_home, container, false);
        if (getArguments() != null) {
            dashboardItemsArrayList = (ArrayList<Dashboard>) getArguments().getSerializable("dashboard");
        }

        listview = v.findViewById(R.id.listview);
        // A new adapter is built on every onCreateView from the current list.
        startActivityAdapter = new StartActivityAdapter(getContext(), dashboardItemsArrayList);
        listview.setAdapter(startActivityAdapter);
        // A tile click reaches the grid as an item click and opens the screen its entry names.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(dashboardItemsArrayList.get(position).getIntent(getContext()));
            }
        });

        return v;
    }
}
