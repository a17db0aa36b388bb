/*
 * One ringtone category: the name to show and the server address of its ringtones.
 */
package belvitor.Model.RingtoneCategoriesResponse;

public class RingtoneCategory {

    private String name;
    private String server;

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }
}
