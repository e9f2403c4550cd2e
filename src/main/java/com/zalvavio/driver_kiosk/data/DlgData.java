/*
 * Mutable dialog settings: a type, a position defaulting to -1, a button type and three strings,
 * with DLG_SELECT giving the confirm and cancel codes.
 */
package com.zalvavio.driver_kiosk.data;

public class DlgData {

    public int dlgType;
    public int dlgPos = -1;
    public int dlgBtnType;

    public String dlgDate;
    public String dlgFilePath;
    public String dlgRuns;

    public interface DLG_SELECT {
        public static final int CONFIRM = 1;
        public static final int CANCEL = 2;
    }

    public interface DLG_TYPE {

    }
}
