package belvitor.Model.AllApisLinksResponse;

import java.util.ArrayList;
import java.util.List;

/** The server's named links, cached under "all_apis_response". */
public class AllApisLinksResponse {

    private List<ApiLink> apiLinks = new ArrayList<>();

    public List<ApiLink> getApiLinks() {
        return apiLinks;
    }
}
