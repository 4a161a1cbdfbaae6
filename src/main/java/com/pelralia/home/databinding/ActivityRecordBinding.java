/*
 * Declares typed handles for activity_record: nine TextViews, one ImageView and a VoiceWaveView
 * from this module's widget package. ActivityRecordBindingImpl maps them by id and passes them to
 * the constructor, which stores them once.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.widget.VoiceWaveView;

/**
 * Holds the views of activity_record that its screen reads. Only ActivityRecordBindingImpl extends
 * it.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  /**
   * Every iv-prefixed field except ivImg is a TextView, so ImageView calls on them will not
   * compile.
   */
  @NonNull
  public final TextView ivComplete;

  @NonNull
  public final TextView ivDelPage;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView ivNext;

  @NonNull
  public final TextView ivPlay;

  @NonNull
  public final TextView ivPrevious;

  @NonNull
  public final TextView ivStart;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvSeconds;

  /**
   * viewWave is typed as the module's own VoiceWaveView rather than a platform widget.
   */
  @NonNull
  public final VoiceWaveView viewWave;

  /**
   * Parameters are in alphabetical field order, and the subclass passes its slots in this same
   * order.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivComplete, TextView ivDelPage, TextView ivDelete, ImageView ivImg, TextView ivNext,
      TextView ivPlay, TextView ivPrevious, TextView ivStart, TextView tvPage, TextView tvSeconds,
      VoiceWaveView viewWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComplete = ivComplete;
    this.ivDelPage = ivDelPage;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPrevious = ivPrevious;
    this.ivStart = ivStart;
    this.tvPage = tvPage;
    this.tvSeconds = tvSeconds;
    this.viewWave = viewWave;
  }
}
