/*
 * Holds a final reference to the one id'd view of fragment_play, an ImageView, set once by a
 * subclass constructor after the superclass has received the component, root and field count.
 */
package com.pelralia.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the id'd views of fragment_play.
 */
public abstract class FragmentPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  protected FragmentPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
  }
}
