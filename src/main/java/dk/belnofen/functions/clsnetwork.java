/*
 * Finds network details for the device through the java.net interface list. _getbroadcastaddress
 * walks every non-loopback interface and returns the first IPv4 broadcast address it finds, and
 * _getwifimac reads the hardware address of the interface named "wlan0" and formats it as
 * colon-separated hex. Both return "" when nothing matches. _initialize must run first, because it
 * sets up the BA context that the shared sub table and class_globals rely on.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.net.NetworkInterface;
import java.util.Collections;

public class clsnetwork extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA context is built only on the first call. htSubs is static, so the method table is
     * loaded once and shared by every instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		   ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clsnetwork");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
	   }

       if (BA.isShellModeRuntimeCheck(ba)) {
           this.getClass().getMethod("_class_globals", clsnetwork.class).invoke(this, new Object[] {null});
       } else {
            ba.raiseEvent2(null, true, "class_globals", false);
          }
    }

    public java.lang.String _class_globals() throws Exception{
		 return "";
		
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _getbroadcastaddress() throws Exception{
anywheresoftware.b4j.object.JavaObject _interfaces = null;
anywheresoftware.b4j.object.JavaObject _n = null;
anywheresoftware.b4a.objects.collections.List _addrs = null;
anywheresoftware.b4j.object.JavaObject _addr = null;
Object _laddr = null;
int _i = 0;
_interfaces = new anywheresoftware.b4j.object.JavaObject();
_interfaces = _interfaces.InitializeStatic("java.net.NetworkInterface");
// getNetworkInterfaces returns an Enumeration, so it is walked with hasMoreElements and
// nextElement rather than a list loop.
_interfaces.setObject((_interfaces.RunMethod("getNetworkInterfaces",(Object[])(__c.Null))));
while (BA.ObjectToBoolean(_interfaces.RunMethod("hasMoreElements",(Object[])(__c.Null)))) {
_n = new anywheresoftware.b4j.object.JavaObject();
_n.setObject((_interfaces.RunMethod("nextElement",(Object[])(__c.Null))));
if ((_n.RunMethod("isLoopback",(Object[])(__c.Null))).equals((Object)(__c.False))) { 
_addrs = new anywheresoftware.b4a.objects.collections.List();
_addrs.setObject((java.util.List)(_n.RunMethod("getInterfaceAddresses",(Object[])(__c.Null))));
_addr = new anywheresoftware.b4j.object.JavaObject();
{
final int step = 1;
final int limit = (int) (_addrs.getSize()-1);
// The loop runs from 0 to size-1. An interface with no addresses gives a limit of -1, so the loop
// body never runs.
for (_i = 0; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_laddr = _addrs.Get(_i);
_addr.setObject(_laddr);
// getBroadcast gives null for IPv6 addresses and for addresses without a broadcast, so those are
// skipped.
_laddr = _addr.RunMethod("getBroadcast",(Object[])(__c.Null));
// the address text starts with "/", which is cut off
if (_laddr!= null) { 
return BA.ObjectToString(_laddr).substring(1);};
 }
};
 };
 }
;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _getwifimac() throws Exception{
anywheresoftware.b4j.object.JavaObject _wifiman = null;
_wifiman = new anywheresoftware.b4j.object.JavaObject();
_wifiman.setObject(this);
// JavaObject wraps this instance and invokes the static method by its exact name, so renaming
// getWifiMacAddress breaks this call at runtime.
return BA.ObjectToString(_wifiman.RunMethod("getWifiMacAddress",(Object[])(__c.Null)));
}
// called by name through JavaObject.RunMethod
public static String getWifiMacAddress() {
try {
            java.util.List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {

                // The name match ignores case, so "WLAN0" also matches.
                if(intf.getName().equalsIgnoreCase("wlan0")){
                    byte[] mac = intf.getHardwareAddress();
                    if (mac==null){
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte becomes two uppercase hex digits plus a colon, and negative
                        // bytes print unsigned. For example, bytes 0x0A and -1 give "0A:FF:".
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length()>0) {
                        // This drops the trailing colon. An empty address array leaves the buffer
                        // empty, so "" is returned.
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
