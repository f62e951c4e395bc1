/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** The SDK's debug menu: a dialog naming the ad unit and the SDK version. */
final class DebugMenu {
    private final Context context;
    private String adUnitId;
    private String version;

    DebugMenu(Context context) {
        this.context = context;
    }

    void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setVersion(String version) {
        this.version = version;
    }

    void show() {
        new AlertDialog.Builder(context)
                .setTitle("Debug menu")
                .setMessage("Ad unit ID: " + adUnitId + "\nSDK version: " + version)
                .setPositiveButton("Close", null)
                .show();
    }
}
