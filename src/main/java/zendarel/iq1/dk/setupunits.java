package zendarel.iq1.dk;

// Activity module setupunits: only what the other modules use.
public class setupunits {
public static setupunits mostCurrent;
/**
 * No process globals to set up; returns the empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
