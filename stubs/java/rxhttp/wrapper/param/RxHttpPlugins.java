package rxhttp.wrapper.param;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stand-in for RxHttp's global settings: the OkHttp client and the default domain. */
public final class RxHttpPlugins {
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static String defaultDomain = "";

    private RxHttpPlugins() {
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static void setDefaultDomain(String domain) {
        defaultDomain = domain;
    }

    public static String getDefaultDomain() {
        return defaultDomain;
    }
}
