/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

public final class ObjectWrapping {

    public static WrappedObject wrap(Object value) {
        return new WrappedObject(value);
    }

    /** The wrapped object, or null for a null wrapper. */
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped == null ? null : wrapped.value;
    }
}
