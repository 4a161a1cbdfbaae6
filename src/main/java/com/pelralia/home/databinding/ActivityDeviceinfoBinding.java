/*
 * Keeps the included title bar and six text views as public final fields, each set once by the
 * constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_deviceinfo that its screen reads. Only ActivityDeviceinfoBindingImpl
 * extends it.
 */
public abstract class ActivityDeviceinfoBinding extends ViewDataBinding {
  /**
   * Holds a BaseTitleBarBinding, the same type the other screens name baseTitleBar.
   */
  @NonNull
  public final BaseTitleBarBinding baseTopBar;

  @NonNull
  public final TextView tvDevicesTypeValue;

  @NonNull
  public final TextView tvNetworkKey;

  @NonNull
  public final TextView tvNetworkValue;

  @NonNull
  public final TextView tvSysVersionKey;

  @NonNull
  public final TextView tvSysVersionValue;

  @NonNull
  public final TextView tvVersionValue;

  /**
   * Parameters run in alphabetical field order, and _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ActivityDeviceinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTitleBarBinding baseTopBar, TextView tvDevicesTypeValue, TextView tvNetworkKey,
      TextView tvNetworkValue, TextView tvSysVersionKey, TextView tvSysVersionValue,
      TextView tvVersionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTopBar = baseTopBar;
    this.tvDevicesTypeValue = tvDevicesTypeValue;
    this.tvNetworkKey = tvNetworkKey;
    this.tvNetworkValue = tvNetworkValue;
    this.tvSysVersionKey = tvSysVersionKey;
    this.tvSysVersionValue = tvSysVersionValue;
    this.tvVersionValue = tvVersionValue;
  }
}
