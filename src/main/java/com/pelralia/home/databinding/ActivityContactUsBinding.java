/*
 * Keeps only the included title bar, as a public final field set once by the constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_contact_us that its screen reads. Only ActivityContactUsBindingImpl
 * extends it.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  /**
   * The subclass passes 1 observed field, the title bar.
   */
  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
  }
}
