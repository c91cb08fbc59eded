package talvovex.org.eatwhat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "talvovex.org.eatwhat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuan";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2020.05.05";
}
