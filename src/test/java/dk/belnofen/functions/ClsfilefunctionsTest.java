/*
 * Checks clsfilefunctions writing raw bytes and serialised objects and reading them back, and its
 * failure answers: an empty array for a missing file, false for a failed write, and null for an
 * unreadable object. An empty folder argument means the default data folder, which the byte test
 * proves by reading the same file back through _getdatadir().
 */
package dk.belnofen.functions;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClsfilefunctionsTest {
    private final clsfilefunctions ff = new clsfilefunctions();

    @Before
    public void setUp() throws Exception {
        ff._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter"));
    }

    @Test
    public void bytesRoundTripInTheDefaultFolder() throws Exception {
        // Reading a file that does not exist yet gives a zero-length array, not null.
        assertEquals(0, ff._readfilebytes("", "data.bin").length);
        assertTrue(ff._writefilebytes("", "data.bin", new byte[]{1, -2, 3}));
        // Reads through the explicit data folder to prove that "" in the write meant that folder;
        // the byte -2 shows that negative bytes survive the round trip.
        assertArrayEquals(new byte[]{1, -2, 3}, ff._readfilebytes(ff._functions._getdatadir(), "data.bin"));
    }

    @Test
    public void objectRoundTrips() throws Exception {
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("name", "Gate");
        m.Put("state", 3);
        assertTrue(ff._writeobject("", "units.obj", m.getObject()));
        // The object comes back as a plain java.util.Map, and the 3 is still an Integer, not text.
        java.util.Map<?, ?> back = (java.util.Map<?, ?>) ff._readobject("", "units.obj");
        assertEquals("Gate", back.get("name"));
        assertEquals(3, back.get("state"));
        // a folder that does not exist: the write fails, and says so
        assertFalse(ff._writeobject(ff._functions._getdatadir() + "/missing", "units.obj", m.getObject()));
    }

    @Test
    public void unreadableObjectGivesNull() throws Exception {
        // Three bytes that do not form a serialised object make the read give null instead of
        // throwing.
        ff._writefilebytes("", "junk.obj", new byte[]{9, 9, 9});
        assertNull(ff._readobject("", "junk.obj"));
    }
}
