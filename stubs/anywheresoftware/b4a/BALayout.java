// Stand-in for B4A's BALayout (outside code): the absolute layout that activities and panels use;
// each child sits at its LayoutParams x/y with its width/height in pixels.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    private static float deviceScale = 1f;

    public BALayout(Context context) { super(context); }

    public static void setDeviceScale(float scale) { deviceScale = scale; }

    public static float getDeviceScale() { return deviceScale; }
}
