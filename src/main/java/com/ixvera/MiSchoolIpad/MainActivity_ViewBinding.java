/*
 * Binds MainActivity's bottom-menu RadioGroup: the one-argument constructor searches the window's
 * decor view, the two-argument one any given root, and unbind clears the field again. A missing or
 * mistyped rg_bottom_menu makes lookup throw, and a second unbind throws IllegalStateException.
 */
package com.ixvera.MiSchoolIpad;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.rgBottomMenu = Utils.findRequiredViewAsType(source, R.id.rg_bottom_menu, "field 'rgBottomMenu'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rgBottomMenu = null;
        }
    }
}
