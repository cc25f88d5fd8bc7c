package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static zendarel.iq1.dk.ConnectTest.until;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Job 2: unit messages build and update main's list. */
public class UnitListTest extends AppTestBase {
    /**
     * T is a fixed time in epoch milliseconds, sent as the state time in topic part 6. time(T)
     * formats it in the machine's default zone.
     */
    static final long T = 1700000000000L;

    @Override
    protected boolean withBroker() {
        return true;
    }

    /** Each row: its value, then the texts of its labels, "|" between. */
    static List<String> rows() {
        // For example, "sw1|Kitchen|On|" followed by the state time. Only TextViews are read, so
        // images add nothing.
        List<String> r = new ArrayList<>();
        for (int i = 0; i < main.mostCurrent._clv._getsize(); i++) {
            StringBuilder sb = new StringBuilder(String.valueOf(main.mostCurrent._clv._getvalue(i)));
            ViewGroup p = (ViewGroup) main.mostCurrent._clv._getpanel(i).getObject();
            for (int j = 0; j < p.getChildCount(); j++)
                if (p.getChildAt(j) instanceof TextView) sb.append("|").append(((TextView) p.getChildAt(j)).getText());
            r.add(sb.toString());
        }
        return r;
    }

    static ViewGroup row(int i) {
        return (ViewGroup) main.mostCurrent._clv._getpanel(i).getObject();
    }

    /** The bitmap an image of the row shows, or null when the image is hidden or not in that row. */
    static Bitmap image(int row, ImageView v) {
        // main holds a single lock image and a single vent image. This checks which row they
        // currently sit in, so an image in another row counts as absent.
        if (v.getParent() != row(row) || v.getVisibility() != View.VISIBLE) return null;
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static String time(long t) {
        // Two spaces separate the clock from the date, as in the row's time label.
        return new SimpleDateFormat("HH:mm:ss").format(t) + "  " + new SimpleDateFormat("dd/MM/yy").format(t);
    }

    @Test
    public void unitMessagesBuildTheList() throws Exception {
        // These are stored before the unit reports, so its row is first built with lock mode 1 and
        // vent time 3.
        starter._onefunctions._settings._setvalue("d1lock", 1);
        starter._onefunctions._settings._setvalue("d1venttime", 3);
        broker.publish("demo/switch1/sw1/connected/1/Kitchen/-/-/-/-", "1", true);
        broker.publish("demo/switch1/sw1/output/state/0/" + T + "/-/-/-", "1", true);
        broker.publish("demo/zendarel1/d1/connected/1/Garage/-/-/-/-", "1", true);
        broker.publish("demo/zendarel1/d1/port/state/0/" + T + "/-/-/-", "0", true);
        broker.publish("demo/zendarel1/d1/temperature/-/-/-/-/-/-", "21.5", true);
        broker.publish("demo/zendarel1/d1/humidity/-/-/-/-/-/-", "40", true);
        // Payload 1 means locked: the row then shows the locked bitmap.
        broker.publish("demo/zendarel1/d1/lock/state/-/7/-/-/-", "1", true);
        main m = main.mostCurrent;
        // A door unit gets two extra rows, keyed by its label plus "temp" and plus "humi". Neither
        // of them shows a time.
        until(() -> rows().size() == 4 && image(1, m._imglock.getObject()) == starter._bmplock_locked.getObject());
        assertEquals(List.of("sw1|Kitchen|On|" + time(T), "d1|Garage|Closed|" + time(T), "d1temp|Garage|21.5 °|",
                "d1humi|Garage|40 %|"), rows());
        // the door row: position icon, lock (mode 1: as reported), vent (a vent time is stored)
        assertSame(starter._iconposition0.getObject(), image(1, (ImageView) row(1).getChildAt(0)));
        assertSame(starter._iconvent.getObject(), image(1, m._imgvent.getObject()));
        // updates: the switch goes off (no time given: now), the door moves (icon at once), opens, unlocks
        broker.publish("demo/switch1/sw1/output/state/0/-/-/-/-", "0", false);
        broker.publish("demo/zendarel1/d1/moving/-/-/-/-/-/-", "5", false);
        // Moving payload 5 selects iconposition5.
        until(() -> ((BitmapDrawable) ((ImageView) row(1).getChildAt(0)).getDrawable()).getBitmap() == starter._iconposition5.getObject());
        broker.publish("demo/zendarel1/d1/port/state/0/" + (T + 60000) + "/-/-/-", "1", false);
        broker.publish("demo/zendarel1/d1/lock/state/-/7/-/-/-", "0", false);
        until(() -> rows().get(1).equals("d1|Garage|Open|" + time(T + 60000))
                && image(1, m._imglock.getObject()) == starter._bmplock_unlocked.getObject());
        assertTrue(rows().get(0).startsWith("sw1|Kitchen|Off|") && !rows().get(0).endsWith(time(T)));
        // a door that disconnects goes, with its temperature and humidity rows, at once
        broker.publish("demo/zendarel1/d1/connected/1/Garage/-/-/-/-", "0", true);
        until(() -> rows().size() == 1);
        // The disconnected unit is also removed from starter's map, not just from the list.
        assertFalse(starter._map.ContainsKey("d1"));
    }

    @Test
    public void hiddenUnitsAndTheDebouncedRebuild() throws Exception {
        starter._onefunctions._settings._setvalue("sw2hidden", true);
        // The app's request on "demo/get/" shows it has subscribed. Without this wait, the
        // non-retained messages below could be lost.
        until(() -> !broker.received("demo/get/").isEmpty());
        broker.publish("demo/switch2/sw1/connected/1/Lamp/-/-/-/-", "1", false);
        broker.publish("demo/switch3/sw2/connected/1/Fan/-/-/-/-", "1", false);
        // not unit messages: another part count, another message kind
        broker.publish("demo/switch2/sw3/connected/1/Odd/-/-/-", "1", false);
        broker.publish("demo/zendarel1/sw4/battery/1/Odd/-/-/-/-", "1", false);
        // sw2 is hidden, so it is kept in the map but not in the list.
        until(() -> starter._map.ContainsKey("sw2") && rows().size() == 1);
        idle(600);
        // With no state message yet, the row shows "Unknown".
        assertEquals(List.of("sw1|Lamp|Unknown|"), rows());
        // Only sw1 and sw2 are entered, because the malformed messages added nothing.
        assertEquals(2, starter._map.Keys().getSize());
        // an output state without a value is off; the list is rebuilt 500 ms after the first change
        starter._onefunctions._settings._setvalue("systemshowhidden", true);
        // An empty payload is read as off, which is code 0.
        broker.publish("demo/switch2/sw1/output/state/0/" + T + "/-/-/-", "", false);
        until(() -> ((clsunit) starter._map.Get("sw1"))._getcode() == 0);
        assertEquals(1, rows().size());
        // 440 + 60 = 500 ms: the list is unchanged just before the rebuild and changed right at
        // it.
        idle(440);
        assertEquals(1, rows().size());
        idle(60);
        assertEquals(List.of("sw1|Lamp|Off|" + time(T), "sw2|Fan|Unknown|"), rows());
        // one rebuild only: the timer stopped
        View first = row(0);
        // The same panel object after 1.5 s means the list was not rebuilt again.
        idle(1500);
        assertSame(first, row(0));
    }
}
