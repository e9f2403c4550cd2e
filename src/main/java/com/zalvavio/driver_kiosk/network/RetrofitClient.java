package com.zalvavio.driver_kiosk.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvavio.driver_kiosk.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressWarnings("ALL")
public class RetrofitClient {

    /**
     * Connecting may take up to 60 seconds; reading and writing each get 30 seconds.
     */
    private static final int CONNECT_TIMEOUT_SECOND = 60;
    private static final int READ_TIMEOUT_SECOND = 30;
    private static final int WRITE_TIMEOUT_SECOND = 30;

    /**
     * Retrofit requires the base URL to end in "/", and the relative paths in RetrofitAPI depend
     * on it. The system property zalvavio.base_url, when given, points the app at another server.
     */
    public static final String BASE_URL = System.getProperty("zalvavio.base_url", "https://service.example/api/driver/");

    /**
     * The MQTT broker; the system property zalvavio.mqtt_url, when given, replaces it.
     */
    public static final String MQTT_SERVER_IP = System.getProperty("zalvavio.mqtt_url", "tcp://mqtt.service.example:1883");


    /**
     * 서버 api 사용을 위한 Instance 객체 생성
     * @return ApiInterface
     */
    public static RetrofitAPI getApiService() {
        // Each call builds a new OkHttpClient and Retrofit, so no connection pool is shared
        // between services.
        return getInstance().create(RetrofitAPI.class);
    }

    /**
     * Retrofit 초기화
     *
     * @return Retrofit
     */
    private static Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECOND, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECOND, TimeUnit.SECONDS);
        if (BuildConfig.HTTP_LOG_BODY) builder.addInterceptor(new HttpLogInterceptor());
        OkHttpClient client = builder.build();

        // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Converters are tried in order, so Scalars handles String and primitive bodies before
        // Gson gets other types.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory( GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * 매 호출마다 새 Retrofit 객체 생성
     * @return Retrofit
     */
    private static Retrofit getInstance() {
        return createRetrofit();
    }
}
