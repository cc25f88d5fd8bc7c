package zendarel.iq1.dk;

// Activity module triggerlocation: only what the other modules use.
public class triggerlocation {
public static triggerlocation mostCurrent;
/**
 * No process globals to set up; the routine returns empty.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
