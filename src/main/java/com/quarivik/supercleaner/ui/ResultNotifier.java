/*
 * Delivers a finished LottieTask result to listeners. A non-null value goes to every success
 * listener. Otherwise the exception goes to every failure listener, or is logged when there are
 * none. While task.result is null, nothing happens.
 */
package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.LottieListener;
import java.util.ArrayList;
import java.util.List;

public class ResultNotifier implements Runnable {
    public final LottieTask task;
    public ResultNotifier(LottieTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        if (task.result == null) {
            return;
        }
        LottieResult taskResult = task.result;
        Object result = taskResult.value;
        // A result whose value is null counts as a failure, even when its exception is also null.
        if (result != null) {
            synchronized (task) {
                // Listeners are iterated over a copy taken under the task's lock, so a listener
                // that adds or removes listeners cannot disturb the loop.
                for (LottieListener successListener : new ArrayList<LottieListener>(task.successListeners)) {
                    successListener.onResult(result);
                }
            }
        } else {
            Throwable exception = taskResult.exception;
            synchronized (task) {
                List<LottieListener> failureListenersCopy = new ArrayList<>(task.failureListeners);
                if (failureListenersCopy.isEmpty()) {
                    Logger.error("Lottie encountered an error but no failure listener was added:", exception);
                } else {
                    for (LottieListener failureListener : failureListenersCopy) {
                        failureListener.onResult(exception);
                    }
                }
            }
        }
    }
}
