/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The SDK's flag values, by flag name. */
public final class FlagAccess {
    private static final Map<String, Object> flags = new HashMap<>();

    public static Map<String, Object> getFlags() {
        return flags;
    }
}
