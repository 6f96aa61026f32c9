package app.network.retrofit.client;

import android.os.Handler;
import android.os.Looper;

import com.elmevik.pik.movieplayer.Utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance of the app. Callers pass full URLs, so the base is the app's domain.
 * Results reach the callers on the main thread, where they touch their views.
 */
public class RetrofitClient {
    public static Retrofit retrofit;

    /**
     * Built on the first call. domainUrl is read only then, so later changes to it do not reach
     * this instance.
     */
    public static Retrofit getInstance() {
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in '/'.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.getInstance().domainUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
