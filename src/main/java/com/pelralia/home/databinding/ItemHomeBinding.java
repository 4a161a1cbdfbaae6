/*
 * Holds the eight views of item_home that have ids as public final fields, so callers reach them
 * without lookups. A subclass finds the views and passes them in through the protected
 * constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id'd views of item_home.
 */
public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view is assigned exactly once. _localFieldCount goes to ViewDataBinding unchanged, and
   * the subclass passes 0 because no observable fields are bound.
   */
  protected ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flShare, ConstraintLayout itemView, ImageView ivCover, ImageView ivType,
      TextView tvBrowse, TextView tvContent, TextView tvLike, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flShare = flShare;
    this.itemView = itemView;
    this.ivCover = ivCover;
    this.ivType = ivType;
    this.tvBrowse = tvBrowse;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
  }
}
