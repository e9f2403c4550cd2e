package com.zalvavio.driver_kiosk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalvavio.driver_kiosk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "7.9.1";
  public static final boolean DEBUG_LOG = Boolean.parseBoolean("false");
  public static final String BASE_URL = "https://kiosk.example/api/driver/";
  public static final String MQTT_SERVER_IP = "tcp://mqtt.kiosk.example:1883";
  public static final boolean HTTP_LOG_BODY = Boolean.parseBoolean("false");
  public static final boolean REPORT_VERIFICATION = Boolean.parseBoolean("false");
  public static final boolean TOAST_LOG = Boolean.parseBoolean("true");
}
