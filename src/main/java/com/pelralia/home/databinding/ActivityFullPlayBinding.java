/*
 * Abstract base for the activity_full_play binding. It holds twenty-five views as public final
 * fields: text buttons and labels, image views, two LinearLayouts, a ProgressBar, a SeekBar and a
 * ViewPager2. The constructor receives them already looked up and cast by the subclass, and stores
 * each one once. It adds no methods, so the subclass owns all rebind state. The fields are public,
 * so the screen reads them directly to reach its views.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of activity_full_play that its screen reads. Only ActivityFullPlayBindingImpl
 * extends it.
 */
public abstract class ActivityFullPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnSpeak;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLikeAnim;

  @NonNull
  public final TextView ivPause;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView likeHeader1;

  @NonNull
  public final ImageView likeHeader2;

  @NonNull
  public final ImageView likeHeader3;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llRePlay;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBrowseNum;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The view parameters come in alphabetical order of field name, not layout order. A caller must
   * pass them in exactly this sequence: btnLike comes first even though it is slot 17 in the
   * subclass's slot array. Same-typed neighbours such as likeHeader1 to likeHeader3 would compile
   * if swapped, so a mix-up shows only at runtime.
   */
  protected ActivityFullPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLike, TextView btnSpeak, TextView ivBack, TextView ivEdit, ImageView ivHeader,
      ImageView ivLikeAnim, TextView ivPause, ImageView ivType, ImageView likeHeader1,
      ImageView likeHeader2, ImageView likeHeader3, LinearLayout llLike, LinearLayout llRePlay,
      ProgressBar pbLoading, SeekBar seekBar, TextView tvBrowseNum, TextView tvData,
      TextView tvDelete, TextView tvLike, TextView tvNickName, TextView tvPage, TextView tvShare,
      TextView tvTime, TextView tvTitle, ViewPager2 viewPager) {
    // The base class receives the binding component, root view and local field count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.btnSpeak = btnSpeak;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivHeader = ivHeader;
    this.ivLikeAnim = ivLikeAnim;
    this.ivPause = ivPause;
    this.ivType = ivType;
    this.likeHeader1 = likeHeader1;
    this.likeHeader2 = likeHeader2;
    this.likeHeader3 = likeHeader3;
    this.llLike = llLike;
    this.llRePlay = llRePlay;
    this.pbLoading = pbLoading;
    this.seekBar = seekBar;
    this.tvBrowseNum = tvBrowseNum;
    this.tvData = tvData;
    this.tvDelete = tvDelete;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvPage = tvPage;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }
}
