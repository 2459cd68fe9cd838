/*
 * The platform's default settings.
 */
package unnamed;

public final class PlatformDefaults {
}
