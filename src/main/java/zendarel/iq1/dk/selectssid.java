package zendarel.iq1.dk;

// Activity module selectssid: only what the other modules use.
public class selectssid {
public static selectssid mostCurrent;
/**
 * No process globals here; the routine only ever returns empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
