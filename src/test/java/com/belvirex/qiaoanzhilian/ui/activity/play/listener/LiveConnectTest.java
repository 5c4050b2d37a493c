/*
 * Checks the first steps of live view against a device seeded into StandInServer from inline JSON.
 * The camera comes from P2PManager, and SimpleIRegisterIOTCListener forwards its events to a
 * main-looper Handler, which keeps a copy of every message. await repeatedly idles the looper,
 * scans the collected messages for a wanted what and channel, and sleeps between tries. One test
 * checks channel 0 starting and a stream-quality set/get round trip. The other checks that a wrong
 * password yields message 5 and never starts a channel.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Live view, first steps of every TUTK player: the camera from P2PManager connects to the seeded
 * camera, channel 0 starts, and IOCTRL replies come back as the handler messages the players read.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveConnectTest {

    private static final String UID = "TESTCAM0000001";
    private static final String PASSWORD = "pw123456";

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Android recycles a Message after dispatch, so a copy with its own data Bundle is
            // kept for await to inspect later.
            Message copy = Message.obtain(msg);
            copy.setData(msg.getData());
            messages.add(copy);
        }
    };
    private P2PCamera camera;

    @Before
    public void setUp() {
        // Seeds one online device whose password matches PASSWORD, so only the second test's
        // "wrong-pw" fails.
        StandInServer.start("{\"devices\":[{\"uid\":\"" + UID + "\",\"password\":\"" + PASSWORD
                + "\",\"type\":\"S1\",\"platform\":\"BELVIREX\",\"online\":true,"
                + "\"settings\":{\"streamQuality\":1}}]}");
    }

    @After
    public void tearDown() {
        // Disconnects so the session does not carry into the next test. The server may be null if
        // setup failed, hence the check below.
        if (camera != null) {
            camera.TK_disconnect();
        }
        StandInServer s = StandInServer.current();
        if (s != null) {
            s.stop();
        }
    }

    @Test
    public void channelZeroConnectsAndQualityRoundTrips() {
        camera = P2PManager.getInstance().createCamera(0, "cam", UID, "admin", PASSWORD);
        camera.TK_registerIOTCListener(new SimpleIRegisterIOTCListener(handler, null));
        camera.TK_connect(UID, "admin", PASSWORD);
        camera.TK_start(0);

        // The channel-start message must report avChannel 0, the channel passed to TK_start.
        Message connected = await(2, 0);
        assertEquals(0, connected.getData().getInt("avChannel"));
        assertNotNull(await(95, 0));
        assertTrue(camera.TK_isChannelConnected(0));

        // The quality set on channel 0 is the one the next query reads back (reply 66339, byte 4).
        camera.commandSetStreamReq(0, (byte) 3);
        assertNotNull(await(66337, 0));
        camera.commandGetQVGAWithChannel(0);
        Message reply = await(66339, 0);
        byte[] data = reply.getData().getByteArray("data");
        assertEquals(3, data[4]);
    }

    @Test
    public void wrongPasswordReportsFiveAndNoChannel() {
        camera = P2PManager.getInstance().createCamera(0, "cam", UID, "admin", "wrong-pw");
        camera.TK_registerIOTCListener(new SimpleIRegisterIOTCListener(handler, null));
        camera.TK_connect(UID, "admin", "wrong-pw");
        camera.TK_start(0);

        // -1 accepts message 5 from any channel, since no channel exists when the login fails.
        assertNotNull(await(5, -1));
        // Checks every message received up to that point, not just the awaited one.
        for (Message m : messages) {
            assertFalse("no channel may start", m.what == 2 || m.what == 95);
        }
        assertFalse(camera.TK_isSessionConnected());
    }

    /** Runs the main looper until a message with that what (and channel, unless -1) arrives. */
    private Message await(int what, int avChannel) {
        // Gives up after 5 seconds and returns null. assertNotNull then fails, or the getData call
        // on its result throws.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : messages) {
                // A channel of -1 matches any channel, and any other value must equal the
                // message's avChannel.
                if (m.what == what && (avChannel < 0 || m.getData().getInt("avChannel") == avChannel)) {
                    return m;
                }
            }
            try {
                // Sleeps 20 ms between scans so the connection work can post its next messages.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, which makes await return null.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return null;
    }
}
