/*
 * Carries one category's name, description, thumbnail and address as strings; with no constructor
 * or setters, each field stays null unless something such as a JSON parser fills it by reflection.
 */
package quotes.models.AllCategoryRingtones;

public class RingtoneCategory {

    private String category;
    private String desc;
    private String thumbnail;
    private String api_url;

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getApi_url() {
        return api_url;
    }
}
