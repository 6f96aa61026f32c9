/*
 * Retrofit endpoints that GET an absolute URL given per call: fetch adds a fixed version header,
 * and fetchWithAuth adds an Authorization header supplied by the caller.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    @Headers("x-app-version:10003")
    Call<Object> fetch(@Url String url);

    @GET
    Call<Object> fetchWithAuth(@Url String url, @Header("Authorization") String authToken);
}
