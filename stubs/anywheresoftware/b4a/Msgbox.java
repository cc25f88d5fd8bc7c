// Stand-in for B4A's Msgbox (outside code): the pause-time dismissal hook of the activities. The app
// shows no modal message boxes (its dialogs are InputDialog's), so dismissing only marks the state.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean activityPausing) {
        isDismissing = true;
    }
}
