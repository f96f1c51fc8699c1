package com.ixvera.MiSchoolIpad.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;

/**
 * Connects SettingFragment's bar field and six clickable rows to the inflated layout. Every click
 * is sent to onViewClicked, which tells the rows apart by view id.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These references are kept only so that unbind can remove each click listener again.
   */
  private View exitView;
  private View changePhoneView;
  private View changePwdView;
  private View feedBackView;
  private View cleanCacheView;
  private View interestView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Only the bar is written into the fragment. The six rows are just looked up and given
    // listeners, so they have no fields in the fragment.
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, so every row named in the fragment's click
    // annotation must exist in fragment_setting.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    exitView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which keeps
    // one rapid double tap from, for example, starting two activities or running the exit sequence
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onViewClicked'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest, "method 'onViewClicked'");
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the fragment after unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    interestView.setOnClickListener(null);
    interestView = null;
  }
}
