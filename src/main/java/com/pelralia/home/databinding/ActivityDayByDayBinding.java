/*
 * Keeps four views as public final fields, each set once by the constructor from views the
 * subclass has found.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of activity_day_by_day that its screen reads. Only ActivityDayByDayBindingImpl
 * extends it.
 */
public abstract class ActivityDayByDayBinding extends ViewDataBinding {
  /**
   * ivBack and ivTopMenu are declared as TextView.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivTopMenu;

  @NonNull
  public final TextView tvTopTrainTypeName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters run in alphabetical field order; the subclass passes 0 observed fields.
   */
  protected ActivityDayByDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBack, TextView ivTopMenu, TextView tvTopTrainTypeName, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTopMenu = ivTopMenu;
    this.tvTopTrainTypeName = tvTopTrainTypeName;
    this.viewPager = viewPager;
  }
}
