package zendarel.iq1.dk;

// Activity module triggers: only what the other modules use.
public class triggers {
public static triggers mostCurrent;
/**
 * No process globals here, so the routine only returns empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
