/*
 * Hosts the animation runtime for one Activity. The constructor builds a render engine, a layer
 * loader fed by the engine's loader context, an asset store and a sound player, all from a single
 * RenderOptions. It then publishes the host, asset store and engine through static fields on
 * AnimUtils. The getters hand those objects to callers, and one TaskQueue serves as both the task
 * queue and the pending queue.
 */
package com.quarivik.supercleaner.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.WindowManager;

import java.util.ArrayList;

public final class AnimationHost2 implements AnimationHost {
	public final Activity activity;
	public final AnimationAdapter adapter;
	public final TaskQueue<Runnable> taskQueue;
	public final ListenerSet<Playable> listeners;
	public Engine engine;
	public LayerManager layerManager;

	public AssetStore assetStore;
	public SoundPlayer soundPlayer;

	static {
		// Any Throwable from loading the native library is swallowed, so class initialization
		// still completes if loading fails.
		try {
			System.loadLibrary("");
		} catch (Throwable ignored) {
		}
	}

	public AnimationHost2(Activity activity,
						  AnimationAdapter adapter) {
		Preconditions.checkParameterNotNull(activity, "activity");
		Preconditions.checkParameterNotNull(adapter, "adapter");
		this.activity = activity;
		this.adapter = adapter;
		this.taskQueue = new TaskQueue();
		this.listeners = new ListenerSet();
		Handler handler = new Handler();

        // Chunk, buffer, queue and pool sizes are all fixed at 8 before the engine and loader read
        // these options.
        RenderOptions options = new RenderOptions();
        options.chunkSize = 8;
        options.bufferSize = 8;
        options.queueSize = 8;
        options.poolSize = 8;
		engine = new Engine(this, options, new FontProvider());
		// Must run after the engine is built, because it reads engine.loaderContext.
		layerManager = new LayerLoader(this,
		        getAppContext(), engine.loaderContext, options);
		Context context = this.getAppContext();
		new ArrayList<>();
		if (!options.soundDisabled) {
			// Usage 14 and content type 4 are the platform's USAGE_GAME and
			// CONTENT_TYPE_SONIFICATION.
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(14)
					.setContentType(4)
					.build();
			new SoundPool.Builder()
					.setAudioAttributes(attributes)
					.setMaxStreams(options.maxStreams)
					.build();
			AudioManager audioManager = (AudioManager) context.getSystemService("audio");
			// Stream 3 is STREAM_MUSIC, so the hardware volume keys adjust that stream while the
			// context is an Activity.
			if (context instanceof Activity) {
				((Activity) context).setVolumeControlStream(3);
			}
		}
		assetStore = new AssetStore(this.getAppContext().getAssets(), getAppContext().getFilesDir().getAbsolutePath());

		soundPlayer = new SoundPlayer(this, options);

		// The static fields hold the most recently constructed host and replace any earlier one.
		AnimUtils.host = this;
		AnimUtils.assetStore = assetStore;
		AnimUtils.engine = engine;
	}

	@Override
	public Platform.PlatformType getPlatform() {
		return Platform.PlatformType.Android;
	}

	@Override
	public Context getAppContext() {
		Context context = activity.getApplicationContext();
		// Checked on each call, so a null application context fails here rather than later in a
		// caller.
		Preconditions.checkNotNull(context,
				"activity.applicationContext");
		return context;
	}

	@Override
	public WindowManager getWindowManager() {
		WindowManager mgr = activity.getWindowManager();
		Preconditions.checkNotNull(mgr,
				"activity.windowManager");
		return mgr;
	}

	@Override
	public AnimationConfig getAdapter() {
		return adapter;
	}

	@Override
	public LayerManager getLayerManager() {
		return layerManager;
	}

	/**
	 * Both log methods discard their arguments.
	 */
	@Override
	public void logWarning(String tag, String message) {

	}

	@Override
	public void logInfo(String tag, String message) {

	}

	@Override
	public TaskQueue<Runnable> getTaskQueue() {
		return taskQueue;
	}

	/**
	 * Returns the same queue as getTaskQueue, so tasks added through either getter share one
	 * queue.
	 */
	@Override
	public TaskQueue<Runnable> getPendingQueue() {
		return taskQueue;
	}

	@Override
	public ListenerSet<Playable> getListeners() {
		return listeners;
	}

	@Override
	public Compositor getEngine() {
		return engine;
	}
}
