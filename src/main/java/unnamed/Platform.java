/*
 * Chooses the PlatformSupport stored in CURRENT once, at class load. A known SdkInfo.version below
 * 34 gets the legacy implementation; 34 or more, or a null version, gets the current one.
 */
package unnamed;

public abstract class Platform {
    public static final PlatformSupport CURRENT;
    public static final PlatformDefaults placeholder;

    static {
        placeholder = new PlatformDefaults();
        final Integer version = SdkInfo.version;
        // Versions below 34 use the legacy implementation
        if (version != null && version < 34) {
            CURRENT = new LegacyPlatformSupport();
        }
        else {
            CURRENT = new CurrentPlatformSupport();
        }
    }

    public Platform() {
    }

    public Platform(int i) {
    }
}
