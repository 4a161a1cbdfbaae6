/*
 * Exposes the views of the fragment_achievement layout as final fields: a calendar section held as
 * its own nested LayoutCalendarBinding, check-in containers, an MPAndroidChart LineChart, a
 * RadioGroup with monthRbn and allRbn, and several image and text views. Subclasses resolve each
 * view and hand it to the protected constructor, and callers reach the views only through these
 * fields. The static inflate and bind overloads all route to the base ViewDataBinding machinery
 * with R.layout.fragment_achievement, which creates whichever subclass matches the inflated
 * layout.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.pelralia.home.R;

@SuppressWarnings("unused")
public abstract class FragmentAchievementBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton allRbn;

  /**
   * This is not a View but a child binding whose own views are reached through it; the
   * implementing subclasses forward invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutCalendarBinding calendar;

  /**
   * Chart widget from the MPAndroidChart library; nothing is bound to it here, so its data and
   * styling must be set by the code that owns this binding.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clCheckIn;

  @NonNull
  public final ConstraintLayout clCheckInCard;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivGoCheckIn;

  @NonNull
  public final ImageView ivHistoryAchievement;

  @NonNull
  public final ImageView ivHistoryRecord;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final RadioButton monthRbn;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvReadWordNumTitle;

  @NonNull
  public final RadioGroup typeRg;

  @NonNull
  public final TextView typeTv;

  /**
   * Parameters arrive in alphabetical field order, not layout order; a subclass that swapped two
   * arguments of the same type, such as two ImageViews, would still compile but assign views to
   * the wrong fields.
   */
  protected FragmentAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton allRbn, LayoutCalendarBinding calendar, LineChart chart,
      ConstraintLayout clChart, ConstraintLayout clCheckIn, ConstraintLayout clCheckInCard,
      ImageView ivCalendar, ImageView ivGoCheckIn, ImageView ivHistoryAchievement,
      ImageView ivHistoryRecord, ImageView ivStar, RadioButton monthRbn, TextView nickTv,
      TextView tvContinuous, TextView tvReadWordNumTitle, RadioGroup typeRg, TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRbn = allRbn;
    this.calendar = calendar;
    this.chart = chart;
    this.clChart = clChart;
    this.clCheckIn = clCheckIn;
    this.clCheckInCard = clCheckInCard;
    this.ivCalendar = ivCalendar;
    this.ivGoCheckIn = ivGoCheckIn;
    this.ivHistoryAchievement = ivHistoryAchievement;
    this.ivHistoryRecord = ivHistoryRecord;
    this.ivStar = ivStar;
    this.monthRbn = monthRbn;
    this.nickTv = nickTv;
    this.tvContinuous = tvContinuous;
    this.tvReadWordNumTitle = tvReadWordNumTitle;
    this.typeRg = typeRg;
    this.typeTv = typeTv;
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated tree is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentAchievementBinding>inflateInternal(inflater, R.layout.fragment_achievement, null, false, component);
  }

  public static FragmentAchievementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAchievementBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that already holds the fragment_achievement hierarchy; the
    // cast assumes the view came from that layout.
    return (FragmentAchievementBinding)bind(component, view, R.layout.fragment_achievement);
  }
}
