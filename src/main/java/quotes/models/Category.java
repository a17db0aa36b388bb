/*
 * Holds a category's name, description, thumbnail and address, all set once by the constructor;
 * only the name and the thumbnail have getters, so desc and api_url cannot be read back through
 * this class.
 */
package quotes.models;

public class Category {

    private String category;
    private String desc;
    private String thumbnail;
    private String api_url;

    public Category(String category, String desc, String thumbnail, String api_url) {
        this.category = category;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.api_url = api_url;
    }

    public String getCategory() {
        return category;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
