/*
 * Implements FragmentAchievementBinding with the same slot table, tree walk and calendar
 * forwarding as FragmentAchievementBindingImpl, differing only in class name. Any change to the
 * slot numbers must therefore be made in both classes. The walk fills nineteen slots, which the
 * private constructor casts into the parent's fields in alphabetical field order. Apart from
 * keeping the nested calendar binding current, there are no variables or expressions to evaluate,
 * and a two-bit mask held under the binding's own lock tracks what is dirty.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.BR;
import com.pelralia.home.R;

@SuppressWarnings("unused")
public class FragmentAchievementBindingSw600dpImpl extends FragmentAchievementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 belongs to the calendar include inside the ConstraintLayout at slot 1;
        // IncludedLayouts needs both indices and the layout id to create the nested binding during
        // the walk.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_calendar"},
            new int[] {2},
            new int[] {com.pelralia.home.R.layout.layout_calendar});
        // The slot numbers here must match the bindings indexes in the constructor: R.id.month_rbn
        // goes to 14, and bindings[14] is cast to RadioButton for monthRbn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nick_tv, 3);
        sViewsWithIds.put(R.id.iv_history_achievement, 4);
        sViewsWithIds.put(R.id.ivCalendar, 5);
        sViewsWithIds.put(R.id.clCheckInCard, 6);
        sViewsWithIds.put(R.id.tvContinuous, 7);
        sViewsWithIds.put(R.id.clCheckIn, 8);
        sViewsWithIds.put(R.id.ivGoCheckIn, 9);
        sViewsWithIds.put(R.id.ivStar, 10);
        sViewsWithIds.put(R.id.clChart, 11);
        sViewsWithIds.put(R.id.iv_history_record, 12);
        sViewsWithIds.put(R.id.type_rg, 13);
        sViewsWithIds.put(R.id.month_rbn, 14);
        sViewsWithIds.put(R.id.all_rbn, 15);
        sViewsWithIds.put(R.id.tv_read_word_num_title, 16);
        sViewsWithIds.put(R.id.chart, 17);
        sViewsWithIds.put(R.id.type_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /* flag mapping
        flag 0 (0x1L): calendar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * A single pass over root returns an array of 19 entries, one per slot. The initial mask of -1
     * never survives construction, because invalidateAll replaces it.
     */
    public FragmentAchievementBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange below treats as the calendar.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[15]
            , (com.pelralia.home.databinding.LayoutCalendarBinding) bindings[2]
            , (com.github.mikephil.charting.charts.LineChart) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // Makes this binding the container of calendar, so rebind requests from the calendar
        // travel up to this binding.
        setContainedBinding(this.calendar);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The views at index 0 and 1 have no id and no public field; their binding tags are
        // removed once they are held here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to root, so the root view leads back to this instance.
        setRootTag(root);
        // Called only after every field is set, because it touches calendar and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask becomes exactly 0x2, the invalidate-all bit; the calendar bit is
                // cleared because the calendar is invalidated directly.
                mDirtyFlags = 0x2L;
        }
        calendar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means either bit is set, so work is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending too.
        if (calendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this call the calendar would keep its previous owner, or none.
        calendar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the single field that is registered; any other id falls through
                // and returns false.
                return onChangeCalendar((com.pelralia.home.databinding.LayoutCalendarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalendar(com.pelralia.home.databinding.LayoutCalendarBinding Calendar, int fieldId) {
        // Example: a mask of 0 becomes 0x1 after a BR._all notice, and hasPendingBindings then
        // returns true until executeBindings resets it.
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
            // The reset happens under the lock, before any work on the child.
            mDirtyFlags = 0;
        }
        // Makes the calendar execute its own bindings immediately.
        executeBindingsOn(calendar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything.
        return true;
    }
}
