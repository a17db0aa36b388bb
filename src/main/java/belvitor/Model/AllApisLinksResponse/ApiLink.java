/*
 * A named address: StartActivity matches the names, and SirensActivity lists the names and plays
 * the links.
 */
package belvitor.Model.AllApisLinksResponse;

public class ApiLink {

    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
