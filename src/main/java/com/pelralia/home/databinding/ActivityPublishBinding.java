/*
 * Declares typed handles for activity_publish: an EditText, two ImageViews, a RecyclerView and two
 * TextViews. ActivityPublishBindingImpl finds each by id and passes them in, and the final fields
 * keep them for the binding's life.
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
 * Holds the views of activity_publish that its screen reads. Only ActivityPublishBindingImpl
 * extends it.
 */
public abstract class ActivityPublishBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * switchVoice is an ImageView, so it has no checked state of its own.
   */
  @NonNull
  public final ImageView switchVoice;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each view as given, in alphabetical field order. The subclass's super call uses the
   * same order.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView ivCover, RecyclerView mRecyclerView, ImageView switchVoice,
      TextView tvPublish, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivCover = ivCover;
    this.mRecyclerView = mRecyclerView;
    this.switchVoice = switchVoice;
    this.tvPublish = tvPublish;
    this.tvTime = tvTime;
  }
}
