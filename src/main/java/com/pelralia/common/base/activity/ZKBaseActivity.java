/*
 * Base screen class. onCreate binds the layout and builds the view model from the subclass's
 * second type argument. It sets that model into the binding and shows or hides one shared loading
 * dialog whenever the model's loadingChange flips. The dialog is built lazily on first use and
 * dismissed on destroy. Permission requests drop what is already granted and report the outcome
 * through overridable hooks.
 */
package com.pelralia.common.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelralia.common.base.viewmodel.ZKBaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a data-binding layout and its own view model, whose class is the second type
 * argument. onCreate runs initParam, binds initContentView's layout with the view model as
 * initVariableId, then runs onCreateObserver, initData and initViewObservable.
 */
public abstract class ZKBaseActivity<V extends ViewDataBinding, VM extends ZKBaseViewModel<?>> extends AppCompatActivity {

    /**
     * Null until onCreate has bound the layout.
     */
    protected V binding;
    protected VM viewModel;
    protected AppCompatActivity mActivity;
    protected Context mContext;
    /**
     * The bundle onCreate received, kept so that later hooks can read it.
     */
    protected Bundle savedInstanceState;
    private Dialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        this.savedInstanceState = savedInstanceState;
        // Runs before setContentView, so initParam can read the intent but binding and viewModel
        // are still null here.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // The concrete screen must extend ZKBaseActivity directly and name both type arguments;
        // index 1 is VM. Otherwise getGenericSuperclass does not return these arguments.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so state held in the model survives rotation.
        viewModel = new ViewModelProvider(this).get(vmClass);
        binding.setVariable(initVariableId(), viewModel);
        // Lets LiveData read in the layout's binding expressions update the views while the screen
        // is active.
        binding.setLifecycleOwner(this);
        viewModel.getLoadingChange().observe(this, show -> {
            if (show) showDialog(); else dismissDialog();
        });
        // The hooks run only after binding and viewModel are set, in this order.
        onCreateObserver();
        initData();
        initViewObservable();
    }

    /** The layout to bind. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The binding variable that receives the view model. */
    public abstract int initVariableId();

    /** Reads the intent before the layout is bound. */
    public void initParam() {
    }

    public void onCreateObserver() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Whether a swipe from the left edge may close this screen; no swipe-back layer is installed here. */
    public boolean isSupportSwipeBack() {
        return true;
    }

    public void showDialog() {
        // The dialog is built on the first show and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCanceledOnTouchOutside(false);
            // The transparent window background leaves only the spinner visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog is not shown again while it is showing, or once the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Asks for the permissions not granted yet; the outcome goes to onPermissionSuccess or onPermissionFail. */
    public void requestPermission(List<String> permissions, int requestCode) {
        // Example: asking for [CAMERA, RECORD_AUDIO] with CAMERA already granted requests only
        // RECORD_AUDIO. An empty list, or one that is all granted, reports success at once without
        // a system prompt.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as failure. One denied
        // permission fails the whole request code.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) onPermissionSuccess(requestCode); else onPermissionFail(requestCode);
    }

    public void onPermissionSuccess(int requestCode) {
    }

    public void onPermissionFail(int requestCode) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window does not outlive the activity.
        dismissDialog();
        super.onDestroy();
    }
}
