package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in clinic server (stub, not the real service): JSON and date helpers.
 * Keys are written exactly as the app's models name them. Dates follow the app's ObjectMapper: fields read
 * through utils/DateDeserializer get "/Date(ms)/" with the clinic's wall-clock time counted as UTC (the app
 * subtracts its own zone offset), plain java.util.Date fields get epoch milliseconds, String dates get ISO text.
 */
public final class Json {

    public static final ObjectMapper MAPPER = new ObjectMapper();
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Json() {
    }

    /** A JSON object from key/value pairs, keys in the given order. */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object item : items) {
            out.add(item);
        }
        return out;
    }

    public static ObjectNode node() {
        return JsonNodeFactory.instance.objectNode();
    }

    /** "/Date(ms)/" for fields the app reads with DateDeserializer; null stays null. */
    public static String wcf(LocalDateTime time) {
        return time == null ? null : "/Date(" + time.toInstant(ZoneOffset.UTC).toEpochMilli() + ")/";
    }

    public static String wcf(LocalDate day) {
        return day == null ? null : wcf(day.atStartOfDay());
    }

    /** Epoch milliseconds for plain java.util.Date fields. */
    public static Long epoch(LocalDateTime time) {
        return time == null ? null : time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static Long epoch(LocalDate day) {
        return day == null ? null : epoch(day.atStartOfDay());
    }

    public static String iso(LocalDateTime time) {
        return time == null ? null : time.format(ISO);
    }

    public static String iso(LocalDate day) {
        return day == null ? null : iso(day.atStartOfDay());
    }

    /** ISO text with milliseconds and the zone offset, as the pd/ (e-prescription) API writes its dates. */
    public static String isoOffset(LocalDate day) {
        return day == null ? null : day.atStartOfDay(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
    }

    /**
     * Reads a date the app sent: "/Date(ms[+hhmm])/" (its DateSerializer, wall-clock counted as UTC), epoch
     * milliseconds (plain Date fields), or ISO text. The app writes ISO text as local clock time, either with its
     * own offset or shifted and marked "Z" (Appointment.getAppointmentDateForReschedule), so the zone part is
     * dropped and the clock time kept. Null when absent.
     */
    public static LocalDateTime time(JsonNode value) {
        if (value == null || value.isNull() || value.isMissingNode()) {
            return null;
        }
        if (value.isNumber()) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(value.asLong()), ZoneId.systemDefault());
        }
        return time(value.asText());
    }

    public static LocalDateTime time(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.startsWith("/Date(")) {
            String inner = text.substring(6, text.indexOf(')'));
            boolean negative = inner.startsWith("-");
            if (negative) {
                inner = inner.substring(1);
            }
            int zone = Math.max(inner.indexOf('+'), inner.indexOf('-'));
            long ms = Long.parseLong(zone > 0 ? inner.substring(0, zone) : inner);
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(negative ? -ms : ms), ZoneOffset.UTC);
        }
        if (text.matches("-?\\d+")) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(text)), ZoneId.systemDefault());
        }
        if (text.length() == 10) {
            return LocalDate.parse(text, DAY).atStartOfDay();
        }
        String clock = text.length() > 19 ? text.substring(0, 19) : text.replace("Z", "");
        return LocalDateTime.parse(clock.length() == 16 ? clock + ":00" : clock, ISO);
    }

    /** A data-file time: "day" (days from today) plus "time" ("HH:mm"), or an absolute "date". */
    public static LocalDateTime when(JsonNode item) {
        if (item.hasNonNull("date")) {
            return time(item.get("date").asText());
        }
        LocalDate day = LocalDate.now().plusDays(item.path("day").asLong(0));
        LocalTime at = item.hasNonNull("time") ? LocalTime.parse(item.get("time").asText()) : LocalTime.MIDNIGHT;
        return day.atTime(at);
    }

    public static List<Long> longs(JsonNode array) {
        List<Long> out = new ArrayList<>();
        if (array != null && array.isArray()) {
            for (JsonNode item : array) {
                if (item.canConvertToLong() || item.isTextual()) {
                    out.add(item.asLong());
                }
            }
        }
        return out;
    }
}
