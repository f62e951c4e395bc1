/*
 * Stand-in for a piece of the ads SDK that the first commit's files in this package use (its
 * source is not to be had): only the members they call.
 */
package unnamed;

/** The mapper of an older native ad format; it handles clicks as PrimaryAdMapper does. */
interface SecondaryAdMapper extends PrimaryAdMapper {
}
