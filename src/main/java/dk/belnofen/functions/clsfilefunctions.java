/*
 * Reads and writes raw bytes and serialized objects in files, using the helper's data directory
 * when the path is empty. _writeobject and _readobject convert objects with B4XSerializator and
 * pass the bytes through _writefilebytes and _readfilebytes. _initialize must run first so that
 * the helper exists and is initialized. Except in _readfilebytes, failures are logged and reported
 * as false or null rather than thrown.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;

public class clsfilefunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clsfilefunctions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dk.belnofen.functions.clsfilefunctions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public B4XSerializator _serializer = null;
    public dk.belnofen.functions.clsfunctions _functions = null;
/**
 * A missing file gives an empty array rather than null; read errors are not caught and reach the
 * caller.
 */
public byte[]  _readfilebytes(String _filepath,String _filename) throws Exception{
byte[] _b = null;
_b = new byte[]{};
if (_filepath.length()==0) { 
_filepath = _functions._getdatadir();};
if (__c.File.Exists(_filepath,_filename)) { 
_b = __c.Bit.InputStreamToBytes((java.io.InputStream)(__c.File.OpenInput(_filepath,_filename).getObject()));
 };
return _b;
}
public boolean  _writefilebytes(String _filepath,String _filename,byte[] _b) throws Exception{
File.OutputStreamWrapper _out = null;
boolean _res = __c.True;
try { 
if (_filepath.length()==0) { 
_filepath = _functions._getdatadir();};
// A wrapper exists before OpenOutput, so if opening fails the catch finds it uninitialized and
// skips Close.
_out = new File.OutputStreamWrapper();
// Append is false, so an existing file is overwritten.
_out = __c.File.OpenOutput(_filepath,_filename,__c.False);
_out.WriteBytes(_b,0,_b.length);
_out.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("34718600",BA.ObjectToString(__c.LastException(getActivityBA())),0);
if (_out != null && _out.IsInitialized()) { 
_out.Close();};
_res = __c.False;
 };
return _res;
}
    public String  _class_globals() throws Exception{
_serializer = new B4XSerializator();
_functions = new dk.belnofen.functions.clsfunctions();
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_functions._initialize(this.ba);
return "";
}
/**
 * Returns null when the file is missing or the bytes cannot be deserialized; the error is logged
 * in the latter case.
 */
public Object  _readobject(String _filepath,String _filename) throws Exception{
Object _obj = null;
byte[] _b = null;
try { 
if (_filepath.length()==0) { 
_filepath = _functions._getdatadir();};
if (__c.File.Exists(_filepath,_filename)) { 
_b = _readfilebytes(_filepath,_filename);
_obj = _serializer.ConvertBytesToObject(_b);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("34653064",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 };
return _obj;
}
/**
 * Returns false when serialization throws; otherwise it returns whatever _writefilebytes reports.
 */
public boolean  _writeobject(String _filepath,String _filename,Object _obj) throws Exception{
byte[] _b = null;
boolean _res = __c.True;
try { 
if (_filepath.length()==0) { 
_filepath = _functions._getdatadir();};
_b = _serializer.ConvertObjectToBytes(_obj);
_res = _writefilebytes(_filepath,_filename,_b);
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("34587527",BA.ObjectToString(__c.LastException(getActivityBA())),0);
_res = __c.False;
 };
return _res;
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
