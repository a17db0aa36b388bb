/*
 * Holds a list of ringtone categories behind a getter, with the field starting as an empty list
 * rather than null.
 */
package quotes.models.AllCategoryRingtones;

import java.util.ArrayList;
import java.util.List;

/** The quotes categories response: {"ringtoneCategories": [...]}. */
public class AllCategories {

    private List<RingtoneCategory> ringtoneCategories = new ArrayList<>();

    public List<RingtoneCategory> getRingtoneCategories() {
        return ringtoneCategories;
    }
}
