package zendarel.iq1.dk;

// Activity module switch1: only what the other modules use.
// _topicname1.._topicname3 are the topic names of the three switch kinds, the second topic level
// (<root>/<kind>/<label>/...) that mqttservice subscribes to and main compares a unit's kind with.
public class switch1 {
public static switch1 mostCurrent;
public static String _topicname1 = "";
public static String _topicname2 = "";
public static String _topicname3 = "";
/**
 * These strings are topic levels, so changing one changes which topics the app subscribes to and
 * matches.
 */
public static String  _process_globals() throws Exception{
_topicname1 = "switch1";
_topicname2 = "switch2";
_topicname3 = "switch3";
return "";
}
}
