// Stand-in for B4A's ServiceHelper (outside code): foreground handling of a service module, and
// StarterHelper, which makes the starter service run before any other module's create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing process-wide to prepare. */
    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /** Services are started with startService here, never put in automatic foreground mode, so
     *  there is no automatic foreground state to leave. */
    public void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        private static void startStarter(BA processBA) {
            try {
                BA.applicationContext.startService(new Intent(BA.applicationContext,
                        Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** True if the starter has been created; else starts it, keeps afterStarter for later and returns false. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean isService) {
            if (starterCreated)
                return true;
            waiting.add(afterStarter);
            startStarter(processBA);
            return false;
        }

        /** True if the starter has been created; else starts it and returns false. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (starterCreated)
                return true;
            startStarter(processBA);
            return false;
        }

        /** Once the starter exists, runs the service's start handling (and the calls waiting for it). */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            Common.runPendingCalls(processBA.className);
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        /** Entries leave the list when runWaitForLayouts hands them to the looper, so nothing is left to remove. */
        public static void removeWaitForLayout() {
        }

        /** Called at the end of the starter's create: runs everything that waited for it. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waiting)
                BA.handler.post(r);
            waiting.clear();
        }

        /** The intent the service was started with (a receiver's own intent is passed on inside it). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
