/*
 * Looks up the root, the included title bar and the web view by slot, passes them up, and binds
 * the bar along with itself. Bit 0x2 marks a full invalidate, 0x1 a whole-object change in the
 * bar.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.BR;
import com.pelralia.home.R;

/**
 * Default-layout binding for activity_common_web. The layout declares no variables; a rebind runs
 * the included base_title_bar too.
 */
public class ActivityCommonWebBindingImpl extends ActivityCommonWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 root, 1 title bar, 2 webView.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits in the root, slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommonWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommonWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the bar; slot 1 is the bar and slot 2 the web view, in the
        // base constructor's order.
        super(bindingComponent, root, 1
            , (com.pelralia.home.databinding.BaseTitleBarBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        // Makes the bar local field 0, so its changes arrive in onFieldChange.
        setContainedBinding(this.baseTitleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate overwrites the flags rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        // The bar is also marked fully dirty, so the coming rebind redoes it too.
        baseTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the bar alone keeps this result true.
        if (baseTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing in the layout takes a value: every id is accepted and dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed, so any other localFieldId falls through to false.
                return onChangeBaseTitleBar((com.pelralia.home.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTitleBar(com.pelralia.home.databinding.BaseTitleBarBinding BaseTitleBar, int fieldId) {
        // Only a whole-object change of the included bar marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x1; returning true lets ViewDataBinding schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the bar runs, so a change during that run leaves a new
            // bit set.
            mDirtyFlags = 0;
        }
        // Executes the bar's pending bindings now instead of on its own frame.
        executeBindingsOn(baseTitleBar);
    }
    /* flag mapping
        flag 0 (0x1L): baseTitleBar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
