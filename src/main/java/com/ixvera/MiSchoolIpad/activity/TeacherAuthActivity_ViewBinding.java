/*
 * Wires TeacherAuthActivity's real-name form into its fields by resource id. Each clickable view
 * gets a debounced listener: the three photo slots and tv_next call onViewClicked(View), and
 * iv_left calls the no-argument onViewClicked(). All lookups are required, so a missing id or a
 * wrong view type fails at bind time. unbind() clears the fields, detaches every listener and can
 * run only once.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;

/**
 * Binds the real-name form; the three photo slots and tv_next go to onViewClicked(View), the
 * back arrow iv_left to onViewClicked().
 */
public class TeacherAuthActivity_ViewBinding implements Unbinder {
  private TeacherAuthActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; tv_next and iv_left have
   * no field on the target.
   */
  private View idCardBackView;

  private View idCardFrontView;

  private View userIdCardView;

  private View nextView;

  private View leftView;

  @UiThread
  public TeacherAuthActivity_ViewBinding(TeacherAuthActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAuthActivity_ViewBinding(final TeacherAuthActivity target, View source) {
    this.target = target;

    View view;
    // Views that only need a field are looked up and cast in one required call, which throws on a
    // missing id or a wrong type.
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'etUserId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    idCardBackView = view;
    // Debounced, so quick repeat taps on a photo slot do not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_id_card, "field 'ivUserIdCard' and method 'onViewClicked'");
    target.ivUserIdCard = Utils.castView(view, R.id.iv_user_id_card, "field 'ivUserIdCard'", ImageView.class);
    userIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next is only made clickable; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back arrow calls the no-argument overload, so the handler does not receive the
        // clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAuthActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBar = null;
    target.etUserName = null;
    target.etUserId = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivUserIdCard = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // cleared activity.
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    userIdCardView.setOnClickListener(null);
    userIdCardView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
