/*
 * Binds and clears the two ButterKnife fields of FocusJxFragment. The constructor looks up
 * listExpand and txtName in the given view, failing if either is missing or has another type.
 * unbind nulls them and throws if it is called again.
 */
package com.zalnovio.pboartist.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class FocusJxFragment_ViewBinding implements Unbinder {
    private FocusJxFragment target;

    @UiThread
    public FocusJxFragment_ViewBinding(FocusJxFragment target, View source) {
        this.target = target;

        target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FocusJxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call hits the exception above instead of
        // nulling fields again.
        this.target = null;

        target.listExpand = null;
        target.txtName = null;
    }
}
