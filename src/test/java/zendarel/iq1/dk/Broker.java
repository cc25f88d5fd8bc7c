package zendarel.iq1.dk;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Debian's mosquitto on a loopback port (the demo mode's port), with a client of the test's own
 * that publishes unit messages and records what the app publishes.
 */
public class Broker implements AutoCloseable {
    public static final int PORT = 25031;
    private final Process process;
    private final MqttClient client;
    public final List<String> received = new ArrayList<>();

    public Broker() throws Exception {
        File conf = File.createTempFile("mosquitto", ".conf");
        Files.writeString(conf.toPath(), "listener " + PORT + " 127.0.0.1\nallow_anonymous true\n");
        process = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        client = new MqttClient("tcp://127.0.0.1:" + PORT, "test-peer", new MemoryPersistence());
        // The process needs time to open its listener, so the connection is tried up to 51 times,
        // 100 ms apart, about five seconds in all; the 51st failure is rethrown.
        for (int i = 0; ; i++) {
            try {
                client.connect(new MqttConnectOptions());
                break;
            } catch (Exception e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        // "#" matches every topic, so the log also holds the test's own publishes; the callback
        // runs on Paho's thread, which is why it locks the list.
        client.subscribe("#", (topic, m) -> {
            synchronized (received) {
                received.add(topic + " " + new String(m.getPayload(), "UTF-8"));
            }
        });
    }

    public void publish(String topic, String payload, boolean retained) throws Exception {
        // Sends with QoS 1.
        client.publish(topic, payload.getBytes("UTF-8"), 1, retained);
    }

    /** The messages received so far whose topic starts with the prefix. */
    public List<String> received(String prefix) {
        // Copies the matches while holding the lock, so the caller can go through the result while
        // new messages keep arriving.
        List<String> r = new ArrayList<>();
        synchronized (received) {
            for (String s : received) if (s.startsWith(prefix)) r.add(s);
        }
        return r;
    }

    @Override
    public void close() throws Exception {
        // The client is disconnected and closed first, and waitFor() keeps close() from returning
        // before the process has ended.
        client.disconnect();
        client.close();
        process.destroy();
        process.waitFor();
    }
}
