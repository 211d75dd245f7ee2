/*
 * Declares the operations of one HTTP exchange: writing the request headers and body, flushing and
 * finishing the request, reading the response headers, length and body, and cancelling.
 */
package com.quarivik.supercleaner.ui;

import okio.Source;
import okio.Sink;
import okhttp3.internal.connection.RealConnection;
import okhttp3.Response;
import okhttp3.Request;

public interface StreamCodec {

    void cancel();

    Sink openRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request);

    RealConnection getConnection();

    void flushRequest();

    void finishRequest();

    Response.Builder readResponseHeaders(boolean expectContinue);

    long contentLength(Response response);

    Source openResponseBody(Response response);
}
