// Stand-in for B4A's LayoutBuilder (outside code): loads a layout into a panel and serves the
// designer scripts (zendarel.iq1.dk.designerscripts.LS_<layout>).
//
// Layouts are Android XML files, res/layout/<name lowercase>.xml, whose root is <merge> and whose
// views sit at android:layout_x/layout_y with their width/height (match_parent fills the rest of
// the panel). A view's android:id name is its B4A name, android:tag its Tag, and the plain
// attribute event="..." its event name where that is not the view name. A ScrollView (or
// HorizontalScrollView) bound to a customlistview field is that list's base view.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example3.customlistview;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    private static double scaleRate;
    private static int screenSize;

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /**
     * Autoscale: layouts are drawn for a 320 x 430 dip screen; on a bigger (or smaller) screen each
     * position, size and text size grows (or shrinks) by scaleRate of the difference. Views that fill
     * their parent are left to the fill.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (screenSize / (750.0 * BALayout.getDeviceScale()) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            v.setLeft((int) (v.getLeft() * f));
            v.setTop((int) (v.getTop() * f));
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getObject().getLayoutParams();
            if (lp.width >= 0)
                v.setWidth((int) (lp.width * f));
            if (lp.height >= 0)
                v.setHeight((int) (lp.height * f));
            if (v.getObject() instanceof TextView) {
                TextView t = (TextView) v.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    /**
     * Inflates the layout into parent, binds each named view to the module's field _<name> (a
     * customlistview field gets a list made on the view), hooks the view's events to the module's
     * subs, runs the layout's designer script, then sizes the views that fill the parent.
     */
    public static void loadLayout(String layoutName, BA ba, ViewGroup parent) throws Exception {
        Context c = ba.context;
        Resources res = c.getResources();
        String file = layoutName.toLowerCase(BA.cul);
        int id = res.getIdentifier(file, "layout", c.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layoutName);
        ArrayList<String> events = new ArrayList<String>();
        XmlResourceParser p = res.getLayout(id);
        for (int t = p.next(); t != XmlPullParser.END_DOCUMENT; t = p.next())
            if (t == XmlPullParser.START_TAG && p.getDepth() == 2)
                events.add(p.getAttributeValue(null, "event"));
        p.close();
        int first = parent.getChildCount();
        LayoutInflater.from(c).inflate(id, parent, true);
        ViewGroup.LayoutParams plp = parent.getLayoutParams();
        int pw = plp != null && plp.width >= 0 ? plp.width : parent.getWidth();
        int ph = plp != null && plp.height >= 0 ? plp.height : parent.getHeight();
        Object module = ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            String name = res.getResourceEntryName(v.getId());
            String event = events.get(i - first) != null ? events.get(i - first) : name;
            v.setId(++ViewWrapper.lastId);
            if (v.getTag() != null)
                v.setTag(v.getTag().toString());
            ConcreteViewWrapper w = new ConcreteViewWrapper();
            w.setObject(v);
            views.put(name, new ViewWrapperAndAnchor(w));
            bind(ba, module, name, v, event);
        }
        screenSize = res.getDisplayMetrics().widthPixels + res.getDisplayMetrics().heightPixels;
        Class<?> script = null;
        try {
            script = Class.forName(module.getClass().getPackage().getName() + ".designerscripts.LS_" + file);
        } catch (ClassNotFoundException e) {
            // this layout has no designer script
        }
        if (script != null)
            script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, pw, ph, BALayout.getDeviceScale());
        for (int i = first; i < parent.getChildCount(); i++) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) parent.getChildAt(i).getLayoutParams();
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
                lp.width = pw - lp.x;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
                lp.height = ph - lp.y;
        }
        parent.requestLayout();
    }

    @SuppressWarnings("unchecked")
    private static void bind(BA ba, Object module, String name, View v, String event) throws Exception {
        Field f = null;
        try {
            f = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            // a view the code does not name
        }
        if (f != null && f.getType() == customlistview.class) {
            customlistview clv = f.get(module) != null ? (customlistview) f.get(module) : new customlistview();
            clv._designercreateview(ba, event, (FrameLayout) v);
            f.set(module, clv);
            return;
        }
        if (f != null) {
            Object w = f.get(module);
            if (w == null)
                f.set(module, w = f.getType().getDeclaredConstructor().newInstance());
            ((AbsObjectWrapper<Object>) w).setObject(v);
        }
        ViewWrapper.wire(ba, v, event);
    }
}
