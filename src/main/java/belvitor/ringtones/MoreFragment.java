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
 * Shows the dashboard entries in a grid.
 */
public class MoreFragment extends Fragment {

    GridView listview;
    StartActivityAdapter startActivityAdapter;

    ArrayList<Dashboard> dashboardItemsArrayList = new ArrayList<>();

    public MoreFragment() {
    }

    /**
     * The list is held by reference and handed straight to the adapter when the view is created.
     * It is also kept in the arguments, so a fragment the system recreates shows it again.
     */
    public MoreFragment(ArrayList<Dashboard> dashboardItemsArrayList) {

        this.dashboardItemsArrayList = dashboardItemsArrayList;
        Bundle arguments = new Bundle();
        arguments.putSerializable("dashboard", dashboardItemsArrayList);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_home, container, false);
        if (getArguments() != null) {
            dashboardItemsArrayList = (ArrayList<Dashboard>) getArguments().getSerializable("dashboard");
        }


        listview = view.findViewById(R.id.listview);
        startActivityAdapter = new StartActivityAdapter(getContext(), dashboardItemsArrayList);
        listview.setAdapter(startActivityAdapter);
        // A tile click reaches the grid as an item click and opens the screen its entry names.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(dashboardItemsArrayList.get(position).getIntent(getContext()));
            }
        });

        return view;
    }
}
