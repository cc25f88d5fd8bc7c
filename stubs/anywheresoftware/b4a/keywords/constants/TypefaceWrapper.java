// Stand-in for B4A's TypefaceWrapper (outside code): only the default typeface is used.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
}
