/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import java.util.Map;

/** Handles one event that an ad view reports, with its parameters. */
interface AdEventHandler {
    void handleEvent(Object adView, Map parameters);
}
