/*
 * Static helpers for an Android app. They cover date formatting with weekday and month names read
 * from string-array resources, date arithmetic, age and day counts via Joda-Time, view measuring,
 * unique view IDs, stream and file copying, an AppsFlyer event wrapper, and fixed tables that map
 * numeric identifiers to other identifiers. The date extractors all go through the private
 * toCalendar helper, and the longer formats are built by joining the shorter extractors.
 * generateViewId keeps its state in one atomic counter, so any thread can call it without locking.
 */
package pl.evtario.medicover;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Years;

import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.utils.ConfigUtils;

public class Utils {
    /**
     * 31556926 seconds is about 365.24 days; times 1000 gives milliseconds, and MS_10_YEARS is
     * derived from it.
     */
    public static final long MS_1_YEAR = 31556926L * 1000L;
    public static final long MS_10_YEARS = MS_1_YEAR * 10L;
    public static final long MS_100_YEARS = 3155692597470L;
    /**
     * The day-based constants are whole multiples of 86400000 ms per day: 10 days is 864000000, 4
     * days is 345600000 and 7 days is 604800000.
     */
    public static final long MS_10_DAYS = 864000000L;
    public static final long MS_100_DAYS = 8640000000L;
    public static final long MS_4_DAYS = 345600000L;
    public static final long MS_7_DAYS = 604800000L;
    /**
     * With String.matches this accepts exactly nine ASCII digits. With Matcher.find it would
     * accept any run of nine digits inside a longer string.
     */
    public static final String PHONE_REGEX = "[0-9]{9}";

    /**
     * These tables are public, static and not final, so any caller can reassign or change them,
     * and every reader sees that change.
     */
    public static Long[] conscience_doctors = new Long[]{270414L, 139528L, 145080L, 246L, 147484L, 261232L, 104280L, 553L, 206176L, 101964L, 1986L};

    public static int[] pharmacy_clinics = new int[]{21950, 34136, 3154, 174, 12396, 12292, 13038, 7220, 15332, 5654, 7662};
    public static int[] optitian_clinics = new int[]{7662, 34136, 45054, 174, 49486, 5654, 55956, 19430, 13038, 12830, 21950, 63300, 154, 12396};

    /**
     * The Integer array and the Long array below hold the same values, so callers can test
     * membership with either boxed type without converting. Edit both together or the two checks
     * will disagree.
     */
    public static Integer[] optitian_specialtys = new Integer[]{19054, 22684, 22694, 22696, 45262, 50498, 52306, 55320, 55520, 57724, 58724, 58326};
    public static Long[] optitian_specialtys_long = new Long[]{19054L, 22684L, 22694L, 22696L, 45262L, 50498L, 52306L, 55320L, 55520L, 57724L, 58724L, 58326L};

    /**
     * Same values as the Long array below, kept in two boxed types for the same reason as the
     * specialty arrays above.
     */
    public static Integer[] optitian_footer_regions = new Integer[]{199, 200, 202, 203, 204, 205, 206, 207, 102424};
    public static Long[] optitian_footer_regions_long = new Long[]{199L, 200L, 202L, 203L, 204L, 205L, 206L, 207L, 102424L};

    public static Long[] chat_specialty_ids = new Long[]{12500L, 278L, 3286L, 14418L, 2488L, 44062L, 49298L, 12494L, 176L, 44294L, 37L, 178L, 12496L, 14420L, 2490L, 44064L, 49300L, 88L, 44296L, 124L, 123L, 157L, 12288L, 3006L, 476L, 13110L, 9954L, 48296L, 48094L, 31990L, 43852L, 49314L, 21462L, 3104L, 3L, 28982L, 44308L, 222L, 3188L, 4896L, 21672L, 4894L, 586L, 13112L, 9956L, 48294L, 44090L, 49316L, 3106L, 1188L, 44310L, 3190L, 4900L, 4898L, 3016L, 156L, 12504L, 13150L, 44278L, 49354L, 9976L, 44348L, 13152L, 44280L, 49356L, 9974L, 44350L, 149L, 1094L, 1092L, 93L, 11882L, 46068L, 42246L, 9512L, 43252L, 10244L, 46462L, 29386L, 5832L, 49390L, 48074L, 5830L, 45052L, 25912L, 110L, 62L, 21464L};

