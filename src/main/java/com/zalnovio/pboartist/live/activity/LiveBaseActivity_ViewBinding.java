/*
 * Binds the live-room activity's views and two click handlers from a view hierarchy, then clears
 * them again. The constructor finds each required view by resource id and assigns it to a field on
 * the activity. It also attaches debounced click listeners that call back into the activity. The
 * two views that carry listeners are kept here so that unbind can detach them. unbind is meant to
 * follow one bind, and a second call throws.
 */
package com.zalnovio.pboartist.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.live.widget.PeriscopeLayout;
import com.zalnovio.pboartist.live.widget.RoomMessagesView;
import com.hyphenate.easeui.widget.EaseImageView;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  private LiveBaseActivity target;

  private View userManagerImageView;

  private View commentImageView;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    // Searching from the window's decor view lets any view in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(final LiveBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", RoomMessagesView.class);
    target.periscopeLayout = Utils.findRequiredViewAsType(source, R.id.periscope_layout, "field 'periscopeLayout'", PeriscopeLayout.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recycle_view, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.audienceNumView = Utils.findRequiredViewAsType(source, R.id.audience_num, "field 'audienceNumView'", TextView.class);
    // The view is fetched untyped once so it can both fill the typed field and receive the click
    // listener; the description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.user_manager_image, "field 'userManagerView' and method 'showUserList'");
    target.userManagerView = Utils.castView(view, R.id.user_manager_image, "field 'userManagerView'", ImageView.class);
    userManagerImageView = view;
    // Debounced so that a burst of taps does not trigger showUserList several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showUserList();
      }
    });
    target.switchCameraView = Utils.findRequiredViewAsType(source, R.id.switch_camera_image, "field 'switchCameraView'", ImageView.class);
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image, "field 'likeImageView'", ImageView.class);
    target.liveIdView = Utils.findRequiredViewAsType(source, R.id.txt_live_id, "field 'liveIdView'", TextView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'usernameView'", TextView.class);
    target.liveAnchor = Utils.findRequiredViewAsType(source, R.id.liveAnchor, "field 'liveAnchor'", EaseImageView.class);
    // Only a listener is attached here; the comment image is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.comment_image, "method 'onCommentImageClick'");
    commentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.periscopeLayout = null;
    target.bottomBar = null;
    target.horizontalRecyclerView = null;
    target.audienceNumView = null;
    target.userManagerView = null;
    target.switchCameraView = null;
    target.likeImageView = null;
    target.liveIdView = null;
    target.usernameView = null;
    target.liveAnchor = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    userManagerImageView.setOnClickListener(null);
    userManagerImageView = null;
    commentImageView.setOnClickListener(null);
    commentImageView = null;
  }
}
