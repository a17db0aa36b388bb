package belvitor.Model.YoutubePlayListsResponse;

import java.util.ArrayList;
import java.util.List;

/** A list of channels, playlists or videos; each entry's id is an address (a list's or a video's). */
public class YoutubePlayListsResponse {

    private List<ChannelsList> channelsList = new ArrayList<>();

    public List<ChannelsList> getChannelsList() {
        return channelsList;
    }
}
