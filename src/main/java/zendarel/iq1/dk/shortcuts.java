package zendarel.iq1.dk;

// Activity module shortcuts: only what the other modules use.
public class shortcuts {
public static shortcuts mostCurrent;
/**
 * Nothing to initialise here, so the result is always empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
