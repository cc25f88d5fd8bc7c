// Stand-in for B4A's DateTime keyword (outside code): ticks are milliseconds since 1970.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    public static final long TicksPerSecond = 1000;
    private static String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

    public static long getNow() { return System.currentTimeMillis(); }
    public static void setDateFormat(String pattern) { dateFormat = pattern; }
    public static void setTimeFormat(String pattern) { timeFormat = pattern; }
    public static String Date(long ticks) { return new SimpleDateFormat(dateFormat).format(new java.util.Date(ticks)); }
    public static String Time(long ticks) { return new SimpleDateFormat(timeFormat).format(new java.util.Date(ticks)); }
}
