/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** The view an ad is drawn in; the listeners cast it to View. */
interface AdWebView {
    void destroy();
}
