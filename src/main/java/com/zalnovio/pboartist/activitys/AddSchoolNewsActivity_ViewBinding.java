/*
 * Connects AddSchoolNewsActivity's views to its fields and sends clicks on the back and publish
 * views to its onViewClicked method. The constructor looks up four required views by id and
 * attaches debouncing click listeners to two more, keeping references to those two. unbind
 * reverses all of this: it clears the fields, removes the listeners, and may be called only once
 * per binding.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class AddSchoolNewsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddSchoolNewsActivity target;

    /**
     * Kept only so unbind can detach the back view's listener; view2131296406 does the same for
     * the publish button.
     */
    private View view2131297005;
    private View view2131296406;

    @UiThread
    public AddSchoolNewsActivity_ViewBinding(AddSchoolNewsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSchoolNewsActivity_ViewBinding(final AddSchoolNewsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the layout lacks the id or the view has a different
        // type, and the quoted text names the field in that error.
        target.pubGridview = Utils.findRequiredViewAsType(source, R.id.pub_gridview, "field 'pubGridview'", GridView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.etTitlePub = Utils.findRequiredViewAsType(source, R.id.et_title_pub, "field 'etTitlePub'", EditText.class);
        target.etContentPub = Utils.findRequiredViewAsType(source, R.id.et_content_pub, "field 'etContentPub'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131297005 = view;
        // The debouncing listener ignores a click that arrives before an earlier click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pub, "method 'onViewClicked'");
        view2131296406 = view;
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
        AddSchoolNewsActivity target = this.target;
        // A second unbind throws instead of quietly clearing bindings that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pubGridview = null;
        target.radioGroup = null;
        target.etTitlePub = null;
        target.etContentPub = null;

        // Removing the listeners also drops each anonymous listener's hold on the activity.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131296406.setOnClickListener(null);
        view2131296406 = null;
    }
}
