package belvitor.Model;

/** A banner of the start screen; the video screens take their channel from the first one. */
public class BannerImage {

    private String channel_id;

    public String getChannel_id() {
        return channel_id;
    }
}
