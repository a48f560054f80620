/*
 * Butter Knife binding for the live-list view holder: the constructor finds the photo and author
 * views in the item view and stores them in the holder's fields, and unbind nulls those fields
 * again.
 */
package com.zalnovio.pboartist.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class LiveListFragment$PhotoViewHolder_ViewBinding implements Unbinder {
  private LiveListFragment.PhotoViewHolder target;

  @UiThread
  public LiveListFragment$PhotoViewHolder_ViewBinding(LiveListFragment.PhotoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.author, "field 'anchor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment.PhotoViewHolder target = this.target;
    // target is nulled on the first unbind, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.anchor = null;
  }
}
