/*
 * Exposes the template-list layout's RecyclerView and refresh layout as final fields. In this
 * layout the refresh layout is itself the root view, so refreshLayout and getRoot() are the same
 * object.
 */
package com.pelralia.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelralia.common.widget.rlv.smartrefresh.SmartRefreshLayout;

/**
 * Holds the views of activity_template_list that its screen reads. Only
 * ActivityTemplateListBindingImpl extends it.
 */
public abstract class ActivityTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRv = mRv;
    this.refreshLayout = refreshLayout;
  }
}
