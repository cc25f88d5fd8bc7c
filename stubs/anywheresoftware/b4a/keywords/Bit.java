// Stand-in for B4A's Bit keyword (outside code): bitwise helpers.
package anywheresoftware.b4a.keywords;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Bit {
    public static int And(int a, int b) { return a & b; }
    public static int Or(int a, int b) { return a | b; }
    public static int Xor(int a, int b) { return a ^ b; }
    public static int Not(int a) { return ~a; }
    public static int ShiftRight(int a, int shift) { return a >> shift; }
    public static int ParseInt(String s, int radix) { return Integer.parseInt(s, radix); }
    public static String ToHexString(int a) { return Integer.toHexString(a); }

    /** Reads the stream to its end and closes it. */
    public static byte[] InputStreamToBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
