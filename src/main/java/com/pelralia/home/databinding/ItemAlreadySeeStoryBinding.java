/*
 * Holds final, typed references to the ten id'd views of item_already_see_story. itemView is the
 * layout's root ConstraintLayout, not a child, so it doubles as the row's outer view. A subclass
 * supplies all ten once through the constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the id'd views of item_already_see_story.
 */
public abstract class ItemAlreadySeeStoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSpeak;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments arrive in alphabetical field order. Among the five TextViews (tvBrowse, tvContent,
   * tvLike, tvName, tvTime), a swap compiles silently and misbinds the fields.
   */
  protected ItemAlreadySeeStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSpeak, ConstraintLayout itemView, ImageView ivCover, ShapeableImageView ivHeader,
      ImageView ivType, TextView tvBrowse, TextView tvContent, TextView tvLike, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSpeak = btnSpeak;
    this.itemView = itemView;
    this.ivCover = ivCover;
    this.ivHeader = ivHeader;
    this.ivType = ivType;
    this.tvBrowse = tvBrowse;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }
}
