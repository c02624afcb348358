/*
 * OkHttp interceptor that reads JSON response bodies and turns an API error payload into a thrown
 * ApiErrorException. It buffers the body without consuming it, then tries three JSON shapes in
 * turn: a single error object, an array whose first element is the error, and an object whose
 * first entry's value is the error. A found error with a nonzero errorCode aborts the call by
 * throwing. Any other case returns the response unchanged, body still readable.
 */
package pl.evtario.medicover.d2;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import pl.evtario.medicover.api.ApiErrorException;
import pl.evtario.medicover.api.errors.ApiError;
import pl.evtario.medicover.api.errors.ArrayError;
import pl.evtario.medicover.api.errors.InsideObjectError;

@ApplicationLevel
public class ErrorParsingInterceptor implements Interceptor{

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final ObjectMapper objectMapper;

    @Inject
    public ErrorParsingInterceptor(ObjectMapper objectMapper) {

        this.objectMapper = objectMapper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType contentType = response.body().contentType();
        // Unknown lengths (-1, as with chunked bodies) and empty bodies skip parsing. The content
        // type must equal this exact parsed type, so a plain application/json without the charset
        // parameter is a different MediaType and is not inspected.
        if (response.body().contentLength() > 0 && JSON.equals(contentType)) {
            BufferedSource source = response.body().source();
            // Pulls the whole body into the source's buffer; the clone below reads a copy, so the
            // original bytes stay for the caller that later reads the body.
            source.request(Long.MAX_VALUE); // request the entire response body.
            Buffer buffer = source.buffer();
            String content = (buffer.clone()).readString(UTF8);
            ApiError apiError = null;
            try {
                // First shape tried: the body is one error object. If this succeeds, the other
                // shapes are not tried, even when its errorCode turns out to be 0.
                apiError = objectMapper.readValue(content, ApiError.class);
            } catch (Exception ignore1) {
                try {
                    ArrayError arrayError = objectMapper.readValue(content, ArrayError.class);
                    // Second shape: an array of errors, of which only the first counts. An empty
                    // array throws here and falls through to the third shape.
                    apiError = arrayError.get(0);
                } catch (Exception ignore2) {
                    try {
                        InsideObjectError insideObjectError = objectMapper.readValue(content, InsideObjectError.class);
                        // Third shape: an object keyed by name; only the value of the first entry
                        // the iterator yields is used. An empty object leaves apiError null.
                        Set<Map.Entry<String, ApiError>> entries = insideObjectError.entrySet();
                        Iterator<Map.Entry<String, ApiError>> iterator = entries.iterator();
                        if (iterator.hasNext()) {
                            apiError = iterator.next().getValue();
                        }
                    } catch (Exception ignore3) {

                    }
                }
            }
            // errorCode 0 is treated as no error. A body matching none of the shapes, or with code
            // 0, returns the response as is.
            if (apiError != null && apiError.errorCode != 0) {
                throw new ApiErrorException(apiError);
            }
        }
        return response;
    }

}
