/*
 * Runs the app's main screen: a list of units taken from the starter module's map and rebuilt on a
 * timer, plus the Android lifecycle handling that drives it. onCreate polls in WaitForLayout until
 * the layout has a size; afterFirstLayout then builds activityBA, runs the process and instance
 * globals, and raises activity_create and activity_resume, which load the list layout and call
 * _updatelist. _updatelist only enables a 500 ms timer whose tick disables it again and rebuilds
 * every row through _addunititem, so a burst of refresh requests becomes one rebuild. Taps, long
 * taps and the row buttons become commands for the mqttservice module through CallSubDelayed
 * calls, or local demo changes when _isdemo is set. The static handlers reach views through
 * mostCurrent, which is set in onCreate and onResume and cleared in onPause.
 */
package zendarel.iq1.dk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.NdefRecord;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Android activity for the unit list. Instance fields hold the views of one instance. Static
 * fields hold the state that outlives a single instance, such as the timer, the selected key and
 * the last handled NFC intent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below dereferences
	 * it, so they can only run while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate. onCreate resets it to false
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed on as the
	 * firsttime flag, so the permission request in _activity_create happens only once per process.
	 */
	static boolean isFirst = true;
    /**
     * Makes the body of initializeProcessGlobals run once per process, even when the activity is
     * created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing. If a new instance is created later,
     * onCreate finishes this one so two copies do not stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
        /**
         * Created in _process_globals and initialized with a 500 ms interval in _activity_create.
         * It is enabled only by _updatelist and disables itself on each tick, so it works as a
         * one-shot delayed refresh.
         */
        public static Timer _updatetimer = null;
    /**
     * The starting intent that _activity_resume last looked at, so returning to the activity with
     * the same intent does not send the same NFC event twice.
     */
    public static IntentWrapper _lastnfcintent = null; 
    public static RuntimePermissions _permissions = null;
    /**
     * Label of the door row drawn expanded. An empty string means no row is expanded. Tapping the
     * same row again clears it, and so do demo mode and the settings menu.
     */
    public static String _selectedkey = "";
public Common __c = null;
public customlistview _clv = null;
public NFC _nfc = null;
/**
 * One wrapper shared by every row builder. _makeunitpanel and _makeunitpanelwithlock initialize it
 * again on each call, so a returned panel must be added to the list before the next row is built.
 */
public PanelWrapper _unitpanel = null;
/**
 * _img, _lbl1 to _lbl3 and the _img* button images are filled right after LoadLayout, so they
 * always refer to the views of the row loaded most recently.
 */
public ImageViewWrapper _img = null;
public B4XViewWrapper _lbl1 = null;
public B4XViewWrapper _lbl2 = null;
public B4XViewWrapper _lbl3 = null;
public ImageViewWrapper _imgup = null;
public ImageViewWrapper _imgstop = null;
public ImageViewWrapper _imgdown = null;
public ImageViewWrapper _imglock = null;
public ImageViewWrapper _imgvent = null;
/**
 * _lblseconds, _lbltext and _progress are used after the exit dialog loads its MessageboxDialog
 * layout.
 */
public LabelWrapper _lblseconds = null;
public LabelWrapper _lbltext = null;
public ProgressBarWrapper _progress = null;
/**
 * References to the app's other modules. The code reads their fields (topic names, settings,
 * icons, the unit map) and passes them as targets to CallSubDelayed and StartActivity.
 */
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

