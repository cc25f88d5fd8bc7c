/*
 * Taps rows and row images in main's unit list while the local broker feeds unit messages, then
 * checks what the app publishes back. After a login as u1, topics start with u1/; under the demo
 * root, taps act locally and nothing is published. rows(), row() and until() come from
 * UnitListTest and ConnectTest, and each row's text starts with label|name|state.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static zendarel.iq1.dk.ConnectTest.until;
import static zendarel.iq1.dk.UnitListTest.row;
import static zendarel.iq1.dk.UnitListTest.rows;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import java.util.List;
import org.junit.Test;

/** Jobs 3 and 4: taps on switch and door rows send commands (or, in demo mode, act locally). */
public class CommandTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    static void tap(View v) {
        // After the click, idle(10) lets work the click posted to the main looper run before the
        // test goes on.
        v.performClick();
        idle(10);
    }

    /** The image of the row with the tag the layout gives it (u, s, d, l, v). */
    static View image(int row, String tag) {
        // Searches only the given row, so each tag picks that row's own image.
        return row(row).findViewWithTag(tag);
    }

    @Test
    public void switchTapPublishesOutputSet() throws Exception {
        ConnectTest.login(broker, "u1");
        // A command topic is <root>/<kind>/<label>/output/set/<phone name>/-/-/-/-, and a recorded
        // entry adds a space and the payload.
        String set = "u1/switch1/sw1/output/set/" + mqttservice._phonename + "/-/-/-/- ";
        broker.publish("u1/switch1/sw1/connected/1/Kitchen/-/-/-/-", "1", false);
        broker.publish("u1/switch1/sw1/output/state/0/-/-/-/-", "0", false);
        until(() -> rows().size() == 1 && rows().get(0).startsWith("sw1|Kitchen|Off"));
        // The switch is off, so the tap sends 1.
        tap(row(0));
        until(() -> broker.received("u1/switch1/sw1/output/set/").size() == 1);
        assertEquals(set + "1", broker.received("u1/switch1/sw1/output/set/").get(0));
        // the unit reports on; the next tap turns it off
        broker.publish("u1/switch1/sw1/output/state/0/-/-/-/-", "1", false);
        until(() -> rows().get(0).startsWith("sw1|Kitchen|On"));
        tap(row(0));
        until(() -> broker.received("u1/switch1/sw1/output/set/").size() == 2);
        assertEquals(set + "0", broker.received("u1/switch1/sw1/output/set/").get(1));
    }

    @Test
    public void demoSwitchTapFlipsLocally() throws Exception {
        // The messages are retained, so the app gets them whenever it subscribes.
        broker.publish("demo/switch3/sw1/connected/1/Kitchen/-/-/-/-", "1", true);
        broker.publish("demo/switch3/sw1/output/state/0/-/-/-/-", "1", true);
        until(() -> rows().size() == 1 && rows().get(0).startsWith("sw1|Kitchen|On"));
        tap(row(0));
        // In demo mode the state flips without any answer from the unit.
        idle(500);
        assertTrue(rows().get(0).startsWith("sw1|Kitchen|Off"));
        tap(row(0));
        idle(500);
        assertTrue(rows().get(0).startsWith("sw1|Kitchen|On"));
        // A demo switch tap flips the state but leaves no row selected.
        assertEquals("", main._selectedkey);
        // Real time passes so that a stray publish would have arrived before the log is checked
        // for none.
        Launcher.run(300);
        assertEquals(List.of(), broker.received("demo/switch3/sw1/output/set/"));
    }

    @Test
    public void doorRowImagesPublishCommands() throws Exception {
        // Lock mode 2 and a vent time of 4 are set before login; the 4 comes back later as the
        // payload the "v" image sends.
        starter._onefunctions._settings._setvalue("d1lock", 2);
        starter._onefunctions._settings._setvalue("d1venttime", 4);
        ConnectTest.login(broker, "u1");
        String p = mqttservice._phonename;
        broker.publish("u1/zendarel1/d1/connected/1/Garage/-/-/-/-", "1", false);
        broker.publish("u1/zendarel1/d1/port/state/0/-/-/-/-", "0", false);
        broker.publish("u1/zendarel1/d1/lock/state/-/7/-/-/-", "0", false);
        until(() -> rows().size() == 1 && rows().get(0).startsWith("d1|Garage|Closed"));
        // lock mode 2 shows the lock state inverted
        assertSame(starter._bmplock_locked.getObject(), ((BitmapDrawable) ((ImageView) image(0, "l")).getDrawable()).getBitmap());
        // a tap selects the row, which opens to show up, stop and down
        int closed = row(0).getLayoutParams().height;
        tap(row(0));
        idle(500);
        assertEquals("d1", main._selectedkey);
        // Selecting the row makes it more than one and a half times as tall.
        assertTrue(row(0).getLayoutParams().height > closed * 3 / 2);
        // Taps up, stop, down, lock and vent in turn.
        for (String tag : new String[] {"u", "s", "d", "l", "v"}) tap(image(0, tag));
        // The log holds the test's own three publishes for d1 plus the app's five, so entries 3 to
        // 7 are the app's; substring(16) drops the 16 characters of "u1/zendarel1/d1/".
        until(() -> broker.received("u1/zendarel1/d1/").size() == 8);
        assertEquals(List.of("port/set/" + p + "/-/-/-/- u", "port/set/" + p + "/-/-/-/- s", "port/set/" + p + "/-/-/-/- d",
                "lock/set/" + p + "/-/-/-/- 1", "port/set/" + p + "/-/-/-/- 4"),
                broker.received("u1/zendarel1/d1/").subList(3, 8).stream().map(s -> s.substring(16)).toList());
        // locked: the lock image unlocks; a second tap closes the row
        broker.publish("u1/zendarel1/d1/lock/state/-/7/-/-/-", "1", false);
        // Waits until the unit holds lock "1", then lets the list redraw before the lock image is
        // tapped.
        until(() -> ((clsunit) starter._map.Get("d1"))._getlock().equals("1"));
        idle(500);
        tap(image(0, "l"));
        until(() -> broker.received("u1/zendarel1/d1/lock/set/").size() == 2);
        // Now that the unit is locked, the lock image sends 0.
        assertTrue(broker.received("u1/zendarel1/d1/lock/set/").get(1).endsWith(" 0"));
        // Tapping the selected row again unselects it and brings back its closed height.
        tap(row(0));
        idle(500);
        assertEquals("", main._selectedkey);
        assertEquals(closed, row(0).getLayoutParams().height);
    }

    @Test
    public void demoDoorTapRunsTheAnimation() throws Exception {
        broker.publish("demo/zendarel1/d1/connected/1/Garage/-/-/-/-", "1", true);
        broker.publish("demo/zendarel1/d1/port/state/0/-/-/-/-", "0", true);
        until(() -> rows().size() == 1 && rows().get(0).startsWith("d1|Garage|Closed"));
        clsunit d = (clsunit) starter._map.Get("d1");
        tap(row(0));
        // Opening runs the position from 0 to 9, one step every 800 ms of looper time; the code is
        // 0 at the start, 4 while moving and 1 at 9.
        for (int pos = 0; pos <= 9; pos++) {
            assertEquals(pos, d._getposition());
            assertEquals(pos == 9 ? 1 : pos == 0 ? 0 : 4, d._getcode());
            idle(800);
        }
        assertEquals("", main._selectedkey);
        assertTrue(rows().get(0).startsWith("d1|Garage|Open"));
        // The row's first child shows the icon for position 9.
        assertSame(starter._iconposition9.getObject(), ((BitmapDrawable) ((ImageView) row(0).getChildAt(0)).getDrawable()).getBitmap());
        // open: a tap closes it, 9 down to 0
        tap(row(0));
        // Closing runs from 9 down to 0, with code 7 while moving and 0 at the end.
        for (int pos = 9; pos >= 0; pos--) {
            assertEquals(pos, d._getposition());
            assertEquals(pos == 9 ? 1 : pos == 0 ? 0 : 7, d._getcode());
            idle(800);
        }
        assertTrue(rows().get(0).startsWith("d1|Garage|Closed"));
    }
}
