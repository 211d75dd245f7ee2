/*
 * Runs a transition queued for a ViewGroup scene root on that root's next pre-draw.
 * pendingSceneRoots marks roots with a queued transition, and PendingTransitionListener starts the
 * transition only if its root is still in that list; if the root is detached first, the transition
 * is cancelled. Running transitions for each root sit in a per-thread map held through a
 * WeakReference, which getSceneTransitions rebuilds when it is absent or has been collected. On
 * start, earlier transitions on the root are resumed, start and end values are paired, conflicting
 * animators in the same window are cancelled, and new animators are created and run.
 */
package com.quarivik.supercleaner.ui;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionManager {

    /**
     * Read and replaced only in getSceneTransitions. The weak hold lets the map be collected once
     * nothing else refers to it, and each thread has its own map.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    public static Transition defaultTransition = new DefaultTransition();

    /**
     * A root stays here from the time its transition is queued until pre-draw or detach removes
     * it. The pre-draw path goes ahead only if that removal succeeds.
     */
    public static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList<ViewGroup>();

    /**
     * Starts a pending transition on the next pre-draw of its scene root, or drops it
     * when the scene root is detached from the window first.
     */
    public static class PendingTransitionListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        public Transition transition;
        public ViewGroup sceneRoot;

        public PendingTransitionListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public boolean onPreDraw() {
            // Both listeners are removed first, so each queued transition is handled once, whether
            // it starts or is skipped.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);

            // If detach or another listener has already removed the root, nothing starts;
            // returning true still lets the frame draw.
            if (!pendingSceneRoots.remove(sceneRoot)) {
                return true;
            }

            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getSceneTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // The snapshot is taken before the new transition is added. Only earlier
                // transitions are resumed below, and the loop is unaffected if end listeners
                // change currentTransitions.
                previousTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(transition);
            // Captures the map instance fetched above, which can differ from the thread's current
            // map if the weak reference is cleared and a new map is created later.
            transition.addListener(new NoOpTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                    transition.removeListener(this);
                }
            });

            // Values are captured before the earlier transitions on this root are resumed.
            transition.captureValues(sceneRoot, false);

            if (previousTransitions != null) {
                for (Transition previousTransition : previousTransitions) {
                    previousTransition.resume(sceneRoot);
                }
            }

            Transition active = transition;
            ViewGroup root = sceneRoot;
            if (active == null) {
                throw null;
            }
            // Parallel lists: for every i, startValuesList[i] and endValuesList[i] form one
            // pairing, and null marks the side that has no match, because every add below puts one
            // entry into each list.
            active.startValuesList = new ArrayList<>();
            active.endValuesList = new ArrayList<>();
            TransitionValuesMaps startMaps = active.startValues;
            TransitionValuesMaps endMaps = active.endValues;
            // Working copies of the view-keyed maps. Each match step removes the entries it pairs,
            // so a view's values are paired at most once, and whatever is left is handled after
            // the loop.
            SimpleArrayMap unmatchedStart = new ArrayMap<>(startMaps.viewValues);
            SimpleArrayMap unmatchedEnd = new ArrayMap<>(endMaps.viewValues);

            // Pair up the captured start and end values in the transition's match order
            for (int i = 0; i < active.matchOrder.length; i++) {
                // Strategies run in matchOrder, so a view paired by an earlier strategy is gone
                // from the working maps. Values outside 1 to 4 are skipped.
                int matchType = active.matchOrder[i];
                // Pairs the same View instance in start and end. The loop runs backward because
                // removeAt shifts later entries, and going down keeps the indices not yet visited
                // valid.
                if (matchType == 1) {
                    int index = unmatchedStart.entryCount;
                    while (--index >= 0) {
                        View view = (View) unmatchedStart.keyAt(index);
                        if (view != null && active.isValidTarget(view)) {
                            TransitionValues end = (TransitionValues) unmatchedEnd.remove(view);
                            if (end != null && active.isValidTarget(end.view)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.removeAt(index);
                                active.startValuesList.add(start);
                                active.endValuesList.add(end);
                            }
                        }
                    }
                } else if (matchType == 2) {
                    SimpleArrayMap startNames = startMaps.nameValues;
                    SimpleArrayMap endNames = endMaps.nameValues;
                    int count = startNames.entryCount;
                    for (int j = 0; j < count; j++) {
                        View view = (View) startNames.valueAt(j);
                        if (view != null && active.isValidTarget(view)) {
                            View endView = (View) endNames.get(startNames.keyAt(j));
                            if (endView != null && active.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    active.startValuesList.add(start);
                                    active.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (matchType == 3) {
                    SparseArray<View> startIds = startMaps.idValues;
                    SparseArray<View> endIds = endMaps.idValues;
                    int count = startIds.size();
                    for (int j = 0; j < count; j++) {
                        View view = startIds.valueAt(j);
                        if (view != null && active.isValidTarget(view)) {
                            View endView = endIds.get(startIds.keyAt(j));
                            if (endView != null && active.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    active.startValuesList.add(start);
                                    active.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                } else if (matchType == 4) {
                    LongSparseArray<View> startItems = startMaps.itemIdValues;
                    LongSparseArray<View> endItems = endMaps.itemIdValues;
                    int count = startItems.size();
                    for (int j = 0; j < count; j++) {
                        View view = startItems.valueAt(j);
                        if (view != null && active.isValidTarget(view)) {
                            View endView = endItems.get(startItems.keyAt(j));
                            if (endView != null && active.isValidTarget(endView)) {
                                TransitionValues start = (TransitionValues) unmatchedStart.getOrDefault(view, null);
                                TransitionValues end = (TransitionValues) unmatchedEnd.getOrDefault(endView, null);
                                if (start != null && end != null) {
                                    active.startValuesList.add(start);
                                    active.endValuesList.add(end);
                                    unmatchedStart.remove(view);
                                    unmatchedEnd.remove(endView);
                                }
                            }
                        }
                    }
                }
            }
            // Example with matchOrder [1], start {A, B} and end {A, C}: A is paired, B gets a null
            // end here, C gets a null start below, and the lists end with 3 entries each. Entries
            // that fail isValidTarget are dropped.
            for (int i = 0; i < unmatchedStart.entryCount; i++) {
                TransitionValues values = (TransitionValues) unmatchedStart.valueAt(i);
                if (active.isValidTarget(values.view)) {
                    active.startValuesList.add(values);
                    active.endValuesList.add(null);
                }
            }
            // Mirror of the loop above: end values with no partner get a null start.
            for (int i = 0; i < unmatchedEnd.entryCount; i++) {
                TransitionValues values = (TransitionValues) unmatchedEnd.valueAt(i);
                if (active.isValidTarget(values.view)) {
                    active.endValuesList.add(values);
                    active.startValuesList.add(null);
                }
            }

            // Cancel running animators in this window that this transition replaces
            SimpleArrayMap runningAnimators = Transition.getRunningAnimators();
            // The loop walks from the last index down, so removing entry i shifts only entries
            // that were already visited.
            int animatorCount = runningAnimators.entryCount;
            // Only animators whose recorded window id equals this root's window are considered for
            // cancelling.
            WindowIdentity windowId = ViewHelper.getWindowId(root);
            for (int i = animatorCount - 1; i >= 0; i--) {
                Animator animator = (Animator) runningAnimators.keyAt(i);
                if (animator != null) {
                    Transition.AnimationInfo info = (Transition.AnimationInfo) runningAnimators.getOrDefault(animator, null);
                    if (info != null && info.view != null && windowId.equals(info.windowId)) {
                        TransitionValues oldValues = info.values;
                        View view = info.view;
                        TransitionValues start = active.getTransitionValues(view, true);
                        TransitionValues end = active.getMatchedTransitionValues(view, true);
                        // With neither a start value nor a matched end for the animated view, its
                        // raw end-view values are used, so a view that is only in the end state
                        // can still cancel an old animator.
                        if (start == null && end == null) {
                            end = active.endValues.viewValues.get(view);
                        }
                        // Cancels only when the new transition has some value for the view and the
                        // old animator's transition reports that going from its old values to the
                        // new end values needs a transition.
                        boolean cancel = (start != null || end != null)
                                && info.transition.isTransitionRequired(oldValues, end);
                        if (cancel) {
                            // An animator that is not started or running is only removed from the
                            // map; one that is running or started is cancelled.
                            if (!animator.isRunning() && !animator.isStarted()) {
                                runningAnimators.remove(animator);
                            } else {
                                animator.cancel();
                            }
                        }
                    }
                }
            }
            // Receives both the full captured maps and the paired lists built above; runAnimators
            // then starts what was created.
            active.createAnimators(root, active.startValues, active.endValues, active.startValuesList, active.endValuesList);
            active.runAnimators();
            // Returning true lets the current frame draw.
            return true;

        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // On a detach before pre-draw, both listeners are removed and the root leaves the
            // pending list, so onPreDraw can no longer start this transition.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);

            pendingSceneRoots.remove(sceneRoot);

            // Resume the transitions still registered for this scene root
            final ArrayList<Transition> currentTransitions =
                    getSceneTransitions().get(sceneRoot);
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition previousTransition : currentTransitions) {
                    previousTransition.resume(sceneRoot);
                }
            }
            // The queued transition is cancelled only after the other transitions on this root
            // have been resumed.
            transition.cancelTransition(true);
        }
    }

    /**
     * Returns this thread's map. When none was set or the weak referent has been collected, it
     * stores and returns a new empty map, so callers on different threads never share one.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getSceneTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                TransitionManager.runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitionsMap;
        // The referent is read once, in the condition, so a collection between the check and the
        // return cannot yield null.
        if (runningTransitions == null || (runningTransitionsMap = runningTransitions.get()) == null) {
            runningTransitionsMap = new ArrayMap<>();
            runningTransitions = new WeakReference<>(runningTransitionsMap);
            TransitionManager.runningTransitions.set(runningTransitions);
        }
        return runningTransitionsMap;
    }

}
