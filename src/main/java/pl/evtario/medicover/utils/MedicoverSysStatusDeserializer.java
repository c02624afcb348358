/*
 * Reads a numeric JSON status code and maps it to a SYS_STATUS constant. Codes 124 to 127 and 205
 * and 207 each have their own constant, and every other integer becomes UNKNOWN.
 */
package pl.evtario.medicover.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import pl.evtario.medicover.api.mobile.response.SYS_STATUS;

public class MedicoverSysStatusDeserializer extends JsonDeserializer<SYS_STATUS> {


    @Override
    public SYS_STATUS deserialize(JsonParser jsonparser, DeserializationContext deserializationcontext) throws IOException {
        // A JSON null would return a null Integer, and unboxing it into int throws.
        int statusInt = jsonparser.readValueAs(Integer.class);

        switch (statusInt)
        {
            case 124: return SYS_STATUS.WAITING;
            case 125: return SYS_STATUS.COMPLETED;
            case 126: return SYS_STATUS.DENIED;
            case 127: return SYS_STATUS.CANCELLED;

            case 205: return SYS_STATUS.AT_RECEPTION;
            case 207: return SYS_STATUS.DELIVERED;
            // Unlisted codes are kept as UNKNOWN rather than failing deserialization.
            default:
                return SYS_STATUS.UNKNOWN;
        }
    }
}
