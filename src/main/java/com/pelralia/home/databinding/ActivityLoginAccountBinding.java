/*
 * Abstract base for the activity_login_account binding. It holds the account and password
 * EditTexts and the login TextView as public final fields, set once by the constructor from views
 * the subclass has already found.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of activity_login_account that its screen reads. Only
 * ActivityLoginAccountBindingImpl extends it.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView ivLogin;

  protected ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etPassword, TextView ivLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivLogin = ivLogin;
  }
}
