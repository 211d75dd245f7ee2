/*
 * Connects a scan session's listener to a remote antivirus service: once connected, it registers
 * the path list with the service and relays each service callback by posting it through the
 * session's handler. The session's active flag gates this relaying. Progress, finish, a failed
 * registration and a disconnect each clear the flag with compareAndSet, so only the first of them
 * reaches the listener. Errors and phases are relayed only while the flag stays set. Each ending
 * path also removes the request's listener from the shared RemoteServiceManager instance.
 */
package com.quarivik.supercleaner.ui;

import android.os.RemoteException;

import java.util.List;

public class RemoteScanCallback implements RemoteServiceManager.ConnectionCallback {
    public final ScanSession session;
    public final ScanSession.ScanListener listener;
    /**
     * Raw list of paths to scan; its size is the total reported in the zero-progress notices sent
     * when a scan ends without running.
     */
    public final List paths;
    /**
     * Its listener field is what gets removed from the manager once the scan is over.
     */
    public final RemoteServiceManager.ListenerRef request;

    @Override
    public void onConnected(IAntivirusService service) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // If the session was deactivated before the connection came up, nothing is registered; the
        // listener gets progress 0 of paths.size(), for example 0 of 3 for three paths, and
        // removal happens inside the posted task.
        if (!this.session.active.get()) {
            this.session.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(0, paths.size());
                    }

                    RemoteServiceManager.InstanceHolder.INSTANCE.removeListener(request.listener);
                }

            });
            return;
        }

        try {
            // Every listener call is posted to session.handler rather than made directly, which is
            // why the callback parameters are declared final for the Runnables.
            service.registerCallback(paths, new IResultCallback.RemoteScanResultCallback() {
                @Override
                public void onProgress(final int done, final int total) {
                    // compareAndSet both checks and clears the flag, so a progress report ends the
                    // session and later progress, finish or phase events are dropped; the listener
                    // is removed whether or not this call won.
                    if (session.active.compareAndSet(true, false)) {
                        session.handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onProgress(done, total);
                                }
                            }
                        });
                    }

                    RemoteServiceManager.InstanceHolder.INSTANCE.removeListener(request.listener);
                }

                @Override
                public void onError(final int code, final boolean recoverable, final String message) {
                    // Errors use get() and leave the flag set, so several errors can each be
                    // relayed and a later progress or finish still goes through.
                    if (session.active.get()) {
                        session.handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(code, recoverable, message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onPhase(final int phase) {
                    if (session.active.get()) {
                        session.handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    // Phase 0 is reported as onStarted followed by onPhase(0);
                                    // other phases reach onPhase only.
                                    if (phase == 0) {
                                        listener.onStarted();
                                    }

                                    listener.onPhase(phase);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFinished(int done, int total) {
                    // Clears the flag as onProgress does; the done and total counts are not
                    // forwarded, only onCompleted.
                    if (session.active.compareAndSet(true, false)) {
                        session.handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onCompleted();
                                }
                            }
                        });
                    }

                    RemoteServiceManager.InstanceHolder.INSTANCE.removeListener(request.listener);
                }

            });
        } catch (RemoteException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + e;
            // A failed registration ends the session like a disconnect: progress 0 of paths.size()
            // is posted at most once, then the request listener is removed.
            if (session.active.compareAndSet(true, false)) {
                session.handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onProgress(0, paths.size());
                            }
                        }
                    });
            }

            RemoteServiceManager.InstanceHolder.INSTANCE.removeListener(request.listener);
        }
    }

    @Override
    public void onDisconnected() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reports zero progress only if the session was still active; the request listener is
        // removed in every case.
        if (session.active.compareAndSet(true, false)) {
            session.handler.post(new Runnable() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onProgress(0, paths.size());
                    }
                }
            });
        }

        RemoteServiceManager.InstanceHolder.INSTANCE.removeListener(request.listener);
    }
    
    /**
     * Stores all four references as given; listener may be null, which every posted task checks
     * before calling it.
     */
    public RemoteScanCallback(ScanSession session, ScanSession.ScanListener listener, List paths, RemoteServiceManager.ListenerRef request) {
        this.session = session;
        this.listener = listener;
        this.paths = paths;
        this.request = request;
    }
}
