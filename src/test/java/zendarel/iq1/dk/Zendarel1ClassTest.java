package zendarel.iq1.dk;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Zendarel1ClassTest {
    @Test
    public void newBroadcastAddressMarksTheSettingsChanged() throws Exception {
        zendarel1class settings = new zendarel1class();
        // A null parent makes this a process BA, with no view group.
        settings._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.main"));
        settings._setbroadcastaddress("255.255.255.255");
        assertFalse(settings._getchanged());
        settings._setbroadcastaddress("192.168.1.255");
        assertTrue(settings._getchanged());
        assertEquals("192.168.1.255", settings._getbroadcastaddress());
    }
}
