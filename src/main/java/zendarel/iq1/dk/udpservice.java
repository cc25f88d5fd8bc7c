package zendarel.iq1.dk;

import android.content.Intent;
import android.os.IBinder;

// Service module udpservice: mqttservice starts it; nothing else of it is used, so it only runs.
public class udpservice extends android.app.Service {
static udpservice mostCurrent;
@Override
public void onCreate() {
super.onCreate();
mostCurrent = this;
}
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
// If the system kills it, it is not restarted; this start does no work that would need resuming.
return android.app.Service.START_NOT_STICKY;
}
@Override
public void onDestroy() {
super.onDestroy();
// Cleared so mostCurrent is null whenever no instance is alive.
mostCurrent = null;
}
@Override
public IBinder onBind(Intent intent) {
// It offers no binding; it can only be started.
return null;
}
public static Class<?> getObject() {
return udpservice.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
