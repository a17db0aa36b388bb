package belvitor.Model.RingtoneCategoriesResponse;

import java.util.ArrayList;
import java.util.List;

/** The server's ringtone categories, each with the address of its ringtones. */
public class RingtoneCategoriesResponse {

    private List<RingtoneCategory> ringtoneCategories = new ArrayList<>();

    public List<RingtoneCategory> getRingtoneCategories() {
        return ringtoneCategories;
    }
}