/**
 * Returns true when at least one of the listed activities has a non-null mostCurrent, that is,
 * when one of them is between creation or resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (zendarel1.mostCurrent != null);
vis = vis | (zendarel1extra.mostCurrent != null);
vis = vis | (switch1extra.mostCurrent != null);
vis = vis | (triggers.mostCurrent != null);
vis = vis | (selectssid.mostCurrent != null);
vis = vis | (switch1.mostCurrent != null);
vis = vis | (setupuser.mostCurrent != null);
vis = vis | (setupunits.mostCurrent != null);
vis = vis | (phones.mostCurrent != null);
vis = vis | (shortcuts.mostCurrent != null);
vis = vis | (setup.mostCurrent != null);
vis = vis | (passworddialog.mostCurrent != null);
vis = vis | (triggerlocation.mostCurrent != null);
vis = vis | (triggernfc.mostCurrent != null);
return vis;}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout exists, so WaitForLayout can find this instance when it runs.
        mostCurrent = this;
        // On the first creation in a process, builds processBA and records the display density. On
        // later creations it instead finishes the older instance that was paused but not finished.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zendarel.iq1.dk", "zendarel.iq1.dk.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Keeps the activity marked as paused until afterFirstLayout has raised activity_create.
        // Only then is the mark cleared and activity_resume raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
     
        // Drops the link to the previous instance's activity-level object, so nothing uses it
        // before afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poll starts 5 ms after creation only when startFromActivity returns true. When it
        // returns false, wl is only handed to the helper and nothing is posted here.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. Once the layout has been
	 * measured, it copies the measured height and width into the layout params and calls
	 * afterFirstLayout a single time. It stops early if the activity is no longer current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here. Both the process globals and the instance globals must exist before
	 * activity_create runs, because _activity_create loads a layout into those fields and
	 * initializes the timer. Resume is raised only if this instance is still current after create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zendarel.iq1.dk", "zendarel.iq1.dk.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this new instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zendarel.iq1.dk.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one. In that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Refreshes the options menu through reflection, so items added during activity_create,
        // such as mnuSettings, appear in the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Collects the items that onCreateOptionsMenu turns into real menu entries. The list is
	 * created on the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. onOptionsItemSelected routes that button's clicks to the handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu wins, and the items below are not added. With no items
        // collected the method returns false, so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items with addToBar set go into
				        // the action bar when there is room for them.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased. For example, mnuSettings from _activity_create becomes
			// "mnusettings", and the listener then raises mnusettings_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName plus "_click" with the item's title as the sender. Returning true marks the
	 * click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached lookups of whether the key handlers exist. null means the lookup has not been made
     * yet, so each is looked up at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On SDK 18 and later, the back key is posted to run later and reported as handled at
            // once. Other keys are handled inline.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
     * for the back key finishes the activity, and a false result for any other key returns false
     * so the default handling runs. _activity_keypress returns true for back, so back opens the
     * exit dialog rather than finishing.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as activity_keypress: a null or true result from activity_keyup consumes the
		// key, and false falls through to the default handling.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                    return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent as the activity's intent, so later reads of the starting intent,
		// as in _activity_resume, see it rather than the one the activity was created with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips an instance that never reached afterFirstLayout, or one that is no longer current.
        // Either way the pause event is not raised twice and the wrong instance is not paused.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here means the static handlers must not be reached again until
        // onResume sets it.
        mostCurrent = null;
        // An instance paused without finishing is kept in previousOne, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);

	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// grantResults[i] belongs to permissions[i]. One activity_permissionresult event is raised
		// per permission, with true when it was granted.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, so it runs after onResume
        	// returns. ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity only weakly. When it runs, it clears the paused mark and raises
     * activity_resume only if that same activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, then to any onactivityresult hook. The hook is given
		// the request and result codes but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which _globals below handles by giving this instance fresh
		// view wrappers and an empty selection.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
 * bitmap the size of its intrinsic width and height, with its bounds set to fill that bitmap.
 */
public Bitmap getBitmapFromDrawable(Drawable drawable) {
    Bitmap bitmap;

    if (drawable instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable) drawable).getBitmap();
    } else {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
    }

    return bitmap;
	}
/**
 * Each unit adds one row. A door unit can add up to three rows: the main row, then a "temp" row
 * if it has a temperature, and a "humi" row if it has a humidity.
 */
public static String _addunititem(clsunit _unit) throws Exception{
 String _e = "";
CanvasWrapper.BitmapWrapper _icon = null;
String _s1 = "";
boolean _venton = false;
int _lock = 0;
String _statetext = "";
_e = _unit._getkind();
// Cases 0 to 2 are the three switch kinds, and case 3 is the door kind. Units of any other kind
// get no row.
switch (BA.switchObjectToInt(_e,mostCurrent._switch1._topicname1,mostCurrent._switch1._topicname2,mostCurrent._switch1._topicname3,mostCurrent._zendarel1._topicname)) {
case 0: 
case 1: 
case 2: {
_icon = mostCurrent._subs._getswitchicon(mostCurrent.activityBA,_unit._getcode(),_unit._getlabel(),anywheresoftware.b4a.keywords.Common.False);
_s1 = _unit._getname();
mostCurrent._unitpanel = _makeunitpanel(_icon,_s1,mostCurrent._subs._getswitchstatetext(mostCurrent.activityBA,_unit._getcode()),_unit._getchangedtime());
mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._unitpanel.getObject()),_unit._getlabel());
 break; }
