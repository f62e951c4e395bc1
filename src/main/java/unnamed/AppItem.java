package unnamed;

/**
 * One app of the catalog: its name, its store link, its developer's account link and its icon's
 * address. Saved in the preferences as JSON, so the field names are part of the saved format.
 */
public class AppItem {
    private String appName;
    private String appLink;
    private String accountLink;
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
