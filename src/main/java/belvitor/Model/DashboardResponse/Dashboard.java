package belvitor.Model.DashboardResponse;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A tile: its title, its image address (for Picasso), and the screen it opens with that screen's extras. */
public class Dashboard implements Serializable {

    private String title;
    private String img;
    private String activity;
    private HashMap<String, String> extras = new HashMap<>();

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent().setClassName(context, activity);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        return intent;
    }
}