case 3: {
// A venttime setting above 0 for this label makes the row show the vent icon. The lock setting
// read next is passed on as the lock mode.
if (mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel()+"venttime")>0) { 
_venton = anywheresoftware.b4a.keywords.Common.True;}
else {
_venton = anywheresoftware.b4a.keywords.Common.False;};
_lock = mostCurrent._starter._onefunctions._settings._getint(_unit._getlabel()+"lock");
// The door row's main icon is chosen from the unit's position, the same lookup
// _updatedoortecanimation uses.
_icon = mostCurrent._subs._getpositionicon(mostCurrent.activityBA,_unit._getposition(),_unit._getlabel());
_s1 = _unit._getname();
_statetext = mostCurrent._subs._getdoorstatetext(mostCurrent.activityBA,_unit._getcode());
// A lock value of "1" means locked. The row is drawn expanded when it is the selected key.
mostCurrent._unitpanel = _makeunitpanelwithlock(_icon,_s1,_statetext,_unit._getchangedtime(),(_unit._getlock()).equals("1"),_venton,_lock,(_selectedkey).equals(_unit._getlabel()));
// The unit's label is stored as the item value, so the click handlers can look the unit up in the
// starter map again.
mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._unitpanel.getObject()),_unit._getlabel());
// Sensor rows pass a time of 0, so _makeunitpanel leaves lbl3 unset. A temperature of "21.5" shows
// as "21.5 °". The "temp" suffix keeps the key out of the map, so tapping the row only refreshes
// the list.
if (_unit._gettemperature().length()>0) { 
mostCurrent._unitpanel = _makeunitpanel(mostCurrent._starter._icontemperature,_unit._getname(),_unit._gettemperature()+" \u00b0",(long) (Double.parseDouble("0")));
mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._unitpanel.getObject()),_unit._getlabel()+"temp");
 };
if (_unit._gethumidity().length()>0) { 
mostCurrent._unitpanel = _makeunitpanel(mostCurrent._starter._iconhumidity,_unit._getname(),_unit._gethumidity()+" %",(long) (Double.parseDouble("0")));
mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._unitpanel.getObject()),_unit._getlabel()+"humi");
 };
 break; }
default: 
 break;
}
;
return "";
}
public static void  _runautoclosecountdown(anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _timeddialog,anywheresoftware.b4a.objects.LabelWrapper _updatelabel,boolean[] _disable) throws Exception{
// Starts the countdown at once. It runs until its first Sleep and then returns to the caller,
// which goes on to wait for the dialog result.
ResumableSub_AutoClose rsub = new ResumableSub_AutoClose(null,_timeddialog,_updatelabel,_disable);
rsub.resume(processBA, null);
}
/**
 * Counts down in the label's text: it sets "5", then, while the number is above 0, sleeps 900 ms,
 * stops if _disable[0] is set, and otherwise writes the number minus one. Starting at 5 this takes
 * 5 sleeps, about 4.5 s, before the dialog is closed with NEGATIVE.
 */
public static class ResumableSub_AutoClose extends BA.ResumableSub {
public ResumableSub_AutoClose(main parent,anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _timeddialog,anywheresoftware.b4a.objects.LabelWrapper _updatelabel,boolean[] _disable) {
this.parent = parent;
this._timeddialog = _timeddialog;
this._updatelabel = _updatelabel;
this._disable = _disable;
}
main parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _timeddialog;
anywheresoftware.b4a.objects.LabelWrapper _updatelabel;
boolean[] _disable;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_updatelabel.setText(BA.ObjectToCharSequence(5));
if (true) break;

case 1:
this.state = 10;
// The counter lives only in the label text and is parsed back on each pass. The while acts as a
// single test: it sends control to state 3, or to state 10 once the text reaches 0.
while (Double.parseDouble(_updatelabel.getText())>0) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Sleep suspends the sub and resumes it in state 11 about 900 ms later. The _disable flag is
// checked only after each wake, so an answer given during a sleep stops the count at the next
// wake.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,900);
this.state = 11;
return;
case 11:
this.state = 4;
;
if (true) break;

case 4:
this.state = 9;
if (_disable[0]) { 
this.state = 6;
;}if (true) break;

case 6:
// the dialog was answered: stop the countdown without closing it
this.state = 9;
return;

case 9:
this.state = 1;
_updatelabel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_updatelabel.getText())-1,0,0)));
 if (true) break;

case 10:
this.state = -1;
// NEGATIVE is the dlg_no button in ResumableSub_ShowDialog, where it does nothing, so letting the
// countdown run out has the same effect as pressing No.
_timeddialog.CloseDialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);

}
}

} 
}
public static String  _clearlist() throws Exception{
// Removes every row. Nothing is rebuilt until _updatelist triggers the timer.
mostCurrent._clv._clear();
return "";
}
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
String _temp = "";
String _e = "";
clsunit _tempunit = null;
IntentWrapper _i = null;
_temp = BA.ObjectToString(_value);
// Tapping the selected row again collapses it. In demo mode nothing stays selected. Any other tap
// selects this value, including keys that are not in the map.
if ((_selectedkey).equals(_temp)) { 
_selectedkey = "";
 }else if (mostCurrent._mqttservice._isdemo) { 
_selectedkey = "";}
else {
_selectedkey = _temp;
 };
