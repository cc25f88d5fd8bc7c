/*
 * Drives the setupuser settings screen from main's options menu with Robolectric. open() clicks
 * main's setup item and finds the setupuser intent among the started activities. It then pauses
 * main and builds setupuser from that intent. back() clicks the Back item and plays the pause,
 * stop and destroy of setupuser and the resume of main by hand. The tests work through rows 0 to 5
 * of the screen's list: device id, version, phone name, show hidden, theme radios and volume
 * slider. They also use the key dialog from the menu. The settings store is checked after each
 * step, and after reopening the screen or reading the settings afresh.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import anywheresoftware.b4a.phone.Phone;
import com.android.internal.view.menu.MenuItemImpl;
import dk.belnofen.functions.clssettings;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The system settings screen (setupuser), opened from main's settings menu item. */
public class SetupUserTest extends AppTestBase {
    /**
     * The rule supplies the running test's method name, which withBroker reads.
     */
    @Rule public TestName name = new TestName();
    /**
     * A bare Instrumentation is enough to call main's pause and resume callbacks directly.
     */
    static final Instrumentation INSTR = new Instrumentation();
    /**
     * The controller is kept so back() can move setupuser through pause, stop and destroy.
     */
    ActivityController<setupuser> sc;
    setupuser s;
    clssettings settings;

    @Override
    protected boolean withBroker() {
        // Only keyThatDoesNotDecodeGivesDemoValuesAndRestartsMqtt starts with "key", so every
        // other test runs without a broker, including cancelledOrEmptyKeyChangesNothing.
        return name.getMethodName().startsWith("key");
    }

