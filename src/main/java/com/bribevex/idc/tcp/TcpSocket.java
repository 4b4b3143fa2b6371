/*
 * Runs one connect-and-read loop on its own thread and writes through a single-thread executor, so
 * outgoing arrays leave in the order writeDate was called. Incoming bytes are copied per read and
 * posted to the main looper, where post drops anything arriving after close. The shared closed
 * flag ends the loop, blocks new writes and suppresses the disconnect report, which fires only
 * when the connection ends without close.
 */
package com.bribevex.idc.tcp;

import android.os.Handler;
import android.os.Looper;

import com.bribevex.idc.util.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One TCP long connection of JwlService to the call server. Callbacks run on the main thread (it
 * may be built on a Timer thread). disconnect() reports a lost or failed connection, not close().
 */
public class TcpSocket {
    private static final String TAG = "TcpSocket";
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    private final TCPSocketCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean closed = false;

    public TcpSocket(TCPSocketCallback callback) {
        this.callback = callback;
    }

    public void startConnect(final String ip, final int port) {
        new Thread(() -> run(ip, port), TAG).start();
    }

    private void run(String ip, int port) {
        try {
            Socket s = new Socket();
            socket = s;
            // If close ran before the socket was published, closing it here makes connect fail at
            // once, so the thread ends without reporting.
            if (closed) s.close();
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
            out = s.getOutputStream();
            InputStream in = s.getInputStream();
            post(callback::connected);
            byte[] buffer = new byte[1024];
            int len;
            // A read of -1 (the peer closed) ends the loop; close() from another thread makes read
            // throw, which lands in the catch.
            while (!closed && (len = in.read(buffer)) > 0) {
                final byte[] data = new byte[len];
                System.arraycopy(buffer, 0, data, 0, len);
                post(() -> callback.receive(data));
            }
        } catch (IOException | IllegalArgumentException e) {
            LogHelper.print(TAG, "tcp " + ip + ":" + port + " " + e);
        }
        if (!closed) {
            close();
            // Posted directly rather than through post, because close() has just set closed and
            // post would drop it.
            mainHandler.post(callback::disconnect);
        }
    }

    /** Queued and sent in order; dropped while not connected. */
    public void writeDate(final byte[] data) {
        if (closed) return;
        sender.execute(() -> {
            try {
                if (out != null) {
                    out.write(data);
                    out.flush();
                }
            } catch (IOException e) {
                LogHelper.print(TAG, "write " + e);
            }
        });
    }

    public void close() {
        closed = true;
        sender.shutdown();
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void post(Runnable r) {
        mainHandler.post(() -> {
            if (!closed) r.run();
        });
    }
}
