/*
 * Dagger module that wires the app's HTTP stack. One OkHttpClient and one ObjectMapper are shared
 * by five Retrofit services that differ only in base URL and interface. The client runs three
 * interceptors in the order added. The first sets auth, culture and user-context headers and
 * stores any Correlation-ID the server returns into Settings. The second, ErrorParsingInterceptor,
 * turns JSON error bodies into exceptions. The third can redirect every request to a server named
 * by a JVM property. The mapper's settings decide how every request and response body maps to Java
 * fields.
 */
package pl.evtario.medicover.d2;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pl.evtario.medicover.Settings;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.AppsApiService;
import pl.evtario.medicover.api.InstitutionsApiService;
import pl.evtario.medicover.api.MedicoverApiService;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.api.TouchIDApiService;
import pl.evtario.medicover.utils.LanguageUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
@ApplicationLevel
public class NetworkModule {

    /**
     * Provide institutions api service institutions api service.
     *
     * @param client       the client
     * @param objectMapper the object mapper
     * @return the institutions api service
     */
    @Provides
    @ApplicationLevel
    InstitutionsApiService provideInstitutionsApiService(OkHttpClient client, ObjectMapper objectMapper) {
        // Every service is built the same way: RxJava call adapters, a Jackson converter on the
        // shared mapper, and the shared client, so all of them get the same headers, error parsing
        // and timeouts. Relative endpoint paths resolve under the last segment of the base URL,
        // which ends in a slash here.
        return new Retrofit.Builder()
                .baseUrl("https://www.clinic.example/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(client)
                .build()
                .create(InstitutionsApiService.class);
    }

    /**
     * Provide medicover api service medicover api service.
     *
     * @param client       the client
     * @param objectMapper the object mapper
     * @return the medicover api service
     */
    @Provides
    @ApplicationLevel
    MedicoverApiService provideMedicoverApiService(OkHttpClient client, ObjectMapper objectMapper) {
        // The Retrofit instance is not kept; only the generated service proxy is returned.
        return new Retrofit.Builder()
                .baseUrl("https://api.clinic.example/SelfServiceProxy.Api/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(client)
                .build()
                .create(MedicoverApiService.class);
    }

    /**
     * Provide mobile api service mobile api service.
     *
     * @param client       the client
     * @param objectMapper the object mapper
     * @return the mobile api service
     */
    @Provides
    @ApplicationLevel
    MobileApiService provideMobileApiService(OkHttpClient client, ObjectMapper objectMapper) {
        return new Retrofit.Builder()
                .baseUrl("https://api.clinic.example/MOB/MOB.WebServices/Service.svc/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(client)
                .build()
                .create(MobileApiService.class);
    }

    /**
     * Provide apps api service apps api service.
     *
     * @param client       the client
     * @param objectMapper the object mapper
     * @return the apps api service
     */
    @Provides
    @ApplicationLevel
    AppsApiService provideAppsApiService(OkHttpClient client, ObjectMapper objectMapper) {
        return new Retrofit.Builder()
                .baseUrl("https://apps.clinic.example/MobileSupportService/Service.svc/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(client)
                .build()
                .create(AppsApiService.class);
    }

    /**
     * Provide touch iD api service touch iD api service.
     *
     * @param client       the client
     * @param objectMapper the object mapper
     * @return the touch iD api service
     */
    @Provides
    @ApplicationLevel
    TouchIDApiService provideTouchIDApiService(OkHttpClient client, ObjectMapper objectMapper) {
        // This base URL has no path, so endpoint paths resolve from the host root.
        return new Retrofit.Builder()
                .baseUrl("https://oauth.clinic.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(client)
                .build()
                .create(TouchIDApiService.class);
    }

    /**
     * Provide http client ok http client.
     *
     * @param context                the context
     * @param settings               the settings
     * @param loginManager           the login manager
     * @param errorParsingInterceptor the error parsing interceptor
     * @return the ok http client
     */
    @Provides
    @ApplicationLevel
    OkHttpClient provideHttpClient(@ForApplication final Context context, final Settings settings, final AccountContainer loginManager, ErrorParsingInterceptor errorParsingInterceptor) {
        // Application interceptors run in the order they are added, and each receives the request
        // as changed by the ones before it.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                Log.i("probe", "OBJ: " + System.identityHashCode(loginManager));
                Response response;
                Request request = chain.request();
                Request.Builder newRequest = request.newBuilder();
                // Requests to the Google APIs host are left untouched: newRequest stays a plain
                // copy of the original, with no auth or culture headers.
                if (!request.url().toString().startsWith("https://www.googleapis.com")) {

                    // The culture header follows the app's current language: pl-PL when
                    // isCurrentPL() holds, en-US otherwise. The two branches differ only in that
                    // value.
                    if(LanguageUtils.isCurrentPL()) {
                        // User-Context is added only when an anemic token exists. Without a token,
                        // Authorization is still set, but to a fixed literal rather than a Bearer
                        // value.
                        if (loginManager.getAnemicToken () != null){
                            // header() replaces any same-named header already on the request, so
                            // service-level values for these names are overwritten. The token is
                            // read twice, once for the null test and once for the value.
                            newRequest = request.newBuilder()
                                    .header ("Authorization", loginManager.getToken() != null ? "Bearer " + loginManager.getToken(): "abc")
                                    .header("User-Context", loginManager.getAnemicToken())
                                    .header("CurrentCulture", "pl-PL");
                        } else {
                            newRequest = request.newBuilder()
                                    .header("Authorization", loginManager.getToken() != null ?"Bearer " + loginManager.getToken(): "abc")
                                    .header("CurrentCulture", "pl-PL");
                        }

                    } else{
                        if (loginManager.getAnemicToken () != null){
                            newRequest = request.newBuilder()
                                    .header ("Authorization", loginManager.getToken() != null ? "Bearer " + loginManager.getToken(): "abc")
                                    .header("User-Context", loginManager.getAnemicToken())
                                    .header("CurrentCulture", "en-US");
                        } else {
                            newRequest = request.newBuilder()
                                    .header("Authorization", loginManager.getToken() != null ?"Bearer " + loginManager.getToken(): "abc")
                                    .header("CurrentCulture", "en-US");
                        }

                    }
                }
                // The response seen here has already passed through the interceptors added after
                // this one, including the error parser and the redirect.
                response = chain.proceed (newRequest.build());
                if(response.headers ().names().contains ("Correlation-ID")) {
                    // Every response carrying the header overwrites the stored value, so Settings
                    // holds the ID from the most recent such response. If the error parser throws,
                    // this line is not reached for that call.
                    settings.CORRELATION_ID.write(response.headers ().get("Correlation-ID"));
                }
                return response;
            }
        });

        // Placed after the header interceptor, so thrown ApiErrorExceptions pass back out through
        // it without the Correlation-ID step running.
        okBuilder.addInterceptor(errorParsingInterceptor);
        // With the JVM property clinic.server (e.g. http://127.0.0.1:8080) every request goes to that server
        // instead, path and query kept; added last, so the interceptors above still see the original address.
        okBuilder.addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                // The property is read on each request, so setting or clearing it takes effect
                // without rebuilding the client. An unset property gives an empty string,
                // HttpUrl.parse returns null for it, and the request goes out unchanged.
                HttpUrl server = HttpUrl.parse(System.getProperty("clinic.server", ""));
                Request request = chain.request();
                return chain.proceed(server == null ? request : request.newBuilder().url(request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
            }
        });
        // Connect and read each wait up to 90 seconds; the write timeout keeps OkHttp's default.
        okBuilder.connectTimeout(90, TimeUnit.SECONDS);
        okBuilder.readTimeout(90, TimeUnit.SECONDS);
        return okBuilder.build();
    }

    /**
     * Provide object mapper object mapper.
     *
     * @return the object mapper
     */
    @Provides
    @ApplicationLevel
    ObjectMapper provideObjectMapper() {
        // Shared by the Retrofit converters and the error interceptor, so these settings shape
        // both normal bodies and error parsing.
        ObjectMapper objectMapper = new ObjectMapper();
        // JSON properties with no matching field are skipped instead of failing the read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Java field names map to JSON names with the first letter upper-cased, so the field
        // errorCode reads and writes the JSON key ErrorCode.
        objectMapper.setPropertyNamingStrategy(PropertyNamingStrategy.PASCAL_CASE_TO_CAMEL_CASE);
        // Enums map through toString in both directions; with the unknown-value setting below, an
        // unmatched enum string reads as null instead of throwing.
        objectMapper.configure(DeserializationFeature.READ_ENUMS_USING_TO_STRING, true);
        objectMapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
        objectMapper.configure(SerializationFeature.WRITE_EMPTY_JSON_ARRAYS, true);
        // Turns off detection of getters, setters and creators first; the next line re-enables
        // fields only, at any visibility, so fields alone define what is read and written.
        objectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        return objectMapper;
    }
}
