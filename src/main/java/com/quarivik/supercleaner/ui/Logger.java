package com.quarivik.supercleaner.ui;

public class Logger {
  public static LogSink logger = new DefaultLogSink();

  // Each message is recorded only once.
  public static void debug(String message) {
    if (!DefaultLogSink.loggedMessages.contains(message)) {
      DefaultLogSink.loggedMessages.add(message);
    }
  }

  public static void error(String message, Throwable exception) {
    if (!DefaultLogSink.loggedMessages.contains(message)) {
      DefaultLogSink.loggedMessages.add(message);
    }
  }

  // The default sink ignores info messages.
  public static void info(String message) {
  }
}
