// Stand-in for agraham's Reflection library (outside code): reads a static field by class and field name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object GetStaticField(String className, String fieldName) throws Exception {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(fieldName);
        f.setAccessible(true);
        return f.get(null);
    }
}
