/*
 * Abstract base for the activity_explanation_video binding. It holds the back TextView and the
 * ExplanationVideoJzvdStd player view as public final fields, set once by the constructor from
 * views the subclass has already found by id.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.widget.ExplanationVideoJzvdStd;

/**
 * Holds the views of activity_explanation_video that its screen reads. Only
 * ActivityExplanationVideoBindingImpl extends it.
 */
public abstract class ActivityExplanationVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ExplanationVideoJzvdStd jzvdStd;

  protected ActivityExplanationVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivBack, ExplanationVideoJzvdStd jzvdStd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.jzvdStd = jzvdStd;
  }
}
