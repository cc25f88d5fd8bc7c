/*
 * Stores settings as a string map that persists to "<name>.settings" in the data directory
 * supplied by clsfunctions. The file is loaded lazily on the first get or set. Keys are lowercased
 * and values are stored as text, and the typed getters convert that text back. Changes stay in
 * memory until _save writes the map.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clssettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		   ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clssettings");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
	   }

       if (BA.isShellModeRuntimeCheck(ba)) {
           this.getClass().getMethod("_class_globals", clssettings.class).invoke(this, new Object[] {null});
       } else {
            ba.raiseEvent2(null, true, "class_globals", false);
          }
    }

    public java.lang.String _class_globals() throws Exception{
_values = new anywheresoftware.b4a.objects.collections.Map();
_filename = "";
_directory = "";
		 return "";
		
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.Map _values = null;
public String _filename = "";
public String _directory = "";
/**
 * The stored text is compared ignoring case, so "TRUE" is true. Any other value, or a missing key,
 * gives false.
 */
public boolean  _getboolean(String _key) throws Exception{
boolean _value = false;
_value = false;
if (_getstring(_key).toLowerCase().equals("true")) { 
_value = __c.True;}
else {
_value = __c.False;};
return _value;
}
public int  _getint(String _key) throws Exception{
String _value = "";
_value = "";
_value = _getstring(_key);
// Non-numeric and missing values give 0. Numbers are parsed as double and then truncated, so "3.9"
// gives 3.
if (__c.IsNumber(_value)) { 
return (int) (Double.parseDouble(_value));}
else {
return 0;
 }
}
public String  _getstring(String _key) throws Exception{
return _getstringordefault(_key,"");
}
public String  _getstringordefault(String _key,String _defaultvalue) throws Exception{
// the settings file is read on first access
if (_values.IsInitialized()==__c.False) { 
// When the file is missing, the map stays uninitialized, so every later read checks the file again
// and returns the default.
if (__c.File.Exists(_directory,_filename)==__c.False) { 
return _defaultvalue;
 }else {
_values = __c.File.ReadMap(_directory,_filename);
 };
 };
return BA.ObjectToString(_values.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultvalue)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
innerInitialize(_ba);
clsfunctions _func = null;
// The parameter shadows the field, so this._filename is required here. A name of "app" becomes
// "app.settings".
this._filename = _filename+".settings";
_func = new dk.belnofen.functions.clsfunctions();
_func._initialize(ba);
_directory = _func._getdatadir();
return "";
}
public String  _save() throws Exception{
// If nothing has been read or set yet, nothing is written.
if (_values.IsInitialized()) { 
__c.File.WriteMap(_directory,_filename,_values);
 };
return "";
}
public String  _setvalue(String _key,Object _value) throws Exception{
String _obj = "";
if (_values.IsInitialized()==__c.False) { 
// The existing file is loaded before the new key is added, so a later _save keeps the entries
// already stored.
if (__c.File.Exists(_directory,_filename)) { 
_values = __c.File.ReadMap(_directory,_filename);
 }else {
_values.Initialize();
 };
 };
_obj = "";
_obj = BA.ObjectToString(_value);
_values.Put((Object)(_key.toLowerCase()),(Object)(_obj));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
