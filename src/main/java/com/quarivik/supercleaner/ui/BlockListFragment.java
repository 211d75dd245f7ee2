/*
 * Shows the stored call blacklist as a list with an empty-state view, keeps it in step with the
 * store, and offers a bottom popup for adding numbers by typing them or importing contacts.
 * onAttach must run before onCreateView: it keeps the host activity and places a dimming scrim
 * over the activity's content, which the popup fades in and out. onCreateView binds the adapter to
 * the shared items list, fills it through refreshItems and registers a ContentObserver that
 * repeats that refresh on store changes until onDestroyView unregisters it. Row deletes update the
 * local list and adapter first, then the store; the popup is built once and reused.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.blacklist.ContractsImportActivity;
import com.oh.app.modules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.modules.callassistant.data.BlackListData;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for each CallAssistantItem that refreshItems creates, so row delete and add
 * callbacks come back into this fragment.
 */
public final class BlockListFragment extends AnimatedViewHolder implements CallAssistantItem.ItemListener {

    /**
     * Set in onAttach; later methods read it and throw if it is still null, so none of them may
     * run before attach.
     */
    public BaseDialogActivity hostActivity;
    /**
     * Dim layer added over the activity's content root; it stays GONE at alpha 0 while no popup is
     * open.
     */
    public View scrimView;

    // Vars
    public final ArrayList<CallAssistantItem> items = new ArrayList<>();

    // Views
    public RecyclerView recyclerView;
    /**
     * Shown only while items is empty; refreshItems sets its visibility, so it must be found
     * before the first refresh.
     */
    public View emptyView;

    // Adapters
    public FlexibleAdapter<AbstractFlexibleItem<?>> adapter;

    /**
     * Built on the first showChoosePopup call and reused afterwards; the click, cancel and dismiss
     * helpers assume it is already set.
     */
    public PopupWindow methodPopup;

    /**
     * Runs the delayed popup dismissals posted by the two add-method click handlers.
     */
    public final Handler handler = new Handler();


