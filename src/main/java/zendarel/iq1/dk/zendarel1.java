package zendarel.iq1.dk;

// Activity module zendarel1: only what the other modules use.
// _topicname is the topic name of the door kind (<root>/<kind>/<label>/...), read by mqttservice,
// main and zendarel1extra.
public class zendarel1 {
public static zendarel1 mostCurrent;
public static String _topicname = "";
public static String  _process_globals() throws Exception{
// The door kind's topic level, as in demo/zendarel1/<label>/...
_topicname = "zendarel1";
return "";
}
}
