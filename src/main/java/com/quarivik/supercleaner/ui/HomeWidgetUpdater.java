/*
 * Keeps the app's home-screen memory widgets in step with used-memory percent, drawing a circle
 * widget as a bitmap and a banner widget with text and a progress bar. A runtime broadcast
 * receiver, switched on or off by setReceiverEnabled whenever one of two observed store keys
 * changes, hands each accepted intent to mainHandler. Ordinary actions call refreshWidgets, which
 * redraws a widget kind only when the percent changed and that kind is enabled. The refresh
 * action, sent by tapping the circle widget, starts a count-down animation and an alpha fade whose
 * callbacks drive redrawWidgets. All state lives in static fields shared by the receiver's worker
 * thread, the main handler and the animators.
 */
package com.quarivik.supercleaner.ui;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.RemoteViews;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.appwidget.provider.BannerWidgetProvider;
import com.oh.app.modules.appwidget.provider.ViewWidgetProvider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeWidgetUpdater {

	/**
	 * Tracks whether updateReceiver is registered; handleIntent, refreshWidgets and redrawWidgets
	 * do nothing while it is false.
	 */
	public static boolean receiverRegistered;
	/**
	 * Created only when null in handleIntent, so while it stays non-null a further refresh tap
	 * starts no new animation.
	 */
	public static ValueAnimator percentAnimator;
	public static final String pendingAction = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String refreshAction = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String lastEventTimeKey;
	public static final HomeWidgetUpdater INSTANCE;
	public static final Handler mainHandler;
	public static final AtomicBoolean initialized;
	/**
	 * Last percent drawn to circle widgets and banner widgets; starting at -1 means the first
	 * refresh differs from any non-negative percent and draws.
	 */
	public static int lastPercent;
	public static int lastBannerPercent;
	/**
	 * Percent currently driven by the refresh animation; -1 means no animation, and any other
	 * value makes refreshWidgets skip its work.
	 */
	public static int animatedPercent;
	/**
	 * Alpha passed to each MemoryCircleWidget; 1.0 except while the fade runs.
	 */
	public static float circleAlpha;
	public static final MmkvStore settings;
	public static BroadcastReceiver updateReceiver;
	/**
	 * Handler on a dedicated HandlerThread; the receiver's onReceive runs here, off the main
	 * handler's thread.
	 */
	public static final Handler workerHandler;

	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		lastEventTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		INSTANCE = new HomeWidgetUpdater();
		// Bound to the looper of the thread that loads this class, so widget drawing and animators
		// run there.
		mainHandler = new Handler();
		initialized = new AtomicBoolean(false);
		lastPercent = -1;
		lastBannerPercent = -1;
		animatedPercent = -1;
		circleAlpha = 1.0f;
		settings = MmkvStore.factory.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
		updateReceiver = new BroadcastReceiver() {

			// Runs on mainHandler, which gives the ValueAnimators the looper they need.
			private void handleIntent(Intent intent) {
				if (HomeWidgetUpdater.receiverRegistered) {
					Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), intent.getAction());
					if (Preconditions.isEqual(intent.getAction(), HomeWidgetUpdater.refreshAction)) {
						if (HomeWidgetUpdater.percentAnimator == null) {
							// Counts down from the last drawn percent: with lastPercent 63 the
							// circle shows 63 down to 0 over 350 ms after a 200 ms delay.
							HomeWidgetUpdater.percentAnimator = ValueAnimator.ofInt(HomeWidgetUpdater.lastPercent, 0);
							Preconditions.checkNotNull(HomeWidgetUpdater.percentAnimator);
							HomeWidgetUpdater.percentAnimator.setDuration(350L);
							Preconditions.checkNotNull(HomeWidgetUpdater.percentAnimator);
							HomeWidgetUpdater.percentAnimator.addUpdateListener(HomeWidgetUpdater::onPercentAnimationUpdate);
							Preconditions.checkNotNull(HomeWidgetUpdater.percentAnimator);
							HomeWidgetUpdater.percentAnimator.addListener(new WidgetAnimationListener());
							Preconditions.checkNotNull(HomeWidgetUpdater.percentAnimator);
							HomeWidgetUpdater.percentAnimator.setStartDelay(200L);
							Preconditions.checkNotNull(HomeWidgetUpdater.percentAnimator);
							HomeWidgetUpdater.percentAnimator.start();
							// Set at once rather than on the first frame, so refreshWidgets calls
							// that arrive during the 200 ms start delay are skipped.
							HomeWidgetUpdater.animatedPercent = HomeWidgetUpdater.lastPercent;
							// Fades 1 to 0 to 1 over 200 ms, about the length of the count-down's
							// start delay; each frame redraws with the current animatedPercent.
							ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0, 1);
							valueAnimator.setDuration(200L);
							valueAnimator.addUpdateListener(HomeWidgetUpdater::onAlphaAnimationUpdate);
							valueAnimator.start();
							// Runs on its own thread so the item refresh does not block the looper
							// running the animations.
							new Thread(HomeWidgetUpdater::refreshCleanableItems).start();
						}
						BackgroundExecutor3.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
					} else {
						HomeWidgetUpdater.INSTANCE.refreshWidgets();
					}
					// Stores the handling time under lastEventTimeKey, for every handled action
					// while the receiver is registered.
					HomeWidgetUpdater.settings.putLong(HomeWidgetUpdater.lastEventTimeKey, System.currentTimeMillis());
				}
			}

			// Null intents are dropped before any timing check.
			@Override public void onReceive(Context context, final Intent intent) {
				if (intent == null) {
					return;
				}

				// Ignore events that arrive within a second of the last stored event time
				long dispatchTime = HomeWidgetUpdater.settings.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
				// With no stored time the default 0 makes delta large and the event passes; stored
				// 10000 and now 10800 gives 800, which is dropped, as is exactly 1000 because the
				// test is strict.
				long delta = System.currentTimeMillis() - dispatchTime;
				if (delta > 1000L) {
					HomeWidgetUpdater.mainHandler.post(() -> handleIntent(intent));
				}
			}
		};
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});

		// Debug builds verify the process this class is loaded in
		if (DebugChecker.isDebuggable()) {
			String processName = AppContext.getProcessName();
			Preconditions.checkNotNull(processName, StringDecoder.decode(new byte[]{}, new byte[]{}));
			boolean contains = StringUtils.contains(processName, StringDecoder.decode(new byte[]{}, new byte[]{}), false, 2);
			// Throws only when assertions are enabled and the process name lacks the expected
			// text.
			if (AssertionSettings.ENABLED && !contains) {
				String message = StringDecoder.decode(new byte[]{}, new byte[]{});
				throw new AssertionError(message);
			}
		}

		HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The thread must be started before getLooper, which the next statement needs.
		handlerThread.start();

		workerHandler = new Handler(handlerThread.getLooper());
		// compareAndSet ensures the two observers and the delayed presence check are set up once.
		if (initialized.compareAndSet(false, true)) {
			// Both observers recompute the wanted state from WidgetPreferences.isReceiverEnabled
			// and pass it to setReceiverEnabled on mainHandler.
			MmkvStore.factory.registerObserver(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}), new ContentObserver(mainHandler) {
				@Override
				public void onChange(boolean selfChange) {
					StringDecoder.decode(new byte[]{}, new byte[]{});
					StringDecoder.decode(new byte[]{}, new byte[]{});
					setReceiverEnabled(HomeWidgetUpdater.INSTANCE, WidgetPreferences.INSTANCE.isReceiverEnabled());
				}
			});
			MmkvStore.factory.registerObserver(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}), new ContentObserver(mainHandler) {
				@Override
				public void onChange(boolean selfChange) {
					StringDecoder.decode(new byte[]{}, new byte[]{});
					StringDecoder.decode(new byte[]{}, new byte[]{});
					setReceiverEnabled(HomeWidgetUpdater.INSTANCE, WidgetPreferences.INSTANCE.isReceiverEnabled());
				}
			});
			// Two seconds after setup, records whether each widget kind is placed on the home
			// screen.
			mainHandler.postDelayed(HomeWidgetUpdater::updateWidgetPresence, 2000L);
		}
	}

	/**
	 * Registers or unregisters only when the requested state differs; refreshWidgets runs either
	 * way and returns at once when disabled. The flag is updated before the try, so it holds the
	 * requested state even if the register call throws.
	 */
	public static void setReceiverEnabled(HomeWidgetUpdater updater, boolean enabled) {
		Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
		if (receiverRegistered != enabled) {
			receiverRegistered = enabled;
			if (enabled) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				intentFilter.addAction(refreshAction);
				// This extra action is only listened for on API 24 and later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				try {
					Context context = AppContext.context;
					// Delivery goes to workerHandler; a null permission means senders need no
					// permission.
					context.registerReceiver(updateReceiver, intentFilter, null, workerHandler);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {
				try {
					AppContext.context.unregisterReceiver(updateReceiver);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		updater.refreshWidgets();
	}

	/**
	 * A null or empty id array counts as no widget of that kind.
	 */
	public static void updateWidgetPresence() {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		Context context = AppContext.context;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		String packageName = context.getPackageName();
		ComponentName componentName = new ComponentName(packageName, ViewWidgetProvider.class.getName());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		boolean hasWidget = appWidgetIds != null && appWidgetIds.length != 0;
		WidgetPreferences.INSTANCE.setViewWidgetPresent(hasWidget);
		packageName = context.getPackageName();
		componentName = new ComponentName(packageName, BannerWidgetProvider.class.getName());
		appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		hasWidget = appWidgetIds != null && appWidgetIds.length != 0;
		WidgetPreferences.INSTANCE.setBannerWidgetPresent(hasWidget);
	}

	/**
	 * For each circle widget id, renders a fresh MemoryCircleWidget offscreen and pushes its
	 * bitmap through RemoteViews.
	 */
	public final void drawPercentWidgets(int percent) {
		StringDecoder.decode(new byte[]{}, new byte[]{});

		Context context = AppContext.context;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		String packageName = context.getPackageName();
		ComponentName componentName = new ComponentName(packageName, ViewWidgetProvider.class.getName());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		if (appWidgetIds == null) {
			return;
		}

		int count = appWidgetIds.length;

		for (int index = 0; index < count; ++index) {
			int appWidgetId = appWidgetIds[index];
			Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), appWidgetId);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_home_view);
			Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
			int width = (int) DisplayUtils.dp(52f);
			int height = (int) DisplayUtils.dp(80f);
			MemoryCircleWidget widget = new MemoryCircleWidget(context);
			widget.setPercent(percent);
			widget.setCircleAlpha(circleAlpha);
			// The drawing cache is enabled before measure and layout so getDrawingCache returns a
			// bitmap of the laid-out view.
			widget.setDrawingCacheEnabled(true);
			widget.measure(width, height);
			widget.layout(0, 0, width, height);
			Bitmap drawingCache = widget.getDrawingCache();
			Preconditions.checkNotNull(drawingCache, StringDecoder.decode(new byte[]{}, new byte[]{}));
			remoteViews.setImageViewBitmap(R.id.content_image_view, drawingCache);

			// A tap broadcasts refreshAction to this package only; with request code 203 and
			// FLAG_UPDATE_CURRENT all circle widgets share one PendingIntent.
			Intent intent = (new Intent(refreshAction)).setPackage(context.getPackageName());
			int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
			PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.context, 203, intent, flags);
			Preconditions.checkNotNull(pendingIntent, StringDecoder.decode(new byte[]{}, new byte[]{}));
			remoteViews.setOnClickPendingIntent(R.id.content_image_view, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}

	/**
	 * For each banner widget id, sets the title formatted with the percent and a progress bar out
	 * of 100, plus two taps that open MainActivity.
	 */
	public final void updateBannerWidgets(int percent) {
		StringDecoder.decode(new byte[]{}, new byte[]{});

		Context context = AppContext.context;
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		String packageName = context.getPackageName();
		ComponentName componentName = new ComponentName(packageName, BannerWidgetProvider.class.getName());
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
		if (appWidgetIds == null) {
			return;
		}

		int count = appWidgetIds.length;

		for (int index = 0; index < count; ++index) {
			int appWidgetId = appWidgetIds[index];
			Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), appWidgetId);
			int layoutResId = R.layout.app_widget_home_banner;
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
			Integer percentValue = percent;
			String title = context.getString(R.string.app_widget_banner_title, percentValue);
			remoteViews.setTextViewText(R.id.title_label, title);
			remoteViews.setProgressBar(R.id.progress_bar, 100, percent, false);

			Intent intent = (new Intent(AppContext.context, MainActivity.class));
			String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
			String extraValue = StringDecoder.decode(new byte[]{}, new byte[]{});
			intent.putExtra(extraKey, extraValue);
			int intentFlags = (int) 872415232L;
			intent.addFlags(intentFlags);
			AnimUtils.setTransition(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Request codes 201 and 202 keep the two activity PendingIntents apart; intents
			// differing only in extras would otherwise match and share one.
			PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.context, 201, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Preconditions.checkNotNull(pendingIntent, StringDecoder.decode(new byte[]{}, new byte[]{}));
			remoteViews.setOnClickPendingIntent(R.id.top_content_view, pendingIntent);
			intent = (new Intent(AppContext.context, MainActivity.class));
			intent.setPackage(AppContext.context.getPackageName());
			extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
			extraValue = StringDecoder.decode(new byte[]{}, new byte[]{});
			intent.putExtra(extraKey, extraValue);
			intentFlags = (int) 872415232L;
			intent.addFlags(intentFlags);
			AnimUtils.setTransition(intent, StringDecoder.decode(new byte[]{}, new byte[]{}));
			pendingIntent = PendingIntent.getActivity(AppContext.context, 202, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Preconditions.checkNotNull(pendingIntent, StringDecoder.decode(new byte[]{}, new byte[]{}));
			remoteViews.setOnClickPendingIntent(R.id.boost_container, pendingIntent);
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}

	/**
	 * Each kind is redrawn only when its percent changed and it is enabled: if the percent is 63,
	 * lastPercent 63 and lastBannerPercent -1, only the banner is redrawn. A last-drawn value is
	 * updated only when drawn, so enabling a kind later still triggers a draw.
	 */
	public final void refreshWidgets() {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		if (!receiverRegistered) {
			return;
		}
		// Skip while the refresh animation drives the widgets
		if (animatedPercent != -1) {
			return;
		}

		int percent = MemoryUtils.getUsedPercent();
		try {
			if (lastPercent != percent) {
				if (WidgetPreferences.INSTANCE.isViewWidgetEnabled()) {
					lastPercent = percent;
					drawPercentWidgets(percent);
				}
			}
		} catch (Throwable e) {
			Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}
		try {
			if (lastBannerPercent != percent) {
				if (MmkvStore.factory.getStore(WidgetPreferences.STORE_NAME).getBoolean(WidgetPreferences.KEY_BANNER_WIDGET_ENABLED, false)) {
					lastBannerPercent = percent;
					updateBannerWidgets(percent);
				}
			}
		} catch (Throwable e) {
			Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}
	}

	/**
	 * The value is an Integer because the animator came from ofInt.
	 */
	public static void onPercentAnimationUpdate(ValueAnimator animator) {
		Object value = animator.getAnimatedValue();
		if (value == null) {
			throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			int animatedValue = ((Integer) value).intValue();
			HomeWidgetUpdater updater = INSTANCE;
			animatedPercent = animatedValue;
			updater.redrawWidgets();
		}
	}

	/**
	 * Refreshes each item returned by CleanableItemRegistry.getAll, on the thread started by
	 * handleIntent.
	 */
	public static void refreshCleanableItems() {
		for (CleanableItem item : (ArrayList<CleanableItem>) (ArrayList) CleanableItemRegistry.getAll()) {
			CleanableItemRegistry.refresh(item);
		}
	}

	/**
	 * The value is a Float because the animator came from ofFloat; animatedPercent is already set
	 * by then, so redrawWidgets draws.
	 */
	public static void onAlphaAnimationUpdate(ValueAnimator animator) {
		Object value = animator.getAnimatedValue();
		if (value == null) {
			throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			float animatedValue = ((Float) value).floatValue();
			HomeWidgetUpdater updater = INSTANCE;
			circleAlpha = animatedValue;
			updater.redrawWidgets();
		}
	}

	/**
	 * Draws circle widgets only and never the banner, using the animated percent instead of
	 * measured memory.
	 */
	public final void redrawWidgets() {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		if (!receiverRegistered) {
			return;
		}
		int percent = animatedPercent;
		if (percent == -1) {
			return;
		}

		try {
			// Recording the animated value means that after a count-down to 0, the next
			// refreshWidgets sees, for example, 63 as a change and redraws.
			lastPercent = percent;
			drawPercentWidgets(percent);
		} catch (Throwable e) {
			Preconditions.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
		}
	}
}
