/*
 * Runnable that renames shared-element views back. For each view that has a transition name, it
 * looks for a map entry whose value equals that name and sets the view's name to that entry's key.
 * For example, with names {"a" -> "b"}, a view named "b" becomes "a".
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentTransitionImpl;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
	public final ArrayList views;
	public final Map names;
	@Override
	public void run() {
		int size = views.size();
		for (int i = 0; i < size; i++) {
			View view = (View) views.get(i);
			String name = ViewUtils.getTransitionName(view);
			// Views without a transition name are left as they are.
			if (name == null) continue;
			// Use the key of the first entry whose value matches the current name
			String key = null;
			Iterator<Map.Entry> iterator = names.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = iterator.next();
				if (!name.equals(entry.getValue())) continue;
				key = (String) entry.getKey();
				break;
			}
			// If no value matches, key stays null and the view's transition name is cleared.
			view.setTransitionName(key);
		}
	}
	public TransitionNameRestorer(FragmentTransitionImpl host, ArrayList sharedElementTargets, Map namedViews) {
		super();
		views = sharedElementTargets;
		names = namedViews;
	}
}
