// Stand-in for B4A's Common keywords (outside code): the keywords the app calls, including
// CallSub/CallSubDelayed, StartService/StartActivity and the WaitFor/Sleep resumable-sub support.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Starts at 1 in this stub and changes only when code sets it; B4A's Density is the device's
     * display scale (1.5 on an hdpi screen, for example), so DipToCurrent here leaves lengths
     * unscaled.
     */
    public static float Density = 1f;
    public static Bit Bit = null;
    public static Regex Regex = null;
    public static DateTime DateTime = null;
    public static Colors Colors = null;
    public static KeyCodes KeyCodes = null;
    public static DialogResponse DialogResponse = null;
    public static File File = null;
    public static B4AApplication Application = null;

    /** The app's own package data (Common.Application). */
    public static class B4AApplication {
        public static String getVersionName() {
            Context c = BA.applicationContext;
            try {
                return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static final Random random = new Random();

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    /** Percent of the activity's width (the layout's, once measured, else the screen's). */
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth()
                : ba.context.getResources().getDisplayMetrics().widthPixels;
        return (int) (percent / 100 * w);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
            boolean keepAspectRatio) throws Exception {
        Bitmap b;
        InputStream in = (InputStream) File.OpenInput(dir, fileName).getObject();
        try {
            b = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (b == null)
            throw new RuntimeException("Error loading bitmap: " + fileName);
        int w = width, h = height;
        if (keepAspectRatio) {
            float f = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
            w = Math.max(1, Math.round(b.getWidth() * f));
            h = Math.max(1, Math.round(b.getHeight() * f));
        }
        return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Bitmap.createScaledBitmap(b, w, h, true));
    }

    /**
     * Prints only the message to standard output and ignores logId and color; B4A writes log
     * messages to the Android log instead.
     */
    public static void LogImpl(String logId, String message, int color) {
        System.out.println(message);
    }

    public static B4AException LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new B4AException(), BA.getLastException());
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static boolean Not(boolean b) { return !b; }
    public static double Power(double base, double exponent) { return Math.pow(base, exponent); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }
    public static int Asc(char c) { return c; }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s.trim());
            return s.trim().length() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Grouped, at least minInt integer digits and at most maxFrac fraction digits. */
    public static String NumberFormat(double number, int minInt, int maxFrac) {
        DecimalFormat f = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        return f.format(number);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        return AbsObjectWrapper.ConvertToWrapper(new List(), Arrays.asList(array));
    }

    /** Ends the process (a no-op process kill under Robolectric). */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // ---- modules: CallSub, CallSubDelayed, StartService, StartActivity ----

    /** Calls waiting (CallSubDelayed) for a module that was not running, by module class name. */
    private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<String, ArrayList<Runnable>>();

    /** A module given as its class, its name (any case) or an instance of it. */
    static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String) {
            String pkg = BA.packageName != null ? BA.packageName : BA.applicationContext.getPackageName();
            return Class.forName(pkg + "." + ((String) component).toLowerCase(BA.cul));
        }
        return component.getClass();
    }

    static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The BA to call a running module through, or null if it is not running. */
    static BA runningBA(Class<?> c) {
        BA pba = (BA) staticField(c, "processBA");
        if (pba == null || staticField(c, "mostCurrent") == null)
            return null;
        if (Activity.class.isAssignableFrom(c) && pba.isActivityPaused())
            return null;
        return pba;
    }

    static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        BA target;
        if (component instanceof B4AClass)
            target = ((B4AClass) component).IsInitialized() ? ((B4AClass) component).getBA() : null;
        else
            target = runningBA(moduleClass(ba, component));
        if (target == null)
            return "";
        return target.raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }
    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) throws Exception {
        return callSub(ba, component, sub, arg1);
    }
    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, component, sub, arg1, arg2);
    }

    /**
     * Runs the sub after the current code, from the main looper. A module that is not running is
     * started (an activity also when it is paused and not current) and the call waits until its
     * activity_resume / service_start event has been raised.
     */
    static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                try {
                    if (component instanceof B4AClass) {
                        callSub(ba, component, sub, args);
                        return;
                    }
                    final Class<?> c = moduleClass(ba, component);
                    Runnable call = new Runnable() {
                        public void run() {
                            ((BA) staticField(c, "processBA")).raiseEvent2(null, true, sub.toLowerCase(BA.cul), false, args);
                        }
                    };
                    if (runningBA(c) != null) {
                        call.run();
                        return;
                    }
                    ArrayList<Runnable> list = pendingCalls.get(c.getName());
                    if (list == null)
                        pendingCalls.put(c.getName(), list = new ArrayList<Runnable>());
                    list.add(call);
                    boolean activity = Activity.class.isAssignableFrom(c);
                    // An activity that is current but not resumed yet is about to resume.
                    if (!activity || staticField(c, "mostCurrent") == null)
                        start(c, activity);
                } catch (Exception e) {
                    throw BA.asRuntime(e);
                }
            }
        });
    }

    /** Runs the calls that waited for this module (called once it has resumed / started). */
    public static void runPendingCalls(String className) {
        ArrayList<Runnable> list = pendingCalls.remove(className);
        if (list != null)
            for (Runnable r : list)
                r.run();
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub);
    }
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg1) {
        callSubDelayed(ba, component, sub, arg1);
    }
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, arg1, arg2);
    }

    static void start(Class<?> c, boolean activity) {
        Intent i = new Intent(BA.applicationContext, c);
        if (activity) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        } else {
            BA.applicationContext.startService(i);
        }
    }

    /** component: an Intent, a module class or a module name. */
    public static void StartActivity(BA ba, Object component) throws Exception {
        if (component instanceof Intent) {
            Intent i = (Intent) component;
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        } else {
            start(moduleClass(ba, component), true);
        }
    }

    public static void StartService(BA ba, Object component) throws Exception {
        if (component instanceof Intent)
            BA.applicationContext.startService((Intent) component);
        else
            start(moduleClass(ba, component), false);
    }

    // ---- resumable subs ----

    private static final ArrayList<Object[]> waitingSubs = new ArrayList<Object[]>();

    /** Resumes rsub (with the event's parameters as result) when the event is raised by sender. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        waitingSubs.add(new Object[] {event.toLowerCase(BA.cul), ba, rsub, senderFilter});
    }

    /** Called by BA.raiseEvent2 first: true if a waiting resumable sub took the event. */
    public static boolean resumeWaitingSub(Object sender, String event, Object[] params) {
        for (Iterator<Object[]> it = waitingSubs.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0].equals(event) && sameSender(w[3], sender)) {
                it.remove();
                resume((BA) w[1], (BA.ResumableSub) w[2], params);
                return true;
            }
        }
        return false;
    }

    private static boolean sameSender(Object filter, Object sender) {
        if (filter == null)
            return true;
        if (filter instanceof AbsObjectWrapper)
            filter = ((AbsObjectWrapper<?>) filter).getObjectOrNull();
        if (sender instanceof AbsObjectWrapper)
            sender = ((AbsObjectWrapper<?>) sender).getObjectOrNull();
        return filter == sender || (filter != null && filter.equals(sender));
    }

    static void resume(BA ba, BA.ResumableSub rsub, Object[] result) {
        try {
            rsub.resume(ba, result);
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    /** Resumes rsub after ms; if its module is paused then, once it resumes. */
    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                ba.runWhenResumed(new Runnable() {
                    public void run() {
                        resume(ba, rsub, null);
                    }
                });
            }
        }, ms);
    }
}