    public static Long endocrinologist_id = 5L;

    public static Long[] telecentre_ids_to_add = new Long[]{32818L, 19044L, 19046L, 19048L, 27964L, 27970L, 43652L, 44086L, 29178L, 44066L, 44074L};
    public static Long telecentre_id = 105814L;

    public static Long[] internists_ids = new Long[]{9L, 143L, 158L, 1590L, 6688L, 7338L, 27978L, 27980L, 30392L, 39238L, 39240L};

    public static Integer[] non_confirm_ids = new Integer[]{19054, 52306, 22694, 22684, 58724, 52106, 52108, 55320, 22696, 57724, 58724, 58326, 52110, 65148, 65150, 65408, 81408, 81410, 81412, 81414, 59724, 59726};
    public static Integer[] non_confirm_clinics = new Integer[]{7660, 7662, 25214, 34722, 41083};


    public static Integer[] non_reschedule_ids = new Integer[]{2990, 8780, 2986, 8980, 3128, 144, 146, 127, 12498, 55718, 55720, 24516, 11682, 3114, 3116, 61, 29388, 21874, 21876, 9942, 9944};

    public static Integer[] stomatology_ids = new Integer[]{115, 130, 27132, 28760, 28762, 55112, 55918, 4924, 27134, 28764, 56518, 48080, 59524, 94, 112, 47068, 148, 986, 29394, 50098, 50106, 56520, 48082, 55920, 114, 6890, 27120, 28766, 39836, 50100, 50108, 1196, 6892, 27130, 133, 5734, 27122, 28768, 1192, 27124, 28770, 50102, 50104, 56522, 8880, 48084, 48086, 28, 1786, 5730, 22890, 23504, 27118, 27126, 27128, 28772, 40446, 47468, 49098, 49700};
    public static Integer[] new_stomatology_ids = new Integer[]{36, 46668, 49302, 61536, 53306, 94, 130, 28760, 27132, 28762, 115, 28370, 4924, 28764, 56518, 27134, 62342, 48080, 59524, 112, 62142, 47068, 986, 29394, 50098, 50106, 56520, 63748, 39836, 63750, 48082, 68962, 55920, 114, 28766, 50100, 50108, 6890, 27120, 1196, 6892, 27130, 133, 28768, 5734, 27122, 1192, 27124, 28770, 50102, 50104, 56522, 28, 23504, 27128, 49098, 49700, 22890, 27118, 43052, 5730, 47468, 28772, 27126, 1786, 8880, 55112};


    static public Integer clinic_piaseczno = 29212;
    static public Integer clinic_ruczaj = 2914;

