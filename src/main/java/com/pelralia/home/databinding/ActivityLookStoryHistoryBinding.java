/*
 * Declares typed handles for three views of activity_look_story_history: a SmartRefreshLayout, a
 * StateLayout and a RecyclerView. The generated subclass finds them in the inflated tree and
 * passes them to the constructor. The constructor fixes them in final fields for the binding's
 * whole life.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;

/**
 * Holds the views of activity_look_story_history that its screen reads. Only
 * ActivityLookStoryHistoryBindingImpl extends it.
 */
public abstract class ActivityLookStoryHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  /**
   * The views arrive already found and cast, and each is stored exactly as given.
   */
  protected ActivityLookStoryHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecyclerView, SmartRefreshLayout refreshLayout,
      StateLayout state) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.state = state;
  }
}
