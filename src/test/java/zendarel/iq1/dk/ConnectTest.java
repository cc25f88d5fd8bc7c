package zendarel.iq1.dk;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConnectTest extends AppTestBase {
    @Override
    protected boolean withBroker() {
        return true;
    }

    @Test
    public void connectsInDemoMode() throws Exception {
        Launcher.run(5000);
        System.out.println("STATE " + mqttservice._state + " " + broker.received);
        assertTrue(mqttservice._state >= 34);
    }
}
