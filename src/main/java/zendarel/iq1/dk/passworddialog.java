package zendarel.iq1.dk;

// Activity module passworddialog, missing from the first commit: only what the other modules use.
public class passworddialog {
public static passworddialog mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
