/*
 * Holds typed references to seven views of the layout_calendar layout, a CalendarView, four
 * ImageViews and two TextViews, and provides static factories that inflate that layout or attach
 * to an existing view of it. Overloads without a component argument fetch DataBindingUtil's
 * default component and forward to deprecated overloads that hand R.layout.layout_calendar to
 * ViewDataBinding's inflate and bind helpers.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.othershe.calendarview.weiget.CalendarView;
import com.pelralia.home.R;

public abstract class LayoutCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView leftMonthImage;

  @NonNull
  public final ImageView leftYearImage;

  @NonNull
  public final ImageView rightMonthImage;

  @NonNull
  public final ImageView rightYearImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvCalendarBottom;

  /**
   * Subclasses call this with the views they located; each final field is assigned once and never
   * changes afterwards.
   */
  protected LayoutCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView, ImageView leftMonthImage, ImageView leftYearImage,
      ImageView rightMonthImage, ImageView rightYearImage, TextView timeText,
      TextView tvCalendarBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.leftMonthImage = leftMonthImage;
    this.leftYearImage = leftYearImage;
    this.rightMonthImage = rightMonthImage;
    this.rightYearImage = rightYearImage;
    this.timeText = timeText;
    this.tvCalendarBottom = tvCalendarBottom;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent still supplies layout params for the root; with true
    // the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutCalendarBinding>inflateInternal(inflater, R.layout.layout_calendar, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false: the root is returned detached, with layout params not derived from any
    // container.
    return ViewDataBinding.<LayoutCalendarBinding>inflateInternal(inflater, R.layout.layout_calendar, null, false, component);
  }

  public static LayoutCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root inflated from layout_calendar, because the lookup and the cast are
    // keyed to that layout id.
    return (LayoutCalendarBinding)bind(component, view, R.layout.layout_calendar);
  }
}
