package zendarel.iq1.dk;

// Activity module setupunits, missing from the first commit: only what the other modules use.
public class setupunits {
public static setupunits mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
