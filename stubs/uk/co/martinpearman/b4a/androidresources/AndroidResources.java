// Stand-in for Martin Pearman's AndroidResources library (outside code): the app's string resources by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class AndroidResources {
    /** Throws Resources.NotFoundException when the app has no string of that name. */
    public static String GetApplicationString(String name) {
        Context ctx = BA.applicationContext;
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        if (id == 0) throw new android.content.res.Resources.NotFoundException("String resource " + name);
        return ctx.getString(id);
    }
}
