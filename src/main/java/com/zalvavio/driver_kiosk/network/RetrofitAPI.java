/*
 * Declares the HTTP endpoints the kiosk calls, as a Retrofit service interface that
 * RetrofitClient.getApiService turns into a working proxy. Most methods POST form-encoded fields
 * from a string map to a path relative to the base URL and return a Call whose body is converted
 * to NetworkJson. Nothing is sent until the caller executes or enqueues that Call. The profile,
 * product and collection methods also have multipart overloads that send text parts from a
 * RequestBody map together with file parts. The download method is a streaming GET to an absolute
 * URL given per call, so its body is read from the connection instead of being held whole in
 * memory.
 */
package com.zalvavio.driver_kiosk.network;

import com.zalvavio.driver_kiosk.data.NetworkJson;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths have no leading slash, so Retrofit resolves each one under the base URL's path; a leading
 * slash would drop that path.
 */
public interface RetrofitAPI  {
    /*
     **************************
     *** 운행정보 서비스
     **************************
     */
    @POST("login")
    @FormUrlEncoded
    Call<NetworkJson> login(@FieldMap Map<String, String> login);

    @POST("check_kiosk")
    @FormUrlEncoded
    Call<NetworkJson>  check(@FieldMap Map<String, String> param);

    @POST("run")
    @FormUrlEncoded
    Call<NetworkJson>  run(@FieldMap Map<String, String> param);

    @POST("main")
    @FormUrlEncoded
    Call<NetworkJson>  main(@FieldMap Map<String, String> param);

    @POST("board")
    @FormUrlEncoded
    Call<NetworkJson>  board(@FieldMap Map<String, String> param);

    @POST("auction")
    @FormUrlEncoded
    Call<NetworkJson>  auction(@FieldMap Map<String, String> param);

    @POST("live")
    @FormUrlEncoded
    Call<NetworkJson>  live(@FieldMap Map<String, String> param);

    @POST("profile")
    @FormUrlEncoded
    Call<NetworkJson>  profile(@FieldMap Map<String, String> param);

    /**
     * The multipart profile upload goes to common/profile, not to the profile path of the form
     * variant, so the two overloads reach different endpoints.
     */
    @Multipart
    @POST("common/profile")
    Call<NetworkJson>  profile(@PartMap Map<String, RequestBody> files , @Part MultipartBody.Part file);

    @POST("search")
    @FormUrlEncoded
    Call<NetworkJson>  search(@FieldMap Map<String, String> param);

    @POST("interest")
    @FormUrlEncoded
    Call<NetworkJson>  interest(@FieldMap Map<String, String> param);

    @POST("product")
    @FormUrlEncoded
    Call<NetworkJson>  product(@FieldMap Map<String, String> param);

    /**
     * Shares the product path with the form variant; Retrofit tells them apart by method signature
     * and adds each list element as its own part.
     */
    @Multipart
    @POST("product")
    Call<NetworkJson>  product(@PartMap Map<String, RequestBody> files , @Part ArrayList<MultipartBody.Part> photoList);

    @POST("ticket")
    @FormUrlEncoded
    Call<NetworkJson>  ticket(@FieldMap Map<String, String> param);

    @POST("message")
    @FormUrlEncoded
    Call<NetworkJson>  message(@FieldMap Map<String, String> param);

    @POST("collection")
    @FormUrlEncoded
    Call<NetworkJson>  collection(@FieldMap Map<String , String> param);

    @Multipart
    @POST("collection")
    Call<NetworkJson>  collection(@PartMap Map<String, RequestBody> files, @Part ArrayList<MultipartBody.Part> photoList);

    @FormUrlEncoded
    @POST("common/find")
    Call<NetworkJson> find(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("common/sns")
    Call<NetworkJson> sns(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("common/join")
    Call<NetworkJson> join(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("common/mobile")
    Call<NetworkJson> mobile(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("common/version")
    Call<NetworkJson> version(@FieldMap Map<String, String> param);

    /**
     ****************************
     *** 다운로드
     ****************************
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
