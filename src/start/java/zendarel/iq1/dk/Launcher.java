package zendarel.iq1.dk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: runs the app under Robolectric as Android would. It creates the starter service, then
 * each service the app asks to start, then the launcher activity, lets its first layout happen,
 * prints what the main screen shows and saves it as a PNG. Usage: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Written to the working directory, and each run overwrites it.
     */
    static String png = "main-screen.png";
    /** A local broker's host, the setting that points the app's hidden broker host at this machine. */
    static String broker;

    public static void main(String[] args) {
        // the test runs in Robolectric's own class loader, so the setting goes over as a property
        if (args.length > 0) System.setProperty("launcher.broker", args[0]);
        // Runs start() under Robolectric; any failure prints its trace and the exit code is 1.
        Result r = JUnitCore.runClasses(Launcher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Creates and starts each service the app has asked to start, until none is pending. */
    static void startServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Starting one service may ask for another, so the queue is drained until it is empty.
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            // Only the class name of the intent's component is used; an intent without a component
            // throws here.
            Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            // No flags and startId 1, as for a first start.
            Robolectric.buildService(c, i).create().startCommand(0, 1);
            // Runs what this service posted before the next one is created.
            idle(10);
        }
    }

    static void idle(long ms) {
        // Advances only the main looper's clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets real time pass too, for what arrives from other threads (the MQTT client). */
    public static void run(long ms) throws InterruptedException {
        // Steps of 50 ms: sleep so other threads can deliver, then run what they posted. For
        // example, 4000 ms makes 80 steps.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /** Starts the app the way Android does and returns the visible launcher activity. */
    public static Activity launch() throws Exception {
        Robolectric.buildService(starter.class).create().startCommand(0, 1);
        if (broker != null) {
            // Set after starter is created and before the services start, so the connection they
            // make goes to the given host.
            mqttservice._brokerprefix = "tcp://";
            mqttservice._remotehost = broker;
        }
        idle(10);
        startServices();
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle(100);
        // Services that main asked for while starting are created here.
        startServices();
        // Looper time for the first layout and for work posted with a delay.
        idle(600);
        return c.get();
    }

    @Test
    public void start() throws Exception {
        // This is the property main set; null runs without a broker.
        broker = System.getProperty("launcher.broker");
        Activity a = launch();
        // Four seconds of real time for the MQTT connection and its first messages.
        if (broker != null) run(4000);
        System.out.println("Title: " + a.getTitle());
        // Null when the activity made no options menu, and then nothing is printed.
        Menu menu = shadowOf(a).getOptionsMenu();
        for (int i = 0; menu != null && i < menu.size(); i++)
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        print(a.getWindow().getDecorView(), "");
        View root = a.getWindow().getDecorView();
        // Sized from the laid-out decor view; a zero size would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }

    /** Prints the text of each visible text view, one row a line. */
    static void print(View v, String indent) {
        // A hidden or gone view hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + ((TextView) v).getText());
        // Each nesting level adds two spaces of indent.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
