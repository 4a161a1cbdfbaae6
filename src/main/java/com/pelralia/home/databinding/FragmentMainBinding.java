/*
 * Holds final, typed references to the ten id'd views of fragment_main. A concrete subclass finds
 * them in its mapped view array and passes them up through this constructor. The superclass
 * receives the binding component, root and local field count first, and then each field is
 * assigned once and never changes.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView;
import com.pelralia.home.widget.BreathingImageView;

/**
 * Holds the id'd views of fragment_main.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consWrap;

  @NonNull
  public final RecyclerFooterView footerView;

  @NonNull
  public final BreathingImageView ivCheckIn;

  @NonNull
  public final ImageView ivEmptyTips;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final ImageView topCons;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in alphabetical field order, not layout order. A subclass that swaps two
   * arguments of the same type, such as ivEmptyTips and topCons (both ImageView), compiles and
   * runs but binds each field to the wrong view.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consWrap, RecyclerFooterView footerView, BreathingImageView ivCheckIn,
      ImageView ivEmptyTips, ShapeableImageView ivHeader, RecyclerView mRecyclerView,
      SmartRefreshLayout refreshLayout, StateLayout state, ImageView topCons, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consWrap = consWrap;
    this.footerView = footerView;
    this.ivCheckIn = ivCheckIn;
    this.ivEmptyTips = ivEmptyTips;
    this.ivHeader = ivHeader;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.state = state;
    this.topCons = topCons;
    this.tvName = tvName;
  }
}
