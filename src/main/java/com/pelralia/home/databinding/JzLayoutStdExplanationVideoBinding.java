/*
 * Holds typed references to the thirty-one views of the jz_layout_std_explanation_video layout and
 * provides static factories that inflate that layout or attach to an existing view of it.
 * Factories without a component argument fetch DataBindingUtil's default component and forward to
 * deprecated overloads that pass R.layout.jz_layout_std_explanation_video to ViewDataBinding.
 * JzLayoutStdExplanationVideoBindingImpl fills every field from a thirty-entry id map plus the
 * root, and since all fields are final they keep pointing at the same views.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

public abstract class JzLayoutStdExplanationVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomLy;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * The root of the layout: the subclass fills it from slot 0 and clears its tag.
   */
  @NonNull
  public final RelativeLayout rl;

  /**
   * Filled from the view with id speed_0_5_x_ly; the field name and the id differ in spelling, so
   * search by id when tracing it.
   */
  @NonNull
  public final LinearLayout speed05XLy;

  @NonNull
  public final LinearLayout speed15xLy;

  @NonNull
  public final LinearLayout speed1xLy;

  @NonNull
  public final LinearLayout speed2xLy;

  @NonNull
  public final TextView speedButton;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order, so an
   * argument's position does not track the array slot the subclass reads it from; back, the first
   * argument, comes from slot 19.
   */
  protected JzLayoutStdExplanationVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView backTiny, ImageView batteryLevel,
      LinearLayout batteryTimeLayout, ProgressBar bottomProgress, SeekBar bottomSeekProgress,
      TextView clarity, TextView current, ImageView fullscreen, ImageView ivSpeed,
      ConstraintLayout layoutBottom, LinearLayout layoutBottomLy, LinearLayout layoutSpeed,
      RelativeLayout layoutTop, ProgressBar loading, ImageView poster, TextView replayText,
      TextView retryBtn, LinearLayout retryLayout, RelativeLayout rl, LinearLayout speed05XLy,
      LinearLayout speed15xLy, LinearLayout speed1xLy, LinearLayout speed2xLy, TextView speedButton,
      ImageView start, LinearLayout startLayout, FrameLayout surfaceContainer, TextView title,
      TextView total, TextView videoCurrentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivSpeed = ivSpeed;
    this.layoutBottom = layoutBottom;
    this.layoutBottomLy = layoutBottomLy;
    this.layoutSpeed = layoutSpeed;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rl = rl;
    this.speed05XLy = speed05XLy;
    this.speed15xLy = speed15xLy;
    this.speed1xLy = speed1xLy;
    this.speed2xLy = speed2xLy;
    this.speedButton = speedButton;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    // The whole view set is fixed at construction; there is no setter for any of these references.
    this.videoCurrentTime = videoCurrentTime;
  }

  @NonNull
  public static JzLayoutStdExplanationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; with attachToParent true the inflated root is also
    // added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static JzLayoutStdExplanationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil with the given component and
    // returns the binding created for its root.
    return ViewDataBinding.<JzLayoutStdExplanationVideoBinding>inflateInternal(inflater, R.layout.jz_layout_std_explanation_video, parent, attachToParent, component);
  }

  @NonNull
  public static JzLayoutStdExplanationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static JzLayoutStdExplanationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is returned detached, with no parent to build its
    // layout params from.
    return ViewDataBinding.<JzLayoutStdExplanationVideoBinding>inflateInternal(inflater, R.layout.jz_layout_std_explanation_video, null, false, component);
  }

  public static JzLayoutStdExplanationVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static JzLayoutStdExplanationVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is a root inflated from this layout, because the lookup is
    // keyed by its layout id.
    return (JzLayoutStdExplanationVideoBinding)bind(component, view, R.layout.jz_layout_std_explanation_video);
  }
}
