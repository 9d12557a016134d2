package com.framework.common_lib.net.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Prepares every request of {@link RetrofitFactory}'s client: it adds the common headers and, when
 * the setting {@link #SERVER_PROPERTY} names a server ("http://host:port"), sends the request
 * there instead of the host written in the service's base URL (path and query are kept).
 */
public class CustomRequestInterceptor implements Interceptor {

    /**
     * System property that points every request at another server, e.g. "http://127.0.0.1:8080".
     */
    public static final String SERVER_PROPERTY = "common_lib.http.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // The property is read on every request, so a change takes effect on the next call without
        // rebuilding the client.
        HttpUrl server = serverOverride();
        if (server != null) {
            // Only scheme, host and port are replaced. A request for /v1/user?id=3 keeps that path
            // and query and only changes its origin.
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            builder.url(url);
        }

        // Headers the request already sets win; the defaults are added only when missing.
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json");
        }
        if (request.header("Accept-Language") == null) {
            // The device's current locale as a language tag, such as "en-US".
            builder.header("Accept-Language", Locale.getDefault().toLanguageTag());
        }
        return chain.proceed(builder.build());
    }

    /**
     * The server the setting names, or null when it is unset or not a valid http(s) URL.
     */
    public static HttpUrl serverOverride() {
        String value = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // HttpUrl.parse gives null for text that is not an http or https URL. A bad setting
        // therefore means no redirect rather than a failure.
        return HttpUrl.parse(value.trim());
    }
}
