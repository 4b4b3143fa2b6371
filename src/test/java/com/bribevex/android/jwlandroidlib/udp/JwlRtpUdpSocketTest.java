package com.bribevex.android.jwlandroidlib.udp;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The lock's video fragments (big-endian fragment header) come out as the whole H.264 frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JwlRtpUdpSocketTest {

    private final BlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private JwlRtpUdpSocket rtp;
    private DatagramSocket lock;
    private DatagramPacket app;

    /** The app's socket is started and has sent a command to the socket that stands for the lock. */
    @Before public void connect() throws Exception {
        rtp = new JwlRtpUdpSocket(new UdpDataCallback() {
            @Override public void videoData(byte[] data) { frames.add(data); }
            @Override public void audioData(byte[] data) {}
            @Override public void commandData(byte[] bytes) {}
            @Override public void TearDown(byte[] bytes) {}
        });
        UdpConfig.udpRunBoo = true; // as UdpManager.start sets it; a call ended earlier in this JVM leaves it false
        rtp.start();
        lock = new DatagramSocket();
        lock.setSoTimeout(5000);
        rtp.sendCommand("127.0.0.1", lock.getLocalPort(), new byte[]{1});
        app = new DatagramPacket(new byte[64], 64);
        lock.receive(app);
    }

    @After public void close() {
        rtp.close();
        lock.close();
    }

    @Test public void fragmentedFrameIsDeliveredWhole() throws Exception {
        byte[] frame = new byte[3000];
        new Random(1).nextBytes(frame);
        System.arraycopy(new byte[]{0, 0, 0, 1, 0x67}, 0, frame, 0, 5); // SPS first
        for (int i = 0; i < 3; i++)
            send(1, 3, i, frame, i * 1450);
        send(2, 1, 0, new byte[]{0, 0, 0, 1, 0x41}, 0); // the next frame flushes the first

        assertArrayEquals(frame, frames.poll(5, TimeUnit.SECONDS));
    }

    @Test public void aFrameEndingInAStartCodeDoesNotStopTheStream() throws Exception {
        byte[] sps = {0, 0, 0, 1, 0x67, 1, 2, 3};
        byte[] slice = {0, 0, 1, 0x41, 5, 6, 0, 0, 0, 1}; // three-byte start code; ends in a four-byte one
        send(1, 1, 0, sps, 0);
        send(2, 1, 0, slice, 0);
        send(3, 1, 0, sps, 0);

        assertArrayEquals(sps, frames.poll(5, TimeUnit.SECONDS));
        assertArrayEquals(slice, frames.poll(5, TimeUnit.SECONDS));
    }

    private void send(int frameNo, int total, int index, byte[] frame, int offset) throws Exception {
        int length = Math.min(1450, frame.length - offset);
        ByteBuffer packet = ByteBuffer.allocate(50 + length);
        packet.put(4, (byte) 2).position(30); // header[4] = 2: H.264
        packet.putInt(frameNo).putInt(total).putInt(index).putInt(frame.length).putInt(offset).put(frame, offset, length);
        lock.send(new DatagramPacket(packet.array(), packet.capacity(), app.getSocketAddress()));
    }
}
