/*
 * Scales all views, then centres lblseconds over progress on both axes.
 */
package zendarel.iq1.dk.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_messageboxdialog {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		// This runs after scaleAll so it uses the scaled sizes. With progress at left 100 and
		// width 200, and lblseconds 40 wide, the result is 100+100-20=180. Integer halving drops
		// the odd pixel.
		views.get("lblseconds").vw.setLeft(views.get("progress").vw.getLeft() + views.get("progress").vw.getWidth()/2 - views.get("lblseconds").vw.getWidth()/2);
		views.get("lblseconds").vw.setTop(views.get("progress").vw.getTop() + views.get("progress").vw.getHeight()/2 - views.get("lblseconds").vw.getHeight()/2);
	}
}
