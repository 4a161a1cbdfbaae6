/*
 * Binds the fragment_stage_training view tree. mapBindings fills an eight-slot array with the root
 * LinearLayout at 0 and seven id'd views at 1 to 7. The private constructor reorders those slots
 * into the superclass's alphabetical parameters. A dirty flag under this object's lock marks
 * pending rebinds: invalidateAll sets it and requests one, and executeBindings clears it. The
 * layout has no variables, so a rebind writes nothing to the views.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Binding for fragment_stage_training. The layout declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class FragmentStageTrainingBindingImpl extends FragmentStageTrainingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot of each id'd view in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgImage, 1);
        sViewsWithIds.put(R.id.groupLeftBg, 2);
        sViewsWithIds.put(R.id.weekendPracticeNoSelected, 3);
        sViewsWithIds.put(R.id.groupRightBg, 4);
        sViewsWithIds.put(R.id.stageTrainingNoSelected, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.mRecyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStageTrainingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: seven ids plus the root. The count must grow with the table,
        // or mapping drops the extra view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStageTrainingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: groupRightBg is registered at slot 4 and is the third parameter, so
        // bindings[4] comes third. stageTrainingNoSelected is at slot 5 and is sixth. The two
        // LinearLayout casts cannot detect swapped slots.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept as a LinearLayout. If the layout's root is another type, this cast
        // throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since no variables need separate bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables: every id is accepted and the value dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This clear is the whole rebind. hasPendingBindings turns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
