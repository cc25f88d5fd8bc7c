/*
 * Holds one Wi-Fi network entry: its SSID text and a signal value. Plain getters and setters
 * expose both values, and callSub also routes the SETSSID sub name to the SSID setter, so the SSID
 * can be set by name through the BA sub mechanism.
 */
package zendarel.iq1.dk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsssid extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		   ba = new BA(_ba, this, htSubs, "zendarel.iq1.dk.clsssid");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
	   }

       if (BA.isShellModeRuntimeCheck(ba)) {
           this.getClass().getMethod("_class_globals", clsssid.class).invoke(this, new Object[] {null});
       } else {
            ba.raiseEvent2(null, true, "class_globals", false);
          }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _ssid = "";
/**
 * The signal is held as a byte, so it only keeps values from -128 to 127.
 */
public byte _signal = (byte)0;
public main _main = null;
public starter _starter = null;
public zendarel1 _zendarel1 = null;
public zendarel1extra _zendarel1extra = null;
public mqttservice _mqttservice = null;
public udpservice _udpservice = null;
public subs _subs = null;
public switch1extra _switch1extra = null;
public triggers _triggers = null;
public selectssid _selectssid = null;
public switch1 _switch1 = null;
public setupuser _setupuser = null;
public setupunits _setupunits = null;
public phones _phones = null;
public shortcuts _shortcuts = null;
public setup _setup = null;
public passworddialog _passworddialog = null;
public triggerlocation _triggerlocation = null;
public triggernfc _triggernfc = null;
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _class_globals() throws Exception{
_ssid = "";
_signal = (byte)0;
return "";
}
public String  _getsignal() throws Exception{
return BA.NumberToString(_signal);
}
public String  _getssid() throws Exception{
return _ssid;
}
public String  _setsignal(String _v) throws Exception{
// The text is parsed as a double and then narrowed to a byte. For example, "-67" gives -67 and
// "200" wraps to -56. Non-numeric text throws NumberFormatException.
_signal = (byte)(Double.parseDouble(_v));
return "";
}
public String  _setssid(String _v) throws Exception{
_ssid = _v;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only SETSSID is dispatched, and its first argument is cast to String. Every other sub name
// returns SubNotFound.
if (BA.fastSubCompare(sub,"SETSSID")) return _setssid((String) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
