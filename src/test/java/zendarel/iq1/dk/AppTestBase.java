package zendarel.iq1.dk;

import android.app.Activity;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Launcher does, in a fresh process: Robolectric keeps static fields between
 * tests, so the modules' and the runtime's static state is reset first, as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Runtime classes: only their booleans are reset and their collections emptied.
     */
    static final Class<?>[] RUNTIME = {Common.class, ServiceHelper.StarterHelper.class};
    protected Activity activity;
    /** The local broker, for test classes whose withBroker() is true. */
    protected Broker broker;

    protected boolean withBroker() {
        return false;
    }

    @Before
    public void launchApp() throws Exception {
        // Started before launch, so the app's first connection finds it.
        if (withBroker()) broker = new Broker();
        // Launcher.launch reads this; null keeps the app's own broker host.
        Launcher.broker = withBroker() ? "127.0.0.1" : null;
        for (Class<?> c : RUNTIME) reset(c, false);
        // These modules' statics are all reset, so each test starts as a new process would.
        for (String m : new String[] {"main", "starter", "mqttservice", "setupuser", "switch1extra",
                "zendarel1extra", "subs", "udpservice"})
            reset(Class.forName("zendarel.iq1.dk." + m), true);
        activity = Launcher.launch();
    }

    /**
     * Ends the app's MQTT connection as the process's end would, before the broker stops: else its
     * lost-connection event reaches the next test's app through the shared static subs.
     */
    @After
    public void stopBroker() throws Exception {
        // A client that was never made (for example, with no broker) is skipped.
        if (mqttservice._mqttclient != null && mqttservice._mqttclient.IsInitialized()) mqttservice._mqttclient.Close();
        if (broker != null) broker.close();
    }

    /**
     * Finals keep their object. With all false, only booleans change. Booleans become false except
     * isFirst, which becomes true. Other objects become null, and numbers and chars keep their
     * values.
     */
    static void reset(Class<?> c, boolean all) throws Exception {
        for (Field f : c.getDeclaredFields()) {
            int mod = f.getModifiers();
            // Instance fields are left alone, since only static state lasts between tests.
            if (!Modifier.isStatic(mod)) continue;
            f.setAccessible(true);
            Object v = f.get(null);
            // Emptied in place, final or not, because other code may hold the same object.
            if (v instanceof Collection) ((Collection<?>) v).clear();
            else if (v instanceof Map) ((Map<?, ?>) v).clear();
            else if (Modifier.isFinal(mod) || !all && !f.getType().equals(boolean.class)) continue;
            else if (f.getType().equals(boolean.class)) f.set(null, f.getName().equals("isFirst"));
            else if (!f.getType().isPrimitive()) f.set(null, null);
        }
    }

    /** Lets real and looper time pass until c gives a value (not null/false), at most 20 s. */
    static <T> T until(Callable<T> c) throws Exception {
        // 400 tries of 50 ms make 20 s at most; the check runs before each wait, so a value that
        // is already ready returns at once.
        for (int i = 0; i < 400; i++, Launcher.run(50)) {
            T v = c.call();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
        }
        // A timeout fails the test instead of returning.
        throw new AssertionError("timed out");
    }

    protected static void idle(long ms) {
        Launcher.idle(ms);
    }
}