if (mostCurrent._starter._map.ContainsKey((Object)(_temp))) { 
_tempunit = (clsunit)(mostCurrent._starter._map.Get((Object)(_temp)));
switch (BA.switchObjectToInt(_tempunit._getkind(),mostCurrent._switch1._topicname1,mostCurrent._switch1._topicname2,mostCurrent._switch1._topicname3,mostCurrent._zendarel1._topicname)) {
case 0: 
case 1: 
case 2: {
// A switch toggles between code 0 and code 1. In demo mode the code is changed locally and the
// list refreshed. Otherwise mqttservice receives the unit and a one-byte payload, and the list
// changes when the service updates the unit.
if (_tempunit._getcode()==0) { 
if (mostCurrent._mqttservice._isdemo) { 
_tempunit._setcode(1);
_updatelist();
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setSwitchState",(Object)(_tempunit),(Object)(new byte[]{49}));
 };
 }else {
if (mostCurrent._mqttservice._isdemo) { 
_tempunit._setcode(0);
_updatelist();
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setSwitchState",(Object)(_tempunit),(Object)(new byte[]{48}));
 };
 };
break; }
case 3: {
if (mostCurrent._mqttservice._isdemo) { 
// In demo mode, code 0 starts the opening animation and code 1 the closing one. Any other code,
// such as the 4 or 7 the animation sets while running, is ignored, so a tap during the animation
// does not start another.
switch (BA.switchObjectToInt(_tempunit._getcode(),0,1)) {
case 0: 
_portdemo(_tempunit,anywheresoftware.b4a.keywords.Common.True);
 break;
case 1: 
_portdemo(_tempunit,anywheresoftware.b4a.keywords.Common.False);
 break;
default: 
 break;
}
;
 }else {
// Outside demo mode, tapping a door only refreshes the list, so the row is redrawn expanded or
// collapsed according to _selectedkey.
_updatelist();
 };
break; }
default: 
 break;
}
;
 }else if(_temp.startsWith("prog:")) { 
// Removes the "prog:" prefix, which is 5 characters, so "prog:a.b" gives "a.b". The intent is used
// only if one was found for that name.
_e = _temp.substring(5);
_i = new IntentWrapper();
_i = mostCurrent._starter._pm.GetApplicationIntent(_e);
if (_i.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
 }else {
// Values that are neither in the map nor "prog:" keys, such as the "temp" and "humi" rows, just
// cause a refresh.
_updatelist();
 };
return "";
}
public static String  _clv_itemlongclick(int _index,Object _value) throws Exception{
clsunit _tempunit = null;
String _e = "";
// Long taps on keys that are not in the map, such as "prog:" or sensor rows, do nothing. Switch
// kinds pass the unit to switch1extra's SetUnit and the door kind to zendarel1extra's.
if (mostCurrent._starter._map.ContainsKey(_value)==anywheresoftware.b4a.keywords.Common.True) { 
_tempunit = (clsunit)(mostCurrent._starter._map.Get(_value));
_e = _tempunit._getkind();
switch (BA.switchObjectToInt(_e,mostCurrent._switch1._topicname1,mostCurrent._switch1._topicname2,mostCurrent._switch1._topicname3,mostCurrent._zendarel1._topicname)) {
case 0: 
case 1: 
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._switch1extra.getObject()),"SetUnit",(Object)(_tempunit));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._zendarel1extra.getObject()),"SetUnit",(Object)(_tempunit));
 break; }
default: 
 break;
}
;
 };
return "";
}
public static PanelWrapper  _makeunitpanel(CanvasWrapper.BitmapWrapper _icon,String _title,String _text,long _time) throws Exception{
// Builds a 90 dip row as wide as the list, loads UnitLayout into it and colors it with the theme
// panel color. lbl3 gets a time and date only when _time is above 0, so passing 0 leaves the
// layout's own text.
mostCurrent._unitpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._unitpanel.SetLayout(0,0,mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(90));
mostCurrent._unitpanel.LoadLayout("UnitLayout",mostCurrent.activityBA);
mostCurrent._unitpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._img.setBitmap(_icon.getObject());
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(_text));
if (_time>0) { 
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(DateTime.Time(_time)+"  "+DateTime.Date(_time)));
 };
return mostCurrent._unitpanel;
}
public static PanelWrapper  _makeunitpanelwithlock(CanvasWrapper.BitmapWrapper _icon,String _title,String _text,long _time,boolean _locked,boolean _venton,int _lockmode,boolean _expanded) throws Exception{
// The layout is loaded at 80 dip, and the height is changed afterwards: 175 dip when expanded to
// show the up, stop and down images, and 90 dip otherwise.
mostCurrent._unitpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._unitpanel.SetLayout(0,0,mostCurrent._clv._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(80));
mostCurrent._unitpanel.LoadLayout("UnitLayout2",mostCurrent.activityBA);
mostCurrent._unitpanel.setColor(mostCurrent._starter._panelcolors[mostCurrent._starter._themeindex]);
mostCurrent._img.setBitmap(_icon.getObject());
if (_venton) { 
mostCurrent._imgvent.setBitmap(mostCurrent._starter._iconvent.getObject());
mostCurrent._imgvent.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._imgvent.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(_text));
if (_time>0) { 
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(DateTime.Time(_time)+"  "+DateTime.Date(_time)));
 };
