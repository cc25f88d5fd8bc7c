// Stand-in for B4A's File (outside code): files in the app's folders; DirAssets is a marker read through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

    private static java.io.File file(String dir, String name) { return new java.io.File(dir, name); }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return file(dir, name).exists();
        try (InputStream in = BA.applicationContext.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name)
                : new java.io.FileInputStream(file(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new java.io.FileOutputStream(file(dir, name), append));
        return w;
    }

    private static byte[] readBytes(String dir, String name) throws IOException {
        try (InputStream in = OpenInput(dir, name).getObject()) {
            return in.readAllBytes();
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(readBytes(dir, name), StandardCharsets.UTF_8);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
        byte[] b = readBytes(dirSource, nameSource);
        try (OutputStream out = OpenOutput(dirTarget, nameTarget, false).getObject()) {
            out.write(b);
        }
    }

    /** Reads a properties file written by WriteMap; keys and values come back as strings. */
    public static Map ReadMap(String dir, String name) throws IOException {
        java.util.Properties p = new java.util.Properties();
        try (InputStream in = OpenInput(dir, name).getObject()) {
            p.load(in);
        }
        Map m = new Map();
        m.Initialize();
        for (String k : p.stringPropertyNames()) m.Put(k, p.getProperty(k));
        return m;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        java.util.Properties p = new java.util.Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
            p.store(out, null);
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buffer, int offset, int length) throws IOException {
            getObject().write(buffer, offset, length);
        }

        public void Close() throws IOException { getObject().close(); }
    }
}
