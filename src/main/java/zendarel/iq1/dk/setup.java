package zendarel.iq1.dk;

// Activity module setup: only what the other modules use
// (main's settings menu opens setupuser instead).
public class setup {
public static setup mostCurrent;
/**
 * Nothing to initialise for this module; it always returns empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
