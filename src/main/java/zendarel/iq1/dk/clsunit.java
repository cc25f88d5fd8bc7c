package zendarel.iq1.dk;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static and shared by all instances. Only the first instance to
     * initialize loads it by reflection.
     */
    private static HashMap<String, Method> htSubs;

    public Common  __c = null;
    public String _address = "";
    public String _label = "";
    public int _code = 0;
    public int _state = 0;
    public String _host = "";
    public String _user = "";
    public String _secret = "";
    public String _topic = "";
    public long _serialnumber = 0L;
    public long _deviceid = 0L;
    public long _expirytime = 0L;
    public boolean _enabled = false;
    public boolean _active = false;
    public boolean _dirty = false;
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
private void innerInitialize(BA _ba) throws Exception{
// This guard makes a repeated _initialize keep the existing BA but still rerun _class_globals.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "zendarel.iq1.dk.clsunit");
// Later instances reuse the cached table that was passed to the BA constructor above.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is invoked by reflection. Otherwise it is raised as an event, and
// either way the fields are reset to their defaults.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", clsunit.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
// Extends the validity of this unit by one minute from now.
public String  _refreshexpiry() throws Exception{
_expirytime = __c.DateTime.getNow()+60000L;
return "";
}
public String  _class_globals() throws Exception{
_address = "";
_label = "";
// The code starts at -1, so calling _setcode(-1) on a fresh unit does not mark it dirty, but any
// other value does.
_code = -1;
_state = 0;
_host = "";
_user = "";
_secret = "";
_topic = "";
_serialnumber = 0L;
_deviceid = 0L;
// A new unit is valid for 60000 ms, one minute after creation, until _refreshexpiry is called.
_expirytime = __c.DateTime.getNow()+60000L;
_enabled = __c.True;
_active = __c.False;
_dirty = __c.False;
return "";
}
public int  _getstate() throws Exception{
return _state;
}
// Returns whether any property changed since the last call, and clears the flag.
public boolean  _getdirty() throws Exception{
boolean _result = false;
// The flag is read before it is cleared, so each change is reported to exactly one caller of
// _getdirty.
_result = _dirty;
_dirty = __c.False;
return _result;
}
public String  _gethost() throws Exception{
return _host;
}
public long  _getdeviceid() throws Exception{
return _deviceid;
}
public String  _getuser() throws Exception{
return _user;
}
public String  _getsecret() throws Exception{
return _secret;
}
public String  _getlabel() throws Exception{
return _label;
}
public boolean  _getactive() throws Exception{
return _active;
}
public String  _gettopic() throws Exception{
return _topic;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public int  _getcode() throws Exception{
return _code;
}
public long  _getserialnumber() throws Exception{
return _serialnumber;
}
public String  _getaddress() throws Exception{
return _address;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public boolean  _isnotexpired() throws Exception{
// The comparison is strict, so at exactly _expirytime the unit already counts as expired.
return __c.DateTime.getNow()<_expirytime;
}
public String  _setstate(int _value) throws Exception{
if (_value!=_state) { 
_dirty = __c.True;
_state = _value;
 };
return "";
}
public String  _sethost(String _value) throws Exception{
// The value is compared to the current one before it is stored, so setting an equal value leaves
// the dirty flag as it was. A null value throws a NullPointerException here. The other string
// setters follow the same rule.
if ((_value).equals(_host) == false) { 
_dirty = __c.True;
_host = _value;
 };
return "";
}
public String  _setdeviceid(long _value) throws Exception{
if (_value!=_deviceid) { 
_dirty = __c.True;
_deviceid = _value;
 };
return "";
}
public String  _setuser(String _value) throws Exception{
if ((_value).equals(_user) == false) { 
_dirty = __c.True;
_user = _value;
 };
return "";
}
public String  _setsecret(String _value) throws Exception{
if ((_value).equals(_secret) == false) { 
_dirty = __c.True;
_secret = _value;
 };
return "";
}
public String  _setlabel(String _value) throws Exception{
if ((_value).equals(_label) == false) { 
_dirty = __c.True;
_label = _value;
 };
return "";
}
public String  _setactive(boolean _value) throws Exception{
if (_value!=_active) { 
_dirty = __c.True;
_active = _value;
 };
return "";
}
public String  _settopic(String _value) throws Exception{
if ((_value).equals(_topic) == false) { 
_dirty = __c.True;
_topic = _value;
 };
return "";
}
public String  _setenabled(boolean _value) throws Exception{
if (_value!=_enabled) { 
_dirty = __c.True;
_enabled = _value;
 };
return "";
}
public String  _setcode(int _value) throws Exception{
if (_value!=_code) { 
_dirty = __c.True;
_code = _value;
 };
return "";
}
public String  _setserialnumber(long _value) throws Exception{
if (_value!=_serialnumber) { 
_dirty = __c.True;
_serialnumber = _value;
 };
return "";
}
public String  _setaddress(String _value) throws Exception{
if ((_value).equals(_address) == false) { 
_dirty = __c.True;
_address = _value;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The event name "SETMASTER" is routed to _setactive, so a remote "set master" call changes the
// active flag and marks the unit dirty. args[0] must be a Boolean, otherwise the cast throws.
if (BA.fastSubCompare(sub, "SETMASTER"))
	return _setactive(((Boolean) args[0]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}
