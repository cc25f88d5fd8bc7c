// Stand-in for B4A's BA (outside code): one per module (process, activity or class instance).
// Finds a module's subs by lowercase name and raises events to them, and holds the static
// conversions the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler = Looper.getMainLooper() == null ? null : new Handler(Looper.getMainLooper());
    public static Locale cul = Locale.US;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    static Exception lastException;

    public final Context context;
    public final ViewGroup vg;
    public Activity activity;
    public Service service;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public static String packageName;
    public final String className;
    private final Object instance;

    /** State shared by a module's process BA, its activity BA and the class BAs made from them. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean isActivityPaused;
        final ArrayList<Runnable> waitingForResume = new ArrayList<Runnable>();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    /** Module BA: processBA is null for a process BA, and the process BA for an activity BA. */
    public BA(Context context, ViewGroup vg, BA processBA, String packageName, String className) {
        applicationContext = context.getApplicationContext();
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        Common.Density = context.getResources().getDisplayMetrics().density;
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        this.className = className;
        this.instance = null;
        if (context instanceof Activity)
            activity = (Activity) context;
        if (context instanceof Service)
            service = (Service) context;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** Class-module BA: its subs are instance methods of {@code instance}. */
    public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = parent.vg;
        this.activity = parent.activity;
        this.service = parent.service;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.htSubs = htSubs;
        this.className = className;
        this.instance = instance;
    }

    /** Registers each method {@code _foo_bar} under "foo_bar". */
    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<String, Method>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String lowerCaseSub) {
        return htSubs != null && htSubs.containsKey(lowerCaseSub);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissedEvent,
            Object... params) {
        event = event.toLowerCase(cul);
        if (params == null)
            params = new Object[0];
        if (Common.resumeWaitingSub(sender, event, params))
            return null;
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event (paused): " + event);
            return null;
        }
        Object result = invoke(sender, event, params);
        if (event.equals("activity_resume") || event.equals("service_start"))
            Common.runPendingCalls(className);
        return result;
    }

    private Object invoke(Object sender, String sub, Object[] params) {
        Method m = htSubs == null ? null : htSubs.get(sub);
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (m != null)
                return m.invoke(instance, params);
            if (instance instanceof SubDelegator) {
                Object r = ((SubDelegator) instance).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            return null;
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(new RuntimeException("Error raising " + sub + " in " + className, e));
        } finally {
            senderHolder.set(previous);
        }
    }

    public static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** Posts the event to the main looper. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    /** Posts the event to the main looper; an event for a paused module waits until it resumes. */
    public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event,
            final boolean throwErrorIfMissedEvent, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                runWhenResumed(new Runnable() {
                    public void run() {
                        raiseEvent2(sender, false, event, throwErrorIfMissedEvent, params);
                    }
                });
            }
        });
    }

    /** Runs r now, or once this module resumes if it is paused. */
    public void runWhenResumed(Runnable r) {
        if (isActivityPaused())
            sharedProcessBA.waitingForResume.add(r);
        else
            r.run();
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused) {
            for (Runnable r : sharedProcessBA.waitingForResume)
                handler.post(r);
            sharedProcessBA.waitingForResume.clear();
        }
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /**
     * Always false here, so no hook sub ever runs; B4A's own BA calls the module's sub of that
     * name when one is defined and returns its answer.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Always false here, so generated code never takes its rapid-debug shell branch; B4A's own BA
     * reports true when the app runs under its debugger shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    /** Nothing in this app starts an activity for a result, so there is no one to hand it to. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        LogInfo("onActivityResult: " + requestCode + ", " + resultCode);
    }

    public static void LogInfo(String text) {
        System.out.println(text);
    }

    /** The app's hidden strings: returns the key's digits, decodes nothing. */
    public static String __b(byte[] bytes, int key) {
        return String.valueOf(key);
    }

    // ---- conversions used by the generated code ----

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return String.valueOf((long) d);
        return String.valueOf(d);
    }
    public static String NumberToString(float f) { return NumberToString((double) f); }
    public static String NumberToString(int i) { return String.valueOf(i); }
    public static String NumberToString(long l) { return String.valueOf(l); }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        String s = String.valueOf(o).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    /** Index of the first value equal to o (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue())
                    return i;
            } else if (o == null ? v == null : o.equals(v)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
