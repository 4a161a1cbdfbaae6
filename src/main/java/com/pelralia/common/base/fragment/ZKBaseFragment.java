/*
 * Base page class. onCreateView inflates the binding. onViewCreated builds the fragment-scoped
 * view model from the second type argument, binds it under the view's lifecycle, and forwards
 * loading changes to the host screen's dialog. firstVisible lives on the fragment rather than the
 * view. A view recreated from the back stack therefore runs initData again but not
 * onFragmentFirstVisible.
 */
package com.pelralia.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelralia.common.base.activity.ZKBaseActivity;
import com.pelralia.common.base.viewmodel.ZKBaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * A page with a data-binding layout and its own view model (one per fragment, the second type
 * argument). Once the view exists: initData, then onFragmentFirstVisible the first time only;
 * onFragmentResume on every resume.
 */
public abstract class ZKBaseFragment<V extends ViewDataBinding, VM extends ZKBaseViewModel<?>> extends Fragment {

    protected V binding;
    protected VM viewModel;
    protected AppCompatActivity mActivity;
    /**
     * Turned false on the first onViewCreated and never reset, even when the view is destroyed.
     */
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context fails this cast at attach.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As in ZKBaseActivity, the concrete page must extend ZKBaseFragment directly, with VM as
        // type argument 1.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // Scoped to the fragment, not its view, so the same model is returned when the view is
        // recreated.
        viewModel = new ViewModelProvider(this).get(vmClass);
        binding.setVariable(initVariableId(), viewModel);
        // Observers tied to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.getLoadingChange().observe(getViewLifecycleOwner(), show -> {
            if (show) showDialog(); else dismissDialog();
        });
        initData();
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    /** The layout to bind. */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The binding variable that receives the view model. */
    public abstract int initVariableId();

    public void initData() {
    }

    public void onFragmentFirstVisible() {
    }

    public void onFragmentResume() {
    }

    /** The host screen's loading dialog. */
    public void showDialog() {
        // Does nothing when the host is not a ZKBaseActivity.
        if (mActivity instanceof ZKBaseActivity) ((ZKBaseActivity<?, ?>) mActivity).showDialog();
    }

    public void dismissDialog() {
        if (mActivity instanceof ZKBaseActivity) ((ZKBaseActivity<?, ?>) mActivity).dismissDialog();
    }
}
