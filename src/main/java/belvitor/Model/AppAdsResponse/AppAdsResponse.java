package belvitor.Model.AppAdsResponse;

import java.util.ArrayList;
import java.util.List;

/** The developer's other apps, as cached under "appAdsData". */
public class AppAdsResponse {

    private List<PublishAppsDatum> publishAppsData = new ArrayList<>();

    public List<PublishAppsDatum> getPublishAppsData() {
        return publishAppsData;
    }
}
