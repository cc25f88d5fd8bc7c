/*
 * Holds one set of connection settings (host, port, credentials, topic, message, mode, server,
 * retry count, keep-alive, last topic and broadcast address) together with a change flag. Each
 * setter stores its value only when it differs from the current one, and then sets the flag.
 * _getchanged reports the flag and clears it. _initialize must run first: it builds the BA
 * context, fills the shared method table once, and resets every field to its default through
 * _class_globals.
 */
package zendarel.iq1.dk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class zendarel1class extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
        /**
         * Static, so every instance shares it; the first instance to initialize fills it, and each
         * later BA is built from the filled table.
         */
        private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
		private void innerInitialize(BA _ba) throws Exception {
            // A second _initialize call reuses the existing BA, but still falls through below and
            // resets all settings.
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "zendarel.iq1.dk.zendarel1class");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }
                
            }
            // Both branches end in _class_globals, so initializing discards earlier values and
            // leaves _changed false.
            if (BA.isShellModeRuntimeCheck(ba)) 
				   this.getClass().getMethod("_class_globals", zendarel.iq1.dk.zendarel1class.class).invoke(this, new Object[] {null});
			else
                ba.raiseEvent2(null, true, "class_globals", false);
		}

public String _class_globals() throws Exception{
_host = "";
_username = "";
_port = 0;
_password = "";
_topic = "";
_message = "";
_mode = "";
_server = "";
_retrycount = (short) 0;
_keepalive = (short) 0;
_lasttopic = "";
// The IPv4 limited broadcast address is the default; the field itself starts as "" until this
// method runs.
_broadcastaddress = "255.255.255.255";
_changed = false;
return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _host = "";
public String _username = "";
public int _port = 0;
public String _password = "";
public String _topic = "";
public String _message = "";
public String _mode = "";
public String _server = "";
public short _retrycount = 0;
public short _keepalive = 0;
public String _lasttopic = "";
public String _broadcastaddress = "";
public boolean _changed = false;
public zendarel.iq1.dk.main _mainpage = null;
public zendarel.iq1.dk.starter _starterpage = null;
public zendarel.iq1.dk.zendarel1 _zendarel1page = null;
public zendarel.iq1.dk.zendarel1extra _zendarel1extrapage = null;
public zendarel.iq1.dk.mqttservice _mqttservicepage = null;
public zendarel.iq1.dk.udpservice _udpservicepage = null;
public zendarel.iq1.dk.subs _subspage = null;
public zendarel.iq1.dk.switch1extra _switch1extrapage = null;
public zendarel.iq1.dk.triggers _triggerspage = null;
public zendarel.iq1.dk.selectssid _selectssidpage = null;
public zendarel.iq1.dk.switch1 _switch1page = null;
public zendarel.iq1.dk.setupuser _setupuserpage = null;
public zendarel.iq1.dk.setupunits _setupunitspage = null;
public zendarel.iq1.dk.phones _phonespage = null;
public zendarel.iq1.dk.shortcuts _shortcutspage = null;
public zendarel.iq1.dk.setup _setuppage = null;
public zendarel.iq1.dk.passworddialog _passworddialogpage = null;
public zendarel.iq1.dk.triggerlocation _triggerlocationpage = null;
public zendarel.iq1.dk.triggernfc _triggernfcpage = null;
// Returns whether a setting changed since the last call, and clears the flag.
public boolean  _getchanged() throws Exception{
// The flag stays set across any number of setter calls, even one that restores the old value,
// until this read clears it. For example, after _setport(10) with _port at 0, the first call
// returns true and the next returns false.
boolean wasChanged = _changed;
_changed = __c.False;
return wasChanged;
}
public String  _getbroadcastaddress() throws Exception{
return _broadcastaddress;
}
public String  _gethost() throws Exception{
return _host;
}
public short  _getretrycount() throws Exception{
return _retrycount;
}
public String  _getlasttopic() throws Exception{
return _lasttopic;
}
public String  _gettopic() throws Exception{
return _topic;
}
public int  _getport() throws Exception{
return _port;
}
public String  _getusername() throws Exception{
return _username;
}
public String  _getpassword() throws Exception{
return _password;
}
public String  _getmessage() throws Exception{
return _message;
}
public short  _getkeepalive() throws Exception{
return _keepalive;
}
public String  _getserver() throws Exception{
return _server;
}
public String  _getmode() throws Exception{
return _mode;
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public String  _setbroadcastaddress(String _b) throws Exception{
// equals is called on the argument, so a null value throws NullPointerException. Passing the
// stored value changes nothing and leaves _changed as it was. The other String setters follow the
// same rule.
if ((_b).equals(_broadcastaddress) == false) { 
_changed = __c.True;
_broadcastaddress = _b;
 };
return "";
}
public String  _sethost(String _h) throws Exception{
if ((_h).equals(_host) == false) { 
_changed = __c.True;
_host = _h;
 };
return "";
}
public String  _setretrycount(short _rc) throws Exception{
// Numeric settings are compared by value, so a negative or zero count counts as a change whenever
// it differs from the stored one.
if (_rc != _retrycount) { 
_changed = __c.True;
_retrycount = _rc;
 };
return "";
}
public String  _setlasttopic(String _t) throws Exception{
if ((_t).equals(_lasttopic) == false) { 
_changed = __c.True;
_lasttopic = _t;
 };
return "";
}
public String  _settopic(String _t) throws Exception{
if ((_t).equals(_topic) == false) { 
_changed = __c.True;
_topic = _t;
 };
return "";
}
public String  _setport(int _p) throws Exception{
if (_p != _port) { 
_changed = __c.True;
_port = _p;
 };
return "";
}
public String  _setusername(String _u) throws Exception{
if ((_u).equals(_username) == false) { 
_changed = __c.True;
_username = _u;
 };
return "";
}
public String  _setpassword(String _p) throws Exception{
if ((_p).equals(_password) == false) { 
_changed = __c.True;
_password = _p;
 };
return "";
}
public String  _setmessage(String _m) throws Exception{
if ((_m).equals(_message) == false) { 
_changed = __c.True;
_message = _m;
 };
return "";
}
public String  _setkeepalive(short _k) throws Exception{
if (_k != _keepalive) { 
_changed = __c.True;
_keepalive = _k;
 };
return "";
}
public String  _setserver(String _s) throws Exception{
if ((_s).equals(_server) == false) { 
_changed = __c.True;
_server = _s;
 };
return "";
}
public String  _setmode(String _m) throws Exception{
if ((_m).equals(_mode) == false) { 
_changed = __c.True;
_mode = _m;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded before answering, but every sub name is reported as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
