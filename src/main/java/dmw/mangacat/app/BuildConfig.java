package dmw.mangacat.app;

/** This build's settings (what the Android build would generate): the package, version and store channel. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "dmw.mangacat.app";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final String CHANNEL = "google";

    private BuildConfig() {
    }
}
