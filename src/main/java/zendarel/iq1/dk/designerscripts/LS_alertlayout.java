/*
 * Places three lbl/cb pairs across the given width: lbl1, lbl2 and lbl3 start at 20, 50 and 80
 * percent of it, and each cb sits directly left of its lbl.
 */
package zendarel.iq1.dk.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_alertlayout {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		views.get("lbl1").vw.setLeft((int)((width)*0.2));
		// This reads the lbl1 left set just above, so that line must run first. For example, width
		// 1000 and a cb1 width of 50 put lbl1 at 200 and cb1 at 150, so cb1's right edge meets
		// lbl1.
		views.get("cb1").vw.setLeft(views.get("lbl1").vw.getLeft() - views.get("cb1").vw.getWidth());
		views.get("lbl2").vw.setLeft((int)((width)*0.5));
		views.get("cb2").vw.setLeft(views.get("lbl2").vw.getLeft() - views.get("cb2").vw.getWidth());
		views.get("lbl3").vw.setLeft((int)((width)*0.8));
		views.get("cb3").vw.setLeft(views.get("lbl3").vw.getLeft() - views.get("cb3").vw.getWidth());
	}
}
