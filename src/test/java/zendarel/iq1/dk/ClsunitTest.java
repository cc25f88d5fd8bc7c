/*
 * Checks that a clsunit setter raises the dirty flag only on a real change, and that _getdirty()
 * clears the flag as it reports it. It also checks that callSub dispatches on an upper-case sub
 * name.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClsunitTest {
    private final clsunit unit = new clsunit();

    @Before
    public void setUp() throws Exception {
        unit._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.mqttservice"));
    }

    @Test
    public void dirtyFlagReportsEachRealChangeOnce() throws Exception {
        // Setting code -1 and an empty label leaves the flag down, so these match the values a new
        // unit holds.
        unit._setcode(-1);
        unit._setlabel("");
        assertFalse(unit._getdirty());
        unit._setlabel("gate");
        unit._setposition(4);
        assertTrue(unit._getdirty());
        // Two changes are reported by one true, and reading the flag clears it.
        assertFalse(unit._getdirty());
        // Setting the same label again is not a change.
        unit._setlabel("gate");
        assertFalse(unit._getdirty());
    }

    @Test
    public void setMasterSubSetsActive() throws Exception {
        // A name with no matching sub gives BA.SubDelegator.SubNotFound instead of throwing.
        assertEquals(BA.SubDelegator.SubNotFound, unit.callSub("SETNAME", null, new Object[]{"x"}));
        unit.callSub("SETMASTER", null, new Object[]{true});
        assertTrue(unit._getmaster());
        assertTrue(unit._getdirty());
    }
}
