/*
 * Tracks one call's hold on a pooled connection and on its current exchange, with every change to
 * that state made while holding the connection pool's monitor. messageDone records the request and
 * response halves of an exchange as they finish, and hands off to callDone once both are done.
 * callDone decides whether to give up the connection through releaseConnectionNoEvents, then
 * closes any freed socket after leaving the lock. acquireConnection must run under the pool lock
 * while no connection is held. cancel may be invoked from the call-timeout callback and interrupts
 * the active exchange or the connection's socket.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class CallSession {
    /**
     * Its monitor is the single lock guarding connection, exchange, canceled and the done flags of
     * this session.
     */
    public final ConnectionPool connectionPool;
    /**
     * Copied into each CallReference that acquireConnection adds to a connection's allocation
     * list.
     */
    public Object callStackTrace;
    public boolean canceled;
    public RealConnection connection;
    /**
     * Set by exchangeFailed; once set, callDone may release the connection and treats the call as
     * ended, and exchangeDone throws.
     */
    public boolean canceledBeforeExchange;
    public final HttpClient client;
    public final Call call;
    public Request connectionNoNewExchanges;
    public final EventListener eventListener;
    public Exchange exchange;
    public boolean responseDone;
    public ExchangeFinder exchangeFinder;
    public final AsyncTimeout timeout;
    public boolean requestDone;
    /**
     * When true, callDone skips timeout.exit(), so no timeout exception replaces the result.
     */
    public boolean timedOutEarly;

    public CallSession(HttpClient client, Call call) {
        Intrinsics.checkParameterIsNotNull(client, "client");
        Intrinsics.checkParameterIsNotNull(call, "call");
        this.client = client;
        this.call = call;
        // The session locks on the pool's delegate, the same object whose monitor
        // releaseConnectionNoEvents and acquireConnection assert is held.
        this.connectionPool = client.connectionPool.delegate;
        this.eventListener = client.eventListenerFactory.create(call);
        // Cancels the call once the call timeout elapses.
        AsyncTimeout callTimeout = new AsyncTimeout() {
            @Override
            public void timedOut() {
                CallSession.this.cancel();
            }
        };
        // Time limit in milliseconds from the client; when it elapses, the anonymous timedOut
        // above cancels this session.
        callTimeout.timeout(this.client.callTimeoutMillis, TimeUnit.MILLISECONDS);
        this.timeout = callTimeout;
    }

    /**
     * Returns e unchanged unless this call is the one that completes both halves: for example,
     * (request true, response false) sets only requestDone; a later (false, true) completes the
     * pair and releases; repeating (true, true) finds nothing changed, so the release runs once.
     */
    public final <E extends IOException> E messageDone(Exchange exchange, boolean requestDone, boolean responseDone, E e) {
        Intrinsics.checkParameterIsNotNull(exchange, "exchange");
        boolean release;
        synchronized (this.connectionPool) {
            // A stale exchange that is no longer current is ignored and its exception passed back
            // untouched.
            if (!Intrinsics.areEqual(exchange, this.exchange)) {
                return e;
            }

            boolean changed = false;
            if (requestDone) {
                if (!this.requestDone) {
                    changed = true;
                }

                this.requestDone = true;
            }

            if (responseDone) {
                if (!this.responseDone) {
                    changed = true;
                }

                this.responseDone = true;
            }

            if (this.requestDone && this.responseDone && changed) {
                Exchange current = this.exchange;
                if (current == null) {
                    Intrinsics.throwNpe();
                }

                RealConnection exchangeConnection = current.connection();
                if (exchangeConnection == null) {
                    Intrinsics.throwNpe();
                }

                // The exchange's connection gets its allocationCount bumped before the session
                // drops its exchange.
                exchangeConnection.allocationCount = exchangeConnection.allocationCount + 1;
                this.exchange = null;
                release = true;
            } else {
                release = false;
            }
        }

        // callDone runs after this block's lock is released and takes the pool lock again itself.
        return release ? this.callDone(e, false) : e;
    }

    /**
     * Caller must hold the pool lock and have a non-null connection listing this session; returns
     * the socket to close when the connection leaves the pool, or null otherwise.
     */
    public final Socket releaseConnectionNoEvents() {
        boolean holdsLock = Thread.holdsLock(this.connectionPool);
        if (BuildConfig.ASSERTIONS_ENABLED && !holdsLock) {
            throw new AssertionError("Assertion failed");
        }

        RealConnection current = this.connection;
        if (current == null) {
            Intrinsics.throwNpe();
        }

        // Linear scan for the index of the weak reference whose referent is this session, or -1 if
        // none matches.
        Iterator<Reference<CallSession>> iterator = current.allocations.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().get(), this)) {
                break;
            }
            index++;
        }

        if (index == -1) {
            throw new IllegalStateException("Check failed.");
        }

        RealConnection released = this.connection;
        if (released == null) {
            Intrinsics.throwNpe();
        }

        released.allocations.remove(index);
        this.connection = null;
        // Only the last allocation to leave marks the connection idle and decides whether it stays
        // pooled.
        if (released.allocations.isEmpty()) {
            released.idleAtNanos = System.nanoTime();
            ConnectionPool pool = this.connectionPool;
            Intrinsics.checkParameterIsNotNull(released, "connection");
            boolean poolLocked = Thread.holdsLock(pool);
            if (BuildConfig.ASSERTIONS_ENABLED && !poolLocked) {
                throw new AssertionError("Assertion failed");
            }

            boolean removed;
            // The connection stays pooled only if it still accepts new exchanges and the pool
            // allows idle connections; a maxIdleConnections of 0 removes every connection that
            // goes idle.
            if (!released.noNewExchanges && pool.maxIdleConnections != 0) {
                pool.notifyAll();
                removed = false;
            } else {
                pool.connections.remove(released);
                removed = true;
            }

            if (removed) {
                return released.releaseSocket();
            }
        }

        return null;
    }

    /**
     * Precondition: the pool lock is held and no connection is held yet; a second acquire throws
     * IllegalStateException.
     */
    public final void acquireConnection(RealConnection connection) {
        Intrinsics.checkParameterIsNotNull(connection, "connection");
        boolean holdsLock = Thread.holdsLock(this.connectionPool);
        if (BuildConfig.ASSERTIONS_ENABLED && !holdsLock) {
            throw new AssertionError("Assertion failed");
        }

        if (this.connection != null) {
            throw new IllegalStateException("Check failed.");
        } else {
            this.connection = connection;
            // A weak reference does not keep this session reachable while it sits in the
            // connection's list.
            connection.allocations.add(new CallSession.CallReference(this, this.callStackTrace));
        }
    }

    /**
     * force demands releasing the connection and throws if an exchange is still active; otherwise
     * release happens only with no exchange and canceledBeforeExchange set.
     */
    public final <E extends IOException> E callDone(E e, boolean force) {
        Socket socket;
        boolean callEnd;
        RealConnection releasedConnection;
        synchronized (this.connectionPool) {
            if (force && this.exchange != null) {
                throw new IllegalStateException("cannot release connection while it is in use");
            }

            releasedConnection = this.connection;
            if (this.connection != null && this.exchange == null && (force || this.canceledBeforeExchange)) {
                socket = this.releaseConnectionNoEvents();
            } else {
                socket = null;
            }

            // releasedConnection stays non-null only when the connection was actually released
            // above.
            if (this.connection != null) {
                releasedConnection = null;
            }

            callEnd = this.canceledBeforeExchange && this.exchange == null;
        }

        // The socket is closed outside the lock, after the pool bookkeeping is done.
        if (socket != null) {
            SocketUtil.closeQuietly(socket);
        }

        if (releasedConnection != null) {
            Intrinsics.checkParameterIsNotNull(this.call, "call");
            Intrinsics.checkParameterIsNotNull(releasedConnection, "connection");
        }

        // callEnd is true only when canceledBeforeExchange is set and no exchange remains.
        if (callEnd) {
            // Captured before any timeout substitution, so it reflects only the exception the
            // caller passed in.
            boolean callFailed = e != null;

            // If exit() reports true, the result becomes an InterruptedIOException "timeout"
            // carrying the original exception as its cause.
            if (!this.timedOutEarly && this.timeout.exit()) {
                InterruptedIOException timeoutException = new InterruptedIOException("timeout");
                if (e != null) {
                    timeoutException.initCause(e);
                }

                e = (E) timeoutException;
            }

            if (callFailed) {
                if (e == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkParameterIsNotNull(this.call, "call");
                Intrinsics.checkParameterIsNotNull(e, "");
            } else {
                Intrinsics.checkParameterIsNotNull(this.call, "call");
            }
        }

        return e;
    }

    /**
     * Clears the current exchange; throws if canceledBeforeExchange was already set.
     */
    public final void exchangeDone() {
        synchronized (this.connectionPool) {
            if (this.canceledBeforeExchange) {
                throw new IllegalStateException("Check failed.");
            }

            this.exchange = null;
        }
    }

    /**
     * Sets the flag first so the following callDone(e, false) can release the connection and end
     * the call.
     */
    public final IOException exchangeFailed(IOException e) {
        synchronized (this.connectionPool) {
            this.canceledBeforeExchange = true;
        }

        return this.callDone(e, false);
    }

    /**
     * Reading under the pool lock gives a value consistent with writes made by cancel.
     */
    public final boolean getCanceled() {
        boolean canceled;
        synchronized (this.connectionPool) {
            canceled = this.canceled;
        }
        return canceled;
    }

    /**
     * Weak handle to a session placed in a connection's allocation list; callRef is held strongly
     * alongside it.
     */
    public static final class CallReference extends WeakReference<CallSession> {
        public final Object callRef;

        public CallReference(CallSession referent, Object callRef) {
            super(referent);
            Intrinsics.checkParameterIsNotNull(referent, "referent");
            this.callRef = callRef;
        }
    }

    /**
     * Snapshots the exchange and the connection to interrupt under the lock, then acts outside it.
     * A finder's own connection takes precedence over the session's. An active exchange is
     * cancelled through its codec; otherwise the raw socket, if any, is closed.
     */
    public final void cancel() {
        RealConnection cancelConnection;
        Exchange exchange;
        synchronized (this.connectionPool) {
            this.canceled = true;
            exchange = this.exchange;
            ExchangeFinder finder = this.exchangeFinder;
            if (finder != null) {
                boolean holdsLock = Thread.holdsLock(finder.connectionPool);
                if (BuildConfig.ASSERTIONS_ENABLED && !holdsLock) {
                    throw new AssertionError("Assertion failed");
                }

                cancelConnection = finder.connection != null ? finder.connection : this.connection;
            } else {
                cancelConnection = this.connection;
            }
        }

        if (exchange != null) {
            exchange.codec.cancel();
        } else if (cancelConnection != null) {
            Socket socket = cancelConnection.rawSocket;
            if (socket != null) {
                SocketUtil.closeQuietly(socket);
            }
        }
    }
}
