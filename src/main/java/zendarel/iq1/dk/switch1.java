package zendarel.iq1.dk;

// Activity module switch1: only what the other modules use.
// _texta.._textc are the topic names of the three switch kinds, the second topic level
// (<root>/<kind>/<label>/...) that mqttservice subscribes to and main compares a unit's kind with.
public class switch1 {
public static switch1 mostCurrent;
public static String _texta = "";
public static String _textb = "";
public static String _textc = "";
public static String  _process_globals() throws Exception{
_texta = "switch1";
_textb = "switch2";
_textc = "switch3";
return "";
}
}
