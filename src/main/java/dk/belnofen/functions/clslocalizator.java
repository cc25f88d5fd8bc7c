/*
 * Translates UI strings by reading key/value rows for one language from an SQLite table named
 * `data` into an in-memory map. `_initialize` opens the database, picks the device language (or
 * "en" when that language has no rows) and fills the map through `_reloadstrings`. `_translate`
 * looks up the lower-cased text and returns the original text when no entry exists. At most every
 * five seconds it also rechecks the device language and reloads the map if the language has
 * changed. The view, list and format helpers all go through `_translate`.
 */
package dk.belnofen.functions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clslocalizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context once and caches the sub lookup table statically. It then runs
     * `class_globals`, which creates the database and map objects that `_initialize` uses next.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.clslocalizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dk.belnofen.functions.clslocalizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
	public Common __c = null;
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
		
	}
// strings database
public SQL _database = null;
// current locale
public String _locale = "";
// strings map
public Map _strings = null;
// next time to check the device locale
public long _nextlocalecheck = 0L;
public String  _class_globals() throws Exception{
_database = new SQL();
_locale = "";
_strings = new Map();
_nextlocalecheck = 0L;
return "";
}
public String  _getdevicelanguage() throws Exception{
JavaObject _java_locale = null;
_java_locale = new JavaObject();
_java_locale.InitializeStatic("java.util.Locale");
// Takes the JVM default locale and returns its language code, for example "en" or "da".
_java_locale.setObject(_java_locale.RunMethod("getDefault",(Object[]) __c.Null));
return BA.ObjectToString(_java_locale.RunMethod("getLanguage",(Object[]) __c.Null));
}
public String  _getlocale() throws Exception{
return _locale;
}
public String  _initialize(BA _ba,String _dbdir,String _dbname) throws Exception{
innerInitialize(_ba);
// The assets folder cannot be opened by SQL, so the database is copied to internal storage under
// the same name, overwriting any earlier copy.
if ((_dbdir).equals(__c.File.getDirAssets())) { 
// Because the copy is made every time, any changes to an earlier internal copy are lost.
__c.File.Copy(_dbdir,_dbname,__c.File.getDirInternal(),_dbname);
_dbdir = __c.File.getDirInternal();
 };
_database.Initialize(_dbdir,_dbname,__c.False);
_strings.Initialize();
_locale = _getdevicelanguage();
// The count comes back as text, so it is compared with "0" to detect a language that has no rows.
if ((_database.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale})).equals(BA.NumberToString(0))) { 
__c.LogImpl("34915222","Locale not found: "+__c.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
__c.LogImpl("34915225","Device locale: "+__c.SmartStringFormatter("",(Object)(_locale)),0);
_reloadstrings();
return "";
}
public String  _reloadstrings() throws Exception{
SQL.ResultSetWrapper _res = null;
// The map is emptied first so keys from the previous language do not remain. If a key appears more
// than once, the later row's value wins.
_strings.Clear();
_res = new SQL.ResultSetWrapper();
_res.setObject(_database.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_res.NextRow()) {
_strings.Put((Object)(_res.GetString2(0)),(Object)(_res.GetString2(1)));
 }
;
_res.Close();
return "";
}
public String  _setlocale(String _loc) throws Exception{
// The chosen locale stays only until the next due language check in `_translate`. If the device
// language differs, that check replaces it.
_locale = _loc;
_reloadstrings();
return "";
}
public String  _translate(String _s) throws Exception{
String _newloc = "";
// This check also runs on the first call, because `_nextlocalecheck` starts at 0.
if (DateTime.getNow()>_nextlocalecheck) { 
_newloc = _getdevicelanguage();
if ((_newloc).equals(_locale) == false) { 
_locale = _newloc;
_reloadstrings();
 };
// The deadline moves only when the language is checked, so it is rechecked every 5 seconds.
_nextlocalecheck = DateTime.getNow()+DateTime.TicksPerSecond*5;
 };
// Lookups use the lower-cased text, so only lower-case keys in the table can match. Missing keys
// return `_s` with its case unchanged.
return BA.ObjectToString(_strings.GetDefault((Object)(_s.toLowerCase()),(Object)(_s)));
}
public String  _translateview(PanelWrapper _tvp) throws Exception{
ConcreteViewWrapper _v = null;
LabelWrapper _lbl = null;
EditTextWrapper _txt = null;
BA.IterableList group1;
int index1;
int groupLen1;
_v = new ConcreteViewWrapper();
// Walks every descendant of the panel, not only its direct children.
group1 = _tvp.GetAllViewsRecursive();
index1 = 0;
groupLen1 = group1.getSize();
for (; index1 < groupLen1;index1++){
_v.setObject((View)(group1.Get(index1)));
if (_v.getObjectOrNull() instanceof TextView) { 
_lbl = new LabelWrapper();
_lbl.setObject((TextView)(_v.getObject()));
_lbl.setText(BA.ObjectToCharSequence(_translate(_lbl.getText())));
 };
// An EditText is also a TextView, so both its text (by the check above) and its hint are
// translated.
if (_v.getObjectOrNull() instanceof EditText) { 
_txt = new EditTextWrapper();
_txt.setObject((EditText)(_v.getObject()));
_txt.setHint(_translate(_txt.getHint()));
 };
 }
return "";
}
public List  _translatelist(List _l) throws Exception{
List _nl = null;
// Returns a new list and leaves the input list unchanged.
_nl = new List();
_nl.Initialize();
for (int _i = 0; _i < _l.getSize(); _i++) {
_nl.Add((Object)(_translate(BA.ObjectToString(_l.Get(_i)))));
 }
return _nl;
}
public String  _translateformat(String _s,List _valuelist) throws Exception{
String _ls = "";
_ls = _translate(_s);
for (int _i = 0; _i <= _valuelist.getSize()-1; _i++) {
// Placeholders are numbered from 1. For example, "{1} files" with the list [3] becomes "3 files",
// provided the translation keeps "{1}".
_ls = _ls.replace("{"+BA.NumberToString((_i+1))+"}",BA.ObjectToString(_valuelist.Get(_i)));
 }
return _ls;
}
}
