package com.quarivik.supercleaner.ui;

public interface StreamCodec {

    void cancel();

    BodySink openRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request);

    HttpConnection getConnection();

    void flushRequest();

    void finishRequest();

    Response.Builder readResponseHeaders(boolean expectContinue);

    long contentLength(Response response);

    BodySource openResponseBody(Response response);
}
