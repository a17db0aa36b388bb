/*
 * One app entry of AppAdsResponse: the app's display name, its package name and the address of its
 * icon.
 */
package belvitor.Model.AppAdsResponse;

public class PublishAppsDatum {

    private String appName;
    private String appPackage;
    private String iconLink;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getIconLink() {
        return iconLink;
    }
}
