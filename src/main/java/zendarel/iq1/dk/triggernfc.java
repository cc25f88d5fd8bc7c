package zendarel.iq1.dk;

// Activity module triggernfc: only what the other modules use.
public class triggernfc {
public static triggernfc mostCurrent;
/**
 * Nothing to initialise for this module; the result is empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
