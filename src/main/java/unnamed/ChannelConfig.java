/*
 * Holds the default channel buffer size, read once at class initialization from the named system
 * property.
 */
package unnamed;

public final class ChannelConfig {
    public static final ChannelConfig instance = new ChannelConfig();
    public static final int defaultBuffer = (int) SystemProps.systemProp(64L, 1L, 2147483646L, "kotlinx.coroutines.channels.defaultBuffer");
}
