/*
 * Base type for the splash layout's binding: it exposes no view fields, only the root that
 * ViewDataBinding keeps, and passes its constructor arguments straight through.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_splash, whose screen reads no view of it. Only ActivitySplashBindingImpl
 * extends it.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
