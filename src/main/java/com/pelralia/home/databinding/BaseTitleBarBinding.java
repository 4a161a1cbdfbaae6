/*
 * Exposes the three TextViews of the title bar layout as final fields, set once by the subclass
 * constructor; other layouts include this bar and reach these views through this binding.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of base_title_bar that its screen reads. Only BaseTitleBarBindingImpl extends it.
 */
public abstract class BaseTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView baseIvBack;

  @NonNull
  public final TextView baseTvRight;

  @NonNull
  public final TextView baseTvTitle;

  protected BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseIvBack, TextView baseTvRight, TextView baseTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseIvBack = baseIvBack;
    this.baseTvRight = baseTvRight;
    this.baseTvTitle = baseTvTitle;
  }
}
