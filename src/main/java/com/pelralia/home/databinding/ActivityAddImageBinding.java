/*
 * Keeps five views as public final fields, each set once by the constructor from a view the
 * subclass has already found.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_add_image that its screen reads. Only ActivityAddImageBindingImpl
 * extends it.
 */
public abstract class ActivityAddImageBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivAddCover;

  /**
   * ivNext is a TextView, not an ImageView.
   */
  @NonNull
  public final TextView ivNext;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvTipCover;

  /**
   * Parameters come in alphabetical order of field name, whatever the slot numbers; the subclass
   * passes 0 observed fields.
   */
  protected ActivityAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView ivAddCover, TextView ivNext, RecyclerView mRecyclerView,
      TextView tvTipCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivAddCover = ivAddCover;
    this.ivNext = ivNext;
    this.mRecyclerView = mRecyclerView;
    this.tvTipCover = tvTipCover;
  }
}
