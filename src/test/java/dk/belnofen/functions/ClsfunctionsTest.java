/*
 * Checks the byte-buffer codecs of clsfunctions: big-endian int and short fields, booleans,
 * fixed-width UTF-8 text, and IPv4 and MAC addresses, each written at an offset into a byte array
 * and read back. Bad addresses are only logged, and the tests pin which bytes stay untouched and
 * that a buffer too short to read gives "".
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
public class ClsfunctionsTest {
    private final clsfunctions f = new clsfunctions();

    @Before
    public void setUp() throws Exception {
        f._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.starter"));
    }

    @Test
    public void numbersAreBigEndianAndUnsigned() throws Exception {
        byte[] d = new byte[8];
        // 4294967295 is 2^32-1, all bits set, so reading it back unsigned shows there is no sign
        // extension; 300 is 0x0000012C, so the bytes 0,0,1,44 show big-endian order.
        f._writeint(d, 0, 4294967295L);
        f._writeint(d, 4, 300);
        assertEquals(4294967295L, f._readunsignedint(d, 0));
        assertArrayEquals(new byte[]{0, 0, 1, 44}, java.util.Arrays.copyOfRange(d, 4, 8));
        // 70000 is 0x11170, which does not fit in 16 bits, so only the low 16 bits, 0x1170, are
        // kept.
        f._writeunsignedshort(d, 0, 70000);
        assertEquals(0x1170, f._readunsignedshortint(d, 0));
        // A short of -1 is written as FF FF: _readunsignedshortint gives 65535 for these bytes and
        // _readunsignedshort gives -1.
        f._writeshort(d, 0, (short) -1);
        assertEquals(65535, f._readunsignedshortint(d, 0));
        assertEquals(-1, f._readunsignedshort(d, 0));
        f._writeboolean(d, 2, true);
        // A byte of 2 reads as false, so _readboolean does not count every non-zero byte as true.
        d[3] = 2;
        assertTrue(f._readboolean(d, 2));
        assertFalse(f._readboolean(d, 3));
        // 300 is 0x12C, and _tobyte keeps the low byte 0x2C, which is 44; 255 is FF, padded with
        // zeros to four upper-case digits.
        assertEquals(44, f._tobyte((short) 300));
        assertEquals("00FF", f._tohexpadded(255, 4));
    }

    @Test
    public void fixedUtf8FieldIsPaddedAndCut() throws Exception {
        byte[] d = new byte[12];
        // The field covers bytes 1 to 8; "Gate" fills bytes 1 to 4, and d[8], the field's last
        // byte, stays 0 as padding that the read stops at.
        f._writeutf8fixed(d, 1, 8, "Gate");
        assertEquals(0, d[8]);
        assertEquals("Gate", f._readutf8string(d, 1, 8));
        // A value longer than the field is cut to the field's width: "Garage" in 3 bytes reads
        // back as "Gar".
        f._writeutf8fixed(d, 1, 3, "Garage");
        assertEquals("Gar", f._readutf8string(d, 1, 3));
    }

    @Test
    public void ipAddressRoundTrips() throws Exception {
        byte[] d = new byte[5];
        f._writeipaddress(d, 1, "192.168.0.255");
        assertEquals("192.168.0.255", f._readip(d, 1));
        // Leading zeros in an octet are accepted, and an octet above 255 is refused.
        assertTrue(f._isipaddress("010.0.0.1"));
        assertFalse(f._isipaddress("256.1.1.1"));
    }

    @Test
    public void badIpAddressesAreOnlyLogged() throws Exception {
        byte[] d = new byte[4];
        // An address with only three parts writes nothing.
        f._writeipaddress(d, 0, "1.2.3");
        assertArrayEquals(new byte[4], d);
        // The bytes 7 and 8 are written before the "x" stops the write, so a bad part leaves the
        // octets before it written and those after it untouched.
        f._writeipaddress(d, 0, "7.8.x.9");
        assertArrayEquals(new byte[]{7, 8, 0, 0}, d);
        // Three bytes cannot hold four octets, so the read gives "".
        assertEquals("", f._readip(new byte[3], 0));
    }

    @Test
    public void macAddressRoundTrips() throws Exception {
        byte[] d = new byte[8];
        // The six bytes go to offsets 2 to 7, and mixed-case hex is accepted; the check
        // upper-cases the result because the test does not fix the case the read returns.
        f._writemacaddress(d, 2, "a1:B2:c3:D4:e5:F6");
        assertEquals("A1:B2:C3:D4:E5:F6", f._readmacaddress(d, 2).toUpperCase());
    }

    @Test
    public void badMacAddressesAreOnlyLogged() throws Exception {
        byte[] d = new byte[6];
        // Two groups write nothing, and a five-byte buffer is too short for a MAC address, so it
        // reads as "".
        f._writemacaddress(d, 0, "A1:B2");
        assertArrayEquals(new byte[6], d);
        assertEquals("", f._readmacaddress(new byte[5], 0));
    }
}
