/*
 * Plain field holders for a response that carries an ok flag and a Data block. The Data block
 * holds a count and a list of vehicles, and each vehicle carries outer and inner Sensor readings.
 */
package com.zalvavio.driver_kiosk.data;

import java.util.ArrayList;

public class EnvironmentApiResponse {
    public boolean ok;
    public Data data;

    public static class Data {
        public int count;
        public ArrayList<Vehicle> vehicles;
    }

    public static class Vehicle {
        public String sensor_number;
        public String vehicle_name;
        /**
         * Boxed Integer, so a driver id that is never set stays null instead of 0.
         */
        public Integer driver_id;

        public Sensor outer;
        public Sensor inner;

        public String updated_at;
    }

    public static class Sensor {
        public String sensor_id;

        /**
         * Boxed Double, so a reading that is never set stays null instead of 0.0.
         */
        public Double temperature;
        public Double humidity;

        public Double co2;
        public Double voc;
        public Double pm;
        public Double fpm;

        public Double latitude;
        public Double longitude;

        public String measured_at;
    }
}
