/*
 * Wires LoginActivity's views into its fields by resource id and gives every clickable view a
 * debounced listener that forwards to target.onViewClicked(View). All lookups are required, so
 * binding fails at once if the layout lacks any of these ids or a view has the wrong type. The
 * binder keeps its own references to the clickable views, so unbind() can detach their listeners.
 * unbind() clears the target's fields and works once; a second call throws.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.widget.VerifyCodeButton;

/**
 * Binds the login and register panels' views; the tabs, links, verify button and both submit
 * buttons all go to onViewClicked(View), debounced.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which lets a repeated unbind be detected.
   */
  private LoginActivity target;

  /**
   * Every clickable view is stored here, including those with no field on the target, because
   * unbind needs them to remove their listeners.
   */
  private View loginIndexView;

  private View registerIndexView;

  private View forgetPwdView;

  private View loginView;

  private View userArgumentView;

  private View privacyAgreementView;

  private View userArgument2View;

  private View privacyAgreement2View;

  private View verifyView;

  private View nextView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is found, cast into a target field where there is
    // one, stored, and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted description becomes part of that error message.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_index, "field 'tvLoginIndex' and method 'onViewClicked'");
    target.tvLoginIndex = Utils.castView(view, R.id.tv_login_index, "field 'tvLoginIndex'", TextView.class);
    loginIndexView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one quick double
    // tap cannot, for example, send a login or register request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_index, "field 'tvRegisterIndex' and method 'onViewClicked'");
    target.tvRegisterIndex = Utils.castView(view, R.id.tv_register_index, "field 'tvRegisterIndex'", TextView.class);
    registerIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no field on the target are only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_argument, "method 'onViewClicked'");
    userArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_argument2, "method 'onViewClicked'");
    userArgument2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement2, "method 'onViewClicked'");
    privacyAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The verify button is both stored as a VerifyCodeButton, so the activity can drive its timer,
    // and made clickable.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", VerifyCodeButton.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on the same binder only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbind.
    target.tvLoginIndex = null;
    target.tvRegisterIndex = null;
    target.llLogin = null;
    target.llRegister = null;
    target.etPhone = null;
    target.etLoginPwd = null;
    target.etVerify = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.btnVerify = null;
    target.etInvite = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach an
    // activity whose fields are already null.
    loginIndexView.setOnClickListener(null);
    loginIndexView = null;
    registerIndexView.setOnClickListener(null);
    registerIndexView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    userArgumentView.setOnClickListener(null);
    userArgumentView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    userArgument2View.setOnClickListener(null);
    userArgument2View = null;
    privacyAgreement2View.setOnClickListener(null);
    privacyAgreement2View = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
