// Stand-in for B4A's jMQTT MqttClient (outside code): hands on to Paho's MqttAsyncClient and raises
// <event>_connected(success), <event>_messagearrived(topic, payload) and <event>_disconnected on the main thread.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClientWrapper {
    private volatile MqttAsyncClient client;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName, String serverURI, String clientId) throws MqttException {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        final MqttAsyncClient own = client;
        client.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
                if (own == client) raise("_disconnected");
            }

            public void messageArrived(String topic, MqttMessage message) {
                if (own == client) raise("_messagearrived", topic, message.getPayload());
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
    }

    public boolean IsInitialized() { return client != null; }

    public boolean getConnected() { return client != null && client.isConnected(); }

    public void Connect2(MqttConnectOptions options) throws MqttException {
        final MqttAsyncClient own = client;
        client.connect(options, null, new IMqttActionListener() {
            public void onSuccess(IMqttToken token) {
                if (own == client) raise("_connected", true);
            }

            public void onFailure(IMqttToken token, Throwable error) {
                if (own == client) raise("_connected", false);
            }
        });
    }

    public void Subscribe(String topic, int qos) throws MqttException { client.subscribe(topic, qos); }

    public void Publish2(String topic, byte[] payload, int qos, boolean retained) throws MqttException {
        client.publish(topic, payload, qos, retained);
    }

    /** Disconnects (letting queued messages go out first) and frees the client; it raises no events after this. */
    public void Close() {
        MqttAsyncClient c = client;
        client = null;
        try {
            if (c.isConnected()) c.disconnect(500).waitForCompletion(2000);
        } catch (MqttException ignored) {
        }
        try {
            c.close();
        } catch (MqttException ignored) {
        }
    }

    public static class MqttConnectOptionsWrapper extends AbsObjectWrapper<MqttConnectOptions> {
        public void Initialize(String userName, String password) {
            MqttConnectOptions o = new MqttConnectOptions();
            if (userName.length() > 0) o.setUserName(userName);
            if (password.length() > 0) o.setPassword(password.toCharArray());
            setObject(o);
        }

        public void setCleanSession(boolean clean) { getObject().setCleanSession(clean); }

        public void SetLastWill(String topic, byte[] payload, int qos, boolean retained) {
            getObject().setWill(topic, payload, qos, retained);
        }
    }
}
