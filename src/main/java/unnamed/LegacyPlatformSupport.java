/*
 * Platform support for SDK versions below 34.
 */
package unnamed;

public final class LegacyPlatformSupport extends PlatformSupport {
}
