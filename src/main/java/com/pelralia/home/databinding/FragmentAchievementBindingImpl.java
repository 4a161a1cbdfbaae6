/*
 * Concrete binding for the achievement fragment layout: it finds all nineteen binding slots in one
 * tree walk and hands them to the parent constructor. No variables or expressions are bound here,
 * so the only work at bind time is keeping the included calendar binding in step. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the calendar, and executeBindings just
 * runs the calendar's bindings. A two-bit dirty mask, guarded by the binding's own monitor,
 * records whether everything was invalidated or the calendar reported a change.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.BR;
import com.pelralia.home.R;

@SuppressWarnings("unused")
public class FragmentAchievementBindingImpl extends FragmentAchievementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root ScrollView, 1 the ConstraintLayout holding the include, 2
        // the calendar binding, and 3 to 18 the views with ids. setIncludes tells the walk that
        // inside slot 1 the include tagged layout_calendar fills slot 2 with a binding for
        // R.layout.layout_calendar.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_calendar"},
            new int[] {2},
            new int[] {com.pelralia.home.R.layout.layout_calendar});
        // Maps each view id to its slot; for example R.id.chart is stored at index 17 during the
        // walk, and the constructor casts bindings[17] to LineChart.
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
     * mapBindings walks root once and returns the filled array. The dirty mask starts at -1 with
     * all bits set, and the invalidateAll at the end of construction replaces it with 0x2.
     */
    public FragmentAchievementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the calendar, tracked as local field id 0.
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
        // Marks calendar as contained by this binding, so a rebind that the calendar requests is
        // routed through this binding.
        setContainedBinding(this.calendar);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the binding tags that the tree walk used to locate these id-less views; they are
        // not needed once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root, so a later bind or getBinding on the same view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches calendar and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the calendar bit; the calendar does not need
                // it because it is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        calendar.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The calendar can have pending work even when this mask is 0, for example after its own
        // invalidateAll.
        if (calendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout follows the same lifecycle as this one.
        calendar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the calendar counted in the constructor; with a field count of 1 no
            // other id is expected.
            case 0 :
                return onChangeCalendar((com.pelralia.home.databinding.LayoutCalendarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCalendar(com.pelralia.home.databinding.LayoutCalendarBinding Calendar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which lets the base
        // class request a rebind. A change to a single property of the calendar returns false and
        // is ignored here.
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
            // Flags are cleared before the work, so a change that arrives during the pass sets
            // them again and triggers another rebind.
            mDirtyFlags = 0;
        }
        // This is the whole pass: the calendar's pending bindings run now, inside this pass.
        executeBindingsOn(calendar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; the id and value are ignored and true is returned for every id.
        return true;
    }
}
