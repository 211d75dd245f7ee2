/*
 * Adapts androidx Transition objects to the fragment transition contract, taking each transition
 * as a plain Object and casting it. Fragment code uses it to clone, wrap and merge transitions, to
 * set epicenters, and to add, remove or swap the views a transition targets. Target changes
 * recurse through TransitionSet children and touch only leaf transitions that have no id, name or
 * type targets, so transitions set up with those filters are left alone. The listeners added by
 * the scheduling methods remove themselves when the transition ends.
 */
package com.quarivik.supercleaner.ui;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransitionImpl;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class TransitionImpl extends FragmentTransitionImpl {

    /**
     * Returns true when any of the id, name or type target lists is non-empty; the callers below
     * skip a transition when this is true.
     */
    public static boolean hasEmptyTargets(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds())
                || !isNullOrEmpty(transition.getTargetNames())
                || !isNullOrEmpty(transition.getTargetTypes());
    }

    @Override
    public boolean canHandle(Object transition1) {
        return transition1 instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object transition1) {
        Transition copy = null;
        if (transition1 != null) {
            copy = ((Transition) transition1).clone();
        }
        return copy;
    }

    /**
     * Null stays null; a non-null transition becomes the only child of a new set, so callers that
     * cast to TransitionSet, such as setSharedElementTargets, can accept it.
     */
    @Override
    public Object wrapTransitionInSet(Object transition) {
        if (transition == null) {
            return null;
        }
        final TransitionSet wrapper = new TransitionSet();
        wrapper.addTransition((Transition) transition);
        return wrapper;
    }

    /**
     * When the transition starts, each non-null transition has its view list removed through
     * replaceTargets with no replacements. The listener removes itself at the end, so each
     * registration acts only once.
     */
    @Override
    public void scheduleRemoveTargets(Object transition1, final Object exitTransition, final ArrayList<View> exitingViews,
                                      final Object enterTransition, final ArrayList<View> enteringViews, final Object sharedElementTransition,
                                      final ArrayList<View> sharedElementsIn) {
        ((Transition) transition1).addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (exitTransition != null) {
                    TransitionImpl.this.replaceTargets(exitTransition, exitingViews, null /*sharedElements*/);
                }
                if (enterTransition != null) {
                    TransitionImpl.this.replaceTargets(enterTransition, enteringViews, null /*sharedElements*/);
                }
                if (sharedElementTransition != null) {
                    TransitionImpl.this.replaceTargets(sharedElementTransition, sharedElementsIn, null /*sharedElements*/);
                }

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
            }
        });
    }

    @Override
    public void replaceTargets(Object transitionObj, ArrayList<View> views, ArrayList<View> sharedElementsIn) {
        Transition transition = (Transition) transitionObj;

        // Sets are only recursed into; their own direct targets are left as they are.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            final int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                replaceTargets(child, views, sharedElementsIn);
            }
        } else if (!hasEmptyTargets(transition)) {
            List<View> targets = transition.getTargets();
            // Targets are replaced only when they match the views exactly as a set. Example:
            // targets [a, b], views [b, a] and sharedElementsIn [c] leave [c], while targets [a,
            // b, d] are not changed.
            if (targets.size() == views.size() && targets.containsAll(views)) {
                // A null sharedElementsIn counts as zero, so the call then only removes the views.
                final int targetsCount = sharedElementsIn == null ? 0 : sharedElementsIn.size();
                for (int i = 0; i < targetsCount; i++) {
                    View target = sharedElementsIn.get(i);
                    transition.addTarget(target);
                }

                for (int i = views.size() - 1; i >= 0; i--) {
                    transition.removeTarget(views.get(i));
                }
            }
        }
    }

    /**
     * Null inputs are skipped, and the result is always a set, possibly an empty one, using the
     * default together ordering.
     */
    @Override
    public Object mergeTransitionsTogether(Object transitionObj1, Object transitionObj2, Object transitionObj3) {
        TransitionSet transitionSet = new TransitionSet();
        Transition transition1 = (Transition) transitionObj1;
        Transition transition2 = (Transition) transitionObj2;
        Transition transition3 = (Transition) transitionObj3;
        if (transition1 != null) {
            transitionSet.addTransition(transition1);
        }
        if (transition2 != null) {
            transitionSet.addTransition(transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition(transition3);
        }

        return transitionSet;
    }

    @Override
    public Object mergeTransitionsInSequence(Object transitionObj1, Object transitionObj2, Object transitionObj3) {
        Transition transition1 = (Transition) transitionObj1;
        Transition transition2 = (Transition) transitionObj2;
        Transition transition3 = (Transition) transitionObj3;

        Transition transition = null;
        // Only the first two are sequenced: when both are present, setOrdering(1) runs them one
        // after the other. The third joins that result in an outer set that uses the default
        // together ordering. Example: (a, null, c) gives a set running a and c together, (a, b,
        // null) gives the sequential pair, and three nulls give null.
        if (transition1 == null || transition2 == null) {
            if (transition1 != null) {
                transition = transition1;
            } else if (transition2 != null) {
                transition = transition2;
            }
        } else {
            TransitionSet pair = new TransitionSet();
            pair.addTransition(transition1);
            pair.addTransition(transition2);
            pair.setOrdering(1);
            transition = pair;
        }

        if (transition3 != null) {
            TransitionSet transitions = new TransitionSet();
            if (transition != null) {
                transitions.addTransition(transition);
            }
            transitions.addTransition(transition3);
            transition = transitions;
        }
        return transition;
    }

    @Override
    public void setEpicenter(Object transitionObj, final Rect epicenter) {
        Transition transition = (Transition) transitionObj;
        if (transition != null) {
            // The callback returns the caller's own Rect object, so later changes the caller makes
            // to it are seen by the transition.
            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(Transition transition) {
                    return epicenter;
                }
            });
        }
    }

    @Override
    public void setEpicenter(Object transitionObj, View view) {
        // Bounds are captured once, here, so later movement of the view is not reflected; a null
        // view leaves the epicenter unchanged.
        if (view != null) {
            Transition transition = (Transition) transitionObj;
            final Rect epicenter = new Rect();
            getBoundsOnScreen(view, epicenter);

            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(Transition transition) {
                    return epicenter;
                }
            });
        }
    }

    @Override
    public void scheduleHideFragmentView(Object transitionObj, final View excludeView, final ArrayList<View> views) {
        Transition transition = (Transition) transitionObj;
        Transition.TransitionListener listener = new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                excludeView.setVisibility(View.GONE);
                final int targetsCount = views.size();
                for (int i = 0; i < targetsCount; i++) {
                    View target = views.get(i);
                    target.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        };

        transition.addListener(listener);
    }

    @Override
    public void removeTarget(Object object, View view) {
        // A null transition is ignored.
        if (object != null) {
            ((Transition) object).removeTarget(view);
        }
    }

    @Override
    public void addTargets(Object object, ArrayList<View> views) {
        Transition transition = (Transition) object;
        if (transition == null) {
            return;
        }

        // Views are added only to leaves that have no id, name or type filters and no targets yet,
        // so transitions that already name views keep them.
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            final int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                addTargets(child, views);
            }
        } else if (!hasEmptyTargets(transition) && isNullOrEmpty(transition.getTargets())) {
            final int targetsCount = views.size();
            for (int i = 0; i < targetsCount; i++) {
                View target = views.get(i);
                transition.addTarget(target);
            }
        }
    }

    @Override
    public void addTarget(Object objTransition, View view) {
        if (objTransition != null) {
            ((Transition) objTransition).addTarget(view);
        }
    }

    /**
     * Clears the set's target list and refills it with each shared view expanded through
     * bfsAddViewChildren, then adds view itself. view is also appended to the caller's views list,
     * and that whole list is then given to the set's untargeted children through addTargets.
     */
    @Override
    public void setSharedElementTargets(Object object, View view, ArrayList<View> views) {
        TransitionSet set = (TransitionSet) object;
        List<View> targets = set.getTargets();
        targets.clear();
        final int numViews = views.size();
        for (int i = 0; i < numViews; i++) {
            View v = views.get(i);
            bfsAddViewChildren(targets, v);
        }
        targets.add(view);
        views.add(view);
        addTargets(set, views);
    }

    @Override
    public void swapSharedElementTargets(Object object, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        // A null set is ignored. Otherwise the set's direct targets become newTargets, and in any
        // child leaf whose targets exactly match oldTargets, those views are swapped for
        // newTargets.
        TransitionSet set = (TransitionSet) object;
        if (set != null) {
            set.getTargets().clear();
            set.getTargets().addAll(newTargets);
            replaceTargets(set, oldTargets, newTargets);
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup viewGroup, Object object) {
        // The next layout changes inside viewGroup are animated with the given transition.
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) object);
    }
}
