/*
 * Binds activity_deviceinfo. The constructor maps the inflated views into a slot array, passes the
 * title-bar slot and six text views to ActivityDeviceinfoBinding, and links the included bar as a
 * child binding. A single mDirtyFlags long, guarded by synchronized(this), records what must be
 * redone: invalidateAll and onChangeBaseTopBar set its bits, and executeBindings clears it.
 * Rebinds, pending checks and the lifecycle owner are all passed on to baseTopBar, so the bar
 * refreshes whenever this binding does.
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
 * Default-layout binding for activity_deviceinfo. The layout declares no variables; a rebind runs
 * the included base_title_bar too.
 */
public class ActivityDeviceinfoBindingImpl extends ActivityDeviceinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count given to mapBindings. The include lives in slot 0's layout
        // (the root) and fills slot 1 with a base_title_bar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"base_title_bar"},
            new int[] {1},
            new int[] {R.layout.base_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot index in the bindings array. The constructor casts slots 2 to 7 to
        // the TextViews it passes up, so changing an index here means changing the matching cast
        // there.
        sViewsWithIds.put(R.id.tvVersionValue, 2);
        sViewsWithIds.put(R.id.tvDevicesTypeValue, 3);
        sViewsWithIds.put(R.id.tvSysVersionKey, 4);
        sViewsWithIds.put(R.id.tvSysVersionValue, 5);
        sViewsWithIds.put(R.id.tvNetworkKey, 6);
        sViewsWithIds.put(R.id.tvNetworkValue, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. baseTopBar is observed as field 0, which is the value
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.pelralia.home.databinding.BaseTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.baseTopBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after every field is set, because invalidateAll dereferences baseTopBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Without this call the bar's own dirty bits stay clear, and its views are not rebound
        // along with this layout.
        baseTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included bar counts as pending here, so callers that wait on this binding also
        // flush the bar.
        if (baseTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        baseTopBar.setLifecycleOwner(lifecycleOwner);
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
                return onChangeBaseTopBar((com.pelralia.home.databinding.BaseTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseTopBar(com.pelralia.home.databinding.BaseTitleBarBinding BaseTopBar, int fieldId) {
        // Only a whole-object change of the included bar marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Whatever is pending in the bar runs on every pass, whether bit 0x1 or bit 0x2 was set.
        executeBindingsOn(baseTopBar);
    }
    /* flag mapping
        flag 0 (0x1L): baseTopBar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
