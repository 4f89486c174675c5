/*
 * Each getClient call builds a new Retrofit instance, with Gson turning JSON bodies into objects.
 * getService makes VideoApi proxies from that instance.
 */
package app.api;

import android.content.Context;
import android.os.Handler;

import app.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit on AppConfig.apiBaseUrl, with callbacks on the main thread. */
public class ApiClient {

    private final Retrofit retrofit;

    private ApiClient(Context context) {
        Handler mainThread = new Handler(context.getMainLooper());
        // apiBaseUrl is read only here, so a later change reaches only clients built afterwards.
        // Retrofit requires the base URL to end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }

    public static ApiClient getClient(Context context) {
        return new ApiClient(context);
    }

    public VideoApi getService() {
        return retrofit.create(VideoApi.class);
    }
}
