// Stand-in for B4A's Network library sockets (outside code): only ServerSocket's own-address lookup is called.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        /** The first IPv4 address of a non-loopback interface that is up, else "127.0.0.1". */
        public String GetMyIP() throws SocketException {
            for (NetworkInterface ni : java.util.Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) continue;
                for (InetAddress a : java.util.Collections.list(ni.getInetAddresses()))
                    if (a instanceof Inet4Address) return a.getHostAddress();
            }
            return "127.0.0.1";
        }
    }
}
