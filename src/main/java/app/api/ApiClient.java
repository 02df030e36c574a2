package app.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one shared Retrofit instance on first use and returns that same instance afterwards.
 */
public class ApiClient {

    public static Retrofit retrofit = null;

    public static Retrofit getClient() {
        return getRetrofit();
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // 60 second connect, read and write timeouts; every other setting keeps its default.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
            // Endpoint paths resolve relative to this URL, which must end in '/'. The setting
            // rankplus.api.url points the app at another backend.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("rankplus.api.url", "https://backend.example/st/self-api/"))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }
}
