/*
 * Reacts to phone call-state changes. The static initializer registers a PhoneStateListener once,
 * and it forwards every change to handleCallState on the shared INSTANCE. handleCallState keeps
 * the start time of the current ringing or off-hook period in static fields. When the phone
 * returns to idle, it passes the number, the direction and the start time to onCallEnded. On
 * ringing, it reads the call settings and either rejects the call through CallLogger or, for a
 * number not on the black list, may start a caller check in the background. All of this state is
 * static, so the whole process shares it.
 */
package com.quarivik.supercleaner.ui;

import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.oh.app.modules.callassistant.data.BlackListData;

import java.util.List;

public final class CallStateMonitor {
  public static final String TAG =
      StringDecoder.decode(new byte[]{}, new byte[]{});

  public static long offhookStartTime;
  public static long ringStartTime;
  public static int lastState;
  public static String lastNumber = "";

  public static final CallStateMonitor INSTANCE = new CallStateMonitor();

  static {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    // In debuggable builds, loading the class in a process whose name is not the package name plus
    // a suffix throws AssertionError when AssertionSettings.enabled is set, before any listener is
    // registered.
    if (AppEnvironment.isDebuggable()) {
      if (!TextUtils.equals(AppContext.getProcessName(),
          AppContext.context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        if (AssertionSettings.enabled) {
          String message = StringDecoder.decode(new byte[]{}, new byte[]{});
          throw new AssertionError(message);
        }
      }
    }
    // Any exception while getting the telephony service or registering the listener is swallowed,
    // so the class still loads but then receives no call-state changes.
    try {
      TelephonyManager phoneManager = (TelephonyManager) AppContext.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (phoneManager != null) {
        phoneManager.listen(new PhoneStateListener() {
          @Override
          public void onCallStateChanged(int currentCallState, String currentPhoneState) {
            // A null number becomes an empty string, which handleCallState ignores.
            CallStateMonitor.INSTANCE.handleCallState(currentCallState, currentPhoneState == null ? "" : currentPhoneState);
          }
        }, PhoneStateListener.LISTEN_CALL_STATE);
      }
    } catch (Exception ignore) {
    }
  }

  public final void handleCallState(int currentCallState, String number) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    // Empty numbers return before lastState and lastNumber are updated, so they leave the
    // duplicate check unchanged.
    if (number.length() == 0) {
      return;
    }
    // Drops a repeat of the last state and number pair, so a duplicate RINGING report neither
    // restarts ringStartTime nor rejects the call twice; lastNumber starts empty and empty numbers
    // never reach this line, so the first real event is never dropped.
    if (lastState == currentCallState && TextUtils.equals(lastNumber, number)) {
      return;
    }
    switch (currentCallState) {
      case TelephonyManager.CALL_STATE_IDLE:
        // An answered incoming call sets both times (RINGING, then OFFHOOK), so ringStartTime
        // takes precedence and the call is reported as incoming with the ring start time.
        if (ringStartTime != 0L) {
          // incoming call ended
          onCallEnded(number, true, ringStartTime);
        } else if (offhookStartTime != 0L) {
          // outgoing call ended
          onCallEnded(number, false, offhookStartTime);
        }
        // Both times are cleared on every idle, so an idle that follows no ringing or off-hook
        // event reports nothing.
        ringStartTime = 0L;
        offhookStartTime = 0L;
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        offhookStartTime = System.currentTimeMillis();
        break;
      case TelephonyManager.CALL_STATE_RINGING:
        ringStartTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Blocking is on by default; when block-all (off by default) is set, the black-list scan
        // is skipped and the call goes straight to rejectCall.
        if (PreferenceStore.registry.open(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_BLOCK_ENABLED, true)) {
          if (!PreferenceStore.registry.open(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_BLOCK_ALL, false)) {
            boolean foundItem = false;
            List<BlackListData.Item> blackList = CallSettings.INSTANCE.getBlackList();
            for (BlackListData.Item item : blackList) {
              if (TextUtils.equals(item.number, number)) {
                foundItem = true;
                break;
              }
            }
            // An unlisted number is not rejected: the break leaves the switch, optionally after
            // starting a caller check on a new thread when that setting (off by default) is on and
            // the permission is granted.
            if (!foundItem) {
              if (PreferenceStore.registry.open(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_CHECK_CALLER, false)
                  && PermissionUtils.checkSelfPermission(AppContext.context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> CallLogger.checkIncomingNumber(number)).start();
              }
              break;
            }
          }
          // every call is blocked, or the number is on the black list
          CallLogger.INSTANCE.rejectCall(number);
        }
        break;
      default:
        break;
    }
    lastState = currentCallState;
    lastNumber = number;
  }

  public final void onCallEnded(String number, boolean incoming, long startTime) {
    StringDecoder.decode(new byte[]{}, new byte[]{});
    StringDecoder.decode(new byte[]{}, new byte[]{});
    // Recording is on by default and runs on its own thread, so the telephony callback returns
    // without waiting for it.
    if (PreferenceStore.registry.open(CallSettings.PREFS_NAME).getBoolean(CallSettings.KEY_RECORD_CALLS, true)) {
      new Thread(() -> CallLogger.recordCall(number, incoming, startTime)).start();
    }
  }

}
