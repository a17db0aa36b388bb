package belvitor.Model.DashboardResponse;

import java.util.ArrayList;

/** The start screen's tiles, read from assets/dashboard.json. */
public class DashboardResponse {

    private ArrayList<Dashboard> dashboard = new ArrayList<>();

    public ArrayList<Dashboard> getDashboard() {
        return dashboard;
    }
}
