/*
 * The Android SDK version this runs on, or null on a JVM that is not Android.
 */
package unnamed;

public final class SdkInfo {
    public static final Integer version = readVersion();

    private SdkInfo() {
    }

    private static Integer readVersion() {
        try {
            return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
