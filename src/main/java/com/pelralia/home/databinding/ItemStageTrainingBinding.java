/*
 * Exposes the eight views of item_stage_training that have ids as public final fields, filled by a
 * subclass through the protected constructor; the root view is not one of them.
 * ivExplanationVideo, ivMask and ivReadState are TextView fields, so code that uses them gets text
 * views whatever their names suggest.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id'd views of item_stage_training.
 */
public abstract class ItemStageTrainingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView basicTraining;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView ivExplanationVideo;

  @NonNull
  public final TextView ivMask;

  @NonNull
  public final TextView ivReadState;

  @NonNull
  public final ImageView speakStory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView workDisplay;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass its views in
   * that same order.
   */
  protected ItemStageTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView basicTraining, ImageView ivCover, TextView ivExplanationVideo, TextView ivMask,
      TextView ivReadState, ImageView speakStory, TextView tvContent, ImageView workDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicTraining = basicTraining;
    this.ivCover = ivCover;
    this.ivExplanationVideo = ivExplanationVideo;
    this.ivMask = ivMask;
    this.ivReadState = ivReadState;
    this.speakStory = speakStory;
    this.tvContent = tvContent;
    this.workDisplay = workDisplay;
  }
}
