/*
 * Keeps one ongoing notification, id 17061, that sums up blocked notifications: their count, up to
 * six app icons and an action button. The views are built by buildRemoteViews from
 * BlockedNotificationManager queries, then wrapped by buildNotification with a channel and a tap
 * intent that opens MainActivity. Several entry points post that bar with a different background
 * or with an expanded pop-up view. The static initializer runs a shell check once to set
 * shellAvailable, registers two content observers on the provider's URIs, then calls
 * updateNotificationState(false). That method either cancels the bar or reposts it on the
 * background executor, and the delayed resets lead back into it.
 */
package com.quarivik.supercleaner.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class BlockedNotificationBar {
  /**
   * Used as both the channel id and the channel's visible name when buildNotification creates the
   * channel, and every notification built here is posted on it.
   */
  public static final String channelId = StringDecoder.decode(new byte[] {}, new byte[] {});
  public static final BlockedNotificationBar INSTANCE;
  /**
   * Slot view ids in display order; their count of six caps how many app icons buildRemoteViews
   * draws and decides when the overflow views appear.
   */
  public static final int[] notificationIconIds;
  /**
   * Main-looper handler that receives both observer callbacks and every delayed completion or
   * reset posted here, so those run on the UI thread.
   */
  public static final Handler mainHandler;
  /**
   * Set after a notify and cleared after a cancel; only the notify-URI observer reads it, to skip
   * a cancel when nothing is posted.
   */
  public static boolean notificationShown;
  /**
   * Written once by the static initializer; when true, showNotification builds no expanded pop-up
   * view.
   */
  public static boolean shellAvailable;
  public static final String placeholderText =
      StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * Moves the provider queries and icon loading off the caller's thread by running
   * showBarNotification on the background executor.
   */
  public static final void refreshNotificationAsync() {
    BackgroundExecutor.executor.execute(BlockedNotificationBar::showBarNotification);
  }

  /**
   * Queries and builds on the calling thread, then posts onComplete to the main thread 500 ms
   * later; the exception handler sits before that post, so the callback still runs when building
   * or notifying fails.
   */
  public static final void showNotificationThen(Runnable onComplete) {
    Preconditions.checkNotNullParam(onComplete,
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    int blockedCount = BlockedNotificationManager.queryBlockedCount(false);
    ArrayList<String> blockedPackages = BlockedNotificationManager.queryBlockedPackages(false);

    RemoteViews smallView = INSTANCE.buildRemoteViews(blockedCount, blockedPackages, true);
    // Calls a setter named by the decoded string on the background view with the highlight colour
    // resource; showBarNotification makes the same call with a white selector drawable instead.
    smallView.setInt(R.id.notification_bar_background, StringDecoder.decode(
        new byte[] {}, new byte[] {}), R.color.block_notification_highlight_bg);

    try {
      NotificationManager notificationManager =
          (NotificationManager) AppContext.context.getSystemService(StringDecoder.decode(
              new byte[] {}, new byte[] {}));

      Notification notification = INSTANCE.buildNotification(smallView, null);
      // A null service here skips the notify instead of throwing, unlike the other entry points.
      if (notification != null && notificationManager != null) {
        // The same id 17061 is used by every notify and cancel in this class, so each post
        // replaces the single bar.
        notificationManager.notify(17061, notification);
        notificationShown = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
    }

    mainHandler.postDelayed(onComplete, 500L);
  }

  public static final void showNotificationAsync(Runnable onComplete) {
    Preconditions.checkNotNullParam(onComplete,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    BackgroundExecutor.executor
        .execute(() -> showNotificationThen(onComplete));
  }

  /**
   * Wraps a collapsed view and an optional expanded view into an ongoing notification that opens
   * MainActivity when tapped. On Android O and later it first creates the channel if it is absent.
   */
  public final Notification buildNotification(RemoteViews smallView, RemoteViews bigView) {
    StringDecoder.decode(new byte[] {}, new byte[] {});

    Intent intent = new Intent(AppContext.context, MainActivity.class);
    intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    // NEW_TASK lets the activity start from the application context; SINGLE_TOP with CLEAR_TOP has
    // an existing MainActivity receive the intent rather than stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // Request code 17061 with the same component matches any earlier PendingIntent, so
    // FLAG_UPDATE_CURRENT replaces its extras with these.
    PendingIntent contentIntent = PendingIntent.getActivity(AppContext.context, 17061, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder notificationBuilder;
    {
      Context context = AppContext.context;
      Preconditions.checkNotNull(context,
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      String title = StringDecoder.decode(new byte[] {}, new byte[] {});

      // Channels exist only from API 26; on older versions the channel id passed to the builder
      // has no effect and the priority decides placement.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Object systemService =
            context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A missing service throws here; every caller runs this inside a try that logs the
        // exception.
        if ((NotificationManager)
            systemService == null)
          throw new NullPointerException(
              StringDecoder.decode(new byte[] {}, new byte[] {}));
        NotificationManager notificationManager = (NotificationManager) systemService;

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

        // The channel is created only once, and a channel that already exists keeps its
        // importance, so changing IMPORTANCE_LOW affects only new installs.
        if (channel == null) {
          String id = channelId;
          notificationManager.createNotificationChannel(
              new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW));
        }
      }

      notificationBuilder = new NotificationCompat.Builder(context, channelId);
      // Overwritten by the PRIORITY_MAX call further down; on O and later the channel importance
      // governs instead.
      notificationBuilder.setPriority(-1);
      notificationBuilder.setContentTitle(title);
    }

    Preconditions.checkNotNull(notificationBuilder,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    notificationBuilder.setContentIntent(contentIntent);
    // Ongoing means the user cannot swipe it away; only cancel(17061) removes it.
    notificationBuilder.setOngoing(true);

    notificationBuilder.setSmallIcon(R.drawable.notification_organizer_small_icon);
    notificationBuilder.setContent(smallView);
    notificationBuilder.setWhen(0L);

    // With an expanded view, a second intent with the same request code and component takes over
    // as the content intent, so its extras are the ones delivered on tap.
    if (bigView != null) {
      Intent bigIntent = new Intent(AppContext.context, MainActivity.class);
      bigIntent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
          StringDecoder.decode(new byte[] {}, new byte[] {}));

      bigIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
          | Intent.FLAG_ACTIVITY_CLEAR_TOP);

      PendingIntent bigContentIntent = PendingIntent.getActivity(
          AppContext.context, 17061, bigIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      notificationBuilder.setContentIntent(bigContentIntent);
      notificationBuilder.setCustomBigContentView(bigView);
    }

    // A failure here is only logged, and the notification is still built with the earlier
    // priority.
    try {
      notificationBuilder.setPriority(Notification.PRIORITY_MAX);
    } catch (Exception e) {
      e.printStackTrace();
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
    }

    StringDecoder.decode(new byte[] {}, new byte[] {});
    return notificationBuilder.build();
  }

  /**
   * Fills the collapsed layout. A count of zero or less shows only the empty text and the optional
   * button, then returns early. Otherwise it sets the badge, the title and the icon slots from
   * blockedPackages. showAction controls the button, and the button's label depends on the count.
   */
  public final RemoteViews buildRemoteViews(
      int blockedCount, ArrayList<String> blockedPackages, boolean showAction) {
    String actionText;
    RemoteViews smallView = new RemoteViews(
        AppContext.context.getPackageName(), R.layout.layout_notification_bar);
    Context context = AppContext.context;
    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[] {}, new byte[] {}));

    smallView.setImageViewBitmap(
        R.id.protect_image, BitmapUtils.loadBitmap(context, R.drawable.svg_notification_bar_block_icon_blue));

    // These visibilities pair up: count 0 hides the not-empty layout and the red dot and shows the
    // empty text, while count 5 does the reverse.
    int blockVisibility = blockedCount <= 0 ? View.GONE : View.VISIBLE;
    smallView.setViewVisibility(
        R.id.block_notifications_not_empty_layout, blockVisibility);

    String emptyText =
        AppContext.context.getString(R.string.block_notification_list_empty);
    smallView.setTextViewText(R.id.block_notifications_empty_textview, emptyText);

    int emptyTextVisibility = blockedCount <= 0 ? View.VISIBLE : View.GONE;
    smallView.setViewVisibility(
        R.id.block_notifications_empty_textview, emptyTextVisibility);

    int actionVisibility = showAction ? View.VISIBLE : View.GONE;
    smallView.setViewVisibility(
        R.id.notification_button, actionVisibility);

    int dotVisibility = blockedCount > 0 ? View.VISIBLE : View.GONE;
    smallView.setViewVisibility(
        R.id.notification_icon_red_dot, dotVisibility);

    if (showAction) {
      // With items the button reads clean_immediately; with none it reads notification_bar_enter.
      if (blockedCount > 0) {
        actionText = AppContext.context.getString(R.string.clean_immediately);
        Preconditions.checkNotNull(actionText,
            StringDecoder.decode(new byte[] {}, new byte[] {}));
      } else {
        actionText = AppContext.context.getString(R.string.notification_bar_enter);
        Preconditions.checkNotNull(actionText,
            StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      smallView.setTextViewText(R.id.notification_button, actionText);
    }

    // Returning here leaves the badge text, the title and all icon slots as the layout defines
    // them.
    if (blockedCount <= 0) {
      return smallView;
    }

    String dotText;
    // Counts from 1 to 99 are formatted with Locale.ENGLISH, so the digits stay ASCII in any
    // device locale; 100 and above get one fixed string instead.
    if (blockedCount < 100) {
      dotText = String.format(Locale.ENGLISH, StringDecoder.decode(
              new byte[] {}, new byte[] {}),
          Arrays.copyOf(new Object[] { blockedCount }, 1));
      Preconditions.checkNotNull(dotText,
          StringDecoder.decode(new byte[] {}, new byte[] {}));
    } else {
      dotText = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    smallView.setTextViewText(R.id.notification_icon_red_dot, dotText);

    SpannableString spannableWarning;
    {
      // The count is passed as a format argument; the span then covers as many leading characters
      // as the count has digits, for example 0 to 2 for 42.
      String formatString =
          AppContext.context.getResources().getString(
              R.string.block_notification_text, blockedCount);

      spannableWarning = new SpannableString(formatString);
      AnimUtils.applySpan(spannableWarning, 0, String.valueOf(blockedCount).length());
    }
    smallView.setTextViewText(R.id.block_title_text, spannableWarning);

    // All six slots start hidden, and only the slots that receive an icon below are made visible
    // again.
    int[] iconIds = notificationIconIds;

    for (int i = 0; i < iconIds.length; i++) {
      int iconId = iconIds[i];
      smallView.setViewVisibility(iconId, View.GONE);
    }

    ArrayList<Drawable> icons = new ArrayList<Drawable>();
    String packageName;

    int index;
    // The loop stops at the shorter of the list and the six slots, and index is left at that
    // minimum for the check further down. A null icon is skipped, so later icons move forward: for
    // [A, B, C] with no icon for B, A fills slot 0 and C fills slot 1.
    for (index = 0; index < blockedPackages.size() && index < notificationIconIds.length; index++) {
      packageName = blockedPackages.get(index);
      Preconditions.checkNotNull(packageName,
          StringDecoder.decode(new byte[] {}, new byte[] {}));

      Drawable icon;
      // A package matching the decoded string shows a bundled drawable instead of its installed
      // app icon.
      if (Preconditions.matches(packageName, StringDecoder.decode(new byte[] {}, new byte[] {})))
        icon = AppContext.context.getResources().getDrawable(R.drawable.svg_guide_notification_icon);
      else
        icon = AppIconLoader2.INSTANCE.loadIcon(packageName);

      if (icon != null) icons.add(icon);
    }

    int size = icons.size();

    // icons holds at most six entries, so every index into notificationIconIds stays in range.
    for (int i = 0; i < size; i++) {
      smallView.setViewVisibility(notificationIconIds[i], View.VISIBLE);
      int iconId = notificationIconIds[i];
      Drawable icon = icons.get(i);
      Preconditions.checkNotNullParam(icon,
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      Bitmap bitmap = BitmapUtils.drawableToBitmap(
          icon, Bitmap.Config.ARGB_8888);
      smallView.setImageViewBitmap(iconId, bitmap);
    }

    // When more packages exist than slots, the last slot shows a "more" icon instead.
    if (blockedPackages.size() > notificationIconIds.length && icons.size() == notificationIconIds
        .length) {
      // Only reached when all six slots got an icon; slot 5's app icon is then replaced.
      int iconId = notificationIconIds[notificationIconIds.length - 1];
      Context appContext = AppContext.context;
      Preconditions.checkNotNull(appContext,
          StringDecoder.decode(new byte[] {}, new byte[] {}));

      Bitmap bitmap = BitmapUtils.loadBitmap(appContext, R.drawable.svg_more_horiz_black);
      smallView.setImageViewBitmap(iconId, bitmap);
    }

    icons.clear();

    // A list of six or more packages leaves index at 6, which shows this view; with four packages
    // index is 4 and the layout's own visibility stays.
    if (index >= notificationIconIds.length) {
      smallView.setViewVisibility(R.id.recentest_notification_icon_more, View.VISIBLE);
    }

    return smallView;
  }

  /**
   * Posts the bar and, when the conditions hold, an expanded pop-up about the first blocked app.
   * The pop-up is reset to the plain bar 3 s later.
   */
  public static final void showNotification(boolean allowAction) {
    int blockedCount = BlockedNotificationManager.queryBlockedCount(false);

    Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), blockedCount);

    RemoteViews bigView = null;
    // The pop-up needs shellAvailable false, allowAction true, at least one blocked item, and the
    // auto-clear preference, which counts as true when unset.
    if (!shellAvailable && allowAction && blockedCount > 0
            && BlockedNotificationManager.preferences.getBoolean(
            BlockedNotificationManager.KEY_AUTO_CLEAR_NOTIFICATIONS, true)) {
      String appPackage = "";
      int notificationCount = 0;

      ArrayList<BlockedAppInfo> apps = BlockedNotificationManager.queryBlockedNotifications(false);

      if (!apps.isEmpty()) {
        // Counts the entries that share the first entry's package. For [X, Y, X, X] the package is
        // X and the count is 3, which passes neither test below. An empty list leaves the count at
        // 0, which passes because 0 % 4 is 0.
        appPackage = apps.get(0)
                          .packageName;
        Iterator iter = apps.iterator();
        while (iter.hasNext()) {
          if (TextUtils.equals(appPackage, ((BlockedAppInfo)(iter.next()))
                  .packageName)) notificationCount++;
        }
      }
      // The expanded view is shown when the count is 1 or a multiple of 4.
      if (notificationCount == 1 || notificationCount % 4 == 0) {
        bigView = new RemoteViews(
            AppContext.context.getPackageName(), R.layout.layout_notification_blocked_push);

        Bitmap bitmap;
        Drawable icon = AppIconLoader2.INSTANCE.loadIcon(appPackage);
        if (icon != null) {
          Preconditions.checkNotNullParam(icon,
              StringDecoder.decode(new byte[] {}, new byte[] {}));
          bitmap =
              BitmapUtils.drawableToBitmap(icon, Bitmap.Config.ARGB_8888);
        } else {
          bitmap = null;
        }
        bigView.setImageViewBitmap(R.id.protect_image, bitmap);

        Resources resources = AppContext.context.getResources();
        String countString = String.format(Locale.ENGLISH, StringDecoder.decode(
                new byte[] {}, new byte[] {}),
            Arrays.copyOf(new Object[] { notificationCount }, 1));
        Preconditions.checkNotNull(countString,
            StringDecoder.decode(new byte[] {}, new byte[] {}));

        // The formatted count and the app label are the format arguments; the second call without
        // arguments fetches the raw template, where the placeholder is looked up.
        String formatText = resources.getQuantityString(
            R.plurals.notification_one_app_blocked, notificationCount, new Object[]{countString,
                AppIconLoader2.INSTANCE.getAppLabel(appPackage)});
        Preconditions.checkNotNull(formatText, StringDecoder.decode(new byte[] {}, new byte[] {}));

        SpannableString spannableText = new SpannableString(formatText);
        String rawText =
            AppContext.context.getResources().getQuantityString(
                R.plurals.notification_one_app_blocked, notificationCount);
        Preconditions.checkNotNull(rawText,
            StringDecoder.decode(new byte[] {}, new byte[] {}));

        String placeholder = StringDecoder.decode(new byte[] {}, new byte[] {});
        // The index found in the raw template is used as the span start in the formatted text.
        int placeholderIndex = StringUtils.indexOf(rawText, placeholder, 0,
            false, 6);

        String placeholderString = String.format(Locale.ENGLISH, StringDecoder.decode(
                new byte[] {}, new byte[] {}),
            Arrays.copyOf(new Object[] { notificationCount }, 1));
        Preconditions.checkNotNull(placeholderString,
            StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Example: index 0 and count 3 give "3" of length 1, so the end is 1 and the range is 0 to
        // 1.
        int placeholderEnd =
            placeholderString.length() + placeholderIndex;
        boolean hasRange = 0 <= placeholderIndex && placeholderIndex < placeholderEnd ?
                true : false;

        // The colour span is applied only to a non-empty range that starts at 0 or later and ends
        // before the text's end; otherwise the text stays uncoloured.
        if (hasRange && placeholderEnd < formatText.length())
          spannableText.setSpan(
              new ForegroundColorSpan(-769226), placeholderIndex,
              placeholderEnd, 33);

        bigView.setTextViewText(R.id.block_notifications_empty_textview, spannableText);
      }
    }

    ArrayList<String> blockedPackages = BlockedNotificationManager.queryBlockedPackages(false);
    RemoteViews smallView = INSTANCE.buildRemoteViews(blockedCount, blockedPackages, true);

    Notification notification;
    NotificationManager notificationManager;
    try {
      // Building, the service lookup and the notify all share this try, so a missing service is
      // logged rather than thrown.
      notification = INSTANCE.buildNotification(smallView, bigView);
      Object systemService =
          AppContext.context.getSystemService(StringDecoder.decode(
              new byte[] {}, new byte[] {}));
      if ((NotificationManager) systemService == null)
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      notificationManager = (NotificationManager) systemService;

      if (notification != null) {
        notificationManager.notify(17061, notification);
        StringDecoder.decode(new byte[] {}, new byte[] {});
        notificationShown = true;
      }
    } catch (Exception e) {
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      e.printStackTrace();
    }

    // resetNotification calls updateNotificationState(false), which reposts without the pop-up
    // because allowAction is false, or cancels the bar.
    if (bigView != null)
      mainHandler.postDelayed(BlockedNotificationBar::resetNotification, 3000L);
  }

  /**
   * Posts the bar with the white selector background and no expanded view; it is run on the
   * executor by refreshNotificationAsync.
   */
  public static final void showBarNotification() {
    int blockedCount = BlockedNotificationManager.queryBlockedCount(false);
    ArrayList<String> blockedPackages = BlockedNotificationManager.queryBlockedPackages(false);

    RemoteViews smallView = INSTANCE.buildRemoteViews(blockedCount, blockedPackages, true);
    smallView.setInt(R.id.notification_bar_background, StringDecoder.decode(
        new byte[] {}, new byte[] {}), R.drawable.selector_notification_bar_white);

    try {
      Object systemService =
          AppContext.context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

      NotificationManager notificationManager;
      if ((NotificationManager)
          systemService == null)
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      notificationManager = (NotificationManager) systemService;
      Notification notification = INSTANCE.buildNotification(smallView, null);

      if (notification != null) {
        notificationManager.notify(17061, notification);
        notificationShown = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
    }

    // When nothing is blocked, the state is rechecked through updateNotificationState 60 s later.
    if (blockedCount <= 0) {
      mainHandler.postDelayed(BlockedNotificationBar::resetNotificationDelayed, 60000L);
    }
  }

  /**
   * Cancels the bar when FeatureGuide.isShown() is false, and otherwise rebuilds it on the
   * executor. The null-service throw here is outside any try, so it reaches the caller.
   */
  public final void updateNotificationState(boolean showAction) {
    Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}),
        showAction);

    if (!FeatureGuide.isShown()) {
      Object systemService =
          AppContext.context.getSystemService(StringDecoder.decode(
              new byte[] {}, new byte[] {}));

      if ((NotificationManager)
          systemService == null)
        throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
      NotificationManager notificationManager = (NotificationManager) systemService;

      StringDecoder.decode(new byte[] {}, new byte[] {});
      notificationManager.cancel(17061);
      notificationShown = false;
      StringDecoder.decode(new byte[] {}, new byte[] {});
    } else {
      // The executor runs showNotification because it queries the provider and loads icons.
      BackgroundExecutor.executor
          .execute(() -> showNotification(showAction));
    }
  }

  /**
   * Watches the provider's base URI and its descendants. When the manager is disabled it deletes
   * the stored notifications; when enabled it refreshes the bar without a pop-up.
   */
  private static final class BlockedNotificationCleaner extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange) {
      StringDecoder.decode(new byte[] {}, new byte[] {});
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), selfChange);

      boolean disabled = !BlockedNotificationManager.isEnabled();

      if (disabled) {
        // The delete goes to the executor because onChange arrives on the main handler.
        BackgroundExecutor.executor.execute(
            BlockedNotificationCleaner::clearBlockedNotifications);
      } else {
        INSTANCE.updateNotificationState(false);
      }
    }

    /**
     * Deletes every row under the notify URI, since the selection is null, logs how many were
     * removed, and then refreshes the bar state.
     */
    public static final void clearBlockedNotifications() {
      ContentResolver resolver = AppContext.context.getContentResolver();
      BlockedNotificationProvider.ProviderUris providerUris =
          BlockedNotificationProvider.URIS;
      Context context = AppContext.context;
      Preconditions.checkNotNull(context,
          StringDecoder.decode(new byte[] {}, new byte[] {}));

      Uri uri = providerUris.getNotifyUri(context);
      int deleted = resolver.delete(uri, null, null);
      StringDecoder.decode(new byte[] {}, new byte[] {});
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), deleted);

      INSTANCE.updateNotificationState(false);
    }

    /**
     * The handler picks the looper on which onChange is delivered; the static initializer passes
     * mainHandler.
     */
    BlockedNotificationCleaner(Handler handler) {
      super(handler);
    }
  }

  /**
   * Run 3 s after an expanded pop-up is posted by showNotification.
   */
  public static final void resetNotification() {
    INSTANCE.updateNotificationState(false);
  }

  /**
   * Run 60 s after showBarNotification posts a bar with nothing blocked.
   */
  public static final void resetNotificationDelayed() {
    INSTANCE.updateNotificationState(false);
  }

  static {
    // Order matters here: INSTANCE, the slot ids, mainHandler and shellAvailable must all be set
    // before the observers are registered and before the final updateNotificationState call uses
    // them.
    StringDecoder.decode(new byte[] {}, new byte[] {});
    INSTANCE = new BlockedNotificationBar();
    notificationIconIds = new int[] { R.id.recentest_notification_icon_0,
            R.id.recentest_notification_icon_1, R.id.recentest_notification_icon_2,
            R.id.recentest_notification_icon_3, R.id.recentest_notification_icon_4,
            R.id.recentest_notification_icon_5 };

    mainHandler = new Handler(Looper.getMainLooper());
    StringDecoder.decode(new byte[] {}, new byte[] {});
    StringDecoder.decode(new byte[] {}, new byte[] {});

    // A non-empty first output line of this command suppresses the expanded pop-up view.
    String shellCheckCommand = StringDecoder.decode(new byte[] {}, new byte[] {});
    Process process = null;

    String result = null;
    BufferedReader input = null;
    try {
      // Class initialization waits here until the command prints a line or closes its output;
      // readLine returns null when there is no output.
      process = Runtime.getRuntime().exec(shellCheckCommand);
      input = new BufferedReader(new InputStreamReader(
          process.getInputStream()), 1024);
      result = input.readLine();
      // The finally block closes the reader again, and closing an already closed reader has no
      // effect.
      input.close();
    } catch (Exception e) {
      Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), e.getMessage());
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // No output, an empty line, or a failed exec (result still null) all leave this false.
    shellAvailable = TextUtils.isEmpty(result) ? false : true;

    ContentResolver resolver = AppContext.context.getContentResolver();
    BlockedNotificationProvider.ProviderUris providerUris =
        BlockedNotificationProvider.URIS;
    Context context = AppContext.context;
    Preconditions.checkNotNull(context,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    Uri uri = providerUris.getBaseUri(context);
    Handler handler = mainHandler;
    // With notifyForDescendants set to true, changes to any URI under the base URI also reach the
    // cleaner.
    resolver.registerContentObserver(uri, true, new BlockedNotificationCleaner(handler));

    ContentResolver notifyResolver = AppContext.context.getContentResolver();
    BlockedNotificationProvider.ProviderUris notifyProviderUris =
        BlockedNotificationProvider.URIS;
    Context notifyContext = AppContext.context;
    Preconditions.checkNotNull(notifyContext,
        StringDecoder.decode(new byte[] {}, new byte[] {}));
    Uri notifyUri = notifyProviderUris.getNotifyUri(notifyContext);
    Handler notifyHandler = mainHandler;
    // Reacts to changes under the notify URI. When enabled it refreshes with allowAction true, so
    // a pop-up is possible; when disabled it cancels a bar that is showing.
    notifyResolver.registerContentObserver(notifyUri, true, new ContentObserver(notifyHandler) {
      @Override
      public void onChange(boolean selfChange) {
        StringDecoder.decode(new byte[] {}, new byte[] {});

        Preconditions.log(StringDecoder.decode(new byte[] {}, new byte[] {}), selfChange);

        if (BlockedNotificationManager.isEnabled()) {
          INSTANCE.updateNotificationState(true);
        } else if (notificationShown) {
          StringDecoder.decode(new byte[] {}, new byte[] {});

          StringDecoder.decode(new byte[] {}, new byte[] {});

          Object systemService =
              AppContext.context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
          // A missing service throws out of onChange, because this branch has no try.
          if (systemService == null)
            throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
          ((NotificationManager)systemService).cancel(17061);
          notificationShown = false;
        }
      }
    });

    // Sets the starting state: the bar is cancelled or posted according to FeatureGuide.isShown().
    INSTANCE.updateNotificationState(false);
  }
}
