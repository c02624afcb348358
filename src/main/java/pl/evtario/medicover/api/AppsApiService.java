/*
 * Retrofit interface with two RxJava GET calls: one checks for app updates for a system code and
 * version string, and the other checks web service health.
 */
package pl.evtario.medicover.api;

import pl.evtario.medicover.api.apps.ApiHealth;
import pl.evtario.medicover.api.apps.VersionStatus;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AppsApiService {
    @GET("CheckForAppUpdates/YOUR_APP_ID/{sys}/{version}")
    Observable<VersionStatus> checkVersionStatus(@Path("sys") int system, @Path("version") String version);

    @GET("CheckWebserviceHealth/YOUR_APP_ID")
    Observable<ApiHealth> checkWebServiceHealth();
}
