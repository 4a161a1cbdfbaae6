/*
 * Exposes the views of the show-list layout as final fields, set once by the subclass constructor:
 * a FrameLayout title bar with two TextViews, a RecyclerView, a refresh layout and a state layout.
 * The fields are never reassigned, so callers may keep them for the binding's lifetime.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;

/**
 * Holds the views of activity_show_list that its screen reads. Only ActivityShowListBindingImpl
 * extends it.
 */
public abstract class ActivityShowListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clTitleBar;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvTitle;

  protected ActivityShowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clTitleBar, TextView ivBack, RecyclerView mRecyclerView,
      SmartRefreshLayout refreshLayout, StateLayout state, TextView tvTitle) {
    // Passes the local field count through; the subclass passes zero because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBar = clTitleBar;
    this.ivBack = ivBack;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.state = state;
    this.tvTitle = tvTitle;
  }
}
