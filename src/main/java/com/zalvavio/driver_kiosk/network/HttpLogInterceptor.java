/*
 * OkHttp interceptor that logs each request line and body before sending, then the status, elapsed
 * milliseconds and a capped copy of the response body afterwards. It returns the response
 * unchanged, so later handlers still read the full body.
 */
package com.zalvavio.driver_kiosk.network;

import androidx.annotation.Nullable;

import com.zalvavio.driver_kiosk.utils.AppLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpLogInterceptor implements Interceptor {

    /**
     * Caps the logged response body at 1 MiB, which is 1,048,576 bytes.
     */
    private static final long MAX_BODY_BYTES = 1024L * 1024L;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestLine = request.method() + " " + request.url();
        AppLog.d(AppLog.NET // 1
                , "요청"          // 2
                , requestLine // 3~
                , "body=" + bodyToString(request.body()));

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates nanoseconds to whole milliseconds, so 250,400,000 ns logs as
        // ms=250.
        long tookMs = (System.nanoTime() - t1) / 1_000_000;

        // peekBody copies up to the cap without consuming the original body, which the caller
        // still reads.
        String body = response.peekBody(MAX_BODY_BYTES).string();
        AppLog.d(AppLog.NET // 1
                , "응답"          // 2
                , requestLine  // 3~
                , "http=" + response.code()
                , "ms=" + tookMs
                , "body=" + body
        );
        return response;
    }

    private static String bodyToString(@Nullable RequestBody body) throws IOException {
        if (body == null) {
            return "";
        }

        MediaType contentType = body.contentType();
        // Multipart bodies are logged only by their size instead of being copied into the log.
        if (contentType != null && "multipart".equals(contentType.type())) {
            return "multipart " + body.contentLength() + " bytes";
        }

        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }
}
