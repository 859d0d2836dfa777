/*
 * Holds thread-pool parameters for a client, built with chained setters that each assign one field
 * and return the same instance. New configs start at 3 core threads, 64 at most, a 20-minute
 * keep-alive and a 50-slot array-backed queue. The fields are package-private, so other classes in
 * com.evtevia read them directly. The stored Context is kept exactly as passed.
 */
package com.evtevia;

import android.content.Context;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * <p>Describe: 自定义网络框架</p>
 */

public class PacHttpClientConfig {
    /**
     * 核心池容量
     */
    private static final int DEFAULT_CORE_SIZE = 3;
    /**
     * 最大池容量
     */
    private static final int DEFAULT_MAX_SIZE = 64;
    /**
     * 存活时间
     */
    private static final long DEFAULT_KEEP_ALIVE_TIME = 20;
    /**
     * 单位时长
     */
    private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.MINUTES;
    /**
     * 队列容量
     */
    private static final int BLOCKING_QUEUE_SIZE = 50;
    /**
     * 队列
     */
    private static BlockingQueue<Runnable> defaultQueue = new ArrayBlockingQueue<>(BLOCKING_QUEUE_SIZE);

    int corePoolZie = DEFAULT_CORE_SIZE;

    int maxPoolSize = DEFAULT_MAX_SIZE;

    long keepAliveTime = DEFAULT_KEEP_ALIVE_TIME;

    TimeUnit timeUnit = DEFAULT_TIME_UNIT;

    /**
     * The default queue is one static instance, so every config that never calls
     * blockingQueue(...) refers to the same queue object.
     */
    BlockingQueue<Runnable> blockingQueue = defaultQueue;

    Context context;

    public PacHttpClientConfig(Context context){
        this.context = context;
    }

    public PacHttpClientConfig corePoolZie(int corePoolZie) {
        this.corePoolZie = corePoolZie;
        return this;
    }

    public PacHttpClientConfig maxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
        return this;
    }

    public PacHttpClientConfig keepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public PacHttpClientConfig timeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public PacHttpClientConfig blockingQueue(BlockingQueue<Runnable> blockingQueue) {
        this.blockingQueue = blockingQueue;
        return this;
    }


}
