/*
 * Keeps two views of fragments: an ordered added list and an active map from each fragment's who
 * string to its FragmentStateHolder. A key mapped to null marks a fragment made inactive. Lookups
 * treat it as absent, getActiveFragments reports it as null, and clearInactive later drops it.
 * makeActive and makeInactive also update nonConfig according to a fragment's removing and
 * deferredSetup flags, so nonConfig must be set before either is called.
 */
package com.quarivik.supercleaner.ui;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FragmentStore {

    /**
     * Add, remove and copy run under this list's own monitor, and callers receive copies rather
     * than the list itself.
     */
    public final ArrayList<AnimatedViewHolder> added = new ArrayList<>();
    /**
     * Keys are who strings; a null value is the placeholder left by makeInactive.
     */
    public final HashMap<String, FragmentStateHolder> active = new HashMap<>();
    public FragmentManagerViewModel nonConfig;

    public AnimatedViewHolder findFragmentByWho(String who) {
        FragmentStateHolder holder = active.get(who);
        if (holder != null) {
            return holder.fragment;
        }
        return null;
    }

    /**
     * Overwrites the entry with null instead of removing it, so the key stays until clearInactive.
     * A fragment still flagged removing first has its non-config state cleared.
     */
    public void makeInactive(FragmentStateHolder fragmentStateHolder) {
        AnimatedViewHolder f = fragmentStateHolder.fragment;
        if (f.removing) {
            nonConfig.clearNonConfigState(f);
        }

        FragmentStateHolder result = active.put(f.who, null);
        // Reached when the fragment had no holder under its key before this call.
        if (result == null) {
            return;
        }

        if (FragmentManager.isLoggingEnabled(2)) {
            String tag = "Removed fragment from active set " + f;
        }
    }

    public void makeActive(FragmentStateHolder fragmentStateHolder) {
        AnimatedViewHolder f = fragmentStateHolder.fragment;
        // An already active fragment is left untouched, so a second call with another holder does
        // not replace the first.
        if (containsActive(f.who)) {
            return;
        }

        active.put(f.who, fragmentStateHolder);
        // Deferred setup is resolved once. A removing fragment goes into retainedFragments unless
        // state is saved or it is already there; any other fragment has its non-config state
        // cleared. The flag is then reset.
        if (f.deferredSetup) {
            if (f.removing) {
                FragmentManagerViewModel viewModel = nonConfig;
                if (viewModel.stateSaved) {
                    FragmentManager.isLoggingEnabled(2);
                } else if (!viewModel.retainedFragments.containsKey(f.who)) {
                    viewModel.retainedFragments.put(f.who, f);
                    if (FragmentManager.isLoggingEnabled(2)) {
                        String tag = "Updating retained Fragments: Added " + f;
                    }
                }
            } else {
                nonConfig.clearNonConfigState(f);
            }
            f.deferredSetup = false;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            String tag = "Added fragment to active set " + f;
        }
    }

    public List<AnimatedViewHolder> getActiveFragments() {
        ArrayList<AnimatedViewHolder> fragments = new ArrayList<>();
        for (FragmentStateHolder fragmentStateHolder : active.values()) {
            // Inactive placeholders become null elements, so the list is as long as the map,
            // inactive keys included.
            AnimatedViewHolder f = fragmentStateHolder != null ? fragmentStateHolder.fragment : null;
            fragments.add(f);
        }
        return fragments;
    }

    /**
     * Depth-first search: each non-null active fragment is checked, then the store reached through
     * its parentFragment is searched before the next entry.
     */
    public AnimatedViewHolder findFragmentByWhoRecursive(String who) {
        for (FragmentStateHolder f : active.values()) {
            if (f == null) {
                continue;
            }
            AnimatedViewHolder fragment = f.fragment;
            if (who.equals(fragment.who)) {
                return fragment;
            }

            AnimatedViewHolder found = fragment.parentFragment.fragmentStore.findFragmentByWhoRecursive(who);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public List<AnimatedViewHolder> getAddedFragments() {
        // An empty store returns the immutable shared empty list. Otherwise the method returns a
        // copy taken under the lock, which later changes to the store do not affect.
        if (added.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (added) {
            return new ArrayList<>(added);
        }
    }

    public void clearInactive() {
        // Deletes every null value, together with its key, through the map's values view.
        active.values().removeAll(Collections.singleton(null));
    }

    public FragmentStateHolder getFragmentState(String who) {
        return active.get(who);
    }

    public void removeAdded(AnimatedViewHolder fragment) {
        synchronized (added) {
            added.remove(fragment);
        }
        fragment.inAddedList = false;
    }

    public boolean containsActive(String who) {
        // True only for a key bound to a non-null holder, so inactive placeholders count as
        // absent.
        return active.get(who) != null;
    }

    public void addAdded(AnimatedViewHolder fragment) {
        // A duplicate throws IllegalStateException before the list changes, and inAddedList is set
        // only after a successful add.
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (added) {
            added.add(fragment);
        }
        fragment.inAddedList = true;
    }

    public List<FragmentStateHolder> getActiveFragmentStates() {
        ArrayList<FragmentStateHolder> holders = new ArrayList<>();
        // Unlike getActiveFragments, this leaves inactive placeholders out.
        for (FragmentStateHolder active : active.values()) {
            if (active != null) {
                holders.add(active);
            }
        }
        return holders;
    }

}
