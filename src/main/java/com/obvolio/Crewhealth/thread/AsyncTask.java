package com.obvolio.Crewhealth.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds two shared executors with unbounded queues that tasks can be posted to from anywhere in
 * the app.
 */
public class AsyncTask {
    /**
     * Both queues are unbounded, so submission never fails for lack of space. The rejection
     * handlers below run only once an executor has been shut down.
     */
    private final static LinkedBlockingQueue<Runnable> singleQueue = new LinkedBlockingQueue<>();
    private final static LinkedBlockingQueue<Runnable> cacheQueue = new LinkedBlockingQueue<>();


    //单线程的线程池
    public static final ThreadPoolExecutor SERIAL_EXECUTOR = new ThreadPoolExecutor(1,1,
            0, TimeUnit.MILLISECONDS,singleQueue,new RejectedExecutionHandler() {
        // Puts the rejected task back onto the queue instead of throwing
        // RejectedExecutionException.
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                //将放入拒绝队列的runnable放入singleQueue队列中
                singleQueue.put(r);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });

    //缓存队列的线程池
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 5,
            60L, TimeUnit.MILLISECONDS,cacheQueue,new RejectedExecutionHandler() {
        // Core threads may time out, so no idle thread is kept alive. The 60 ms keep-alive lets a
        // worker exit almost as soon as the queue is empty.
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                //将放入拒绝队列的runnable放入cacheQueue队列中
                cacheQueue.put(r);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });

    static {
        THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(true);
    }
}
