/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** An object handed across the SDK's boundary; ObjectWrapping wraps and unwraps it. */
public final class WrappedObject {
    final Object value;

    WrappedObject(Object value) {
        this.value = value;
    }
}
