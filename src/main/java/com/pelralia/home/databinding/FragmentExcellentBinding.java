/*
 * Holds the views of the fragment_excellent layout: a title bar with its ZKFakeBoldTextView title,
 * a SmartRefreshLayout, a StateLayout, a RecyclerView and a RecyclerFooterView. The static
 * factories either inflate R.layout.fragment_excellent or bind an existing view through the base
 * ViewDataBinding. The protected constructor is the one place where a subclass hands over the
 * views it found, and after that the fields never change.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.pelralia.common.widget.ZKFakeBoldTextView;
import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;
import com.pelralia.common.widget.rlv.smartrefresh.internal.RecyclerFooterView;
import com.pelralia.home.R;

@SuppressWarnings("unused")
public abstract class FragmentExcellentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final RecyclerFooterView footerView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Only references are kept here; refreshing, state switching and list content are driven by the
   * code that owns this binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final ZKFakeBoldTextView tvTitle;

  /**
   * Arguments follow alphabetical field order, and each is stored unchanged in the field of the
   * same name.
   */
  protected FragmentExcellentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleBar, RecyclerFooterView footerView, RecyclerView mRecyclerView,
      SmartRefreshLayout refreshLayout, StateLayout state, ZKFakeBoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBar = clTitleBar;
    this.footerView = footerView;
    this.mRecyclerView = mRecyclerView;
    this.refreshLayout = refreshLayout;
    this.state = state;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; pass attachToRoot false when the container adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads; the given component is handed through to any binding
    // adapters.
    return ViewDataBinding.<FragmentExcellentBinding>inflateInternal(inflater, R.layout.fragment_excellent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExcellentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExcellentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with a null parent and not attached.
    return ViewDataBinding.<FragmentExcellentBinding>inflateInternal(inflater, R.layout.fragment_excellent, null, false, component);
  }

  public static FragmentExcellentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExcellentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_excellent hierarchy.
    return (FragmentExcellentBinding)bind(component, view, R.layout.fragment_excellent);
  }
}
