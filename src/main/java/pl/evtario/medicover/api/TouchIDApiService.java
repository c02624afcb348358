/*
 * Declares Retrofit calls returning RxJava Observables: a POST with a JSON request body that
 * yields a token response, a form-encoded POST that sends the device id as the UUID field, and a
 * DELETE that puts the device id in the URL path.
 */
package pl.evtario.medicover.api;

import pl.evtario.medicover.api.mobile.response.TouchIDRegisterResponse;
import pl.evtario.medicover.api.patients.request.GetAnemicTokenRequest;
import pl.evtario.medicover.api.patients.response.GetAnemicTokenResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface TouchIDApiService {
  @POST("/anemictoken")
  Observable<GetAnemicTokenResponse> getAnemnicToken(@Body GetAnemicTokenRequest request);

  @FormUrlEncoded
  @POST("/devices")
  Observable<TouchIDRegisterResponse> registerTouchIDForDevice(@Field("UUID") String deviceId);

  @DELETE("/devices/{uuid}")
  Observable<Void> unregisterTouchIDForDevice(
      @Path("uuid") String deviceId);
}
