/*
 * Declares typed handles for thirty-two views of activity_play_end: eleven TextViews, thirteen
 * ImageViews, seven FrameLayouts and one LinearLayout. ActivityPlayEndBindingImpl takes each from
 * a fixed slot of its mapped array and passes all of them to the constructor, which stores them in
 * final fields. Nothing here reads or changes the views; screen code works on the fields directly.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_play_end that its screen reads. Only ActivityPlayEndBindingImpl
 * extends it.
 */
public abstract class ActivityPlayEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnRePlay;

  @NonNull
  public final TextView btnSpeak;

  /**
   * cardView1 to cardView6 are FrameLayouts. In the mapped array each sits one slot before the
   * ivAddCover with the same number; for example, cardView1 is in slot 12 and ivAddCover1 in slot
   * 13.
   */
  @NonNull
  public final FrameLayout cardView1;

  @NonNull
  public final FrameLayout cardView2;

  @NonNull
  public final FrameLayout cardView3;

  @NonNull
  public final FrameLayout cardView4;

  @NonNull
  public final FrameLayout cardView5;

  @NonNull
  public final FrameLayout cardView6;

  /**
   * consLayout takes slot 1, the first id after the root.
   */
  @NonNull
  public final FrameLayout consLayout;

  /**
   * ivAddCover, without a number, is a separate view in slot 5. It is not one of the six numbered
   * covers.
   */
  @NonNull
  public final ImageView ivAddCover;

  @NonNull
  public final ImageView ivAddCover1;

  @NonNull
  public final ImageView ivAddCover2;

  @NonNull
  public final ImageView ivAddCover3;

  @NonNull
  public final ImageView ivAddCover4;

  @NonNull
  public final ImageView ivAddCover5;

  @NonNull
  public final ImageView ivAddCover6;

  /**
   * ivBack is typed TextView despite its prefix, so ImageView calls on it will not compile.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivType;

  /**
   * The three likeHeader images sit in slots 26 to 28, right after llLike in slot 25.
   */
  @NonNull
  public final ImageView likeHeader1;

  @NonNull
  public final ImageView likeHeader2;

  @NonNull
  public final ImageView likeHeader3;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvAddFive;

  @NonNull
  public final TextView tvBrowseNum;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is alphabetical by field name and unrelated to slot order, so the subclass
   * reads its slots out of order. A new view must be added at the matching position in both lists.
   */
  protected ActivityPlayEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLike, TextView btnRePlay, TextView btnSpeak, FrameLayout cardView1,
      FrameLayout cardView2, FrameLayout cardView3, FrameLayout cardView4, FrameLayout cardView5,
      FrameLayout cardView6, FrameLayout consLayout, ImageView ivAddCover, ImageView ivAddCover1,
      ImageView ivAddCover2, ImageView ivAddCover3, ImageView ivAddCover4, ImageView ivAddCover5,
      ImageView ivAddCover6, TextView ivBack, ImageView ivBg, ImageView ivHeader, ImageView ivType,
      ImageView likeHeader1, ImageView likeHeader2, ImageView likeHeader3, LinearLayout llLike,
      TextView tvAddFive, TextView tvBrowseNum, TextView tvData, TextView tvLike,
      TextView tvNickName, TextView tvShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.btnRePlay = btnRePlay;
    this.btnSpeak = btnSpeak;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardView6 = cardView6;
    this.consLayout = consLayout;
    this.ivAddCover = ivAddCover;
    this.ivAddCover1 = ivAddCover1;
    this.ivAddCover2 = ivAddCover2;
    this.ivAddCover3 = ivAddCover3;
    this.ivAddCover4 = ivAddCover4;
    this.ivAddCover5 = ivAddCover5;
    this.ivAddCover6 = ivAddCover6;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.ivType = ivType;
    this.likeHeader1 = likeHeader1;
    this.likeHeader2 = likeHeader2;
    this.likeHeader3 = likeHeader3;
    this.llLike = llLike;
    this.tvAddFive = tvAddFive;
    this.tvBrowseNum = tvBrowseNum;
    this.tvData = tvData;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }
}
