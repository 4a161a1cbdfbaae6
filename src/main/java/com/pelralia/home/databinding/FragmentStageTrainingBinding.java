/*
 * Holds final, typed references to the seven id'd views of fragment_stage_training. A subclass
 * passes them in once, after mapping, and they never change. bgImage is typed only as View, so
 * callers need a cast for anything beyond View methods.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;

/**
 * Holds the id'd views of fragment_stage_training.
 */
public abstract class FragmentStageTrainingBinding extends ViewDataBinding {
  @NonNull
  public final View bgImage;

  @NonNull
  public final LinearLayout groupLeftBg;

  @NonNull
  public final LinearLayout groupRightBg;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView stageTrainingNoSelected;

  @NonNull
  public final TextView weekendPracticeNoSelected;

  /**
   * The order is alphabetical by field. groupLeftBg and groupRightBg are both LinearLayout, as are
   * the two NoSelected TextViews, so swapping either pair compiles but cross-wires the fields.
   */
  protected FragmentStageTrainingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgImage, LinearLayout groupLeftBg, LinearLayout groupRightBg,
      RecyclerView mRecyclerView, SmartRefreshLayout refreshLayout,
      TextView stageTrainingNoSelected, TextView weekendPracticeNoSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.groupLeftBg = groupLeftBg;
    this.groupRightBg = groupRightBg;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.stageTrainingNoSelected = stageTrainingNoSelected;
    this.weekendPracticeNoSelected = weekendPracticeNoSelected;
  }
}