    /**
     * Casts the context to BaseDialogActivity, so attaching to any other kind of host throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        hostActivity = (BaseDialogActivity) context;
        BaseDialogActivity attachedActivity = hostActivity;
        if (attachedActivity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The scrim starts fully transparent and GONE, so it neither shows nor takes layout space
        // until showChoosePopup fades it in.
        scrimView = new View(attachedActivity);
        View view = scrimView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        view.setAlpha(0f);
        View view2 = scrimView;
        if (view2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        view2.setVisibility(View.GONE);
        View view3 = scrimView;
        if (view3 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        BaseDialogActivity activity = hostActivity;
        if (activity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Tints the scrim with the semi-transparent black color resource, resolved from the
        // activity.
        view3.setBackgroundColor(ColorCompat.getColor(activity, R.color.black_60_transparent));
        BaseActivity hostActivity2 = hostActivity;
        if (hostActivity2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // android.R.id.content is the activity's content root, so the scrim added there covers the
        // whole content area; if that root is not found the scrim is never added to the screen.
        ViewGroup viewGroup = (ViewGroup) hostActivity2.findViewById(android.R.id.content);
        if (viewGroup != null) {
            View view4 = scrimView;
            if (view4 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            viewGroup.addView(view4);
        }
    }

    /**
     * Needs hostActivity from onAttach to build the layout manager.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        Preconditions.checkParameterIsNotNull(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View rootView = layoutInflater.inflate(R.layout.call_assistant_fragment_block_list, parent, false);
        View emptyContainer = rootView.findViewById(R.id.empty_container);
        Preconditions.checkExpressionValueIsNotNull(emptyContainer, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // emptyView is assigned here, before refreshItems runs below, because refreshItems throws
        // while the view is still null.
        emptyView = emptyContainer;
        View listView = rootView.findViewById(R.id.recycler_view);
        Preconditions.checkExpressionValueIsNotNull(listView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        recyclerView = (RecyclerView) listView;
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        BaseDialogActivity activity = hostActivity;
        if (activity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView2.setLayoutManager(new SmoothScrollLinearLayoutManager(activity));
        // The adapter wraps the same items list that refreshItems clears and refills, so after
        // each change that list is handed back through updateDataSet.
        FlexibleAdapter newAdapter = new FlexibleAdapter<>(items, null);
        adapter = newAdapter;
        RecyclerView recyclerView3 = recyclerView;
        if (recyclerView3 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (newAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView3.setAdapter(newAdapter);
        FlexibleAdapter adapter2 = adapter;
        if (adapter2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        adapter2.setNotifyMoveOfFilteredItems(true);
        RecyclerView recyclerView4 = recyclerView;
        if (recyclerView4 == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Tells RecyclerView that adapter changes never resize the list view itself.
        recyclerView4.setHasFixedSize(true);
        // The list starts empty, so a nonempty blacklist makes refreshItems return true and the
        // adapter gets the filled list without animation; an empty blacklist leaves both empty and
        // only shows the empty view.
        if (refreshItems()) {
            FlexibleAdapter adapter3 = adapter;
            if (adapter3 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            adapter3.updateDataSet(items, false);
        }
        // Each created view registers observer once here; onDestroyView removes that registration.
        Preferences.factory.registerObserver(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), observer);
        return rootView;
    }

    /**
     * Unregisters through the application context's ContentResolver and swallows any failure, so
     * teardown always completes.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Preferences.Factory factory = Preferences.factory;
        ContentObserver contentObserver = observer;
        // A missing Preferences.factory throws a NullPointerException here before any unregister
        // is tried.
        if (factory == null) {
            throw null;
        }
        Preconditions.checkParameterIsNotNull(contentObserver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Context context = Preferences.appContext;
            Preconditions.checkNotNull(context);
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                contentResolver.unregisterContentObserver(contentObserver);
            }
        } catch (Throwable e) {
            // unregistering is best-effort
        }
    }

    @Override
    public void onItemDeleted(CallAssistantItem item) {
        Preconditions.checkParameterIsNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removes the row by equals, lets the adapter animate the removal, and only then drops the
        // number from the store; if that store write reaches observer, refreshItems finds the
        // lists equal and leaves the adapter alone.
        items.remove(item);
        FlexibleAdapter itemAdapter = adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        itemAdapter.updateDataSet(items, true);
        // The store receives a one-element list holding this row's number.
        CallSettings.INSTANCE.removeNumbers(CollectionUtils.asList(new String[]{item.number}));
    }

    /**
     * Its Handler is made on the thread that builds the fragment, so onChange runs there; the
     * adapter is updated only when refreshItems reports a rebuild.
     */
    public final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (refreshIfChanged(BlockListFragment.this)) {
                FlexibleAdapter itemAdapter = adapter;
                if (itemAdapter == null) {
                    Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                itemAdapter.updateDataSet(items, false);
            }
        }
    };

    /**
     * Static entry used by observer; true means the list was rebuilt.
     */
    public static final boolean refreshIfChanged(BlockListFragment fragment) {
        return fragment.refreshItems();
    }

    /**
     * Rebuilds the item list from the stored blacklist.
     *
     * @return false when the stored blacklist matches the current items
     */
    public final boolean refreshItems() {
        List<BlackListData.Item> blacklist = CallSettings.INSTANCE.getBlacklist();
        boolean unchanged = false;
        // Only equal sizes can count as unchanged; then each position must match name to label and
        // number to number, with TextUtils.equals treating two nulls as equal. Stored [A, B]
        // against shown [B, A] has equal sizes but differs at position 0, so the list is rebuilt;
        // two empty lists count as unchanged.
        if (blacklist.size() == items.size()) {
            unchanged = true;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.equals(items.get(i).name, blacklist.get(i).label)
                        || !TextUtils.equals(items.get(i).number, blacklist.get(i).number)) {
                    unchanged = false;
                    break;
                }
            }
        }
        if (!unchanged) {
            // Every row is replaced rather than patched, and each new row gets this fragment as
            // listener so its callbacks arrive here.
            items.clear();
            for (BlackListData.Item item : blacklist) {
                CallAssistantItem callAssistantItem = new CallAssistantItem(item.label, item.number);
                callAssistantItem.listener = this;
                items.add(callAssistantItem);
            }
        }
        // a view made again shows the empty state of the items it lists, changed or not
        View view = emptyView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the empty view hides whenever there are rows.
        view.setVisibility(!items.isEmpty() ? 8 : 0);
        return !unchanged;
    }

    /**
     * Logs the row's number as blocked through CallLogger, with the host activity as context.
     */
    @Override
    public void onItemAdded(CallAssistantItem item) {
        Preconditions.checkParameterIsNotNull(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        CallLogger logger = CallLogger.INSTANCE;
        BaseDialogActivity activity = hostActivity;
        if (activity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        logger.logBlocked(activity, item.number);
    }

    /**
     * Reads hostActivity and scrimView, so it depends on onAttach having run.
     */
    public static final void showChoosePopup(BlockListFragment fragment, View view) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The popup and its listeners are built only on the first call; later calls go straight to
        // showing the cached window.
        if (fragment.methodPopup == null) {
            BaseDialogActivity hostActivity2 = fragment.hostActivity;
            if (hostActivity2 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            View popupView = LayoutInflater.from(hostActivity2).inflate(R.layout.call_assistant_chose_method_popup_window, null);
            fragment.methodPopup = new PopupWindow(popupView);
            PopupWindow popupWindow2 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow2);
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            popupWindow2.setWidth(-1);
            PopupWindow popupWindow3 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow3);
            popupWindow3.setHeight(-2);
            PopupWindow popupWindow4 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow4);
            // Focusable together with outside-touchable lets a touch outside dismiss the popup,
            // which also fires the dismiss listener; the ColorDrawable with color 0 gives it a
            // transparent background.
            popupWindow4.setFocusable(true);
            PopupWindow popupWindow5 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow5);
            popupWindow5.setOutsideTouchable(true);
            PopupWindow popupWindow6 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow6);
            popupWindow6.setBackgroundDrawable(new ColorDrawable(0));
            PopupWindow popupWindow7 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow7);
            popupWindow7.setAnimationStyle(R.style.CommonPopupWindowStyle);
            PopupWindow popupWindow8 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow8);
            popupWindow8.update();
            PopupWindow popupWindow9 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow9);
            // Every dismissal, whether cancel, the delayed dismiss after a choice or an outside
            // touch, fades the scrim out.
            popupWindow9.setOnDismissListener(() -> fadeOutScrim(fragment));
            // item_container_1 opens number entry, item_container_2 opens contact import, and
            // cancel_button only dismisses.
            popupView.findViewById(R.id.item_container_1).setOnClickListener(clicked -> onInputNumbersClicked(fragment, clicked));
            popupView.findViewById(R.id.item_container_2).setOnClickListener(clicked -> onImportContactsClicked(fragment, clicked));
            popupView.findViewById(R.id.cancel_button).setOnClickListener(clicked -> onCancelClicked(fragment, clicked));
        }
        PopupWindow popupWindow10 = fragment.methodPopup;
        Preconditions.checkNotNull(popupWindow10);
        // The isShowing guard keeps a repeated call from fading the scrim in again or showing the
        // popup twice.
        if (!popupWindow10.isShowing()) {
            View view2 = fragment.scrimView;
            if (view2 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            view2.setVisibility(View.VISIBLE);
            View view3 = fragment.scrimView;
            if (view3 == null) {
                Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            // Fades the scrim from its current alpha up to 1 over 300 ms as the popup opens.
            ViewAnimator animator = ViewUtils.animate(view3);
            animator.alpha(1.0f);
            animator.duration(300L);
            animator.start();
            PopupWindow popupWindow11 = fragment.methodPopup;
            Preconditions.checkNotNull(popupWindow11);
            // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup sits at the bottom center;
            // view only supplies the window token.
            popupWindow11.showAtLocation(view, 81, 0, 0);
        }
    }

    /**
     * Starts InputNumbersActivity, then dismisses the popup 500 ms later through handler, so the
     * popup remains open while the new activity starts.
     */
    public static final void onInputNumbersClicked(BlockListFragment fragment, View view) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Activity activity = fragment.hostActivity;
        if (activity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        BaseDialogActivity context = fragment.hostActivity;
        if (context == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        activity.startActivity(new Intent(context, InputNumbersActivity.class));
        fragment.handler.postDelayed(() -> dismissChoosePopup(fragment), 500L);
    }

    /**
     * Same as onInputNumbersClicked, but opens ContractsImportActivity.
     */
    public static final void onImportContactsClicked(BlockListFragment fragment, View view) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Activity activity = fragment.hostActivity;
        if (activity == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        BaseDialogActivity context = fragment.hostActivity;
        if (context == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        activity.startActivity(new Intent(context, ContractsImportActivity.class));
        fragment.handler.postDelayed(() -> dismissChoosePopupAfterImport(fragment), 500L);
    }

    /**
     * Dismisses at once; the dismiss listener then fades the scrim out.
     */
    public static final void onCancelClicked(BlockListFragment fragment, View view) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PopupWindow popupWindow = fragment.methodPopup;
        Preconditions.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }

    /**
     * Run from the delayed post; it hides the popup, which in turn triggers the scrim fade-out.
     */
    public static final void dismissChoosePopup(BlockListFragment fragment) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PopupWindow popupWindow = fragment.methodPopup;
        Preconditions.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }

    /**
     * Same dismissal as dismissChoosePopup, posted after contact import starts.
     */
    public static final void dismissChoosePopupAfterImport(BlockListFragment fragment) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        PopupWindow popupWindow = fragment.methodPopup;
        Preconditions.checkNotNull(popupWindow);
        popupWindow.dismiss();
    }

    /**
     * Fades the scrim to alpha 0 over 200 ms, then hideScrim makes it GONE until the next
     * showChoosePopup sets it VISIBLE again.
     */
    public static final void fadeOutScrim(BlockListFragment fragment) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view = fragment.scrimView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewAnimator animator = ViewUtils.animate(view);
        animator.alpha(0.0f);
        animator.duration(200L);
        animator.withEndAction(() -> hideScrim(fragment));
        animator.start();
    }

    /**
     * End action of the fade-out; without it the scrim would stay VISIBLE at alpha 0.
     */
    public static final void hideScrim(BlockListFragment fragment) {
        Preconditions.checkParameterIsNotNull(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view = fragment.scrimView;
        if (view == null) {
            Preconditions.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
        }
        view.setVisibility(View.GONE);
    }
}
