/*
 * Holds typed references to the views of the dialog_image_caption_update layout: two image views,
 * a RecyclerView and two text views. It also offers static factories that either inflate that
 * layout or attach to a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and both bind overloads end in the base
 * class bind lookup, so the data binding library picks the concrete subclass that is returned.
 */
package com.pelralia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.home.R;

@SuppressWarnings("unused")
public abstract class DialogImageCaptionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeImageview2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass calls this, once it has found each view; _localFieldCount tells the base class
   * how many observable fields it must watch for change callbacks.
   */
  protected DialogImageCaptionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeImageview2, ImageView ivClose, RecyclerView mRv, TextView tvPractice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeImageview2 = homeImageview2;
    this.ivClose = ivClose;
    this.mRv = mRv;
    this.tvPractice = tvPractice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogImageCaptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters set through
    // DataBindingUtil.setDefaultComponent apply to this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImageCaptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageCaptionUpdateBinding>inflateInternal(inflater, R.layout.dialog_image_caption_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageCaptionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImageCaptionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is not added anywhere and
    // the caller must attach it.
    return ViewDataBinding.<DialogImageCaptionUpdateBinding>inflateInternal(inflater, R.layout.dialog_image_caption_update, null, false, component);
  }

  public static DialogImageCaptionUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageCaptionUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup returning a binding made for this same layout id.
    return (DialogImageCaptionUpdateBinding)bind(component, view, R.layout.dialog_image_caption_update);
  }
}
