/*
 * Declares typed handles for activity_order: the binding of the included title bar and a
 * RecyclerView. ActivityOrderBindingImpl sets both once.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_order that its screen reads. Only ActivityOrderBindingImpl extends
 * it.
 */
public abstract class ActivityOrderBinding extends ViewDataBinding {
  /**
   * Holds the binding object for the included bar, not a View.
   */
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
    this.mRecyclerView = mRecyclerView;
  }
}
