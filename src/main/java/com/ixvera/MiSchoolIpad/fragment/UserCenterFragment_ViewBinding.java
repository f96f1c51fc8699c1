/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up seven display views
 * and assigns them into the fragment's fields. It also wires ten clickable views so that each tap
 * calls the fragment's onViewClicked with the tapped view. The clickable views are kept in fields
 * here so that unbind can detach their listeners and drop every reference. unbind also nulls the
 * fragment's view fields, and it may run only once.
 */
package com.ixvera.MiSchoolIpad.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the bindings. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private UserCenterFragment target;

  /**
   * Each view field below holds one clickable view found in the constructor. It is kept only so
   * that unbind can clear that view's listener.
   */
  private View view7f070107;

  private View view7f070105;

  private View view7f070108;

  private View view7f070106;

  private View view7f070112;

  private View view7f070109;

  private View view7f070110;

  private View view7f070103;

  private View view7f070104;

  private View view7f070203;

  public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvFindFriend = Utils.findRequiredViewAsType(source, R.id.tv_find_friend, "field 'tvFindFriend'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // The local view is reused for every clickable. Its value is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    view7f070107 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    view7f070105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "method 'onViewClicked'");
    view7f070108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_friend, "method 'onViewClicked'");
    view7f070106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_auth, "method 'onViewClicked'");
    view7f070112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    view7f070109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statement, "method 'onViewClicked'");
    view7f070110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view7f070103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    view7f070104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info, "method 'onViewClicked'");
    view7f070203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A null target means unbind already ran. A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so from here on the binding counts as released.
    this.target = null;

    // Nulling the fragment's view fields lets the old hierarchy be collected. Code that reads them
    // after unbind gets null.
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvFriendNum = null;
    target.tvFindFriend = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvGrade = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture this binding.
    view7f070107.setOnClickListener(null);
    view7f070107 = null;
    view7f070105.setOnClickListener(null);
    view7f070105 = null;
    view7f070108.setOnClickListener(null);
    view7f070108 = null;
    view7f070106.setOnClickListener(null);
    view7f070106 = null;
    view7f070112.setOnClickListener(null);
    view7f070112 = null;
    view7f070109.setOnClickListener(null);
    view7f070109 = null;
    view7f070110.setOnClickListener(null);
    view7f070110 = null;
    view7f070103.setOnClickListener(null);
    view7f070103 = null;
    view7f070104.setOnClickListener(null);
    view7f070104 = null;
    view7f070203.setOnClickListener(null);
    view7f070203 = null;
  }
}
