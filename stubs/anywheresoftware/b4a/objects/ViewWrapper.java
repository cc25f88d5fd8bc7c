// Stand-in for B4A's ViewWrapper (outside code): base of the view wrappers. Position and size live
// in the view's LayoutParams (pixels), and a view's events go to the module's <event>_<name> subs.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Last id given to a view that a layout loaded; each activity starts again from 0. */
    public static int lastId;

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null)
            getObject().setLayoutParams(p = new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
        return p;
    }
    private AbsoluteLayout.LayoutParams alp() { return (AbsoluteLayout.LayoutParams) lp(); }
    private void apply() { getObject().setLayoutParams(lp()); }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }
    public int getLeft() { return alp().x; }
    public void setLeft(int left) { alp().x = left; apply(); }
    public int getTop() { return alp().y; }
    public void setTop(int top) { alp().y = top; apply(); }
    /** The set width, or the measured one for a view sized by its parent. */
    public int getWidth() { int w = lp().width; return w >= 0 ? w : getObject().getWidth(); }
    public void setWidth(int width) { lp().width = width; apply(); }
    public int getHeight() { int h = lp().height; return h >= 0 ? h : getObject().getHeight(); }
    public void setHeight(int height) { lp().height = height; apply(); }

    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public Object getTag() { return getObject().getTag(); }

    /**
     * Hooks the events of v that the module has subs for: eventName_click, _longclick,
     * _checkedchange(checked) and _valuechanged(value, userChanged). A checked radio button also
     * unchecks the other radio buttons of its panel.
     */
    public static void wire(final BA ba, final View v, String eventName) {
        final String e = eventName == null ? "" : eventName.toLowerCase(BA.cul);
        boolean named = e.length() > 0;
        if (named && ba.subExists(e + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(v, e + "_click"));
        if (named && ba.subExists(e + "_longclick"))
            v.setOnLongClickListener(x -> { ba.raiseEvent(v, e + "_longclick"); return true; });
        final boolean checkSub = named && ba.subExists(e + "_checkedchange");
        if (v instanceof CompoundButton && (checkSub || v instanceof RadioButton))
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> {
                if (checked && v instanceof RadioButton && v.getParent() instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) v.getParent();
                    for (int i = 0; i < g.getChildCount(); i++)
                        if (g.getChildAt(i) != v && g.getChildAt(i) instanceof RadioButton)
                            ((RadioButton) g.getChildAt(i)).setChecked(false);
                }
                if (checkSub)
                    ba.raiseEvent(v, e + "_checkedchange", checked);
            });
        if (v instanceof SeekBar && named && ba.subExists(e + "_valuechanged"))
            ((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
                    ba.raiseEvent(v, e + "_valuechanged", value, fromUser);
                }
                public void onStartTrackingTouch(SeekBar s) {}
                public void onStopTrackingTouch(SeekBar s) {}
            });
    }
}
