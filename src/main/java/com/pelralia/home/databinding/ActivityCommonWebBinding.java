/*
 * Keeps the included title bar and the web view as public final fields, set once by the
 * constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_common_web that its screen reads. Only ActivityCommonWebBindingImpl
 * extends it.
 */
public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes 1 for _localFieldCount, the title bar being its only observed field.
   */
  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
    this.webView = webView;
  }
}
