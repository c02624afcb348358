/*
 * Gives typed access to app settings kept in a private SharedPreferences file. Each public field
 * is a record holding a key and a default, and its read and write go straight to the file. The
 * record classes are inner classes, so each record uses the sp of the Settings object that created
 * it. read returns the default until a value has been written, and write uses apply, which updates
 * memory at once and saves to disk in the background.
 */
package pl.evtario.medicover;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Locale;

public class Settings {

    public static final String SHARED_PREFERENCES_NAME = "medicover.app.settings";
    public static final int MUSCULOSKELETAL_CLINIC_ID = 27158;
    public static final int MUSCULOSKELETAL_CHILD_CLINIC_ID = 27160;
    public static final int BACK_PAIN_CLINIC_ID = 16844;
    public static final int OPTOMETRY_ID_1 = 19054;
    public static final int OPTOMETRY_ID_2 = 22696;
    public static final int OPTOMETRY_ID_3 = 22694;
    public static final int OPTOMETRY_ID_4 = 22684;
    public static final int OPTOMETRY_ID_5 = 58724;

    // API settings

    public final StringRecord CORRELATION_ID = new StringRecord("CORRELATION_ID", "");
    public final StringRecord COOKIE = new StringRecord("COOKIE", "");

    // General settings

    public final StringRecord LOCALE_SELECTED = new StringRecord("LOCALE_SELECTED", Locale.getDefault().getLanguage());
    public final StringRecord SELECTED_CALENDAR_ID = new StringRecord("SELECTED_CALENDAR_ID", "1");

    /**
     * The default of 150 minutes is two and a half hours.
     */
    public final IntegerRecord APPOINTMENT_ALARM_MINUTES = new IntegerRecord("APPOINTMENT_ALARM_MINUTES", 150);
    public final BooleanRecord IS_NOTIFICATIONS = new BooleanRecord("IS_NOTIFICATIONS", false);
    public final BooleanRecord IS_CALENDAR_SYNC = new BooleanRecord("IS_CALENDAR_SYNC", false);
    public final BooleanRecord APP_NEEDS_RATING = new BooleanRecord("APP_NEEDS_RATING", true);

    public final BooleanRecord FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED = new BooleanRecord("FIRST_LAUNCH_CALENDAR_ACCESS_REQUESTED", false);
    public final BooleanRecord FIRST_LAUNCH_BLUETOOTH_REQUESTED = new BooleanRecord("FIRST_LAUNCH_BLUETOOTH_REQUESTED", false);


    /**
     * The default is taken when this Settings object is built, so until a value is written each
     * new instance reports its own creation time.
     */
    public final LongRecord LAST_RATING_PROMPT = new LongRecord("LAST_RATING_PROMPT", new Date().getTime());
    public final IntegerRecord LAUNCHES_COUNT_SINCE_LAST_PROMPT = new IntegerRecord("LAUNCHES_COUNT_SINCE_LAST_PROMPT", 0);

    public final StringRecord LAST_LOGIN = new StringRecord("LAST_LOGIN", "");
    public final StringRecord LAST_PASSWORD = new StringRecord("LAST_PASSWORD", "");

    public final BooleanRecord IS_RULES_ACCEPTED = new BooleanRecord("IS_RULES_ACCEPTED", false);

    public final BooleanRecord WAS_TUTORIAL_DISPLAYED = new BooleanRecord("WAS_TUTORIAL_DISPLAYED", false);
    public final BooleanRecord WAS_TUTORIAL_DISPLAYED_2ND = new BooleanRecord("WAS_TUTORIAL_DISPLAYED_2ND", false);

    // Touch ID and beacon settings

    public final StringRecord TOUCH_ID_UUID = new StringRecord("TOUCH_ID_UUID", "");
    /**
     * The default is the text of an empty JSON array, not an empty string.
     */
    public final StringRecord SAVED_BEACON_LIST = new StringRecord("SAVED_BEACON_LIST", "[]");
    /**
     * The stored key has no trailing S, unlike the field name; any other code that reads this
     * value directly must use the key as written here.
     */
    public final StringRecord CURRENTLY_ENTERED_BEACONS = new StringRecord("CURRENTLY_ENTERED_BEACON", "[]");

    private SharedPreferences sp;

    /**
     * Nothing is read here; each record reads its key only when its read method is called.
     */
    public Settings(Context context) {
        sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Binds one key to a string default, the same shape the other three record classes follow for
     * boolean, int and long values.
     */
    public class StringRecord {
        public String key;
        public String defValue;

        public StringRecord(String key, String defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        public void write(String value) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            editor.apply();
        }


        /**
         * Returns defValue when the key is absent; SharedPreferences throws ClassCastException if
         * the key holds a value of another type.
         */
        public String read() {
            return sp.getString(key, this.defValue);
        }
    }

    public class BooleanRecord {
        public String key;
        public boolean defValue;

        public BooleanRecord(String key, boolean defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        public void write(boolean value) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        /**
         * Returns defValue until a value has been written, e.g. true for APP_NEEDS_RATING.
         */
        public boolean read() {
            return sp.getBoolean(key, this.defValue);
        }
    }

    public class IntegerRecord {
        public String key;
        public int defValue;

        public IntegerRecord(String key, int defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        public void write(int value) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(key, value);
            editor.apply();
        }

        public int read() {
            return sp.getInt(key, this.defValue);
        }
    }

    public class LongRecord {
        public String key;
        public long defValue;

        public LongRecord(String key, long defValue) {
            this.key = key;
            this.defValue = defValue;
        }

        /**
         * Each write opens its own editor, so writes to several records are not batched together.
         */
        public void write(long value) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            editor.apply();
        }

        public long read() {
            return sp.getLong(key, this.defValue);
        }
    }

}
