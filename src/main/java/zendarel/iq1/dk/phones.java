package zendarel.iq1.dk;

// Activity module phones: only what the other modules use.
// mqttservice CallSubs NewPhoneData/DeletePhoneData to it; nothing starts it, so it never runs.
public class phones {
public static phones mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Returns the module's class, the handle callers use to reach it.
 */
public static Class<?> getObject() {
return phones.class;
}
}
