/*
 * Keeps seven views, three buttons, two edit texts and two text views, as public final fields set
 * once by the constructor.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_dev that its screen reads. Only ActivityDevBindingImpl extends it.
 */
public abstract class ActivityDevBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClean;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserId;

  /**
   * ivBack is a TextView here.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvUserId;

  /**
   * Parameters run in alphabetical field order, independent of slot numbers; the subclass passes 0
   * observed fields.
   */
  protected ActivityDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClean, Button btnGet, Button btnSave, EditText etPhone, EditText etUserId,
      TextView ivBack, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnGet = btnGet;
    this.btnSave = btnSave;
    this.etPhone = etPhone;
    this.etUserId = etUserId;
    this.ivBack = ivBack;
    this.tvUserId = tvUserId;
  }
}
