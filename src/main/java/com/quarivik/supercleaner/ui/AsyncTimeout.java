/*
 * Keeps a process-wide singly linked list of pending timeouts, sorted by how soon each expires,
 * and runs one daemon watchdog thread that calls timedOut() on each node whose time has passed.
 * enter() computes a node's absolute expiry and links it in behind a sentinel head, starting the
 * watchdog when no head exists. exit() unlinks the node and returns true only if the watchdog
 * already removed it, which is how callers learn that a timeout fired. All list changes and
 * watchdog waits synchronize on the AsyncTimeout class monitor, and each enter() must be matched
 * by one exit() before the next enter().
 */
package com.quarivik.supercleaner.ui;

import okio.Timeout;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
    /**
     * Sentinel node that carries no timeout of its own; null means no watchdog is running, and
     * enter() creates the sentinel and the thread together.
     */
    public static AsyncTimeout head = null;
    /**
     * How long the watchdog waits with an empty list before it clears head and stops.
     */
    public static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    public static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    public static final WatchdogQueue queue = new WatchdogQueue(null);
    /**
     * True between enter() and exit(); a second enter() while it is set throws.
     */
    public boolean inQueue;
    public AsyncTimeout next;
    /**
     * Absolute System.nanoTime() value at which this node expires.
     */
    public long timeoutAt;

    public final void enter() {
        Class<AsyncTimeout> cls;
        if (!this.inQueue) {
            long timeoutNanos = timeoutNanos();
            boolean hasDeadline = hasDeadline();
            // A node with neither a timeout nor a deadline is never queued, so a later exit() on
            // it returns false.
            if (timeoutNanos != 0 || hasDeadline) {
                this.inQueue = true;
                cls = AsyncTimeout.class;
                synchronized (cls) {
                    if (head == null) {
                        head = new AsyncTimeout();
                        new WatchdogThread().start();
                    }
                    long nanoTime = System.nanoTime();
                    // Uses whichever ends first: with a 5 s timeout and a deadline 3 s away,
                    // timeoutNanos becomes 3 s.
                    if (timeoutNanos != 0 && hasDeadline) {
                        timeoutNanos = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime);
                    } else if (timeoutNanos == 0) {
                        if (hasDeadline) {
                            timeoutNanos = deadlineNanoTime() - nanoTime;
                        } else {
                            // A zero timeout reaching this point implies a deadline because of the
                            // check above, so this branch is not reached.
                            throw new AssertionError();
                        }
                    }
                    this.timeoutAt = timeoutNanos + nanoTime;
                    long remainingNanos = this.timeoutAt - nanoTime;
                    AsyncTimeout asyncTimeout = head;
                    if (asyncTimeout != null) {
                        // Keep the queue ordered by remaining time.
                        while (true) {
                            if (asyncTimeout.next != null) {
                                AsyncTimeout nextNode = asyncTimeout.next;
                                if (nextNode == null) {
                                    Preconditions.throwNpe();
                                    throw null;
                                } else if (remainingNanos < nextNode.timeoutAt - nanoTime) {
                                    break;
                                } else {
                                    asyncTimeout = asyncTimeout.next;
                                    if (asyncTimeout == null) {
                                        Preconditions.throwNpe();
                                        throw null;
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                        this.next = asyncTimeout.next;
                        asyncTimeout.next = this;
                        // Wakes the watchdog only when the new node becomes first, which lets it
                        // shorten its current wait; a node inserted further back does not change
                        // when it must next wake.
                        if (asyncTimeout == head) {
                            cls.notify();
                            return;
                        }
                        return;
                    }
                    Preconditions.throwNpe();
                    throw null;
                }
            }
        } else {
            throw new IllegalStateException("Unbalanced enter/exit".toString());
        }
    }

    public void timedOut() {
    }

    public static final class WatchdogThread extends Thread {
        public WatchdogThread() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    AsyncTimeout expired;
                    synchronized (AsyncTimeout.class) {
                        // takeNext() waits on the class monitor, which releases this lock while it
                        // waits.
                        expired = AsyncTimeout.queue.takeNext();
                        // The sentinel comes back only after a full idle period with an empty
                        // list; clearing head makes the next enter() start a fresh thread.
                        if (expired == AsyncTimeout.head) {
                            AsyncTimeout.head = null;
                            return;
                        }
                    }
                    if (expired != null) {
                        // Called outside the lock, so a slow timedOut() does not hold up enter()
                        // or exit() on other threads.
                        expired.timedOut();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Builds the exception reported for a timeout and keeps the original failure as its cause when
     * one is given.
     */
    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    /**
     * Ends the timed section and returns the cause unchanged, or a timeout exception wrapping it
     * if the timeout had fired.
     */
    public final IOException wrapIfExited(IOException iOException) {
        Preconditions.checkParameterIsNotNull(iOException, "cause");
        boolean exit = exit();
        return exit ? newTimeoutException(iOException) : iOException;
    }

    /**
     * Searches from the sentinel for this node's predecessor. Finding it means the timeout had not
     * fired, so the node is unlinked and false is returned; not finding it means the watchdog
     * already took the node out, and true is returned.
     */
    public final boolean exit() {
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (AsyncTimeout.class) {
            for (AsyncTimeout asyncTimeout = head; asyncTimeout != null; asyncTimeout = asyncTimeout.next) {
                if (asyncTimeout.next == this) {
                    asyncTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Ends the timed section and throws a new timeout exception only when the timeout fired and
     * throwOnTimeout is set.
     */
    public final void throwIfExited(boolean throwOnTimeout) throws IOException {
        boolean exit = exit();
        if (exit && throwOnTimeout) {
            throw newTimeoutException(null);
        }
    }

    public static final class WatchdogQueue {
        public WatchdogQueue(Placeholder marker) {
        }

        // Returns the timed-out node, the head once the watchdog has idled long enough, or null after a wait.
        public final AsyncTimeout takeNext() throws InterruptedException {
            AsyncTimeout headNode = AsyncTimeout.head;
            if (headNode != null) {
                AsyncTimeout asyncTimeout = headNode.next;
                long nanoTime = System.nanoTime();
                if (asyncTimeout == null) {
                    // Empty list: waits up to the idle period, or until enter() notifies.
                    AsyncTimeout.class.wait(AsyncTimeout.idleTimeoutMillis);
                    AsyncTimeout headAfterWait = AsyncTimeout.head;
                    if (headAfterWait != null) {
                        if (headAfterWait.next == null) {
                            // Only a full idle period that ends with the list still empty stops
                            // the watchdog; an early wake or a newly added node returns null so
                            // run() loops again.
                            if (System.nanoTime() - nanoTime >= AsyncTimeout.idleTimeoutNanos) {
                                return AsyncTimeout.head;
                            }
                        }
                        return null;
                    }
                    Preconditions.throwNpe();
                    throw null;
                }
                long remainingNanos = asyncTimeout.timeoutAt - nanoTime;
                if (remainingNanos > 0) {
                    // Splits the remaining time for wait(millis, nanos): 2,500,000 ns becomes 2 ms
                    // plus 500,000 ns.
                    long millis = remainingNanos / 1000000;
                    Class<AsyncTimeout> cls = AsyncTimeout.class;
                    cls.wait(millis, (int) (remainingNanos - (1000000 * millis)));
                    // Returns null instead of rechecking, because the list may have changed during
                    // the wait; run() calls again.
                    return null;
                }
                AsyncTimeout currentHead = AsyncTimeout.head;
                if (currentHead != null) {
                    // Unlinks the expired first node, so exit() no longer finds it and reports a
                    // timeout.
                    currentHead.next = asyncTimeout.next;
                    asyncTimeout.next = null;
                    return asyncTimeout;
                }
                Preconditions.throwNpe();
                throw null;
            }
            Preconditions.throwNpe();
            throw null;
        }
    }
}
