/*
 * Holds typed references to the ten views of the item_story layout and offers static factories
 * that either inflate that layout or attach to a view tree already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated twin, which hands R.layout.item_story to ViewDataBinding.inflateInternal or to the
 * base bind. ItemStoryBindingImpl and ItemStoryBindingSw600dpImpl both extend this class and fill
 * the fields from the same id-to-slot map, so code holding an ItemStoryBinding reads the same
 * fields from either subclass.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelralia.common.widget.ZKFakeBoldTextView;
import com.pelralia.home.R;

public abstract class ItemStoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout CoverCardView;

  /**
   * The root view of the layout: both subclasses fill it from slot 0 of the mapped views.
   */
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
  public final ZKFakeBoldTextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only subclasses call this, once every view is found; the fields are final, so a binding keeps
   * pointing at the same views for its whole life.
   */
  protected ItemStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout CoverCardView, ConstraintLayout itemView, ImageView ivCover,
      ShapeableImageView ivHeader, ImageView ivType, TextView tvBrowse, ZKFakeBoldTextView tvContent,
      TextView tvLike, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CoverCardView = CoverCardView;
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

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent, when given, supplies layout params for the root; attachToParent decides whether
    // the root is also added to it.
    return ViewDataBinding.<ItemStoryBinding>inflateInternal(inflater, R.layout.item_story, parent, attachToParent, component);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root comes back detached, with no container to derive its
    // layout params from.
    return ViewDataBinding.<ItemStoryBinding>inflateInternal(inflater, R.layout.item_story, null, false, component);
  }

  public static ItemStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is a root inflated from item_story, since the lookup is keyed
    // by that layout id.
    return (ItemStoryBinding)bind(component, view, R.layout.item_story);
  }
}
