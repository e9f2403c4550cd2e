/*
 * Shared constants grouped in nested interfaces, whose fields are implicitly public static final,
 * plus mutable static fields for screen metrics, typefaces and the current check info. The mutable
 * fields start at 0 or null and keep those values until other code assigns them, so anything that
 * reads them must run after that setup.
 */
package com.zalvavio.driver_kiosk.utils;

import android.graphics.Typeface;

import com.zalvavio.driver_kiosk.data.NetworkData;

public class DefineUtil {
    // SharedPreference Key 모음
    public interface PREFKEY {
        String USER_TOKEN = "USER_TOKEN";
        String USER_INFO = "USER_INFO";
        String SERVICE_INFO = "SERVICE_INFO";
        String SERVICE_CONTS_INFO = "SERVICE_CONTS_INFO";
        String PUSH_TOKEN = "PUSH_TOKEN";
        String FIRST_COLLECTION = "FIRST_COLLECTION";
        String IS_TUTORIAL_SHOW = "IS_TUTORIAL_SHOW";
        String AUTO_LOGIN = "AUTO_LOGIN";
        String LAST_LAT = "LAST_LAT";
        String LAST_LON = "LAST_LON";
    }

    // Notification ID 모음
    public interface NOTIFICATION_ID {
        /**
         * Posting a notification with an ID that is already showing replaces it, so these values
         * must stay distinct for separate notifications to coexist.
         */
        int ABOUT_LUXIPOOL = 500;
        int ABOUT_CARPOOL = 600;     // 카풀 관련
        int GPS_ON = 101;
    }

    // 소속 타입 코드 // 100, 200: 기타회사
    public interface BELONG_TYPE {
        String BELONG_TYPE_SKMA = "100";
        String BELONG_TYPE_OTHER_COMPANY = "200";
    }

    // 운전자 상태 코드 // RUN: 운행중
    public interface DRIVER_STATE {
        String RUN = "RUN";
    }

    // 빈좌석 정보
    public interface SIT_STATE {
        String BEFORE_BOARDING = "200";
        String BOARDING = "300";
    }

    public interface BOARDING_TYPE {
        String END = "end";
    }

    // VALUE 타입 코드
    public interface FUNC_TYPE {
        String SELECT = "select";
        String SIT_LIST = "sit_list";
    }

    // 로그인 타입 코드
    public interface LOGIN_TYPE {
        int LOGIN = 1;
        int JOIN_SELECT = 2;
        int MOBILE_AUTH = 3;
        int JOIN = 4;
        int TERM_AGREE = 5;
        int WELCOME = 6;
        int FIND_ID_PW = 7;
        int INQUIRY = 8;
    }

    // 관리 SUB_TYPE 코드
    public interface SUB_TYPE {
        int ACCOUNT_INFO = 1;
        int USE_BREAKDOWN_LIST = 2;
        int USE_BREAKDOWN_DETAIL = 3;
        int USE_USER_CARD_LIST = 4;
        int NOTICE_LIST = 5;
        int CUSTOMER_CENTER = 6;
        int INQUIRY_MANAGE = 7;
        /**
         * Every code in SUB_TYPE is distinct; a new one must not reuse an existing value, or the
         * two become indistinguishable.
         */
        int USE_USER_CARD_MODIFY_LIST = 41;
        int USE_USER_CARD_REG = 42;
    }

    public interface INTENT_KEY {
        String LOGIN_TYPE = "LOGIN_TYPE";
        String SUB_TYPE = "SUB_TYPE";
        String DATA = "DATA";
        String IS_ALL_DISPLAY = "IS_ALL_DISPLAY";
        String IS_TUTORIAL = "IS_TUTORIAL";
    }

    public interface INTENT_ACTION {
        /**
         * Broadcast actions must match the receiver's filter exactly, so changing a string
         * silently stops delivery.
         */
        String GPS_ON = "com.airfactory.gps.on";
        String GPS_OFF = "com.airfactory.gps.off";
        String GPS_CHANGE = "com.airfactory.gps.change";
        String NETWORK_CONNECTED = "kr.luxi.network_connected";
        String NETWORK_NOT_CONNECTED = "kr.luxi.network_not_connected";
    }

    // 단말기 화면 세로 사이즈
    public static int PHONE_H = 0;
    // 단말기 화면 가로 사이즈
    public static int PHONE_W = 0;
    /**
     * Stays 0 until assigned; float division by it before then yields infinity or NaN instead of
     * throwing.
     */
    public static float DESTINY = 0;
    public static Typeface regularFont;
    public static Typeface mediumFont;
    public static Typeface boldFont;
    public static Typeface lightFont;

    /**
     * A single static slot shared by all code; it is null until assigned, and each assignment
     * replaces the previous value.
     */
    public static NetworkData CURRENT_CHECK_INFO;
}
