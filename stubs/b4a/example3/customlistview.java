// Stand-in for the CustomListView class module (outside code): a scrolling list of item panels,
// vertical, or horizontal when its layout view is a HorizontalScrollView. A tapped item raises
// <event>_itemclick(index, value), a long-pressed one <event>_itemlongclick(index, value).
package b4a.example3;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
    /** Background of an item while it is pressed. */
    public int _pressedcolor;
    private BA ba;
    private String event;
    private FrameLayout base;
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /** Made by LoadLayout on the layout's scroll view. */
    public void _designercreateview(BA ba, String eventName, FrameLayout base) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul);
        this.base = base;
        items = new LinearLayout(base.getContext());
        boolean horizontal = base instanceof HorizontalScrollView;
        items.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        base.addView(items, new FrameLayout.LayoutParams(horizontal ? -2 : -1, horizontal ? -1 : -2));
    }

    private static B4XViewWrapper wrap(View v) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    public B4XViewWrapper _asview() { return wrap(base); }

    /** Appends the panel, keeping its width and height. */
    public void _add(B4XViewWrapper panel, Object value) {
        final View v = (View) panel.getObject();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        items.addView(v, new LinearLayout.LayoutParams(lp.width, lp.height));
        values.add(value);
        v.setOnClickListener(x -> raise("_itemclick", v));
        v.setOnLongClickListener(x -> { raise("_itemlongclick", v); return true; });
        v.setOnTouchListener(new View.OnTouchListener() {
            Drawable normal;
            public boolean onTouch(View x, MotionEvent m) {
                if (m.getAction() == MotionEvent.ACTION_DOWN) {
                    normal = v.getBackground();
                    v.setBackgroundColor(_pressedcolor);
                } else if (m.getAction() == MotionEvent.ACTION_UP || m.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setBackground(normal);
                }
                return false;
            }
        });
    }

    private void raise(String name, View item) {
        int i = items.indexOfChild(item);
        ba.raiseEvent(item, event + name, i, values.get(i));
    }

    public void _clear() {
        items.removeAllViews();
        values.clear();
    }

    public int _getsize() { return values.size(); }

    public Object _getvalue(int index) { return values.get(index); }

    public B4XViewWrapper _getpanel(int index) { return wrap(items.getChildAt(index)); }

    public void _removeat(int index) {
        items.removeViewAt(index);
        values.remove(index);
    }

    /** Index of the item that holds the view. */
    public int _getitemfromview(B4XViewWrapper view) {
        View v = (View) view.getObject();
        while (v.getParent() != items)
            v = (View) v.getParent();
        return items.indexOfChild(v);
    }
}
