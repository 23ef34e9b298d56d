package renrovo.diva.android.presentation;

/**
 * automatically generated file. do not modify!
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "renrovo.diva.android.presentation";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "cbcFra";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "";
	public static final String DIVA_SECRET_KEY = "YOUR_DIVA_SECRET_KEY";
}
