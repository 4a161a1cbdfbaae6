/*
 * Exposes the VIP layout's id'd views as final fields, including a CheckBox, a RecyclerView and
 * several TextViews, all filled once by the subclass constructor from mapBindings slots. Because
 * they are final and non-null, callers can hold them for the binding's lifetime without checks.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_vip that its screen reads. Only ActivityVipBindingImpl extends it.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvTitle;

  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, CheckBox cbAgree, TextView nickTv, TextView okBtn, RecyclerView rvGoods,
      TextView tvTitle) {
    // The local field count, zero from the subclass, sizes the base class's table of observed
    // objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cbAgree = cbAgree;
    this.nickTv = nickTv;
    this.okBtn = okBtn;
    this.rvGoods = rvGoods;
    this.tvTitle = tvTitle;
  }
}
