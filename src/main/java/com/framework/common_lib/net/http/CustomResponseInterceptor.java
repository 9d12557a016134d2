package com.framework.common_lib.net.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

/**
 * The account server reports refused calls (wrong password, expired token, ...) in a JSON answer
 * of {success, code, message}, sometimes with an HTTP error status. Such an answer is handed on as
 * a 200 so that Retrofit parses it into the response bean and the caller reads code and message;
 * error statuses without a JSON body stay errors.
 */
public class CustomResponseInterceptor implements Interceptor {

    /**
     * Largest error body that is looked at.
     */
    private static final long MAX_PEEK = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Success (200–299) and every status below 400 pass unchanged.
        if (response.isSuccessful() || response.code() < 400) {
            return response;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType contentType = body.contentType();
        // Only a body whose media subtype is "json" can be turned into a 200.
        if (contentType == null || !"json".equalsIgnoreCase(contentType.subtype())) {
            return response;
        }
        // peekBody copies at most 64 KB without consuming the body, so Retrofit can still read all
        // of it. For a longer body, only its start is checked.
        String text = response.peekBody(MAX_PEEK).string().trim();
        // This is a shape check, not a parse: the text must be an object mentioning a "code" key.
        if (!text.startsWith("{") || !text.contains("\"code\"")) {
            return response;
        }
        // The real status stays readable in X-Original-Status. The body itself is passed on
        // untouched.
        return response.newBuilder()
                .code(200)
                .message("OK")
                .header("X-Original-Status", String.valueOf(response.code()))
                .build();
    }
}
