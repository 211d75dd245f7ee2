package com.quarivik.supercleaner.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * An antivirus result card whose fix waits for something outside the list (a permission the user is asked
 * for): callbacks added while it is pending run once it completes, and it may bring its own remove action.
 */
public abstract class ProgressState<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    public boolean completed;
    public boolean hasOwnAction;
    public ActionCallback<AbstractFlexibleItem<?>, Unit> ownAction;
    private final List<Callback<Unit>> callbacks = new ArrayList<>();

    public void addCallback(Callback<Unit> callback) {
        callbacks.add(callback);
    }

    /** What the user answered, for the record. */
    public abstract String getResult();

    /** Applies the answer; removal goes through the given action. */
    public abstract void applyAction(ActionCallback<AbstractFlexibleItem<?>, Unit> action);

    protected void complete() {
        completed = true;
        for (Callback<Unit> callback : new ArrayList<>(callbacks)) {
            callback.invoke();
        }
        callbacks.clear();
    }
}
