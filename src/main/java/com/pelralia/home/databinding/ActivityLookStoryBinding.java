/*
 * Abstract base for the activity_look_story binding. It holds a title bar with back and more
 * TextViews and a title, plus a SmartRefreshLayout, a StateLayout and a RecyclerView, all as
 * public final fields. titleBar is typed only as View, so reaching a more specific API needs a
 * cast. The constructor stores each argument once, in alphabetical field order, and adds no other
 * behaviour; the subclass supplies the views and owns all rebind state.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;

/**
 * Holds the views of activity_look_story that its screen reads. Only ActivityLookStoryBindingImpl
 * extends it.
 */
public abstract class ActivityLookStoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBar;

  /**
   * A caller must pass the views in this exact order. btnBack and btnMore are both TextViews, so
   * swapping them compiles but mixes up the buttons.
   */
  protected ActivityLookStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView btnMore, RecyclerView mRecyclerView,
      SmartRefreshLayout refreshLayout, StateLayout state, TextView title, View titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.state = state;
    this.title = title;
    this.titleBar = titleBar;
  }
}