mostCurrent._imgup.setBitmap(mostCurrent._starter._iconup.getObject());
mostCurrent._imgstop.setBitmap(mostCurrent._starter._iconstop.getObject());
mostCurrent._imgdown.setBitmap(mostCurrent._starter._icondown.getObject());
// lock mode 0 hides the lock icon, mode 2 shows the lock state inverted
switch (_lockmode) {
case 0: 
mostCurrent._imglock.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
case 1: 
if (_locked) { 
mostCurrent._imglock.setBitmap(mostCurrent._starter._bmplock_locked.getObject());
 }else {
mostCurrent._imglock.setBitmap(mostCurrent._starter._bmplock_unlocked.getObject());
 };
mostCurrent._imglock.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2: 
if (_locked) { 
mostCurrent._imglock.setBitmap(mostCurrent._starter._bmplock_unlocked.getObject());
 }else {
mostCurrent._imglock.setBitmap(mostCurrent._starter._bmplock_locked.getObject());
 };
mostCurrent._imglock.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
default: 
 break;
}
;
if (_expanded) { 
mostCurrent._unitpanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(175));
 }else {
mostCurrent._unitpanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(90));
 };
return mostCurrent._unitpanel;
}
/**
 * No work is done here. The dialog_ready and dialog_result events are awaited with WaitFor in
 * ResumableSub_ShowDialog.
 */
public static void  _dialog_ready(PanelWrapper _dialog) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
public static String  _globals() throws Exception{
// Runs once per activity instance through the globals event. It gives the new instance fresh
// wrappers and an empty selection, so a recreated screen starts with every row collapsed.
mostCurrent._clv = new customlistview();
mostCurrent._nfc = new NFC();
_selectedkey = "";
mostCurrent._unitpanel = new PanelWrapper();
mostCurrent._img = new ImageViewWrapper();
mostCurrent._lbl1 = new B4XViewWrapper();
mostCurrent._lbl2 = new B4XViewWrapper();
mostCurrent._lbl3 = new B4XViewWrapper();
mostCurrent._imgup = new ImageViewWrapper();
mostCurrent._imgstop = new ImageViewWrapper();
mostCurrent._imgdown = new ImageViewWrapper();
mostCurrent._imglock = new ImageViewWrapper();
mostCurrent._imgvent = new ImageViewWrapper();
mostCurrent._lblseconds = new LabelWrapper();
mostCurrent._lbltext = new LabelWrapper();
mostCurrent._progress = new ProgressBarWrapper();
return "";
}
public static String  _imgactivate_click() throws Exception{
String _valu = "";
clsunit _unit = null;
anywheresoftware.b4a.objects.ImageViewWrapper _thisimg = null;
// Sender is the tapped image. The list item that contains it gives the value, which is the unit's
// label and the key into the starter map.
_valu = BA.ObjectToString(mostCurrent._clv._getvalue(mostCurrent._clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_unit = (clsunit)(mostCurrent._starter._map.Get((Object)(_valu)));
if (_unit.IsInitialized()) { 
_thisimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_thisimg = (anywheresoftware.b4a.objects.ImageViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
// The image tag picks the command: "u", "s" and "d" are sent unchanged as the door state, "l"
// toggles the lock, and "v" sends the stored venttime. Any other tag sends nothing.
switch (BA.switchObjectToInt(_thisimg.getTag(),"u","s","d","l","v")) {
case 0: 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1State",(Object)(_valu),(Object)("u"));
 break;
case 1: 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1State",(Object)(_valu),(Object)("s"));
 break;
case 2: 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1State",(Object)(_valu),(Object)("d"));
 break;
case 3: 
// The lock command sends the opposite of the current lock state, so it toggles: a lock of "1"
// (locked) sends "0".
if ((_unit._getlock()).equals("1")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1Lock",(Object)(_valu),(Object)("0"));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1Lock",(Object)(_valu),(Object)("1"));
 };
 break;
case 4: 
// NumberFormat with 1 and 0 sends venttime as a whole number with at least one digit, so a setting
// of 30 is sent as "30".
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,(Object)(mostCurrent._mqttservice.getObject()),"setDoortec1State",(Object)(_valu),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._starter._onefunctions._settings._getint(_valu+"venttime"),1,0)));
 break;
default: 
 break;
}
;
 };
return "";
}
public static String  _mnusettings_click() throws Exception{
// Clears the selection before opening setupuser, so the door row is collapsed when this screen
// resumes.
_selectedkey = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setupuser.getObject()));
return "";
}
public static void  _portdemo(clsunit _tempunit,boolean _opening) throws Exception{
// Starts the demo animation at once. The call returns at the first Sleep, and the rest runs
// through later resumes.
ResumableSub_PortDemo rsub = new ResumableSub_PortDemo(null,_tempunit,_opening);
rsub.resume(processBA, null);
}
/**
 * Demo door animation in 10 steps, 800 ms apart. Opening counts position 0 up to 9 and closing
 * counts 9 down to 0. Position 0 sets code 0, position 9 sets code 1, and the steps in between set
 * code 4 when opening or 7 when closing. For example, opening gives codes 0, eight times 4, then
 * 1.
 */
