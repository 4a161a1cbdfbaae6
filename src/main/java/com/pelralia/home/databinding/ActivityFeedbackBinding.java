/*
 * Abstract base for the activity_feedback binding. It exposes the back and commit TextViews, the
 * EditText input and the title as public final fields. The constructor assigns each one once, in
 * the order it receives them.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_feedback that its screen reads. Only ActivityFeedbackBindingImpl
 * extends it.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView commitImage;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView tvTitle;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView commitImage, EditText textInput, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.commitImage = commitImage;
    this.textInput = textInput;
    this.tvTitle = tvTitle;
  }
}
