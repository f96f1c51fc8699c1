/*
 * Binds InterestActivity's RecyclerView and LoadingLayout fields and wires the confirm button and
 * both agreement links to the single onViewClicked(View) handler, which switches on the clicked
 * view's id. Each clickable view is kept in its own field so that unbind can detach its listener.
 * The constructor that takes only the activity binds against its window's decor view.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;

import ezy.ui.layout.LoadingLayout;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View view2131165740;

  private View view2131165748;

  private View view2131165729;

  public InterestActivity_ViewBinding(InterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131165740 = view;
    // Each debouncing listener passes the clicked view p0 on, and that is how onViewClicked tells
    // the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_argument, "method 'onViewClicked'");
    view2131165748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    view2131165729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterest = null;
    target.loadingLayout = null;

    // Clearing each listener means these views no longer keep the activity reachable after unbind.
    view2131165740.setOnClickListener(null);
    view2131165740 = null;
    view2131165748.setOnClickListener(null);
    view2131165748 = null;
    view2131165729.setOnClickListener(null);
    view2131165729 = null;
  }
}
