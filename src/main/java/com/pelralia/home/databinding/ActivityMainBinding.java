/*
 * Declares typed handles for activity_main: a ViewPager2, five LinearLayouts and four CheckBoxes.
 * ActivityMainBindingImpl finds them by id and passes them in. The fields are final, so the set of
 * views is fixed once the binding exists.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of activity_main that its screen reads. Only ActivityMainBindingImpl extends it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final LinearLayout llAchievement;

  /**
   * llAddImg is the one LinearLayout that has no CheckBox field named alongside it.
   */
  @NonNull
  public final LinearLayout llAddImg;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llWork;

  @NonNull
  public final CheckBox tvCheckboxAchievement;

  @NonNull
  public final CheckBox tvCheckboxHome;

  @NonNull
  public final CheckBox tvCheckboxMine;

  @NonNull
  public final CheckBox tvCheckboxWork;

  /**
   * Parameters follow alphabetical field order, not layout order, and the subclass reorders its
   * mapped slots to match. Adding or moving a parameter needs the same change in its super call.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 homeViewPager, LinearLayout llAchievement, LinearLayout llAddImg,
      LinearLayout llHome, LinearLayout llMine, LinearLayout llWork, CheckBox tvCheckboxAchievement,
      CheckBox tvCheckboxHome, CheckBox tvCheckboxMine, CheckBox tvCheckboxWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeViewPager = homeViewPager;
    this.llAchievement = llAchievement;
    this.llAddImg = llAddImg;
    this.llHome = llHome;
    this.llMine = llMine;
    this.llWork = llWork;
    this.tvCheckboxAchievement = tvCheckboxAchievement;
    this.tvCheckboxHome = tvCheckboxHome;
    this.tvCheckboxMine = tvCheckboxMine;
    this.tvCheckboxWork = tvCheckboxWork;
  }
}
