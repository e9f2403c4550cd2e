/*
 * Wraps an integer event code with an optional payload; the known codes are the constants in the
 * nested EVENTBUS_TYPE interface. Both constructors set the code, and the one-argument form leaves
 * the payload null.
 */
package com.zalvavio.driver_kiosk.data;

public class EventData {

    private int whatEvent = -1;
    private Object data = null;

    public EventData(int whatEvent) {
        this.whatEvent = whatEvent;
    }

    public EventData(int whatEvent, Object data) {
        this.whatEvent = whatEvent;
        this.data = data;
    }

    public int getEvent() {
        return this.whatEvent;
    }

    public Object getData() {
        // Returns the stored payload, or null when none was given.
        if (this.data != null) {
            return this.data;
        }
        return null;
    }

    /**
     * Interface constants are implicitly public static final; the codes skip 1 and 5.
     */
    public interface EVENTBUS_TYPE {
        int EDIT_INPUT_START = 2;
        int EDIT_INPUT_DONE = 3;
        int EDIT_INPUT_RIGHT_CLICK = 4;
        int LOGIN_COMPLETE = 6;
        int JOIN_COMPLETE = 7;
        int MAIN_MENU_CLICK = 8;
        int MAIN_NOTICE_CLICK = 9;
        int MAIN_NOTICE_DETAIL = 10;
        int MAIN_REFRESH = 11;
        int STANDBY_FINISH_CLICK = 12;
        int TMAP_NEW_REQUEST_ROUTE = 13;
        int GPS_CHANGE = 14;
        int MAIN_RUN_BREAKDOWN_CLICK = 15;
        int MANUAL_BOARDING_CONTROLL =16;

        int MANUAL_REFRESH = 17;
        int MANUAL_BOARDING_CANCEL = 18;
        int SIT_REFRESH = 19;
    }
}
