/*
 * Lazy, synchronized singleton around a cached thread pool. run hands each task to an idle thread
 * or to a new one, with no cap on the thread count.
 */
package com.bribevex.android.jwlandroidlib.udp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 发送 UDP 包用的线程池
 */
public class ThreadPoolHelper {

    private static ThreadPoolHelper instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolHelper getInstance() {
        if (instance == null) {
            instance = new ThreadPoolHelper();
        }
        return instance;
    }

    public void run(Runnable runnable) {
        executor.execute(runnable);
    }
}
