/*
 * Builds the SandService client: an OkHttp client carrying HeaderInterceptor, 30-second timeouts
 * and connection retries, wrapped by Retrofit with an RxJava2 call adapter and a Gson converter.
 * It is a Kotlin zero-argument function so that SandServiceHolder can hand INSTANCE straight to a
 * lazy initializer. Each invoke() call builds a fresh client and service.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SandServiceFactory extends Lambda<SandService> implements Function0<SandService> {
   public static final SandServiceFactory INSTANCE;

   static {
      SandServiceFactory factory = new SandServiceFactory();
      INSTANCE = factory;
   }

   @Override
   public SandService invoke() {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      // The setting fendano.baseUrl, when set, points the app at another server (the local stand-in).
      retrofitBuilder.baseUrl(System.getProperty("fendano.baseUrl", "https://api.example"));
      HeaderInterceptor headerInterceptor = new HeaderInterceptor();
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      clientBuilder.addInterceptor(headerInterceptor);
      TimeUnit unit = TimeUnit.SECONDS;
      clientBuilder.connectTimeout(30L, unit);
      clientBuilder.readTimeout(30L, unit);
      clientBuilder.writeTimeout(30L, unit);
      clientBuilder.retryOnConnectionFailure(true);
      OkHttpClient client = clientBuilder.build();
      retrofitBuilder.client(client);
      retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      // Date fields are read from and written to JSON in this pattern, using 24-hour time.
      Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
      return retrofitBuilder.build().create(SandService.class);
   }

   public SandServiceFactory() {
      // The 0 passed to Lambda is the function's arity, matching Function0.
      super(0);
   }
}
