/*
 * Runs one stream task under a temporary thread name. It asks the owner's dataHandler to handle
 * the source data for taskId, and when that returns true it resets the stream with CANCEL. It
 * removes taskId from the owner's pendingStreamIds, holding the owner's lock, when the handler
 * returned true or needWait was set. An IOException is ignored, and the thread's previous name is
 * restored in finally on every path.
 */
package com.quarivik.supercleaner.ui;

import java.io.IOException;

public final class CancelRunnable implements Runnable {
  public final String threadName;
  public final StreamConnection owner;
  public final int taskId;
  public final DataBuffer source;
  public final int taskType;
  public final boolean needWait;

  public CancelRunnable(String threadName, StreamConnection owner, int id,
      DataBuffer source, int taskType, boolean needWait) {
    this.threadName = threadName;
    this.owner = owner;
    taskId = id;
    this.source = source;
    this.taskType = taskType;
    this.needWait = needWait;
  }

  @Override
  public final void run() {
    String threadName = this.threadName;
    Thread currentThread = Thread.currentThread();
    String oldName = currentThread.getName();
    currentThread.setName(threadName);
    try {
      boolean result = owner.dataHandler.handleData(taskId, source, taskType, needWait);
      if (result) {
        owner.frameWriter.resetStream(taskId, ErrorCode.CANCEL);
      }

      if (result || needWait) {
        synchronized (owner) {
          owner.pendingStreamIds.remove(taskId);
        }
      }
    } catch (IOException e) {
      // ignored
    } finally {
      currentThread.setName(oldName);
    }
  }
}
