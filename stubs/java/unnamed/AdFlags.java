/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import android.content.Context;

/** The flags that decide when the SDK loads its settings. */
public final class AdFlags {
    public static final String fetchOnStartEnabled = "gads:fetch_on_start:enabled";
    public static final String initCallbackEnabled = "gads:init_callback:enabled";

    /** Gives each flag that has no value yet its default: fetch on start, no init callback. */
    static void initialize(Context context) {
        FlagAccess.getFlags().putIfAbsent(fetchOnStartEnabled, Boolean.TRUE);
        FlagAccess.getFlags().putIfAbsent(initCallbackEnabled, Boolean.FALSE);
    }
}
