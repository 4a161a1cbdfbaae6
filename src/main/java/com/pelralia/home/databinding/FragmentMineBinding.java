/*
 * Holds final, typed references to the seventeen id'd views of fragment_mine. A subclass passes
 * them in once, after mapping the layout, and they stay fixed for the binding's life. Fourteen of
 * the seventeen are TextView, so the parameter order is the only thing keeping each view on its
 * own field.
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
 * Holds the id'd views of fragment_mine.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWater;

  /**
   * Despite its prefix, this field is declared TextView, and ivVip is too. Image-only calls on
   * either field do not compile.
   */
  @NonNull
  public final TextView ivAlreadyVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView ivVip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStorageSize;

  @NonNull
  public final TextView tvStorageTotal;

  @NonNull
  public final TextView tvVip;

  /**
   * Arguments must arrive in alphabetical field order. Passing two TextViews in swapped positions,
   * such as tvStorageSize and tvStorageTotal, raises no error and silently cross-wires the two
   * fields.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWater, TextView ivAlreadyVip, ImageView ivAvatar, TextView ivVip,
      LinearLayout llVip, TextView tvContactUs, TextView tvDev, TextView tvDraft,
      TextView tvFeedback, TextView tvIntroduce, TextView tvMyOrder, TextView tvNickname,
      TextView tvPrivacy, TextView tvSetting, TextView tvStorageSize, TextView tvStorageTotal,
      TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWater = flWater;
    this.ivAlreadyVip = ivAlreadyVip;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llVip = llVip;
    this.tvContactUs = tvContactUs;
    this.tvDev = tvDev;
    this.tvDraft = tvDraft;
    this.tvFeedback = tvFeedback;
    this.tvIntroduce = tvIntroduce;
    this.tvMyOrder = tvMyOrder;
    this.tvNickname = tvNickname;
    this.tvPrivacy = tvPrivacy;
    this.tvSetting = tvSetting;
    this.tvStorageSize = tvStorageSize;
    this.tvStorageTotal = tvStorageTotal;
    this.tvVip = tvVip;
  }
}