    /** Clicks the options menu item whose title is the translation of key, as a user does. */
    static void clickMenu(Activity a, String key) throws Exception {
        Menu m = shadowOf(a).getOptionsMenu();
        String title = starter._onefunctions._localizator._translate(key);
        // Every item whose title matches is invoked. If none matches, nothing is clicked and no
        // error is raised here.
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) ((MenuItemImpl) m.getItem(i)).invoke();
        idle(20);
    }

    void open() throws Exception {
        clickMenu(activity, "mnu_setup");
        Intent i;
        // Started intents for other activities are skipped. A null means setupuser was never
        // started, which the assert below reports.
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && !i.getComponent().getClassName().equals(setupuser.class.getName()));
        assertNotNull("main started setupuser", i);
        // Main is paused before setupuser is created, in the order Android uses when one activity
        // opens another.
        INSTR.callActivityOnPause(activity);
        // setup() takes setupuser through create, start and resume using main's intent.
        sc = Robolectric.buildActivity(setupuser.class, i).setup();
        s = sc.get();
        idle(100);
        // setupuser.mostCurrent must point at this new instance, because the tests read fields
        // through both.
        assertSame(s, setupuser.mostCurrent);
        settings = starter._onefunctions._settings;
    }

    /** The Back menu item; Android then pauses and destroys setupuser and resumes main. */
    void back() throws Exception {
        clickMenu(s, "mnu_back");
        assertTrue(s.isFinishing());
        // Finishing alone does not end the activity here, so the controller plays its lifecycle
        // before main is resumed.
        sc.pause().stop().destroy();
        INSTR.callActivityOnResume(activity);
        idle(100);
    }

    ViewGroup row(int i) {
        return (ViewGroup) s._clv._getpanel(i).getObject();
    }

    String text(int row) {
        // Child 1 of a row panel is the value view. The first three rows show text there.
        return ((TextView) row(row).getChildAt(1)).getText().toString();
    }

    @Test
    public void showsDeviceAndSavesPhoneNameOnBack() throws Exception {
        // The name is set before opening so that row 2 starts with it.
        starter._onefunctions._settings._setvalue("phonename", "Hall");
        open();
        assertEquals(starter._onefunctions._functions._getdeviceid(), text(0));
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(s.getPackageName(), 0).versionName, text(1));
        assertEquals("Hall", text(2));
        // The device id and version fields are read-only, and only the phone name can be edited.
        assertFalse(row(0).getChildAt(1).isEnabled() || row(1).getChildAt(1).isEnabled());
        assertTrue(row(2).getChildAt(1).isEnabled());
        ((EditText) row(2).getChildAt(1)).setText("Kitchen");
        back();
        assertEquals("Kitchen", settings._getstring("phonename"));
        clssettings saved = new clssettings(); // what a new process reads
        // A fresh settings object, set up with processBA and the unit type, reads what was saved
        // rather than starter's copy in memory.
        saved._initialize(starter.processBA, mqttservice._unittype);
        assertEquals("Kitchen", saved._getstring("phonename"));
        open();
        assertEquals("Kitchen", text(2));
    }

    @Test
    public void showHiddenRowTogglesSettingAndImage() throws Exception {
        open();
        // The first click turns the setting on and the second turns it back off. The image is
        // compared by bitmap identity with starter's on and off icons.
        for (boolean on : new boolean[] {true, false}) {
            row(3).performClick();
            assertEquals(on, settings._getboolean("systemshowhidden"));
            assertSame((on ? starter._iconon : starter._iconoff).getObject(),
                    ((BitmapDrawable) ((ImageView) row(3).getChildAt(1)).getDrawable()).getBitmap());
        }
    }

    @Test
    public void themeRowStoresIndexAndRecolours() throws Exception {
        open();
        // Theme 0 is checked while nothing has been chosen yet.
        assertTrue(((RadioButton) row(4).getChildAt(0)).isChecked());
        // The order 2, 1, 0 makes each click a change from the previous theme.
        for (int t : new int[] {2, 1, 0}) {
            ((RadioButton) row(4).getChildAt(t)).performClick();
            assertEquals(t, starter._themeindex);
            assertEquals(t, settings._getint("selectedtheme"));
            assertEquals(starter._backgroundcolors[t], ((ColorDrawable) ((android.view.View) s._clv._asview().getObject())
                    .getBackground()).getColor());
            // Rows 0 to 5 are every row the tests use, and each must take the panel colour of the
            // chosen theme.
            for (int r = 0; r < 6; r++)
                assertEquals(starter._panelcolors[t], ((ColorDrawable) row(r).getBackground()).getColor());
            // Exactly one radio button is checked: the one at the chosen index.
            for (int j = 0; j < 3; j++) assertEquals(j == t, ((RadioButton) row(4).getChildAt(j)).isChecked());
        }
        ((RadioButton) row(4).getChildAt(2)).performClick();
        // Theme 2 is chosen just before leaving, so main's background and the reopened screen must
        // both show theme 2.
        back();
        // main follows the stored theme on its return, and the screen shows it when opened again
        assertEquals(starter._backgroundcolors[2], ((ColorDrawable) ((android.view.View) main.mostCurrent._clv._asview()
                .getObject()).getBackground()).getColor());
        open();
        assertTrue(((RadioButton) row(4).getChildAt(2)).isChecked());
        assertEquals(starter._panelcolors[2], ((ColorDrawable) row(0).getBackground()).getColor());
    }

    @Test
    public void volumeSliderAndKeysStayWithinStreamRange() throws Exception {
        open();
        int max = Phone.GetMaxVolume(3);
        // Child 1 of row 5 is the slider, and child 2 is the label showing its value.
        SeekBar sb = (SeekBar) row(5).getChildAt(1);
        assertEquals(max, sb.getMax());
        // A DPAD right on the slider raises it from 0 to 1, and the setting follows.
        sb.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, settings._getint("system-msgvol"));
        assertEquals("1", ((TextView) row(5).getChildAt(2)).getText().toString());
        // Three volume-down presses from 1 would reach -2, but the value stops at 0.
        for (int i = 0; i < 3; i++) key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, settings._getint("system-msgvol"));
        // max + 1 volume-up presses from 0 go one past the top, and the value stops at max.
        for (int i = 0; i <= max; i++) key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max, settings._getint("system-msgvol"));
        assertEquals(max, sb.getProgress());
        assertEquals(String.valueOf(max), ((TextView) row(5).getChildAt(2)).getText().toString());
        // Volume keys are handled by the screen without closing it.
        assertFalse(s.isFinishing());
    }

    void key(int code) {
        // A down and an up are both sent so the key counts as one full press.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        idle(10);
    }

    /** Opens the key dialog, types the key and presses the button. */
    AlertDialog keyDialog(String key, int button) throws Exception {
        clickMenu(s, "mnu_key");
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The key is typed into the edit text of the dialog's password field.
        s._txtpassword.getObject().getEditText().setText(key);
        d.getButton(button).performClick();
        idle(200);
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void cancelledOrEmptyKeyChangesNothing() throws Exception {
        open();
        // Neutral cancels even though a key was typed, and Positive with an empty key is also
        // ignored. Both settings stay empty afterwards.
        keyDialog("ABCDEF0123", AlertDialog.BUTTON_NEUTRAL);
        keyDialog("", AlertDialog.BUTTON_POSITIVE);
        assertEquals("", settings._getstring("username"));
        assertEquals("", settings._getstring("port"));
        assertFalse(s.isFinishing());
    }

    @Test
    public void keyThatDoesNotDecodeGivesDemoValuesAndRestartsMqtt() throws Exception {
        // Waits for the connection first, so that the first online notice is already on the
        // broker.
        for (int t = 0; t < 100 && mqttservice._state < 35; t++) Launcher.run(100);
        String prefix = "demo/" + mqttservice._unittype + "/" + mqttservice._phonename + "/connected/1/";
        open();
        // A key that does not decode resets username, password and port to the demo values and
        // closes the screen.
        keyDialog("not-a-key", AlertDialog.BUTTON_POSITIVE);
        assertEquals("demo", settings._getstring("username"));
        assertEquals("demo", settings._getstring("password"));
        assertEquals("1883", settings._getstring("port"));
        assertTrue(s.isFinishing());
        // online, then the restart's offline notice as it closes, then online again
        List<String> r;
        // Polls until three notices are seen, then checks that there are exactly three and that
        // the middle one carries payload 0.
        for (int t = 0; t < 100 && (r = broker.received(prefix)).size() < 3; t++) Launcher.run(100);
        r = broker.received(prefix);
        assertEquals(3, r.size());
        assertTrue(r.get(0).endsWith(" 1") && r.get(2).endsWith(" 1"));
        assertEquals(prefix + mqttservice._phonename + "/-/-/-/- 0", r.get(1));
    }
}
