/*
 * Holds one OkHttp ConnectionPool, built to keep up to 5 idle connections alive for 5 minutes
 * each.
 */
package com.quarivik.supercleaner.ui;

import okhttp3.ConnectionPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
  public final ConnectionPool executor;

  public ExecutorHolder() {
    TimeUnit unit = TimeUnit.MINUTES;
    Checks.checkParameterIsNotNull(unit, "timeUnit");
    ConnectionPool pool = new ConnectionPool(5, 5L, unit);
    this.executor = pool;
  }
}