public static class ResumableSub_PortDemo extends BA.ResumableSub {
public ResumableSub_PortDemo(main parent,clsunit _tempunit,boolean _opening) {
this.parent = parent;
this._tempunit = _tempunit;
this._opening = _opening;
}
main parent;
clsunit _tempunit;
boolean _opening;
short _count = 0;
int step3;
int limit3;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_count = (short) (0);
if (true) break;

case 1:
this.state = 30;
if (_opening==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
step3 = 1;
limit3 = 9;
_count = (short) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 15;
// Loop test of the counting loop. Once _count passes limit3, state 15 ends the opening branch.
if (step3 > 0 && _count <= limit3 || step3 < 0 && _count >= limit3) this.state = 6;
if (true) break;

case 32:
this.state = 31;
// Reached in state 32 after each step's sleep. It adds step3 and goes back to the test in state
// 31.
_count = (short) ((short)(_count + 0) + step3 * 1) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 14;
// The value 0 maps to case 0 and 9 to case 1. Every middle position falls to the default.
switch (BA.switchObjectToInt(_count,(short) (0),(short) (9))) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
default: {
this.state = 13;
if (true) break;
}
}
;
if (true) break;

case 9:
this.state = 14;
_tempunit._setcode(0);
 if (true) break;

case 11:
this.state = 14;
_tempunit._setcode(1);
 if (true) break;

case 13:
this.state = 14;
_tempunit._setcode(4);
 if (true) break;

case 14:
this.state = 32;
_tempunit._setposition(_count);
// Each step only asks for a refresh. With the 500 ms timer and the 800 ms sleep, each step gets
// its own rebuild showing the new position icon.
_updatelist();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,800);
this.state = 33;
return;
case 33:
this.state = 32;
;
 if (true) break;

case 15:
this.state = 30;
;
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 29;
step17 = -1;
limit17 = 0;
_count = (short) (9) ;
this.state = 34;
if (true) break;

case 34:
this.state = 29;
// Counting down with step -1, the loop continues while _count is at least 0, so the closing run
// covers 9, 8 and so on down to 0.
if (step17 > 0 && _count <= limit17 || step17 < 0 && _count >= limit17) this.state = 20;
if (true) break;

case 35:
this.state = 34;
_count = (short) ((short)(_count + 0) + step17 * 1) ;
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 28;
switch (BA.switchObjectToInt(_count,(short) (0),(short) (9))) {
case 0: {
this.state = 23;
if (true) break;
}
case 1: {
this.state = 25;
if (true) break;
}
default: {
this.state = 27;
if (true) break;
}
}
;
if (true) break;

case 23:
this.state = 28;
_tempunit._setcode(0);
 if (true) break;

case 25:
this.state = 28;
_tempunit._setcode(1);
 if (true) break;

case 27:
this.state = 28;
// Middle positions while closing get code 7, the code opening uses being 4.
_tempunit._setcode(7);
 if (true) break;

case 28:
this.state = 35;
_tempunit._setposition(_count);
_updatelist();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,800);
this.state = 36;
return;
case 36:
this.state = 35;
;
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

}
}

} 
}
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a failure is not retried. Any exception from a module's
    // _process_globals is rethrown unchecked, and the modules after it are not initialized.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
zendarel1._process_globals();
zendarel1extra._process_globals();
mqttservice._process_globals();
udpservice._process_globals();
subs._process_globals();
switch1extra._process_globals();
triggers._process_globals();
selectssid._process_globals();
switch1._process_globals();
setupuser._process_globals();
setupunits._process_globals();
phones._process_globals();
shortcuts._process_globals();
setup._process_globals();
passworddialog._process_globals();
triggerlocation._process_globals();
triggernfc._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_updatetimer = new Timer();
_lastnfcintent = new IntentWrapper();
_permissions = new RuntimePermissions();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Only the first creation in the process asks for coarse location. The answer arrives in
// _activity_permissionresult.
_permissions.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
 };
