package com.quarivik.supercleaner.ui;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads a list of inputs on several threads: loadItems() gives the inputs, loadItem() turns each into a result on one
 * of the loader threads, and a QueueConsumer hands each result to addItem() in turn, then addItem(true, null) once
 * all are done. start() does nothing while a run is still going.
 */
public abstract class Worker {
    public final int threadCount;
    public final Object endMarker = new Object();
    public final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<>();
    public final AtomicInteger activeCount = new AtomicInteger(0);

    public Worker(int threadCount) {
        this.threadCount = threadCount <= 0 ? 8 : Math.min(threadCount, 50);
    }

    public final void start() {
        if (!activeCount.compareAndSet(0, 2)) {
            return;
        }
        new Thread(new QueueConsumer(this)).start();
        new Thread(this::startLoaders).start();
    }

    public final void dispatch(boolean done, Object result) {
        addItem(done, result);
    }

    private void startLoaders() {
        List<?> inputs = loadItems();
        if (inputs == null || inputs.isEmpty()) {
            queue.add(endMarker);
        } else {
            AtomicInteger next = new AtomicInteger(0);
            AtomicInteger running = new AtomicInteger(threadCount);
            for (int i = 0; i < threadCount; i++) {
                activeCount.incrementAndGet();
                new Thread(() -> loadLoop(inputs, next, running)).start();
            }
        }
        activeCount.decrementAndGet();
    }

    private void loadLoop(List<?> inputs, AtomicInteger next, AtomicInteger running) {
        while (true) {
            int position = next.getAndIncrement();
            if (position >= inputs.size()) {
                // The last loader to finish ends the consumer's run
                if (running.decrementAndGet() == 0) {
                    queue.add(endMarker);
                }
                activeCount.decrementAndGet();
                return;
            }
            try {
                Object result = loadItem(position, inputs.get(position));
                if (result != null) {
                    queue.add(result);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract List<?> loadItems();

    public abstract Object loadItem(int position, Object input);

    public abstract void addItem(boolean done, Object result);
}
