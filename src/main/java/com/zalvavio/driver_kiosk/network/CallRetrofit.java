/*
 * Builds API request field maps from NetworkData, tracks each in-flight call with its request
 * code, and reports start, success and failure to one NetworkCallback; it also downloads a file
 * into app storage. Each request method starts from getCommonForm, adds its own fields, then
 * passes the Retrofit call to api, which registers it in activeCalls before enqueueing. A response
 * or failure is delivered only if its entry is still present, so cancel and cancelAll suppress
 * later callbacks by removing entries first.
 */
package com.zalvavio.driver_kiosk.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.InfoOfAppUtil;
import com.zalvavio.driver_kiosk.utils.InfoOfDeviceUtil;
import com.zalvavio.driver_kiosk.utils.PrefUtil;
import com.zalvavio.driver_kiosk.utils.ZalvavioManager;
import com.zalvavio.driver_kiosk.utils.TextUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallRetrofit {

    /**
     * Receives start, end and fail events for api calls; when it is null, api still sends requests
     * but reports nothing.
     */
    private NetworkCallback callback;
    private Context context;
    /**
     * Maps each pending call to the code passed to api; while an entry is present, that call's
     * result will still be delivered.
     */
    private final Map<Call<NetworkJson>, Integer> activeCalls = new ConcurrentHashMap<>();
    /**
     * Holds the disposable of the most recent download save task; each new download overwrites it.
     */
    private Disposable backgroundTask;

    public CallRetrofit(NetworkCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public interface NetworkCallback {
        void onNetworkStart(int code);
        void onNetworkEnd(int code, NetworkJson json);
        void onNetworkFail(int code, NetworkJson json);
    }

    // 특정 code 요청만 취소한다.
    public void cancel(int code) {
        // Removing from a ConcurrentHashMap while iterating its entry set does not throw
        // ConcurrentModificationException. Several calls may share one code, and the loop cancels
        // every one of them.
        for (Map.Entry<Call<NetworkJson>, Integer> entry : activeCalls.entrySet()) {
            if (entry.getValue() == code) {
                // Cancelling only when remove returns non-null means a call whose response handler
                // already removed the entry is left alone and is never cancelled twice.
                if (activeCalls.remove(entry.getKey()) != null) {
                    entry.getKey().cancel(); // 취소
                }
            }
        }
    }

    // 등록된 모든 요청을 취소한다.
    public void cancelAll() {
        // Applies the same remove-then-cancel rule as cancel, but to every registered call
        // regardless of code.
        for (Call<NetworkJson> call : activeCalls.keySet()) {
            if (activeCalls.remove(call) != null) {
                call.cancel(); // 취소
            }
        }
    }

    // 로그인
    public void login(NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        postData.put("id", networkData.id);
        postData.put("password", networkData.password);
        // Login always uses the fixed LOGIN code, so cancel(NetworkConstant.LOGIN) targets it;
        // version below likewise uses VERSION.
        api(NetworkConstant.LOGIN, RetrofitClient.getApiService().login(postData));
    }

    // 버전
    public void version() {
        HashMap<String, String> postData = getCommonForm();
        postData.put("client_type", "android");
        api(NetworkConstant.VERSION, RetrofitClient.getApiService().version(postData));
    }

    // 상태 체크
    public void check(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        // When TextUtil.isNull reports a value as null, the key is left out of the map entirely;
        // for example, refresh_yn set to Y adds refresh_yn=Y next to the common fields.
        if (!TextUtil.isNull(networkData.refresh_yn)) postData.put("refresh_yn", networkData.refresh_yn);
        api(code, RetrofitClient.getApiService().check(postData));
    }

    // 운행
    public void run(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        // func_type is put unconditionally, while the fields after it are added only when set.
        postData.put("func_type", networkData.func_type);
        if (!TextUtil.isNull(networkData.run_ids)) postData.put("run_ids", networkData.run_ids);
        if (!TextUtil.isNull(networkData.page)) postData.put("page", networkData.page);
        if (!TextUtil.isNull(networkData.run_id)) postData.put("run_id", networkData.run_id);
        if (!TextUtil.isNull(networkData.path_station_id)) postData.put("path_station_id", networkData.path_station_id);
        if (!TextUtil.isNull(networkData.total_time)) postData.put("total_time", networkData.total_time);
        api(code, RetrofitClient.getApiService().run(postData));
    }

    // 게시판
    public void board(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        postData.put("func_type", networkData.func_type);
        if (!TextUtil.isNull(networkData.board_id)) postData.put("board_id", networkData.board_id);
        if (!TextUtil.isNull(networkData.page)) postData.put("page", networkData.page);
        api(code, RetrofitClient.getApiService().board(postData));
    }

    // 기사 정보
    public void profile(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        postData.put("func_type", networkData.func_type);
        if (!TextUtil.isNull(networkData.latitude)) postData.put("latitude", networkData.latitude);
        if (!TextUtil.isNull(networkData.longitude)) postData.put("longitude", networkData.longitude);
        if (!TextUtil.isNull(networkData.driver_standby_id)) postData.put("driver_standby_id", networkData.driver_standby_id);
        if (!TextUtil.isNull(networkData.bearing)) postData.put("bearing", networkData.bearing);

        api(code, RetrofitClient.getApiService().profile(postData));
    }

    // 모바일 인증 번호 발급
    public void mobile(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        postData.put("func_type", networkData.func_type);
        if (!TextUtil.isNull(networkData.mobile)) postData.put("mobile", networkData.mobile);
        if (!TextUtil.isNull(networkData.auth_number)) postData.put("auth_number", networkData.auth_number);
        api(code, RetrofitClient.getApiService().mobile(postData));
    }

    // 온보딩
    public void join(int code, NetworkData networkData) {
        HashMap<String, String> postData = getCommonForm();
        postData.put("func_type", networkData.func_type);
        if (!TextUtil.isNull(networkData.name)) postData.put("name", networkData.name);
        if (!TextUtil.isNull(networkData.mobile)) postData.put("mobile", networkData.mobile);
        if (!TextUtil.isNull(networkData.email)) postData.put("email", networkData.email);
        if (!TextUtil.isNull(networkData.mobile_auth_id)) postData.put("mobile_auth_id", networkData.mobile_auth_id);
        if (!TextUtil.isNull(networkData.password)) postData.put("password", networkData.password);
        api(code, RetrofitClient.getApiService().join(postData));
    }

    // 공통 파라미터
    public HashMap<String, String> getCommonForm() {
        // Every request carries os, device_id, device_model, device_os_version and
        // user_current_app_version; device_push_token and token are added only when available.
        HashMap<String, String> postData = new HashMap<>();
        postData.put("os", "a");
        postData.put("device_id", InfoOfDeviceUtil.getDeviceId(context));
        postData.put("device_model", InfoOfDeviceUtil.getDeviceModel());
        if (!TextUtil.isNull(PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.PUSH_TOKEN))) {
            postData.put("device_push_token", PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.PUSH_TOKEN));
        }
        // Concatenation turns the SDK level into a string, so API level 33 is sent as "33".
        postData.put("device_os_version", Build.VERSION.SDK_INT+"");
        postData.put("user_current_app_version", InfoOfAppUtil.getVersionName(context));
        // The access token is included only while ZalvavioManager reports a login, so calls made
        // before login go out without it.
        if (ZalvavioManager.isLogin()) postData.put("token", ZalvavioManager.getAccessToken());
        return postData;
    }

    public interface NetworkDownloadCallback {
        void onDownloadStart();
        void onDownloadEnd(String path);
        void onDownloadFail();
        void onDownloadProgress(long totalBytes, long downloadedBytes);
    }

    public void downloadFileWithDynamicUrlSync(String fileUrl, NetworkDownloadCallback callback) {
        // The call is built from the full URL and enqueued, so this method returns before any data
        // arrives; onDownloadStart fires right away on the calling thread.
        Call<ResponseBody> call = RetrofitClient.getApiService().downloadFileWithDynamicUrlSync(fileUrl);

        callback.onDownloadStart();

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    AppLog.d(AppLog.NET        // 1
                            , "파일 다운로드 시작" // 2
                            , "url=" + fileUrl);   // 3~

                    // Saving runs on Schedulers.io(), so onDownloadProgress, onDownloadEnd and
                    // onDownloadFail are called on that background thread, not on the main thread.
                    // Each download disposes its own task, not the field a later one overwrites.
                    Disposable[] task = new Disposable[1];
                    // A one-element array is needed because a lambda can only capture effectively
                    // final locals, and the disposable is assigned only after the chain is built.
                    backgroundTask = task[0] = Observable.fromCallable(() -> { // 백그라운드 작업
                                        // The file name is the text after the last slash, so a URL
                                        // ending in /files/manual.pdf saves as manual.pdf; a URL
                                        // with no slash uses the whole string, since lastIndexOf
                                        // returns -1.
                                        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
                                        String savedPath = writeResponseBodyToDisk(response.body(), callback, fileName); // 실제로 오래 걸리는 부분
                                        if (!TextUtil.isNull(savedPath)) {
                                            callback.onDownloadEnd(savedPath); // UI에 반환할 값
                                        } else {
                                            callback.onDownloadFail(); // UI에 반환할 값
                                        }
                                        // fromCallable은 null을 허용하지 않는다.
                                        return savedPath == null ? "" : savedPath; // CallBack 결과
                                    })
                                    .subscribeOn(Schedulers.io()) // 백그라운드
                                    .observeOn(AndroidSchedulers.mainThread()) // UI에서 결과 받기
                                    .subscribe(resultFilePath -> {
                                        // Disposal runs on the main thread once the single path is
                                        // emitted; the end or fail callback has already been made
                                        // inside the callable.
                                        task[0].dispose();

                                        AppLog.d(AppLog.NET          // 1
                                                , "파일 다운로드 완료"     // 2
                                                , "path=" + resultFilePath // 3~
                                        );
                                    });

                } else {
                    AppLog.e(AppLog.NET                   // 1
                            , "파일 다운로드 응답 실패"         // 2
                            , "http=" + response.code());     // 3~

                    // A status outside the 2xx range reports failure without writing any file.
                    callback.onDownloadFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                AppLog.e(AppLog.NET // 1
                        , "파일 다운로드 실패"   // 2
                        , t);           // 3~

                callback.onDownloadFail();
            }
        });
    }

    /**
     * Streams the body into the app files directory under fileName in 4096-byte chunks, reporting
     * progress after each chunk, and returns the absolute path, or null on any I/O error.
     * FileOutputStream truncates an existing file of the same name.
     */
    private String writeResponseBodyToDisk(ResponseBody body, NetworkDownloadCallback callback, String fileName) {
        try {
            File fileToSave = new File(context.getFilesDir() + File.separator + fileName);

            AppLog.d(AppLog.NET        // 1
                    , "파일 저장 경로"    // 2
                    , "path=" + fileToSave);   // 3~

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];
                // contentLength is -1 when the server sends no length, so progress totals then
                // stay at -1 while the downloaded count grows.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                // An initial report of 0 bytes lets listeners show progress before the first read.
                callback.onDownloadProgress(fileSize, fileSizeDownloaded);

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(fileToSave);

                while (true) {
                    // read returns how many bytes it placed in the buffer, which may be fewer than
                    // 4096, and -1 at end of stream.
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    callback.onDownloadProgress(fileSize, fileSizeDownloaded);
                    AppLog.d(AppLog.NET               // 1
                            , "파일 다운로드 진행"          // 2
                            , "downloaded=" + fileSizeDownloaded  // 3~
                            , "total=" + fileSize);
                }
                outputStream.flush();

                // The finally block still runs before this value is returned; if closing a stream
                // throws, the outer catch returns null instead.
                return fileToSave.getAbsolutePath(); // 성공 시 저장된 파일 경로 반환 ====>>>>

            } catch (IOException e) {
                return null;

            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    public void api(int code, Call<NetworkJson> call) {
        // Registering before enqueue makes sure the entry exists by the time either callback runs,
        // so the remove check there succeeds for live calls.
        activeCalls.put(call, code); // 요청 등록

        // onNetworkStart runs synchronously on the caller's thread, before the request is sent.
        if(callback != null) callback.onNetworkStart(code);

        call.enqueue(new Callback<NetworkJson>() {
            @Override
            public void onResponse(@NonNull Call<NetworkJson> call, @NonNull Response<NetworkJson> response) {
                // The isCanceled check also screens out calls cancelled directly through Retrofit
                // rather than through cancel.
                if (activeCalls.remove(call) != null && !call.isCanceled()) {
                    // 응답이 도착한 요청만 activeCalls에서 제거하고 처리한다.
                    // 사용자가 취소한 요청은 처리하지 않는다.
                    NetworkJson networkJson = response.body();

                    AppLog.d(AppLog.NET // 1
                            , "응답 처리"    // 2
                            , "code=" + code  // 3~
                            , "result=" + (networkJson == null ? "null" : networkJson.result));

                    // A null body (an HTTP error status) goes to onNetworkFail with null.
                    if(callback != null) {
                        // Success needs both a parsed body and a result flag of true; a body with
                        // result false still goes to onNetworkFail, so the caller can read its
                        // contents.
                        if(networkJson != null && networkJson.result) {
                            callback.onNetworkEnd(code, networkJson);

                        } else {
                            callback.onNetworkFail(code, networkJson);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NetworkJson> call, @NonNull Throwable t) {
                // Transport failures are logged and reported to onNetworkFail with null.
                if (activeCalls.remove(call) != null && !call.isCanceled()) {
                    // 응답이 도착한 요청만 activeCalls에서 제거하고 처리한다.
                    // 사용자가 취소한 요청은 처리하지 않는다.
                    AppLog.e(AppLog.NET // 1
                            , "요청 실패"    // 2
                            , "code=" + code  // 3~
                            , "err=" + t);
                    if(callback != null) callback.onNetworkFail(code, null);
                }
            }
        });
    }
}
