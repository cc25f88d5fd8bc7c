package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static zendarel.iq1.dk.Switch1ExtraTest.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class Zendarel1ExtraTest extends AppTestBase {
    /**
     * The order matches the nine alert rows, rows 2 to 10 of the door screen.
     */
    static final String[] ALERTS = {"alertclosed", "alertopen", "alertopenaftererror", "alertopenafterfoto",
            "alertopening", "alertopeningaftererror", "alertopeningafterfoto", "alertclosing", "alertstopped"};

    @Override
    protected boolean withBroker() {
        return true;
    }

    /** Opens the door screen of a locked door unit. */
    ActivityController<? extends Activity> openDoor() throws Exception {
        // Published retained before the unit connects, so main already has the lock state (payload
        // 1, locked) when the row appears.
        broker.publish("demo/" + zendarel1._topicname + "/" + MAC + "/lock/state/-/5/-/-/-", "1", true);
        unit(broker, zendarel1._topicname, MAC, "Gate", "0");
        return press(activity, MAC);
    }

    static void key(Activity a, int code) {
        // Both a down and an up event are sent, so the activity sees a whole key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** main's lock image of the door row. */
    View lockImage() {
        // In the door row, child 5 is the lock image and child 4 is the vent image.
        return ((ViewGroup) row(activity, MAC)).getChildAt(5);
    }

    @Test
    public void doorScreenShowsAndStoresTheUnitSettings() throws Exception {
        ActivityController<? extends Activity> c = openDoor();
        zendarel1extra z = (zendarel1extra) c.get();
        assertEquals(MAC, ((TextView) view(z._clv, 0, 1)).getText().toString());
        assertEquals("Gate", ((TextView) view(z._clv, 1, 1)).getText().toString());
        // the nine alert rows: notify on each, speak on every other one
        for (int k = 0; k < 9; k++) {
            // Child 1 is speak and child 5 is notify, giving "1,0,1," for even rows and "0,0,1,"
            // for odd ones.
            if (k % 2 == 0) view(z._clv, 2 + k, 1).performClick();
            view(z._clv, 2 + k, 5).performClick();
        }
        for (int k = 0; k < 9; k++)
            assertEquals(ALERTS[k], k % 2 == 0 ? "1,0,1," : "0,0,1,", setting(MAC + ALERTS[k]));
        // freeze and hide unit toggle
        view(z._clv, 11).performClick();
        assertEquals("true", setting(MAC + "freeze"));
        assertSame(starter._iconon.getObject(), image(view(z._clv, 11, 1)));
        // Two taps bring hidden back to false.
        view(z._clv, 14).performClick();
        view(z._clv, 14).performClick();
        assertEquals("false", setting(MAC + "hidden"));
        assertSame(starter._iconoff.getObject(), image(view(z._clv, 14, 1)));
        // lock mode: the third button (lock state shown inverted)
        view(z._clv, 12, 2).performClick();
        assertEquals("2", setting(MAC + "lock"));
        // vent slider tops out at 9; the volume keys step it within 0..9
        View slider = view(z._clv, 13, 1);
        // Twelve steps go past the top of the slider to check that it caps at 9.
        for (int i = 0; i < 12; i++) slider.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("9", setting(MAC + "venttime"));
        key(z, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals("9", setting(MAC + "venttime"));
        key(z, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals("8", setting(MAC + "venttime"));
        // Child 2 of the vent row shows the stored value.
        assertEquals("8", ((TextView) view(z._clv, 13, 2)).getText().toString());
        master(broker, z._clv, 15, zendarel1extra._unit);
        // main's door row: the locked door in mode 2 shows the open lock, and the vent is on
        back(c, activity);
        assertEquals(View.VISIBLE, lockImage().getVisibility());
        assertSame(starter._bmplock_unlocked.getObject(), image(lockImage()));
        assertEquals(View.VISIBLE, ((ViewGroup) row(activity, MAC)).getChildAt(4).getVisibility());
    }

    @Test
    public void lockRowVolumeKeysAndAlertsFollowTheirRules() throws Exception {
        starter._onefunctions._settings._setvalue(MAC + "alertopen", "0,1,0,");
        ActivityController<? extends Activity> c = openDoor();
        zendarel1extra z = (zendarel1extra) c.get();
        // a tap on the lock row steps the mode 0 -> 1 -> 2 -> 0 -> 1, and its button follows
        assertTrue(((RadioButton) view(z._clv, 12, 0)).isChecked());
        for (int mode : new int[] {1, 2, 0, 1}) {
            view(z._clv, 12).performClick();
            assertEquals(String.valueOf(mode), setting(MAC + "lock"));
            for (int i = 0; i < 3; i++) assertEquals(i == mode, ((RadioButton) view(z._clv, 12, i)).isChecked());
        }
        // volume down at 0 stays 0
        key(z, KeyEvent.KEYCODE_VOLUME_DOWN);
        // Volume down at 0 stores "0" rather than going below it.
        assertEquals("0", setting(MAC + "venttime"));
        // the open alert, stored to vibrate, notifies too
        view(z._clv, 3, 5).performClick();
        assertEquals("0,1,1,", setting(MAC + "alertopen"));
        back(c, activity);
        // mode 1 shows the lock as it is (locked); no vent time, no vent image
        assertEquals(View.VISIBLE, lockImage().getVisibility());
        assertSame(starter._bmplock_locked.getObject(), image(lockImage()));
        // A vent time of 0 hides main's vent image.
        assertEquals(View.GONE, ((ViewGroup) row(activity, MAC)).getChildAt(4).getVisibility());
        assertNull(alert());
        // A state of 1 with payload 1 opens the door. alertopen now includes notify, so an alert
        // is posted.
        broker.publish("demo/" + zendarel1._topicname + "/" + MAC + "/port/state/1/-/-/-/-", "1", false);
        until(() -> alert() != null);
    }
}
