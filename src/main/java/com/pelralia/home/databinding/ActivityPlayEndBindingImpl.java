/*
 * Creates the activity_play_end binding. The static table gives each of thirty-two ids a slot from
 * 1 to 32. mapBindings walks the inflated tree into a thirty-three-slot array, and the private
 * constructor casts each slot to the type of the matching parent field, keeping slot 0 as the root
 * FrameLayout. The layout binds no expressions, so afterwards the binding holds only a dirty flag,
 * which invalidateAll sets under the lock and executeBindings clears.
 */
package com.pelralia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Default-layout binding for activity_play_end. The layout declares no variables, so a rebind only
 * clears the dirty flag.
 */
public class ActivityPlayEndBindingImpl extends ActivityPlayEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers rise in the order the ids are listed. They start at 1 because slot 0 is
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consLayout, 1);
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvShare, 4);
        sViewsWithIds.put(R.id.ivAddCover, 5);
        sViewsWithIds.put(R.id.ivType, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivHeader, 8);
        sViewsWithIds.put(R.id.tvNickName, 9);
        sViewsWithIds.put(R.id.tvData, 10);
        sViewsWithIds.put(R.id.tvBrowseNum, 11);
        sViewsWithIds.put(R.id.cardView1, 12);
        sViewsWithIds.put(R.id.ivAddCover1, 13);
        sViewsWithIds.put(R.id.cardView2, 14);
        sViewsWithIds.put(R.id.ivAddCover2, 15);
        sViewsWithIds.put(R.id.cardView3, 16);
        sViewsWithIds.put(R.id.ivAddCover3, 17);
        sViewsWithIds.put(R.id.cardView4, 18);
        sViewsWithIds.put(R.id.ivAddCover4, 19);
        sViewsWithIds.put(R.id.cardView5, 20);
        sViewsWithIds.put(R.id.ivAddCover5, 21);
        sViewsWithIds.put(R.id.cardView6, 22);
        sViewsWithIds.put(R.id.ivAddCover6, 23);
        sViewsWithIds.put(R.id.tvAddFive, 24);
        sViewsWithIds.put(R.id.llLike, 25);
        sViewsWithIds.put(R.id.likeHeader1, 26);
        sViewsWithIds.put(R.id.likeHeader2, 27);
        sViewsWithIds.put(R.id.likeHeader3, 28);
        sViewsWithIds.put(R.id.tvLike, 29);
        sViewsWithIds.put(R.id.btnLike, 30);
        sViewsWithIds.put(R.id.btnRePlay, 31);
        sViewsWithIds.put(R.id.btnSpeak, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPlayEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 is slot 0 for the root plus slots 1 to 32. Adding an id to the table means
        // raising this length too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityPlayEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots jump around. For example,
        // btnLike comes first and reads slot 30, where the table put R.id.btnLike. A wrong index
        // here gives a ClassCastException, or the wrong view when the types agree.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // The root is typed FrameLayout here, unlike the LinearLayout roots of the other screens.
        // Its plain tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first rebind. The field
        // initializer has already run, because initializers execute after super(...) returns and
        // before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, since the constructor leaves
     * 0x1 set.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing in the layout takes a value: every id is accepted and dropped.
        return true;
    }

    /**
     * The constructor passes 0 local fields, so nothing is observed, and returning false never
     * marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies no values; clearing the flag is the only work. That ends the pending state reported
     * by hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
