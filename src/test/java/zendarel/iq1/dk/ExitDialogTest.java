/*
 * Tests main's exit dialog under Robolectric: back() sends a Back key-down to main, takes the
 * latest AlertDialog and checks that it shows while main keeps running, and started() takes the
 * next activity the application started. The first test presses Yes and expects the process to
 * have been killed. The second test first drains activities started earlier, so that the Home
 * intent is the only one seen. It then checks that No and the countdown each close the dialog and
 * that nothing else is started.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 8: Back opens the exit dialog; Yes exits, Home goes home, No or the countdown closes it. */
public class ExitDialogTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true; // the state machine connects while the dialog counts down
    }

    /**
     * Every test opens the dialog through this method, so each one starts from a showing dialog
     * with main still open.
     */
    AlertDialog back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertFalse("Back does not close main", activity.isFinishing());
        return d;
    }

    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backOpensDialogAndYesExits() throws Exception {
        AlertDialog d = back();
        assertEquals("Do you want to quit?", main.mostCurrent._lbltext.getText());
        assertEquals("Yes", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // ShadowProcess records a kill of this process's own pid, which is how Yes is seen to quit
        // the app.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void homeGoesHomeNoAndCountdownClose() throws Exception {
        while (started() != null) ;
        // Started activities were drained just above, so the Home intent below is the first one
        // queued after the click.
        AlertDialog d = back();
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertFalse(d.isShowing());
        Intent home = started();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // No closes it, and so does the countdown from 5 after five seconds
        d = back();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(d.isShowing());
        d = back();
        assertEquals("5", main.mostCurrent._lblseconds.getText());
        // The label starts at "5" and after 4000 ms reads "1", so it counts down once per second
        // while the dialog stays open.
        idle(4000);
        assertTrue(d.isShowing());
        assertEquals("1", main.mostCurrent._lblseconds.getText());
        // The extra 600 ms passes the fifth second, and the dialog closes on its own.
        idle(600);
        assertFalse(d.isShowing());
        // This further wait shows that the countdown ending does not start any activity later.
        idle(5000);
        assertNull("only Home started anything", started());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
