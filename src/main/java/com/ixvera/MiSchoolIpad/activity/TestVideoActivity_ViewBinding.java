/*
 * Connects TestVideoActivity's videoView field to the view with id video_view. The lookup starts
 * from the view passed in, or from the window's decor view when only the activity is given, and
 * fails if the view is missing. unbind clears the field.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MiSchoolIpad.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TestVideoActivity_ViewBinding implements Unbinder {
  private TestVideoActivity target;

  public TestVideoActivity_ViewBinding(TestVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestVideoActivity_ViewBinding(TestVideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    TestVideoActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
