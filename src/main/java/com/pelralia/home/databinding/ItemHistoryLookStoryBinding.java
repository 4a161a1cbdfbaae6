/*
 * Holds final, typed references to the four id'd views of item_history_look_story: its root
 * ConstraintLayout as itemView, a nested RecyclerView, and the ivMore and tvMore views. A subclass
 * passes them once through the constructor, in alphabetical order, and they never change.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the id'd views of item_history_look_story.
 */
public abstract class ItemHistoryLookStoryBinding extends ViewDataBinding {
  /**
   * This RecyclerView sits inside a row layout, so each row that inflates this layout has its own
   * nested list view.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMore;

  /**
   * The four parameters have distinct types, so a subclass that passes them in the wrong order
   * fails to compile.
   */
  protected ItemHistoryLookStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemRecyclerView, ConstraintLayout itemView, ImageView ivMore,
      TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRecyclerView = itemRecyclerView;
    this.itemView = itemView;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
  }
}
