/*
 * Plain JUnit tests of the Worker base class through a subclass that doubles integers. The tests
 * expect the Worker to take the inputs from loadItems and pass each through loadItem. Each
 * non-null result should reach addItem with finished false, followed by exactly one finished call.
 * Null and failing items should be dropped, and a repeated start ignored. activeCount should be
 * back at zero once everything is done.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WorkerTest {

    /**
     * Maps 0 to null and negative inputs to an exception, so the tests can see which outcomes the
     * Worker passes on to addItem.
     */
    static final class Doubler extends Worker {
        final List<?> inputs;
        /**
         * Synchronized because addItem may be called from more than one worker thread at a time.
         */
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Volatile so the test thread sees increments made on a worker thread; it counts finished
         * calls to prove the end is signalled only once.
         */
        volatile int doneCalls;

        Doubler(List<?> inputs) {
            super(3);
            this.inputs = inputs;
        }

        @Override
        public List<?> loadItems() {
            return inputs;
        }

        @Override
        public Object loadItem(int position, Object input) {
            int value = (Integer) input;
            if (value < 0) {
                throw new IllegalStateException("unreadable");
            }
            // Every positive value comes back doubled, for example 40 gives 80, while 0 yields
            // null.
            return value == 0 ? null : value * 2;
        }

        @Override
        public void addItem(boolean finished, Object result) {
            if (finished) {
                doneCalls++;
                done.countDown();
            } else {
                results.add(result);
            }
        }
    }

    @Test
    public void everyLoadedResultArrivesThenDoneOnce() throws Exception {
        List<Integer> inputs = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            inputs.add(i);
        }
        inputs.add(0);   // loads to nothing
        inputs.add(-1);  // fails to load
        Doubler worker = new Doubler(inputs);
        worker.start();
        worker.start();  // a second start while running is ignored
        assertTrue(worker.done.await(10, TimeUnit.SECONDS));
        // The pause gives a duplicate finished call, if there is one, time to arrive before
        // doneCalls is checked.
        Thread.sleep(100);
        assertEquals(1, worker.doneCalls);
        assertEquals(40, worker.results.size());
        long sum = 0;
        for (Object result : worker.results) {
            sum += (Integer) result;
        }
        // Only 1 to 40 should contribute, doubled: 2 × (40 × 41 / 2) = 1640. The 0 and -1 inputs
        // add nothing.
        assertEquals(2L * 40 * 41 / 2, sum);
        assertEquals(0, worker.activeCount.get());
    }

    @Test
    public void anEmptyInputListEndsAtOnce() throws Exception {
        // An empty list must still produce the finished call, or the latch wait below would time
        // out.
        Doubler worker = new Doubler(Arrays.asList());
        worker.start();
        assertTrue(worker.done.await(10, TimeUnit.SECONDS));
        assertTrue(worker.results.isEmpty());
    }
}