    /**
     * Starts at 1, and generateViewId wraps back to 1, so 0 and negative values are never handed
     * out.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * removeOnGlobalLayoutListener only exists from API 16 (JELLY_BEAN), so older devices use the
     * earlier method name for the same removal.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Maps a specialty ID to one or two other IDs through a fixed switch. For example, 132, 5336
     * and 158 all return {19048, 49382}. A null specialty_id throws on intValue. accountContainer
     * is only read in case 11682, so every other case ignores it.
     */
    public static long[] getMappedTeleIds(Long specialty_id, AccountContainer accountContainer) {
        switch (specialty_id.intValue()) {
            case 9:
            case 16236:
                return new long[]{19046L, 49344L};
            case 132:
            case 5336:
            case 158:
                return new long[]{19048L, 49382L};
            case 176:
            case 178:
                return new long[]{49298L, 44062L};
            case 2:
                return new long[]{44252L, 49304L};
            case 3:
                return new long[]{43852L, 49314L};
            case 88:
            case 124:
                return new long[]{49300L, 44064L};
            case 5:
                return new long[]{49322L, 27962L};
            case 30:
                return new long[]{44290L, 49502L};
            case 220:
                return new long[]{49504L, 44292L};
            case 33:
                return new long[]{49362L, 44070L};
            case 106:
                return new long[]{44072L, 49364L};
            case 10:
                return new long[]{49348L, 43652L};
            case 200:
                return new long[]{44080L, 49374L};
            case 198:
                return new long[]{49372L, 44078L};
            case 55:
                return new long[]{44056L, 49350L};
            case 100:
                return new long[]{49352L, 44068L};
            case 16:
                return new long[]{49368L, 44074L};
            case 1986:
                return new long[]{50906L};
            case 182:
                return new long[]{25104L, 48898L};
            case 1686:
                return new long[]{44260L, 49312L};
            case 5830:
            case 6254:
            case 29386:
            case 46068:
                return new long[]{5832L, 49390L};
            case 27160:
                return new long[]{50508L, 50510L};
            case 51:
                return new long[]{48900L, 49516L};
            case 97:
                return new long[]{44088L, 49500L};
            case 76:
                return new long[]{49306L, 44254L};
            case 80:
                return new long[]{44282L, 49366L};
            case 79:
                return new long[]{44284L, 49376L};
            case 78:
                return new long[]{44256L, 49308L};
            case 54:
                return new long[]{44276L, 49342L};
            case 32:
                return new long[]{44270L, 49336L};
            case 26:
                return new long[]{49498L, 44086L};
            case 99:
                return new long[]{29178L, 49318L};
            case 112:
                return new long[]{49098L};
            case 83:
                return new long[]{49380L, 44286L};
            case 212:
                return new long[]{44084L, 49396L};
            case 9974:
                return new long[]{44280L, 49356L};
            case 9976:
                return new long[]{49354L, 44278L};
            case 41:
                return new long[]{49394L, 44082L};
            case 4798:
                return new long[]{32818L, 49330L};
            case 4800:
                return new long[]{49332L, 44266L};
            case 4806:
                return new long[]{44268L, 49334L};
            case 19054:
            case 22694:
                return new long[]{50498L};
            case 1188:
                return new long[]{49316L};
            case 1190:
                return new long[]{44258L, 49310L};
            case 192:
                return new long[]{48902L, 44066L};
            case 27158:
                return new long[]{48908L, 49506L};
            case 42:
                return new long[]{49326L, 44054L};
            case 16844:
                return new long[]{48904L, 48920L};
            case 163:
                return new long[]{44058L, 49378L};
            case 52:
                return new long[]{44264L, 49324L};
            case 75:
                return new long[]{44076L, 49370L};
            case 56:
                return new long[]{44288L, 49392L};
            case 23504:
            case 28760:
            case 28764:
            case 28766:
            case 28768:
            case 28770:
            case 29394:
                return new long[]{49098L};
            // In own-profile mode the age comes from the personal-data response's birth date, so
            // that response and its date must be loaded before this case runs. In dependent mode,
            // isDependentOver18 decides.
            case 11682: {
                // Mapping depends on whether the patient (or selected dependent) is an adult
                boolean isAdult = (!accountContainer.isDependentProfileMode()
                        && accountContainer.checkAgeOver18(
                        accountContainer.getGetPersonalDataResponse().getDateOfBirth().getTime()))
                        || (accountContainer.isDependentProfileMode()
                        && accountContainer.isDependentOver18());
                // The adult result is the same pair as case 198, and the child result is the same
                // pair as case 200.
                return isAdult ? new long[]{49372, 44078} : new long[]{44080, 49374};
            }
            default:
                // Unknown IDs get a one-element array holding 0, never null or an empty array, so
                // callers must test for 0 themselves.
                return new long[]{0L};
        }
    }


