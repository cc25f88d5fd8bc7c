/*
 * Checks that clscryp turns text into a hex code and back, that changing one digit makes
 * decryption give an empty string, and that input that cannot be decrypted falls back to the demo
 * answers. Each test uses a clscryp set up in setUp with a BA built over the Robolectric
 * application.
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
public class ClscrypTest {
    private final clscryp cryp = new clscryp();

    @Before
    public void setUp() throws Exception {
        cryp._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter"));
    }

    @Test
    public void hexCodeRoundTrips() throws Exception {
        String code = cryp._encrypttohex("hello ÆØ", "TESTKEY");
        // The code is two-digit hex groups joined by dots, matched in either case; the next line
        // decrypts the lower-cased form, so decryption must not depend on letter case.
        assertTrue(code.matches("(?i)([0-9A-F]{2}\\.)+[0-9A-F]{2}"));
        assertEquals("hello ÆØ", cryp._decrypthex(code.toLowerCase(), "TESTKEY"));
    }

    @Test
    public void tamperedChecksumIsRefused() throws Exception {
        String code = cryp._encrypttohex("hello", "TESTKEY");
        // The final hex digit becomes 1 if it was 0, else 0, so the code differs in exactly one
        // digit.
        String tampered = code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0");
        assertEquals("", cryp._decrypthex(tampered, "TESTKEY"));
    }

    @Test
    public void badKeyGivesDemoAnswers() throws Exception {
        String bad = "AB.CD.EF.1"; // an odd number of hex digits never decrypts
        assertEquals("demo", cryp._getshortcode(bad));
        assertEquals("demo", cryp._getcodedigits(bad));
        assertEquals(1883, cryp._getheadervalue(bad));
        assertFalse(cryp._iscodevalid(bad, "C1234"));
        // A single hex pair is too short to hold a code and also gives the demo answer.
        assertEquals("demo", cryp._getshortcode("AB"));
    }
}
