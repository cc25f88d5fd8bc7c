// Stand-in for B4A's List (outside code): a java.util.List behind B4A's List calls.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Unlike B4A, whose Initialize2 shares the list it is given, Initialize2 here copies its items.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() { setObject(new java.util.ArrayList<Object>()); }
    /** Copies the items of another list (e.g. Common.ArrayToList) into a new, growable list. */
    public void Initialize2(List items) { setObject(new java.util.ArrayList<Object>(items.getObject())); }
    public void Add(Object item) { getObject().add(item); }
    public Object Get(int index) { return getObject().get(index); }
    public int getSize() { return getObject().size(); }
}
