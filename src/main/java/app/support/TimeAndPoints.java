/*
 * Parses comma-separated coordinate pairs into Points and formats a millisecond count as clock
 * text.
 */
package app.support;

import android.graphics.Point;

import java.util.ArrayList;

public class TimeAndPoints {
    
    /**
     * Parses "x1,y1,x2,y2,..." into points; decimal parts are cut off.
     */
    public static java.util.List<android.graphics.Point> parsePoints(java.lang.String s) {
        ArrayList<Point> points = new ArrayList<>();
        String[] parts = s.split(",");
        // Reads two parts per step; an odd part count throws ArrayIndexOutOfBoundsException at
        // parts[i + 1]. Example: "1.7,2,3,4.9" gives (1,2) and (3,4).
        for (int i = 0; i < parts.length; i += 2) {
            int x = parseCoordinate(parts[i]);
            int y = parseCoordinate(parts[i + 1]);
            points.add(new Point(x, y));
        }
        return points;
    }
    
    public static int parseCoordinate(java.lang.String value) {
        // Truncates toward zero: "-1.5" becomes "-1". A value like ".5" leaves "" and
        // Integer.parseInt throws NumberFormatException.
        int dotIndex = value.indexOf('.');
        if (dotIndex != -1) {
            return Integer.parseInt(value.substring(0, dotIndex));
        }
        return Integer.parseInt(value);
    }
    
    /**
     * 格式化时间（毫秒转 HH:MM:SS 或 MM:SS）
     *
     * @param millis 毫秒时间
     * @return 格式化后的字符串：
     * - 时间 >= 1小时：返回 "HH:MM:SS"
     * - 时间 < 1小时：返回 "MM:SS"
     */
    @android.annotation.SuppressLint(value = {"DefaultLocale"})
    public static java.lang.String formatDuration(long millis) {
        // Example: 3725000 ms gives 3725 s, so 1 h, 2 min, 5 s, which formats as "01:02:05"; 59999
        // ms gives 59 s and "00:59".
        int totalSeconds = (int) (millis / 1000L);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
