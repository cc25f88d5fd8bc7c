/*
 * Centres rb3_1 between the outer edges of rb3_0 and rb3_2, then places each rb_lbl directly right
 * of its rb3 button.
 */
package zendarel.iq1.dk.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_radio3layout {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		// With rb3_0 at 0 and rb3_2 at 300 with width 60, the span 360 halves to 180. Subtracting
		// half of rb3_1's width of 40 gives 160.
		views.get("rb3_1").vw.setLeft((int) ((views.get("rb3_2").vw.getLeft() + views.get("rb3_2").vw.getWidth() - views.get("rb3_0").vw.getLeft()) / 2d + views.get("rb3_0").vw.getLeft() -views.get("rb3_1").vw.getWidth() / 2));
		views.get("rb_lbl0").vw.setLeft(views.get("rb3_0").vw.getLeft() + views.get("rb3_0").vw.getWidth());
		// This must follow the rb3_1 move, since it reads rb3_1's new left.
		views.get("rb_lbl1").vw.setLeft(views.get("rb3_1").vw.getLeft() + views.get("rb3_1").vw.getWidth());
		views.get("rb_lbl2").vw.setLeft(views.get("rb3_2").vw.getLeft() + views.get("rb3_2").vw.getWidth());
	}
}
