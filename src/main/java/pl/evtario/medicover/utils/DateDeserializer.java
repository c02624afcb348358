/*
 * Converts a JSON string of the form "/Date(millis)/", with an optional leading minus and an
 * optional "+hhmm" or "-hhmm" suffix, into a Date. The millisecond value is shifted by the suffix
 * zone's offset, and the default zone's offset is taken away, the reverse of what DateSerializer
 * adds.
 */
package pl.evtario.medicover.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

public class DateDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser jsonparser,
                            DeserializationContext context) throws IOException {
        String dateStr = jsonparser.readValueAs(String.class);
        int direction = 1;
        // A leading minus belongs to the millisecond value, not to an offset, so it is removed and
        // kept as a sign. For example "/Date(-500-0100)/" becomes "/Date(500-0100)/" with
        // direction -1.
        if (dateStr.contains("(-")) {
            direction = -1;
            dateStr = dateStr.replace("(-", "(");
        }

        int startIndex = dateStr.indexOf("(");
        int endIndex = dateStr.indexOf(")");
        // Takes the text between the parentheses. Without them, substring throws before the try
        // block, so that error reaches the caller instead of yielding null.
        String stringDate = dateStr.substring(startIndex + 1, endIndex);
        Date returnDate = null;
        try {
            // After the sign is stripped, any remaining "-" can only separate the millis from an
            // offset, so it is tested before "+".
            if (stringDate.contains("-")) {
                String[] parts = stringDate.split("-");
                TimeZone timeZone = TimeZone.getTimeZone("GMT-" + parts[1]);
                // For "1000-0100", timeZoneOffset is the offset of "GMT-0100", which is -3600000.
                // Adding it subtracts 3600000.
                int timeZoneOffset = timeZone.getOffset(Long.valueOf(parts[0]) * direction);
                // This subtraction undoes DateSerializer: with a default zone of UTC+2, 7200000
                // becomes 0.
                int currentOffset = TimeZone.getDefault().getOffset(new Date(Long.valueOf(parts[0]) * direction).getTime());
                returnDate = new Date(Long.valueOf(parts[0]) * direction - currentOffset + timeZoneOffset);
            } else if (stringDate.contains("+")) {
                String[] parts = stringDate.split("\\+");
                TimeZone timeZone = TimeZone.getTimeZone("GMT+" + parts[1]);
                int timeZoneOffset = timeZone.getOffset(Long.valueOf(parts[0]) * direction);
                int currentOffset = TimeZone.getDefault().getOffset(new Date(Long.valueOf(parts[0]) * direction).getTime());
                returnDate = new Date(Long.valueOf(parts[0]) * direction - currentOffset + timeZoneOffset);
            } else {
                // With no offset suffix only the default-zone shift is removed.
                int currentOffset = TimeZone.getDefault().getOffset(new Date(Long.valueOf(stringDate) * direction).getTime());
                returnDate = new Date(Long.valueOf(stringDate) * direction - currentOffset);
            }
        } catch (Exception e) {
            // an unparseable date yields null
        }
        return returnDate;
    }

}
