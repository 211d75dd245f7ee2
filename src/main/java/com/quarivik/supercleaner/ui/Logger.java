package com.quarivik.supercleaner.ui;

import com.airbnb.lottie.LottieLogger;

public class Logger {
  public static LottieLogger logger = new DefaultLogSink();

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
