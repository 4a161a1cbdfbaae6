/*
 * Exposes the use-introduction layout's one id'd view, a RecyclerView, as a final field set once
 * by the subclass constructor; the root is reached through getRoot().
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_use_introduction that its screen reads. Only
 * ActivityUseIntroductionBindingImpl extends it.
 */
public abstract class ActivityUseIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  protected ActivityUseIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
  }
}
