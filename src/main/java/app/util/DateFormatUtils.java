package app.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") and as the lists show them
 * ("yyyy-MM-dd"), and the app's usage events (which template or sticker was picked), logged.
 */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** Null when the text is not a server date. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** An empty text for a null date. */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static void report(Map<String, ?> event) {
        Log.i("DateFormatUtils", "event " + event);
    }
}
