package best.vybes.app;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(Boolean.toString(true));
    public static final String APPLICATION_ID = "best.vybes.app";
    public static final String BUILD_TYPE = "debug";
    public static final String API_BASE_URL = "https://social-plans.example/api/v1";
    public static final String WEB_BASE_URL = "https://social-plans.example";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "0.0.14";
}
