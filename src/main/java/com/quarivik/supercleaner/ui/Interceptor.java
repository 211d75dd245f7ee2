package com.quarivik.supercleaner.ui;

public interface Interceptor {

    Request intercept(RequestRoute chain, Response response);

    Interceptor NONE = new Interceptor() {
        @Override
        public Request intercept(final RequestRoute chain, final Response response) {
            Preconditions.checkNotNullParameter(response, "response");
            return null;
        }
    };

}
