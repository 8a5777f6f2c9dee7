package com.solmelio.studio.newmedia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solmelio.studio.newmedia.sjb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sjb181";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.0.0";
  // Fields from build type: release
  public static final String ClientID = "YOUR_CLIENT_ID";
  public static final String mta_appkey = "YOUR_MTA_APP_KEY";
  public static final String DefaultImageUrl = "http://cms.example/sjb/images/logosjb.png";
  public static final String PINLUN_HOST = "http://comments.example/";
  public static final String CMS_HOST = "http://cms.example/zgsjbcs/json/";
  public static final String CMS_USER_HOST = "http://cms.example/zcms/appMemberLogin.";
  public static final String AD_HOST = "http://cms.example/zgsjbcs/json/gg/";
  public static final String LIVE_HOST = "http://cms.example/zgsjbcs/json/zb/";
  public static final String LOGIN_HOST = "http://oauth.example/";
  public static final String AppFavorites = "http://cms.example/zcms/appFavorites";
  /**
   * 天气服务页面
   */
  public static final String SERVICE_HOST = "http://cms.example/sjb/weather/index.html";
  /**
   * Bugly
   */
  public static final String BuglyAppID = "YOUR_BUGLY_APP_ID";
  public static final String site_id = "252";
  public static final String client_secret = "YOUR_CLIENT_SECRET";
}
