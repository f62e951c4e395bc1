/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** One fixed circuit over a shared CipherState; the byte arrays are not used. */
interface BlockTransform {
    void transformBlock(byte[] in, byte[] out);
}
