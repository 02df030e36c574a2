package app.api;

import c.f.c.Gson;

import h.k.CollectionsKt;

import i.HttpUrl;
import i.OkHttpClient;
import i.n0.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.BuiltInConverters;
import l.Platform;
import l.Retrofit;
import l.h0.a.GsonConverterFactory;

/**
 * Builds one shared Retrofit instance on first use and returns that same instance afterwards.
 */
public class ApiClient {

    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient defaultClient = new OkHttpClient(new OkHttpClient.Builder());

            // Copy the settings of the default client into a new builder
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every field of a default client is carried over, so the new client keeps all
            // defaults except the three timeouts set below.
            builder.a = defaultClient.b;
            builder.b = defaultClient.c_4;
            CollectionsKt.addAll(builder.c, defaultClient.d);
            CollectionsKt.addAll(builder.d, defaultClient.e);
            builder.e = defaultClient.f;
            builder.f = defaultClient.g;
            builder.g = defaultClient.h_4;
            builder.h_4 = defaultClient.i_3;
            builder.i_3 = defaultClient.j;
            builder.j = defaultClient.k;
            builder.k = defaultClient.l;
            builder.l = defaultClient.m;
            builder.m = defaultClient.n;
            builder.n = defaultClient.o_3;
            builder.o_3 = defaultClient.p;
            builder.p = defaultClient.q;
            builder.q = defaultClient.r_2;
            builder.r_2 = defaultClient.s_2;
            builder.s_2 = defaultClient.t;
            builder.t = defaultClient.u;
            builder.u = defaultClient.v;
            builder.v = defaultClient.w;
            builder.w = defaultClient.x;
            builder.x = defaultClient.y;
            builder.y = defaultClient.z;
            builder.z = defaultClient.A;
            builder.A = defaultClient.B;
            builder.B = defaultClient.C;

            // 60 second timeouts
            TimeUnit unit = TimeUnit.SECONDS;
            // checkDuration validates each value and converts it to milliseconds, so 60 s gives
            // 60000.
            builder.y = Util.checkDuration("timeout", 60L, unit);
            builder.z = Util.checkDuration("timeout", 60L, unit);
            builder.A = Util.checkDuration("timeout", 60L, unit);
            OkHttpClient httpClient = new OkHttpClient(builder);

            Platform platform = Platform.a;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();

            HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
            urlBuilder.d(null, "https://backend.example/st/self-api/");
            HttpUrl baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g;
            // Endpoint paths resolve relative to this URL. An empty last segment means it ends in
            // '/'; without it, the final segment would be dropped from every request.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }

            Gson gson = new Gson();
            converterFactories.add(new GsonConverterFactory(gson));

            Executor callbackExecutor = platform.b();
            // Caller-supplied call adapters, none here, come first, followed by the platform
            // defaults bound to callbackExecutor.
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            allCallAdapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));

            ArrayList allConverterFactories = new ArrayList<>(1 + converterFactories.size() + platform.d());
            // Retrofit uses the first factory that handles a type, so built-in converters win over
            // Gson and platform ones come last.
            allConverterFactories.add(new BuiltInConverters());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.c());

            retrofit = new Retrofit(httpClient,
                    baseUrl,
                    Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories),
                    callbackExecutor,
                    false);
        }
        return retrofit;
    }
}
