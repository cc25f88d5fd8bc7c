/*
 * Checks clssettings: values set by key are kept only after _save(), a fresh instance opened under
 * the same name "app" reads them back, keys match in any case, and the typed getters convert
 * stored text. open() builds a new instance on each call, so every read in the tests comes from
 * what was saved.
 */
package dk.belnofen.functions;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClssettingsTest {
    private clssettings open() throws Exception {
        clssettings s = new clssettings();
        s._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter"), "app");
        return s;
    }

    @Test
    public void valuesSurviveSaveAndFreshInstanceWithAnyKeyCase() throws Exception {
        clssettings s = open();
        s._setvalue("PhoneName", "kitchen");
        s._setvalue("Port", 1883);
        s._save();
        clssettings t = open();
        // The key was set as "PhoneName" and is read here as "phonename", and "Port" is read as
        // "PORT".
        assertEquals("kitchen", t._getstring("phonename"));
        assertEquals(1883, t._getint("PORT"));
        // A missing key gives the default passed in.
        assertEquals("none", t._getstringordefault("missing", "none"));
    }

    @Test
    public void unsavedValuesAreLost() throws Exception {
        // The value is set but not saved, so a fresh instance reads "", the answer for a missing
        // key.
        open()._setvalue("theme", 2);
        assertEquals("", open()._getstring("theme"));
    }

    @Test
    public void typedGettersConvertStoredText() throws Exception {
        clssettings s = open();
        s._setvalue("a", "3.9");
        s._setvalue("b", "-2.5");
        s._setvalue("c", "abc");
        s._setvalue("d", "TRUE");
        s._setvalue("e", "yes");
        // "3.9" gives 3 and "-2.5" gives -2, so the value is cut toward zero; text that is not a
        // number, such as "abc", gives 0.
        assertEquals(3, s._getint("a"));
        assertEquals(-2, s._getint("b"));
        assertEquals(0, s._getint("c"));
        // "TRUE" counts as true in upper case, while "yes" and a missing key both give false.
        assertTrue(s._getboolean("d"));
        assertFalse(s._getboolean("e"));
        assertFalse(s._getboolean("missing"));
    }
}
