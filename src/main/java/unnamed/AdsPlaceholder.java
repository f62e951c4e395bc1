/*
 * Empty final class whose only content is the SdkComponent annotation.
 */
package unnamed;

@SdkComponent
public final class AdsPlaceholder {
}
