/*
 * Wraps one blocking HTTP exchange in an RxJava Observable. Nothing is sent until a subscriber
 * arrives; then execute runs on the subscribing thread and either emits the response body once and
 * completes, or passes the exception to onError. execute takes the URL, timeouts, method and body
 * from the Request, stamps begin and end times on it, and turns any status outside 2xx into an
 * IOException.
 */
package com.biz.bizandroidframe.http;

import com.biz.bizandroidframe.until.encode.FkeyEncode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;

/**
 * 功能描述：用 HttpURLConnection 发送 Request, 订阅时执行, 发出返回的 body 文字
 */
public class RxNet {

    /**
     * The request is read only when each subscription starts, so subscribing twice sends it twice.
     */
    public static Observable<String> newRequest(final Request<?> request) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result;
                try {
                    result = execute(request);
                } catch (Exception e) {
                    // Returning here means onNext and onCompleted never follow onError.
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

    private static String execute(Request<?> request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setConnectTimeout((int) request.getConnectTime());
        conn.setReadTimeout((int) request.getReadTime());
        // The finally block stamps the end time even when the call fails, so the pair always spans
        // the whole attempt.
        request.setBeginTime(System.currentTimeMillis());
        try {
            if (request.getRestMethodEnum() == RestMethodEnum.GET) {
                conn.setRequestMethod("GET");
            } else {
                String body;
                // Every method other than GET goes out as POST: DISPATCHER sends the stream string
                // as is, form-encoded, and the rest send the body object as JSON, run through
                // FkeyEncode first when encryption is on.
                if (request.getRestMethodEnum() == RestMethodEnum.DISPATCHER) {
                    //流的方式提交, 原样发送
                    body = request.getStr_Stream();
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                } else {
                    body = request.getBodyObj();
                    if (request.getEncryption()) {
                        body = new FkeyEncode().encode(body);
                    }
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                }
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                // A null body still opens and closes the output stream, so an empty POST is sent.
                if (body != null) {
                    out.write(body.getBytes("UTF-8"));
                }
                out.close();
            }
            int code = conn.getResponseCode();
            // Example: a 404 or a 304 both throw here, so the subscriber sees onError rather than
            // a body.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + request.getUrl());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return bytes.toString("UTF-8");
        } finally {
            request.setEndTime(System.currentTimeMillis());
            conn.disconnect();
        }
    }
}
