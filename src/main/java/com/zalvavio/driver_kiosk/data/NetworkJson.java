/*
 * Response envelope holding a result flag, NetworkData payloads, an error message and a nullable
 * result code.
 */
package com.zalvavio.driver_kiosk.data;

import java.util.ArrayList;

public class NetworkJson {
    public boolean result;
    public NetworkData data;
    public String data2;
    public ArrayList<NetworkData> list;
    public NetworkData response;
    public String error_message;
    public Integer result_code;
}
