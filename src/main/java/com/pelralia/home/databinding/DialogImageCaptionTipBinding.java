/*
 * Exposes the tip dialog layout's id'd views, an ImageView and three TextViews, as final fields,
 * and offers a static inflate that builds the whole binding from a LayoutInflater. Callers can
 * therefore create it without a parent view or an existing root.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelralia.home.R;

/**
 * Holds the id'd views of dialog_image_caption_tip.
 */
public abstract class DialogImageCaptionTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEndButton;

  @NonNull
  public final TextView tvStartButton;

  protected DialogImageCaptionTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView tvContent, TextView tvEndButton,
      TextView tvStartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvEndButton = tvEndButton;
    this.tvStartButton = tvStartButton;
  }

  @NonNull
  public static DialogImageCaptionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout params from a parent;
    // the default binding component is used.
    return ViewDataBinding.<DialogImageCaptionTipBinding>inflateInternal(inflater,
        R.layout.dialog_image_caption_tip, null, false, DataBindingUtil.getDefaultComponent());
  }
}
