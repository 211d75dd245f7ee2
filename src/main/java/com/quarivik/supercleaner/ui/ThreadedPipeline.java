/*
 * Runs a three-stage pipeline: one producer fills a bounded input queue, threadCount workers turn
 * each input into a result on the output queue, and a single consumer drains the results. The end
 * of input travels as poisonPill: the producer puts one per worker, the last worker to exit
 * forwards one to the consumer, and the consumer then calls consumeResult(null) as its end signal.
 */
package com.quarivik.supercleaner.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多线程生产消费模型：生产者 + 多个处理线程（消费者 + 生产者）+ 一个消费者，共 3 级管线
 */
public abstract class ThreadedPipeline<Param, Result> {
    public abstract Param produceInput();
    public abstract Result processItem(Param input);
    public abstract void consumeResult(Result result);

    public final Object poisonPill = new Object();

    public final int threadCount;
    public final LinkedBlockingQueue<Object> inputQueue;
    public final LinkedBlockingQueue<Object> outputQueue;
    public final AtomicInteger activeWorkers = new AtomicInteger(0);

    public ThreadedPipeline(int threadCount) {
        // Clamps the worker count to 1 through 50, with 0 or a negative value meaning 8; for
        // example, 0 gives 8 workers and an input queue of 16 slots.
        if (threadCount <= 0) {
            this.threadCount = 8;
        } else if (threadCount > 50) {
            this.threadCount = 50;
        } else {
            this.threadCount = threadCount;
        }

        inputQueue = new LinkedBlockingQueue<>(this.threadCount * 2);
        // A single output slot makes each worker block until the consumer takes the previous
        // result.
        outputQueue = new LinkedBlockingQueue<>(1);
    }

    /**
     * remaining must start at the number of workers that share it, so that only the last one to
     * take a pill passes a pill on.
     */
    public static final void runInputWorker(ThreadedPipeline self, AtomicInteger remaining) {
        Preconditions.checkNotNull(self, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(remaining, StringDecoder.decode(new byte[]{}, new byte[]{}));

        while (true) {
            try {
                Object value = self.inputQueue.take();
                if (value == self.poisonPill) {
                    // 收到毒丸，当前处理线程结束
                    if (remaining.decrementAndGet() == 0) {
                        // 所有输入线程都已经退出，再放置一个毒丸。
                        self.outputQueue.put(self.poisonPill);
                    }
                    break;
                } else {
                    // processItem must not return null, because LinkedBlockingQueue.put rejects
                    // null with NullPointerException.
                    self.outputQueue.put(self.processItem(value));
                }
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop takes again, so interruption does not stop
                // a worker.
                e.printStackTrace();
            }
        }

        self.activeWorkers.decrementAndGet();
    }

    public static final void runOutputWorker(ThreadedPipeline self) {
        Preconditions.checkNotNull(self, StringDecoder.decode(new byte[]{}, new byte[]{}));

        while (true) {
            try {
                Object result = self.outputQueue.take();
                if (result != self.poisonPill) {
                    self.consumeResult(result);
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        self.consumeResult(null);

        self.activeWorkers.decrementAndGet();
    }

    public static final void runProducer(ThreadedPipeline self) {
        Preconditions.checkNotNull(self, StringDecoder.decode(new byte[]{}, new byte[]{}));

        while (true) {
            try {
                Object value = self.produceInput();
                // A null from produceInput marks the end of input and triggers the pills.
                if (value != null) {
                    self.inputQueue.put(value);
                } else {
                    for (int i = 0; i < self.threadCount; i++) {
                        // 所有数据都读完之后放 threadCount 个毒丸就够了，因为数据处理完了
                        try {
                            self.inputQueue.put(self.poisonPill);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Each runner lowers activeWorkers once, when its loop ends.
        self.activeWorkers.decrementAndGet();
    }
}
