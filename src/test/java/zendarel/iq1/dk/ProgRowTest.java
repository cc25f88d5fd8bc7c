/*
 * Checks that main lists one shortcut row per configured package after the unit rows, and that
 * tapping a row launches its app. Test packages are installed into Robolectric's package manager,
 * and the settings progscount, prog1 and prog2 name two of them. The test waits for the
 * connection, publishes one unit, and then reads the list values. The unit comes first and is
 * followed by "prog:" rows in settings order. Rows are clicked through their panel views, and the
 * started-activity queue shows what each tap launched.
 */
package zendarel.iq1.dk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Job 9: shortcut rows prog1..progN follow the units; a tap starts the package's launch intent if it resolves. */
public class ProgRowTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    /**
     * Installs pkg with a label and a non-bitmap icon. Only when launcher is true does it also add
     * pkg + ".Start" with a MAIN/LAUNCHER filter, which is what lets a launch intent resolve for
     * the package.
     */
    static void install(String pkg, boolean launcher) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = pkg;
        pm.installPackage(p);
        // an app icon that is not a bitmap (drawn into one by main)
        GradientDrawable icon = new GradientDrawable();
        icon.setSize(48, 48);
        pm.setApplicationIcon(pkg, icon);
        if (!launcher) return;
        ComponentName c = new ComponentName(pkg, pkg + ".Start");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    /**
     * String.valueOf turns each row value into text, so a null value would show as "null" rather
     * than failing.
     */
    List<String> rows() {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < main.mostCurrent._clv._getsize(); i++) r.add(String.valueOf(main.mostCurrent._clv._getvalue(i)));
        return r;
    }

    void tap(int row) {
        ((View) main.mostCurrent._clv._getpanel(row).getObject()).performClick();
        idle(100);
    }

    @Test
    public void progRowsFollowUnitsAndStartTheirApp() throws Exception {
        install("org.example.one", true);
        install("org.example.two", false);
        starter._onefunctions._settings._setvalue("progscount", 2);
        starter._onefunctions._settings._setvalue("prog1", "org.example.one");
        starter._onefunctions._settings._setvalue("prog2", "org.example.two");
        // Polls at most 100 times, 100 ms each, until the state reaches 35. The loop moves on
        // after that even if the state never got there.
        for (int i = 0; i < 100 && mqttservice._state < 35; i++) Launcher.run(100);
        broker.publish("demo/switch1/u1/connected/1/Lamp/-/-/-/-", "1", false);
        // Three rows are expected: the single published unit u1 plus the two prog rows.
        for (int i = 0; i < 100 && rows().size() < 3; i++) Launcher.run(100);
        assertEquals(List.of("u1", "prog:org.example.one", "prog:org.example.two"), rows());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Row 0 is the unit, so row 1 is org.example.one. Any activities queued earlier were
        // drained just above, so the next started intent comes from this tap.
        tap(1);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("org.example.one", "org.example.one.Start"), started.getComponent());
        // a package without a launch intent starts nothing
        tap(2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
