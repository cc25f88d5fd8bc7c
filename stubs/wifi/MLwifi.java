// Stand-in for the MLwifi library (outside code): the SSID of the connected Wi-Fi network via WifiManager.
package wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class MLwifi {
    /** The SSID without its quotes; "" when not connected to Wi-Fi. */
    public String WifiSSID() {
        WifiInfo info = ((WifiManager) BA.applicationContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) return "";
        return ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() > 1 ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
