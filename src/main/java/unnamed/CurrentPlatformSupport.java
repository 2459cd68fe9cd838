/*
 * Platform support for SDK 34 and later, and for a JVM that is not Android.
 */
package unnamed;

public final class CurrentPlatformSupport extends PlatformSupport {
}
