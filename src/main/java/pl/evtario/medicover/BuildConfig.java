package pl.evtario.medicover;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "pl.evtario.medicover";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal";
  public static final int VERSION_CODE = 790;
  public static final String VERSION_NAME = "1.11.0";
  public static final String INSTITUTIONS_API_URL = "https://www.clinic.example/";
  public static final String MEDICOVER_API_URL = "https://api.clinic.example/SelfServiceProxy.Api/";
  public static final String MOBILE_API_URL = "https://api.clinic.example/MOB/MOB.WebServices/Service.svc/";
  public static final String APPS_API_URL = "https://apps.clinic.example/MobileSupportService/Service.svc/";
  public static final String TELEMEDICINE_URL = "https://portal.clinic.example/Users/Account/LogOn?ReturnUrl=/Telemedicine";
  public static final String TELEMEDICINE_URL_MENU = "https://portal.clinic.example/";
  public static final String TELEMEDICINE_OLD_URL = "https://portal.clinic.example/Telemedicine";
  public static final String LOGIN_URL = "https://oauth.clinic.example/connect/authorize";
  public static final String TOUCHID_REGISTER_URL = "https://oauth.clinic.example";
  public static final String REDIRECT_URL = "http://login.network.example/connect";
}
