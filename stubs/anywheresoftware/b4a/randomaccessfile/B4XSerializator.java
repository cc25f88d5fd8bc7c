// Stand-in for B4A's B4XSerializator (outside code): an own compact format (type-tagged DataOutputStream, deflated)
// for null, strings, numbers, booleans, byte arrays, and maps and lists of these, nested.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.*;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class B4XSerializator {
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, SHORT = 6, BYTE = 7,
            BOOL = 8, BYTES = 9, MAP = 10, LIST = 11;

    public byte[] ConvertObjectToBytes(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(bytes))) {
            write(out, obj);
        }
        return bytes.toByteArray();
    }

    /** Maps come back as Map.MyMap and lists as java.util.ArrayList, the objects B4A's wrappers hold. */
    public Object ConvertBytesToObject(byte[] data) throws IOException {
        try (DataInputStream in = new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(data)))) {
            return read(in);
        }
    }

    private static void write(DataOutputStream out, Object o) throws IOException {
        if (o instanceof Map) o = ((Map) o).getObjectOrNull();
        if (o instanceof List) o = ((List) o).getObjectOrNull();
        if (o == null) out.writeByte(NULL);
        else if (o instanceof String) { out.writeByte(STRING); byte[] b = ((String) o).getBytes("UTF-8"); out.writeInt(b.length); out.write(b); }
        else if (o instanceof Integer) { out.writeByte(INT); out.writeInt((Integer) o); }
        else if (o instanceof Long) { out.writeByte(LONG); out.writeLong((Long) o); }
        else if (o instanceof Double) { out.writeByte(DOUBLE); out.writeDouble((Double) o); }
        else if (o instanceof Float) { out.writeByte(FLOAT); out.writeFloat((Float) o); }
        else if (o instanceof Short) { out.writeByte(SHORT); out.writeShort((Short) o); }
        else if (o instanceof Byte) { out.writeByte(BYTE); out.writeByte((Byte) o); }
        else if (o instanceof Boolean) { out.writeByte(BOOL); out.writeBoolean((Boolean) o); }
        else if (o instanceof byte[]) { out.writeByte(BYTES); out.writeInt(((byte[]) o).length); out.write((byte[]) o); }
        else if (o instanceof java.util.Map) {
            java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
            out.writeByte(MAP);
            out.writeInt(m.size());
            for (java.util.Map.Entry<?, ?> e : m.entrySet()) { write(out, e.getKey()); write(out, e.getValue()); }
        } else if (o instanceof java.util.List) {
            java.util.List<?> l = (java.util.List<?>) o;
            out.writeByte(LIST);
            out.writeInt(l.size());
            for (Object item : l) write(out, item);
        } else throw new IllegalArgumentException("Type not supported: " + o.getClass().getName());
    }

    private static Object read(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL: return null;
            case STRING: case BYTES: {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                return tag == BYTES ? b : new String(b, "UTF-8");
            }
            case INT: return in.readInt();
            case LONG: return in.readLong();
            case DOUBLE: return in.readDouble();
            case FLOAT: return in.readFloat();
            case SHORT: return in.readShort();
            case BYTE: return in.readByte();
            case BOOL: return in.readBoolean();
            case MAP: {
                Map.MyMap m = new Map.MyMap();
                for (int n = in.readInt(); n > 0; n--) m.put(read(in), read(in));
                return m;
            }
            case LIST: {
                java.util.ArrayList<Object> l = new java.util.ArrayList<>();
                for (int n = in.readInt(); n > 0; n--) l.add(read(in));
                return l;
            }
            default: throw new IOException("Unknown type tag " + tag);
        }
    }
}
