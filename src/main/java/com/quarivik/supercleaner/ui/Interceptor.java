/*
 * Maps a route and a response to a follow-up request. The NONE instance checks that the response
 * is non-null and always returns null.
 */
package com.quarivik.supercleaner.ui;

import okhttp3.Route;
import okhttp3.Response;
import okhttp3.Request;

public interface Interceptor {

    Request intercept(Route chain, Response response);

    Interceptor NONE = new Interceptor() {
        @Override
        public Request intercept(final Route chain, final Response response) {
            Preconditions.checkNotNullParameter(response, "response");
            return null;
        }
    };

}