    /**
     * Calendar.getInstance uses the default time zone and locale, so every extractor below reads
     * fields in the device's zone.
     */
    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String extractDayOfWeekAsText(Context context, Date date) {
        String[] weekdays = context.getResources().getStringArray(R.array.week_days_array);
        int dayNumberInWeek = toCalendar(date).get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), hence the minus 1. The resource array
        // therefore needs seven entries starting with Sunday.
        return weekdays[dayNumberInWeek - 1];
    }

    public static String extractMonthAsTextShortCaps(Context context, Date date) {
        String[] months = context.getResources().getStringArray(R.array.months_array);
        int monthNumber = toCalendar(date).get(Calendar.MONTH);
        // Calendar.MONTH is zero-based (January is 0) and indexes the array directly, so it needs
        // twelve entries starting with January.
        return months[monthNumber];
    }

    public static String extractMonthAsText(Context context, Date date) {
        String[] months = context.getResources().getStringArray(R.array.months_full_array);
        int monthNumber = toCalendar(date).get(Calendar.MONTH);
        return months[monthNumber];
    }

    public static String extractSimpleTime(Date date) {
        Calendar calendar = toCalendar(date);
        // Uses the 24-hour field with zero padding, so 9:05 in the evening becomes "21:05".
        return String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));
    }

    public static String extractDateWithShortCapsMonth(Context context, Date date) {
        Calendar calendar = toCalendar(date);
        // "%01d" leaves the day unpadded (5 prints as "5"), while extractDateWithTextMonth pads it
        // to "05".
        return String.format("%01d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + extractMonthAsTextShortCaps(context, date) + " " + String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static String extractDateWithShortDayAndTime(Context context, Date date) {
        Calendar calendar = toCalendar(date);
        // Produces "dd.MM.yyyy, <weekday> HH:mm", reusing the numeric, weekday and time
        // extractors.
        return extractNumericDate(date) + ", " + extractDayOfWeekAsText(context, date) + " " + extractSimpleTime(date);
    }


    public static String extractDateWithTextMonth(Context context, Date date) {
        Calendar calendar = toCalendar(date);
        return String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + extractMonthAsText(context, date) + " " + String.valueOf(calendar.get(Calendar.YEAR));
    }


    public static String extractNumericDate(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe. It
        // formats in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        return dateFormat.format(date);
    }

    public static String extractNumericDateWithShortMonth(Date date) {
        // MMM takes the short month name from the default locale, unlike
        // extractDateWithShortCapsMonth, which reads app resources.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        return dateFormat.format(date);
    }

    /**
     * A compare-and-set loop. If another thread moves the counter between get and compareAndSet,
     * the set fails and the loop retries with the fresh value. It returns the value before the
     * increment, so the first call returns 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public static Date shiftDateByDays(Date date, int days) {
        // Adds exact 24-hour blocks rather than calendar days, so across a daylight-saving change
        // the wall-clock time moves by an hour. The long constant keeps days * 86400000 in long
        // arithmetic, and negative days shift backwards.
        return new Date(date.getTime() + days * 86400000L);
    }

    /**
     * Midnight, in the default time zone, of the given date's day moved by daysToAdd days; 1 gives
     * the end of that day as an exclusive bound.
     */
    public static Date startOfDay(Date date, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year boundaries, so adding 1 to the last day
        // of a month gives the first of the next.
        calendar.setTime(ConfigUtils.removeTime(date));
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
        return calendar.getTime();
    }

    public static String dateToMedicoverApiDate(Date date) {
        // Zero-padded numeric date in the default time zone, such as four-digit year, two-digit
        // month and two-digit day joined by hyphens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static Date addMonths(Date datetime, int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        // Calendar clamps the day when the target month is shorter: the 31st of January plus one
        // month gives the last day of February.
        calendar.add(Calendar.MONTH, delta);
        return calendar.getTime();
    }

    public static Location latLngToLocation(float lat, float lng) {
        // The provider name is empty and only latitude and longitude are set. The floats are
        // widened to double.
        Location locationX = new Location("");
        locationX.setLatitude(lat);
        locationX.setLongitude(lng);
        return locationX;
    }

    public static int convertDpToPx(Context context, int dp) {
        // Computes px = dp * xdpi / 160, rounded. For example, 10 dp with xdpi 320 gives 20 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    public static int calculateUserAge(Date dateOfBirth) {
        LocalDate birthdate = new LocalDate(dateOfBirth.getTime());
        LocalDate now = new LocalDate();
        // Counts whole years only, so a birthday not yet reached this year gives one less. Both
        // LocalDates use the default time zone.
        Years age = Years.yearsBetween(birthdate, now);
        return age.getYears();
    }

    public static int calculateDaysBetween(Date dateOfBirth) {
        LocalDate birthdate = new LocalDate(dateOfBirth.getTime());
        LocalDate now = new LocalDate();
        // Whole calendar days from the given date to today; a future date gives a negative count.
        Days diff = Days.daysBetween(birthdate, now);
        return diff.getDays();
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, and then this method returns 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns destinationView's Y offset inside view, or -1 if it is not in view's subtree.
     * Starting at 0 means view itself gives 0.
     */
    public static int findYPositionInView(View view, View destinationView) {
        return findYPositionInView(view, destinationView, 0);
    }

    /**
     * Depth-first search that returns the first match. Each level adds the child's getY, which
     * includes translationY, to the running offset.
     */
    private static int findYPositionInView(View view, View destinationView, int yPositionForCurrentView) {
        if (view == destinationView) {
            return yPositionForCurrentView;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int pos = 0; pos < viewGroup.getChildCount(); pos++) {
                View viewx = viewGroup.getChildAt(pos);
                int viewY = findYPositionInView(viewx, destinationView, yPositionForCurrentView + (int) viewx.getY());
                // -1 means the child's subtree had no match, so the search moves on to the next
                // sibling.
                if (viewY != -1)
                    return viewY;
            }
        }
        return -1;
    }


    public static void trackAFEvent(Context context, String eventName, Map eventData) {
        // Passes the raw map straight to the AppsFlyer singleton, so key and value types are not
        // checked here.
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventData);
    }

    public static void copy(File src, File dst) throws IOException {
        // The source is opened first, so a missing source throws before dst is created or
        // truncated.
        InputStream in = new FileInputStream(src);
        try {
            // Transfer bytes from in to out; this closes both.
            copy(in, new FileOutputStream(dst));
        } finally {
            // Also closes the source when the destination can't be opened.
            in.close();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[1024];
            int len;
            // Loops while read returns a positive count; at end of stream read returns -1.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed in finally, so they are closed even when a read or write
            // throws.
            in.close();
            out.close();
        }
    }

    /**
     * Unlike copy, this closes the streams only after a full successful copy. If it throws, the
     * streams stay open and the caller must close them.
     */
    public static void copyPdf(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }

        // Flush buffered bytes before closing the streams
        out.flush();
        in.close();
        out.close();
    }


    /**
     * Returns the mapped ID, or 0 for clinics not listed. Every entry of pharmacy_clinics has a
     * case here, and 7662, 14726 and 12822 all give 890.
     */
    public static int getPharmacyIdFromClinic(int clinicId) {
        switch (clinicId) {
            case 21950:
                return 103;
            case 34136:
                return 888;
            case 3154:
                return 889;
            case 7662:
            case 14726:
            case 12822:
                return 890;
            case 12396:
                return 891;
            case 13038:
                return 104;
            case 12292:
                return 894;
            case 15332:
                return 893;
            case 5654:
                return 895;
            case 174:
                return 887;
            case 7220:
                return 105;
        }
        return 0;
    }


}
