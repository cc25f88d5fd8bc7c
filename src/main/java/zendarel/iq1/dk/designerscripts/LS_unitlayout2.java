/*
 * Spaces imgup, imgstop and imgdown at 2, 27 and 54 percent of width, with the last two nudged
 * right by 5 times scale.
 */
package zendarel.iq1.dk.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_unitlayout2 {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		views.get("imgup").vw.setLeft((int)((width)*0.02));
		// With width 1000 and scale 2, this gives 270+10=280. The int cast truncates any fraction.
		views.get("imgstop").vw.setLeft((int)((width)*0.27+(5d*scale)));
		views.get("imgdown").vw.setLeft((int)((width)*0.54+(5d*scale)));
	}
}