mostCurrent._activity.LoadLayout("CustomListViewLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("main_title")));
// The settings item carries the event name mnuSettings, which leads to _mnusettings_click. The
// True flag puts it in the action bar when there is room.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("mnu_setup")),"mnuSettings",mostCurrent._starter._iconsettings.getObject(),anywheresoftware.b4a.keywords.Common.True);
// These formats set how the rows' lbl3 shows each unit's changed time: the time as HH:mm:ss, two
// spaces, then the date as dd/MM/yy.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yy");
// The timer is enabled only by _updatelist, so the list is not rebuilt until something asks for a
// refresh.
_updatetimer.Initialize(processBA,"timUpdate",(long) (500));
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _processed = false;
_processed = anywheresoftware.b4a.keywords.Common.False;
// Returning true for back stops HandleKeyDelayed from finishing the activity. The exit dialog
// decides what happens instead. Other keys return false and get the default handling.
if (_keycode==KeyEvent.KEYCODE_BACK) { 
_showexitdialog();
_processed = anywheresoftware.b4a.keywords.Common.True;
 };
return _processed;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Asks mqttservice to run ClearAlert when the screen is paused. _activity_resume asks for the
// same.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._mqttservice.getObject()),"ClearAlert");
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5393217","Permission: "+_permission+" - "+BA.ObjectToString(_result),0);
return "";
}
public static String  _activity_resume() throws Exception{
IntentWrapper _i = null;
List _list1 = null;
NFC.NdefRecordWrapper _ndef = null;
String[] _payloads = null;
byte[] _b = null;
int _i1 = 0;
String _id = "";
// Theme colors are applied again on each resume, so a theme index changed elsewhere takes effect
// when the user returns.
mostCurrent._subs._setactionbarcolor(mostCurrent.activityBA,mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._asview().setColor(mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex]);
mostCurrent._clv._pressedcolor = mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex];
_i = new IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
// handle each starting intent only once
if (_i.IsInitialized() && !_i.equals(_lastnfcintent)) { 
_lastnfcintent = _i;
if (mostCurrent._nfc.IsNdefIntent(_i.getObject())) { 
_list1 = new List();
_list1 = mostCurrent._nfc.GetNdefRecords(_i.getObject());
_ndef = new NFC.NdefRecordWrapper();
// Only NDEF messages with exactly 4 records are used, each payload decoded as UTF-8. The id is
// built from record 3 and then record 2.
if (_list1.getSize()==4) { 
_payloads = new String[4];
Arrays.fill(_payloads,"");
for (_i1 = 0; _i1 <= 3; _i1++) {
_ndef.setObject((NdefRecord)(_list1.Get(_i1)));
_b = _ndef.GetPayload();
_payloads[_i1] = anywheresoftware.b4a.keywords.Common.BytesToString(_b,0,_b.length,"utf8");
 }
_id = "12:4E:02:D0:"+_payloads[3]+":"+_payloads[2];
// The fixed prefix has 12 characters, so the length check passes only when the two payloads plus
// the colon add up to 5. Two 2-character payloads pass; a 3-character one does not.
if (_id.length()==17) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._mqttservice.getObject()),"SendNfcEvent",(Object)(_id));};
 };
 };
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._mqttservice.getObject()),"ClearAlert");
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mqttservice._isdemo)) { 
// Outside demo mode, each resume asks the service for phone data under the service's phone name.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._mqttservice.getObject()),"SendGetphone",(Object)(mostCurrent._mqttservice._phonename));
 };
