package com.quarivik.supercleaner.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Measures a download: reads the whole response body as it arrives and adds the bytes received to the
 * count of the server they came from, until the body ends or the call is canceled. The response it
 * hands on has an empty body.
 */
public final class SpeedInterceptor implements okhttp3.Interceptor {
    public final Map<Host, Long> receivedBytes;

    public SpeedInterceptor(Map<Host, Long> receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Host host = new Host(chain.request().url().host(), chain.request().url().port());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        synchronized (receivedBytes) {
            receivedBytes.putIfAbsent(host, 0L);
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream()) {
            int read;
            while (!chain.call().isCanceled() && (read = in.read(buffer)) != -1) {
                synchronized (receivedBytes) {
                    receivedBytes.put(host, receivedBytes.get(host) + read);
                }
            }
        }
        return response.newBuilder().body(ResponseBody.create(new byte[0], body.contentType())).build();
    }
}
