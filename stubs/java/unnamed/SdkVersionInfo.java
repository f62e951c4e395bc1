/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** The SDK version the app was built with. */
public final class SdkVersionInfo {
    public final String versionString;

    public SdkVersionInfo(String versionString) {
        this.versionString = versionString;
    }
}
