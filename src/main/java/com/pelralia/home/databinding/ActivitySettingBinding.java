/*
 * Exposes the views of the settings layout as final fields, set once by the subclass constructor
 * from the slots mapBindings filled. baseTitleBar is a nested binding for the included title bar,
 * not a raw view, so callers reach the bar's views through it.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_setting that its screen reads. Only ActivitySettingBindingImpl
 * extends it.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final BaseTitleBarBinding baseTitleBar;

  @NonNull
  public final LinearLayout clVersionUpdate;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDevices;

  @NonNull
  public final TextView tvVersionTip;

  @NonNull
  public final View viewRedPoint;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTitleBar, LinearLayout clVersionUpdate, TextView tvAccount,
      TextView tvDevices, TextView tvVersionTip, View viewRedPoint) {
    // The local field count sizes the base class's table of observed objects; the subclass passes
    // one, for baseTitleBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitleBar = baseTitleBar;
    this.clVersionUpdate = clVersionUpdate;
    this.tvAccount = tvAccount;
    this.tvDevices = tvDevices;
    this.tvVersionTip = tvVersionTip;
    this.viewRedPoint = viewRedPoint;
  }
}
