// Stand-in for Google Mobile Ads' initialization status (shrunk name k2.b_2), which the
// MobileAds stand-in hands to its listener. Callers read nothing from it.
package k2;

/**
 * Empty, unlike the real status, which maps adapter names to their states.
 */
public class b_2 {
}
