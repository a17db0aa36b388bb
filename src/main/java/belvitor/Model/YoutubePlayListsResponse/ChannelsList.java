/*
 * One entry of a YoutubePlayListsResponse list. channelId holds the entry's address, alongside its
 * title, image address and description.
 */
package belvitor.Model.YoutubePlayListsResponse;

public class ChannelsList {

    private String channelId;
    private String title;
    private String img;
    private String description;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
