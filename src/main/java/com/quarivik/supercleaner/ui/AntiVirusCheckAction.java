/*
 * Runs the detail loader for an AntiVirusDetailActivity once the activity's bannerItem progress
 * allows it. When there is no progress state, or it has completed, the loader runs at once;
 * otherwise a StateCallback holding the loader is registered to run it later.
 */
package com.quarivik.supercleaner.ui;

import com.oh.app.modules.antivirus.AntiVirusDetailActivity;

public final class AntiVirusCheckAction extends Lambda implements Callback<Unit> {

	public final AntiVirusDetailActivity activity;

	@Override  // Callback 
	public Object invoke() {
		final AntiVirusDetailActivity antiVirusDetailActivity;
		antiVirusDetailActivity = activity;
		final DetailLoader laucher;
		laucher = new DetailLoader(antiVirusDetailActivity);
		final ProgressState backgroundLoader;
		backgroundLoader = antiVirusDetailActivity.bannerItem;
		// A null bannerItem is handled the same way as a completed one.
		if (backgroundLoader != null && !backgroundLoader.completed) {
			final StateCallback listener;
			listener = new StateCallback(antiVirusDetailActivity, laucher);
			/* Still pending: register a callback that holds the loader */
			backgroundLoader.addCallback(listener);
		}
		else {
			laucher.invoke();
		}
		return Unit.INSTANCE;
	}
	
	public AntiVirusCheckAction(AntiVirusDetailActivity detailActivity) {
		super(0);
		activity = detailActivity;
	}
}
