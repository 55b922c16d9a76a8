package util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Dates of the server's beans ("yyyy-MM-dd HH:mm:ss") shown as a day, and the analytics events
 * the screens report (logged only: the analytics SDK behind them is not part of the app).
 */
public final class DateFormatUtils {

    /** null when the text is null or not in the server's format. */
    public static Date parseDate(String text) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static void report(Map<String, String> event) {
        Log.i("DateFormatUtils", "event " + event);
    }
}
