// Stand-in for B4A's JSONParser and JSONGenerator (outside code): org.json to and from Map/List objects.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) fromJson(new JSONObject(text)));
        return m;
    }

    private static Object fromJson(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            Map.MyMap m = new Map.MyMap();
            for (java.util.Iterator<String> it = jo.keys(); it.hasNext();) {
                String k = it.next();
                m.put(k, fromJson(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            java.util.ArrayList<Object> l = new java.util.ArrayList<>();
            for (int i = 0; i < ja.length(); i++) l.add(fromJson(ja.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) throws JSONException { json = (JSONObject) toJson(map.getObject()); }

        public String ToString() { return json.toString(); }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof Map) o = ((Map) o).getObject();
            if (o instanceof List) o = ((List) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject jo = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                    jo.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return jo;
            }
            if (o instanceof java.util.List) {
                JSONArray ja = new JSONArray();
                for (Object item : (java.util.List<?>) o) ja.put(toJson(item));
                return ja;
            }
            return o == null ? JSONObject.NULL : o;
        }
    }
}
