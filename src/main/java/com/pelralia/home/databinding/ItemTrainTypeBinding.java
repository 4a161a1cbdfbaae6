/*
 * Holds typed references to three views of the item_train_type layout and provides static
 * factories that inflate that layout or attach to an existing view of it. Overloads without a
 * component argument fetch DataBindingUtil's default component and forward to deprecated overloads
 * that pass R.layout.item_train_type to the ViewDataBinding helpers.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class ItemTrainTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivSelectedIcon;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Subclasses pass the views they located; each final field is set once here and never
   * reassigned.
   */
  protected ItemTrainTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, ImageView ivSelectedIcon, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivSelectedIcon = ivSelectedIcon;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ItemTrainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemTrainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false the parent, if any, still supplies layout params for the root;
    // with true the root is also added to it.
    return ViewDataBinding.<ItemTrainTypeBinding>inflateInternal(inflater, R.layout.item_train_type, parent, attachToParent, component);
  }

  @NonNull
  public static ItemTrainTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemTrainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached with no parent to derive
    // layout params from.
    return ViewDataBinding.<ItemTrainTypeBinding>inflateInternal(inflater, R.layout.item_train_type, null, false, component);
  }

  public static ItemTrainTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemTrainTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being a root inflated from item_train_type, since the lookup is
    // keyed by that layout id.
    return (ItemTrainTypeBinding)bind(component, view, R.layout.item_train_type);
  }
}
