/*
 * Completes JzLayoutStdExplanationVideoBinding for an inflated view tree: mapBindings gathers
 * thirty id-mapped views plus the root into an array, the private constructor casts each slot into
 * its base field, and the root is tagged with this binding. A dirty flag records whether a rebind
 * is due; executeBindings only clears it, as no view is driven by bound data.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public class JzLayoutStdExplanationVideoBindingImpl extends JzLayoutStdExplanationVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Layout ids map to slots 1 through 30 and the constructor reads the same slots, so the
        // surface_container view lands in bindings[1] and becomes surfaceContainer.
        sViewsWithIds.put(R.id.surface_container, 1);
        sViewsWithIds.put(R.id.poster, 2);
        sViewsWithIds.put(R.id.layout_speed, 3);
        sViewsWithIds.put(R.id.speed_2x_ly, 4);
        sViewsWithIds.put(R.id.speed_1_5x_ly, 5);
        sViewsWithIds.put(R.id.speed_1x_ly, 6);
        sViewsWithIds.put(R.id.speed_0_5_x_ly, 7);
        sViewsWithIds.put(R.id.layout_bottom, 8);
        sViewsWithIds.put(R.id.layout_bottom_ly, 9);
        sViewsWithIds.put(R.id.current, 10);
        sViewsWithIds.put(R.id.bottom_seek_progress, 11);
        sViewsWithIds.put(R.id.total, 12);
        sViewsWithIds.put(R.id.clarity, 13);
        sViewsWithIds.put(R.id.speed_button, 14);
        sViewsWithIds.put(R.id.fullscreen, 15);
        sViewsWithIds.put(R.id.bottom_progress, 16);
        sViewsWithIds.put(R.id.back_tiny, 17);
        sViewsWithIds.put(R.id.layout_top, 18);
        sViewsWithIds.put(R.id.back, 19);
        sViewsWithIds.put(R.id.title, 20);
        sViewsWithIds.put(R.id.battery_time_layout, 21);
        sViewsWithIds.put(R.id.battery_level, 22);
        sViewsWithIds.put(R.id.video_current_time, 23);
        sViewsWithIds.put(R.id.loading, 24);
        sViewsWithIds.put(R.id.start_layout, 25);
        sViewsWithIds.put(R.id.start, 26);
        sViewsWithIds.put(R.id.replay_text, 27);
        sViewsWithIds.put(R.id.retry_layout, 28);
        sViewsWithIds.put(R.id.retry_btn, 29);
        sViewsWithIds.put(R.id.iv_speed, 30);
    }

    public JzLayoutStdExplanationVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: thirty mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private JzLayoutStdExplanationVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its field expects; rl takes slot 0, the root, and
        // speed05XLy takes slot 7, the speed_0_5_x_ly view. A slot holding a view of another type
        // would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag on the root that mapBindings used, before setRootTag records this binding
        // on the root view.
        this.rl.setTag(null);
        setRootTag(root);
        // Marks a rebind due straight away, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 1 under the instance lock that hasPendingBindings and executeBindings
                // also take, so the three agree on the flag across threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value without storing either; this class keeps no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field: with a local field count of 0 nothing is observed, so no
        // change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