// Each resume ends with a refresh, so the list shows the current map after returning from another
// screen.
_updatelist();
return "";
}
public static String  _remove(String _keyselect) throws Exception{
int _i = 0;
String _value = "";
{
final int step1 = -1;
final int limit1 = 0;
// The loop walks from the last item down to the first, so removing an item does not move the
// indices that are still to be checked. The unit's own row is removed, and with it the "temp" and
// "humi" rows that carry its label.
for (_i = (int) (mostCurrent._clv._getsize()-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
 // An error at one index is logged, and the loop goes on with the next lower index.
 try {
_value = BA.ObjectToString(mostCurrent._clv._getvalue(_i));
if ((_value).equals(_keyselect) || (_value).equals(_keyselect+"temp") || (_value).equals(_keyselect+"humi")) { 
mostCurrent._clv._removeat(_i);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("51048584",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
return "";
}
public static void  _showexitdialog() throws Exception{
// Opens the exit dialog. The sub runs until its first WaitFor and then returns to
// _activity_keypress.
ResumableSub_ShowDialog rsub = new ResumableSub_ShowDialog(null);
rsub.resume(processBA, null);
}
/**
 * Shows a full-width, 150 dip dialog with Yes, Home and No buttons in the accent color. It waits
 * for dialog_ready to get the panel, loads MessageboxDialog, starts the 5-second auto close, then
 * waits for the result. Yes exits the app, Home calls _gohome, and No does nothing.
 */
public static class ResumableSub_ShowDialog extends BA.ResumableSub {
public ResumableSub_ShowDialog(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
Object _sf = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
boolean[] _disable = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_sf = _dialog.ShowAsync("",mostCurrent._starter._onefunctions._localizator._translate("dlg_yes"),mostCurrent._starter._onefunctions._localizator._translate("dlg_home"),mostCurrent._starter._onefunctions._localizator._translate("dlg_no"),mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
_dialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(150));
mostCurrent._subs._setwindowbackground(mostCurrent.activityBA,_sf,mostCurrent._starter._backgroundcolors[mostCurrent._starter._themeindex],0,anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(0));
_b = _dialog.GetButton(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE);
_b.setColor(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex]);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b = _dialog.GetButton(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_b.setColor(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex]);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_b = _dialog.GetButton(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE);
_b.setColor(mostCurrent._starter._accentcolors[mostCurrent._starter._themeindex]);
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Returns here and is resumed in state 9, with the dialog's panel in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 9;
return;
case 9:
this.state = 1;
_dialogpanel = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
;
_dialogpanel.LoadLayout("MessageboxDialog",mostCurrent.activityBA);
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(mostCurrent._starter._onefunctions._localizator._translate("dlg_quit_message")));
mostCurrent._progress.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_disable = new boolean[]{false};
// The countdown gets the same one-element array, so setting _disable[0] after the result stops it
// at its next wake.
_runautoclosecountdown(_dialog,mostCurrent._lblseconds,_disable);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 10;
return;
case 10:
this.state = 1;
_result = (Integer) result[0];
;
// Set after any answer, including the NEGATIVE the countdown sends itself. In that case the
// countdown has already ended.
_disable[0] = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
;
if (true) break;

case 3:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ExitApplication();
 if (true) break;

case 5:
this.state = 8;
mostCurrent._starter._onefunctions._functions._gohome();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

}
}

} 
}
public static String  _timupdate_tick() throws Exception{
clsunit _u = null;
int _icount = 0;
String _t = "";
BA.IterableList _mylist = null;
boolean _showhidden = false;
int _i1 = 0;
// The timer is disabled first, so each _updatelist call gives at most one rebuild. The whole list
// is cleared and built again, not updated in place.
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clv._clear();
_u = new clsunit();
_icount = 0;
_t = "";
_mylist = mostCurrent._starter._map.Keys();
_showhidden = mostCurrent._starter._onefunctions._settings._getboolean("systemshowhidden");
{
final int step16 = 1;
final int limit16 = (int) (_mylist.getSize()-1);
for (_i1 = 0; (step16 > 0 && _i1 <= limit16) || (step16 < 0 && _i1 >= limit16); _i1 = ((int)(0 + _i1 + step16)) ) {
_t = BA.ObjectToString(_mylist.Get(_i1));
_u = (clsunit)(mostCurrent._starter._map.Get((Object)(_t)));
// A unit is shown unless its label's hidden setting is true. systemshowhidden shows hidden units
// as well.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._onefunctions._settings._getboolean(_u._getlabel()+"hidden"))|| _showhidden) { 
_addunititem(_u);
 };
 }
};
// App shortcuts follow the units. They are stored as "prog1" up to "prog" plus progscount, so a
// count of 2 reads "prog1" and "prog2".
_icount = mostCurrent._starter._onefunctions._settings._getint("progscount");
if (_icount>0) { 
{
final int step29 = 1;
final int limit29 = _icount;
for (_i1 = 1; (step29 > 0 && _i1 <= limit29) || (step29 < 0 && _i1 >= limit29); _i1 = ((int)(0 + _i1 + step29)) ) {
try {
_t = mostCurrent._starter._onefunctions._settings._getstring("prog"+BA.NumberToString(_i1));
// Each shortcut row shows the app's icon and label with no text and no time, and gets "prog:" plus
// the stored name as its value. _clv_itemclick uses that value to launch the app.
mostCurrent._clv._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _makeunitpanel(mostCurrent._subs._getappicon(mostCurrent.activityBA,_t),mostCurrent._subs._getapplabel(mostCurrent.activityBA,_t),"",0L).getObject()),"prog:"+_t);
 } 
       catch (Exception e) {
			// A shortcut that fails is logged and left out, and the remaining shortcuts are still
			// added.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("5589843",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 }
};
 };
return "";
}
/**
 * Changes only the icon of the first row whose value equals _key, without rebuilding the list. The
 * view at index 0 of that row's panel is used as the image, and the break ends the search at the
 * first match.
 */
public static String  _updatedoortecanimation(String _key,int _value) throws Exception{
int _i1 = 0;
ImageViewWrapper _img = null;
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._clv._getsize()-1);
for (_i1 = 0; (step1 > 0 && _i1 <= limit1) || (step1 < 0 && _i1 >= limit1); _i1 = ((int)(0 + _i1 + step1)) ) {
if ((_key).equals(BA.ObjectToString(mostCurrent._clv._getvalue(_i1)))) { 
mostCurrent._unitpanel.setObject((android.view.ViewGroup)(mostCurrent._clv._getpanel(_i1).getObject()));
_img = new ImageViewWrapper();
_img.setObject((ImageView)(mostCurrent._unitpanel.GetView(0).getObject()));
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._subs._getpositionicon(mostCurrent.activityBA,_value,_key).getObject()));
if (true) break;
 };
 }
};
return "";
}
/**
 * Nothing is rebuilt here. The rebuild happens on the timer's next tick, about 500 ms later, and
 * repeated calls before then give one rebuild.
 */
public static String  _updatelist() throws Exception{
_updatetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
