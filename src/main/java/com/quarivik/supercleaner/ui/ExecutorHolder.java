package com.quarivik.supercleaner.ui;

import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
  public final ConnectionPoolImpl executor;

  public ExecutorHolder() {
    TimeUnit unit = TimeUnit.MINUTES;
    Checks.checkParameterIsNotNull(unit, "timeUnit");
    ConnectionPoolImpl pool = new ConnectionPoolImpl(5, 5L, unit);
    this.executor = pool;
  }
}
