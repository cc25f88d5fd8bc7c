package zendarel.iq1.dk;

// Activity module passworddialog: only what the other modules use.
public class passworddialog {
/**
 * No process globals to set up; the routine only returns empty.
 */
public static passworddialog mostCurrent;
/**
 * Nothing to initialise, so the empty string is its only result.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
