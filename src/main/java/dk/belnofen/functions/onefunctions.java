/*
 * Bundles the library helpers into one object. innerInitialize raises class_globals, which creates
 * every helper, and only then does _initialize pass the BA context to each helper in turn. The
 * localizator is pointed at "strings.db" in the assets directory.
 */
package dk.belnofen.functions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class onefunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		   ba = new BA(_ba, this, htSubs, "dk.belnofen.functions.onefunctions");
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
	   }

       if (BA.isShellModeRuntimeCheck(ba)) {
           this.getClass().getMethod("_class_globals", onefunctions.class).invoke(this, new Object[] {null});
       } else {
            ba.raiseEvent2(null, true, "class_globals", false);
          }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public dk.belnofen.functions.clsfunctions _functions = null;
public dk.belnofen.functions.clsfilefunctions _filefunctions = null;
public dk.belnofen.functions.clscryp _cryptography = null;
public dk.belnofen.functions.clssettings _settings = null;
public dk.belnofen.functions.clsnetwork _network = null;
public dk.belnofen.functions.clslocalizator _localizator = null;
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// These calls must follow innerInitialize, because the helper fields are null until class_globals
// has created them.
_functions._initialize(ba);
_filefunctions._initialize(ba);
_cryptography._initialize(ba);
_network._initialize(ba);
_localizator._initialize(ba,__c.File.getDirAssets(),"strings.db");
return "";
}
public String  _class_globals() throws Exception{
_functions = new dk.belnofen.functions.clsfunctions();
_filefunctions = new dk.belnofen.functions.clsfilefunctions();
_cryptography = new dk.belnofen.functions.clscryp();
// _settings is created here but never initialized in this class, and its _initialize needs a file
// name, so callers must initialize it before use.
_settings = new dk.belnofen.functions.clssettings();
_network = new dk.belnofen.functions.clsnetwork();
_localizator = new dk.belnofen.functions.clslocalizator();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
