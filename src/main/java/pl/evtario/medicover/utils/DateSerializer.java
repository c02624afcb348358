/*
 * Writes a Date as the string "/Date(millis)/". The offset of the default zone at that instant,
 * including daylight saving, is added to the epoch millis. No offset suffix is written.
 */
package pl.evtario.medicover.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

public class DateSerializer extends JsonSerializer<Date> {


    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {

        TimeZone tz = TimeZone.getDefault();
        int offsetFromUtc = tz.getOffset(date.getTime());
        String sign = offsetFromUtc >= 0 ? "+" : "-";
        String offsetHours = String.format("%s%02d%02d", sign, offsetFromUtc / (1000 * 3600), (offsetFromUtc / (1000 * 60)) % 60);
        // In a default zone of UTC+2, the epoch instant 0 is written as "/Date(7200000)/".
        String newDate = "/Date(" + (date.getTime() + offsetFromUtc) + ")/";
        jsonGenerator.writeString(newDate);
    }


}
