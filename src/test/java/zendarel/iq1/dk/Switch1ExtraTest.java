package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics give decoded bitmaps real pixels, which the pixel comparison in scaled needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Switch1ExtraTest extends AppTestBase {
    /**
     * Used both as the unit's label in its topics and as the prefix of each of its setting keys,
     * as in MAC + "alertoff".
     */
    static final String MAC = "A1B2C3D4E5F6";

    @Override
    protected boolean withBroker() {
        return true;
    }

    /** main's list row for the key, or null. */
    static View row(Activity main, String key) {
        // This casts to the generated main class to reach its list, so only main's activity may be
        // passed.
        main m = (main) main;
        for (int i = 0; i < m._clv._getsize(); i++)
            if (key.equals(m._clv._getvalue(i))) return (View) m._clv._getpanel(i).getObject();
        return null;
    }

    /** A unit reports over the broker: retained connected and state messages. */
    static void unit(Broker broker, String kind, String label, String name, String state) throws Exception {
        // Unit topics have ten slash-separated parts, counting "demo". For example,
        // "demo/<kind>/A1B2C3D4E5F6/connected/1/Lamp/-/-/-/-". A topic with another count is not
        // taken as a unit message.
        String t = "demo/" + kind + "/" + label + "/";
        // These are retained, so a unit reported before main subscribes still reaches it.
        broker.publish(t + "connected/1/" + name + "/-/-/-/-", "1", true);
        // Door units (zendarel1) report their state under "port", and every other kind reports it
        // under "output".
        broker.publish(t + (kind.equals(zendarel1._topicname) ? "port" : "output") + "/state/0/-/-/-/-", state, true);
    }

    /** The unit's row in main is long-pressed; the screen main asks for opens in front of main, which pauses. */
    static ActivityController<? extends Activity> press(Activity main, String label) throws Exception {
        until(() -> row(main, label)).performLongClick();
        idle(10);
        // Robolectric only records the intent main starts. The screen is built from it here, and
        // main is paused by hand as the system would do.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        idle(100);
        return c;
    }

    /** The Back menu item closes the screen; main resumes and rebuilds its list. */
    static void back(ActivityController<? extends Activity> screen, Activity main) {
        shadowOf(screen.get()).getOptionsMenu().performIdentifierAction(0, 0);
        idle(10);
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // 700 ms outlasts main's list rebuild, which runs 500 ms after the first change.
        idle(700);
    }

    /** The view at the path of child indexes in the screen's list row. */
    static View view(Object clv, int row, int... path) {
        // Each path entry steps into that child. For example, view(clv, 2, 1) is child 1 of row
        // 2's panel, and an empty path gives the panel itself.
        View v = (View) ((b4a.example3.customlistview) clv)._getpanel(row).getObject();
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    static Bitmap image(View v) {
        // Throws if the view is not an ImageView holding a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** The master dialog: types the key and presses the button. */
    /** Master on is sent at once; master off asks for the key, and a wrong key leaves it on. */
    static void master(Broker broker, Object clv, int row, clsunit unit) throws Exception {
        // The first tap turns master on with no dialog. The sent line is the topic, a space, then
        // the payload "1".
        view(clv, row).performClick();
        until(() -> broker.received("demo/master/" + MAC + "/").contains(
                "demo/master/" + MAC + "/" + mqttservice._phonename + "/-/-/-/-/-/- 1"));
        // The icon is compared by identity, so it must be the very bitmap starter holds.
        assertSame(starter._iconon.getObject(), image(view(clv, row, 1)));
        view(clv, row).performClick();
        // This key is taken as the wrong one, so master stays on and nothing more is published.
        masterKey("0123456789ABCDEF", DialogInterface.BUTTON_POSITIVE);
        Launcher.run(300);
        assertTrue(unit._getmaster());
        assertSame(starter._iconon.getObject(), image(view(clv, row, 1)));
        // Only the first "on" message was sent, because the refused "off" publishes nothing.
        assertEquals(1, broker.received("demo/master/").size());
    }

    static void masterKey(String key, int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(10);
        // The dialog builds its own text field, so it is found by searching the window's views.
        EditText e = find(d.getWindow().getDecorView(), EditText.class);
        e.setText(key);
        d.getButton(button).performClick();
        idle(200);
    }

    static <T extends View> T find(View v, Class<T> c) {
        // This is a depth-first search that returns the first match in child order, or null when
        // there is none.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }

    static String setting(String key) throws Exception {
        // A key that was never stored reads as "", which is why unset values are compared with "".
        return starter._onefunctions._settings._getstringordefault(key, "");
    }

    @Test
    public void switchScreenShowsAndStoresTheUnitSettings() throws Exception {
        unit(broker, switch1._topicname1, MAC, "Lamp", "0");
        ActivityController<? extends Activity> c = press(activity, MAC);
        switch1extra s = (switch1extra) c.get();
        assertEquals(MAC, ((TextView) view(s._clv, 0, 1)).getText().toString());
        assertEquals("Lamp", ((TextView) view(s._clv, 1, 1)).getText().toString());
        // off alert: speak and notify; on alert: vibrate and notify
        view(s._clv, 2, 1).performClick();
        view(s._clv, 2, 5).performClick();
        view(s._clv, 3, 3).performClick();
        view(s._clv, 3, 5).performClick();
        assertEquals("1,0,1,", setting(MAC + "alertoff"));
        assertEquals("0,1,1,", setting(MAC + "alerton"));
        // the off icon row opens the picker of 0.bmp..13.bmp; 7 is chosen
        pick(s, 4, 7);
        assertEquals("7", setting(MAC + "-ico_off"));
        // Row 4's image shows the picked asset, scaled to the image view's size.
        assertTrue(scaled(7, image(view(s._clv, 4, 0))));
        // hide unit toggles
        view(s._clv, 6).performClick();
        assertEquals("true", setting(MAC + "hidden"));
        // While the unit is hidden, the hide row shows the on icon.
        assertSame(starter._iconon.getObject(), image(view(s._clv, 6, 1)));
        view(s._clv, 6).performClick();
        assertEquals("false", setting(MAC + "hidden"));
        master(broker, s._clv, 7, switch1extra._unit);
        // main shows the chosen off icon
        back(c, activity);
        // Child 0 of main's row is the state icon. The unit's state is "0", so the off icon shows.
        assertTrue(scaled(7, image(((ViewGroup) row(activity, MAC)).getChildAt(0))));
    }

    @Test
    public void mainAndMqttserviceFollowTheStoredSettings() throws Exception {
        unit(broker, switch1._topicname2, MAC, "Lamp", "0");
        // This is stored before the screen opens, so the screen has to load it.
        starter._onefunctions._settings._setvalue(MAC + "alerton", "0,1,0,");
        ActivityController<? extends Activity> c = press(activity, MAC);
        switch1extra s = (switch1extra) c.get();
        // the stored on alert vibrates, and now notifies too; the on icon is 3 (the off icon stays the default 0)
        assertTrue(((CheckBox) view(s._clv, 3, 3)).isChecked());
        view(s._clv, 3, 5).performClick();
        assertEquals("0,1,1,", setting(MAC + "alerton"));
        pick(s, 5, 3);
        assertEquals("3", setting(MAC + "-ico_on"));
        // Picking the on icon leaves the off icon unset.
        assertEquals("", setting(MAC + "-ico_off"));
        back(c, activity);
        // The unit is still off, so main shows the default off icon 0.
        assertTrue(scaled(0, image(((ViewGroup) row(activity, MAC)).getChildAt(0))));
        // the unit turns on, with its alert flag set
        broker.publish("demo/" + switch1._topicname2 + "/" + MAC + "/output/state/1/-/-/-/-", "1", false);
        until(() -> alert() != null);
        until(() -> scaled(3, image(((ViewGroup) row(activity, MAC)).getChildAt(0))));
        // a hidden unit leaves main's list
        c = press(activity, MAC);
        view(((switch1extra) c.get())._clv, 6).performClick();
        back(c, activity);
        // A hidden unit is left out of main's list while "systemshowhidden" is not set.
        assertNull(row(activity, MAC));
    }

    /** The alert notification mqttservice posted, or null. */
    static Notification alert() {
        NotificationManager m = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up under the one id mqttservice uses for alerts. This gives null when nothing was
        // posted under it.
        return shadowOf(m).getNotification(mqttservice._alertnotifyid);
    }

    /** The icon row's image opens the picker of 0.bmp..13.bmp, and icon n is tapped. */
    static void pick(switch1extra s, int row, int n) {
        view(s._clv, row, 0).performClick();
        idle(50);
        // Fourteen icons, numbered 0 to 13. Panel n holds icon n.
        assertEquals(14, s._clvselecticon._getsize());
        ((View) s._clvselecticon._getpanel(n).getObject()).performClick();
        idle(50);
    }

    /** Whether the bitmap shows asset n.bmp, scaled. */
    static boolean scaled(int n, Bitmap shown) throws Exception {
        Bitmap b = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(n + ".bmp"));
        // sameAs needs equal size, config and pixels, so this holds only when the app scaled the
        // asset with the same filtering.
        return Bitmap.createScaledBitmap(b, shown.getWidth(), shown.getHeight(), true).sameAs(shown);
    }
}
