/*
 * Retrofit service that sends a GET to the zalvavio_ax path with the car number as the car_number
 * query parameter.
 */
package com.zalvavio.driver_kiosk.network;

import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EnvironmentApiService {
    @GET("zalvavio_ax")
    Call<EnvironmentApiResponse> getEnvironment(@Query("car_number") String carNumber);
}
