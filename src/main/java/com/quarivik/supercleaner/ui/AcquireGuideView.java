/*
 * Shows a six-step progress guide with a percentage label and a list of steps. The constructor
 * inflates the layout, builds one GuideItem per string resource with the first marked active, and
 * binds the items to a FlexibleAdapter in the RecyclerView. The first time the view becomes
 * visible, a ValueAnimator moves the label from 0 to 99 while advanceStep calls are posted 3
 * seconds apart. Each call marks the item at currentIndex completed and posts advanceItem 300 ms
 * later, which scrolls the list and moves the active flag to the next item. Both methods share
 * currentIndex, so advanceItem must run before the next advanceStep reads it. Completing the last
 * item shows 100 percent and invokes finishCallback, and the close button forwards to closeAction.
 */
package com.quarivik.supercleaner.ui;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class AcquireGuideView extends ConstraintLayout {

    /**
     * Shared by every instance and multiplies only the percentage animation's 3000 ms duration,
     * not the step delays; a value of 2 stretches the count to 6000 ms.
     */
    public static int durationScale = 1;

    /**
     * Index 0 is the first step shown, and currentIndex walks this list in order.
     */
    public final ArrayList<GuideItem> items = new ArrayList<>();

    public FlexibleAdapter<GuideItem> adapter;

    public View closeView;
    public TextView titleLabel;
    public RecyclerView recyclerView;

    public Callback<Unit> closeAction;

    /**
     * Cursor into items, moved forward by advanceItem and read by advanceStep to choose which item
     * to complete.
     */
    public int currentIndex;
    /**
     * Last percentage written to titleLabel; animator frames raise it up to 99, and completing the
     * last step sets 100.
     */
    public int percent;

    public boolean hasViewed;
    /**
     * One-shot flag: the next advanceStep that is not on the last item clears it and schedules one
     * extra advanceStep 3000 ms later.
     */
    public boolean restartPending;

    public Callback<Unit> finishCallback;

    public static final void advanceItem(AcquireGuideView guide) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        RecyclerView list = guide.recyclerView;
        if (list == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 屏幕密度只读取一次
        if (BitmapUtils.UNSET_FLOAT == -1.0F) {
            BitmapUtils.UNSET_FLOAT = Resources.getSystem().getDisplayMetrics().density;
        }

        // Scrolls 31 dp down over 400 ms; at density 3.0 that is 93 px.
        list.smoothScrollBy(0, (int)(BitmapUtils.UNSET_FLOAT * 31.0F), new AccelerateDecelerateInterpolator(), 400);
        if (guide.currentIndex <= guide.items.size()) {
            GuideItem item = guide.items.get(guide.currentIndex);
            item.active = false;
             // The cursor moves even when no next item exists, and in that case only the
             // deactivation is shown.
             if (++guide.currentIndex < guide.items.size()) {
                 item = guide.items.get(guide.currentIndex);
                 item.active = true;
             }
            FlexibleAdapter<GuideItem> itemAdapter = guide.adapter;
            if (itemAdapter == null) {
               Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Pushes the changed active flags to the RecyclerView, using the same list object the
            // adapter already holds.
            itemAdapter.updateDataSet(guide.items, false);
        }
    }

    public final void advanceStep() {
        // Guards the get below, since currentIndex exceeds the last index only if advanceItem has
        // moved it past the end.
        if (this.currentIndex < this.items.size()) {
            GuideItem item = this.items.get(this.currentIndex);
            item.completed = true;
            FlexibleAdapter<GuideItem> itemAdapter = this.adapter;
            if (itemAdapter == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            itemAdapter.updateDataSet(this.items, false);
            // Only the last index ends the guide (5 with six items); the cursor is not advanced
            // here, so another call would complete the same item and invoke finishCallback again.
            if (this.currentIndex == this.items.size() - 1) {
                // 最后一步完成
                this.percent = 100;
                TextView label = this.titleLabel;
                if (label == null) {
                    Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Context context = this.getContext();
                // Writes 100 directly, and later animator frames cannot lower it because
                // updatePercent only accepts larger values.
                label.setText(context.getString(R.string.acc_acquire_percent, this.percent));

                Callback<Unit> callback = this.finishCallback;
                if (callback != null) {
                    callback.invoke();
                }
            } else {
                AcquireGuideView that = this;
                Runnable runnable = () -> advanceItem(that);

                // advanceItem runs 300 ms later, and scheduled advanceStep calls are 3000 ms
                // apart, so the cursor has moved before the next one reads it.
                this.postDelayed(runnable,  (long)300);

                if (this.restartPending) {
                    this.restartPending = false;
                    this.postDelayed(new Runnable() {
                        public final void run() {
                            AcquireGuideView.this.advanceStep();
                        }
                    }, (long)3000);
                }
            }
        }

    }

    /**
     * Bound to the close button in the constructor, and does nothing when no closeAction has been
     * set.
     */
    public static final void onCloseClick(AcquireGuideView guide, View view
    ) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Callback<Unit> action = guide.closeAction;
        if (action != null) {
            action.invoke();
        }
    }

    public final boolean getHasViewed() {
        return this.hasViewed;
    }

    /**
     * runStepTask, showItemStep and resumeStep each only null-check the guide and then call
     * advanceStep.
     */
    public static final void runStepTask(AcquireGuideView guide) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        guide.advanceStep();
    }

    public static final void showItemStep(AcquireGuideView guide) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        guide.advanceStep();
    }

    public static final void resumeStep(AcquireGuideView guide) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        guide.advanceStep();
    }

    /**
     * Update listener attached in onVisibilityChanged; it reads the boxed Integer produced by
     * ValueAnimator.ofInt.
     */
    public static final void updatePercent(AcquireGuideView guide, ValueAnimator animator) {
        Preconditions.checkParameterIsNotNull(guide, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            int value = (Integer) animatedValue;
            // 进度只增不减
            if (value > guide.percent) {
                guide.percent = value;
            }

            TextView label = guide.titleLabel;
            if (label == null) {
                Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The label always shows the stored maximum; after advanceStep has set 100, a frame
            // value of 97 still leaves the label at 100.
            label.setText(guide.getContext().getString(R.string.acc_acquire_percent, guide.percent));
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (changedView == null) {
            Preconditions.checkParameterIsNotNull(changedView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE, and hasViewed makes the animation and step scheduling happen once per
        // instance even if visibility toggles again.
        if (visibility == 0 && !this.hasViewed) {
            this.hasViewed = true;
            // Peaks at 99, and only advanceStep on the last item sets 100.
            ValueAnimator percentAnimator = ValueAnimator.ofInt(0, 99);
            percentAnimator.setDuration(durationScale * 3000L);
            percentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            percentAnimator.addUpdateListener(animation -> updatePercent(this, animation));
            percentAnimator.start();

            // Starts at 1 and stops before size: six items give five advanceStep calls at 3000,
            // 6000, 9000, 12000 and 15000 ms, which complete items 0 to 4 and leave item 5 active;
            // completing it and reaching 100 takes one more advanceStep call.
            int i = 1;
            int iEnd = this.items.size();
            for (; i < iEnd; i++) {

                this.postDelayed(() -> {
                    this.advanceStep();
                }, i * 3000L);

            }
        }

    }

    /**
     * Rejects a null action, though closeAction stays null until this is called and onCloseClick
     * allows for that.
     */
    public final void setCloseAction(Callback<Unit> action) {
        Preconditions.checkParameterIsNotNull(action, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.closeAction = action;
    }

    public AcquireGuideView(Context context) {
        super(context);
        Preconditions.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // attachToRoot true adds the inflated children to this layout and returns this view, so
        // the lookups below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.acc_acquire_layout, this, true);
        View found = root.findViewById(R.id.close_view);
        Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.closeView = found;
        found = root.findViewById(R.id.title_label);
        Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.titleLabel = ((TextView)found);
        // Shows 0 percent before any animation frame arrives.
        this.titleLabel.setText(context.getString(R.string.acc_acquire_percent, new Object[]{0}));
        found = root.findViewById(R.id.recycler_view);
        Preconditions.checkExpressionValueIsNotNull(found, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.recyclerView = ((RecyclerView)found);

        AcquireGuideView that = this;
        View.OnClickListener clickListener = (View view) -> AcquireGuideView.onCloseClick(that, view);

        root.findViewById(R.id.close_view).setOnClickListener(clickListener);

        // Six steps in fixed display order, and their count decides how many advanceStep calls
        // onVisibilityChanged schedules.
        String description = context.getString(R.string.acc_acquire_desc_flow_window);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        GuideItem firstItem = new GuideItem(context,description);
        this.items.add(firstItem);
        description = context.getString(R.string.acc_acquire_desc_auto_start);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.items.add(new GuideItem(context,description));
        description = context.getString(R.string.acc_acquire_desc_run_in_background);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.items.add(new GuideItem(context,description));
        description = context.getString(R.string.acc_acquire_desc_access_notification);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.items.add(new GuideItem(context,description));
        description = context.getString(R.string.acc_acquire_desc_post_notification);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.items.add(new GuideItem(context,description));
        description = context.getString(R.string.acc_acquire_desc_show_on_lock);
        Preconditions.checkExpressionValueIsNotNull(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.items.add(new GuideItem(context,description));
        // 第一个步骤点亮
        this.items.get(0).active = true;


        // The adapter keeps this same items list, so the step methods change flags in place and
        // then call updateDataSet.
        FlexibleAdapter<GuideItem> itemAdapter = new FlexibleAdapter<>(this.items, null);
        this.adapter = itemAdapter;

        RecyclerView list = this.recyclerView;
        if (list == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         list.setLayoutManager(new SmoothScrollLinearLayoutManager(context));
        list = this.recyclerView;
        if (this.recyclerView == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.adapter == null) {
            Preconditions.throwNpe(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Once attached, the list shows all six items with item 0 already active.
        list.setAdapter(this.adapter);
    }

}
