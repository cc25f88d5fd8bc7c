// Stand-in for B4A's Map (outside code): an insertion-ordered map (MyMap) behind B4A's Map calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
    }

    public void Initialize() { setObject(new MyMap()); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object GetDefault(Object key, Object defaultValue) { return getObject().getOrDefault(key, defaultValue); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public void Clear() { getObject().clear(); }

    /** A snapshot of the keys, so a loop may change the map. */
    public BA.IterableList Keys() {
        final java.util.ArrayList<Object> keys = new java.util.ArrayList<>(getObject().keySet());
        return new BA.IterableList() {
            public Object Get(int index) { return keys.get(index); }
            public int getSize() { return keys.size(); }
        };
    }
}
