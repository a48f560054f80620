/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a FrameLayout over the platform VideoView
 * (MediaPlayer). setUp takes the URL and title, startPlayLogic opens and starts it; while it
 * plays, the progress listener hears the position and duration (ms) about twice a second.
 * onVideoPause / onVideoResume / release pause, resume and stop it. startWindowFullscreen moves
 * the player into the activity's content view (hiding the action and status bars as asked, and
 * turning the screen to landscape unless setAutoFullWithSize finds a portrait video);
 * quitWindowFullscreen puts it back. With setIsTouchWiget a horizontal drag seeks, by the drag's
 * share of the width times the duration, divided by the seek ratio. setCacheWithPlay,
 * setRotateViewAuto, setLockLand, setShowFullAnimation and setNeedLockFull are kept but change
 * nothing here (no cache, no lock button, no animation).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;
    private static final long PROGRESS_INTERVAL = 500;

    protected final VideoView videoView;
    protected String url = "";
    protected String title = "";
    protected int currentState = STATE_NORMAL;
    protected boolean cacheWithPlay;
    protected boolean touchWiget;
    protected float seekRatio = 1;
    protected boolean rotateViewAuto;
    protected boolean lockLand;
    protected boolean showFullAnimation;
    protected boolean needLockFull;
    protected boolean autoFullWithSize;
    protected boolean ifCurrentIsFullscreen;
    protected GSYVideoProgressListener progressListener;
    protected VideoAllCallBack videoAllCallBack;
    private int videoWidth;
    private int videoHeight;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int position = getCurrentPositionWhenPlaying();
            int duration = getDuration();
            if (duration > 0) {
                onProgressUpdate(position, duration);
                if (progressListener != null) {
                    progressListener.onProgress(position * 100 / duration, videoView.getBufferPercentage(), position, duration);
                }
            }
            if (currentState == STATE_PLAYING) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    // where the player sat before fullscreen
    private Activity fullscreenActivity;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private boolean hidStatusBar;
    private boolean hidActionBar;
    private boolean turnedScreen;
    private int normalOrientation;

    // touch seeking
    private float downX;
    private int downPosition;
    private int seekPosition = -1;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (currentState == STATE_PREPARING) {
                    setState(STATE_PLAYING);
                }
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, title, GSYBaseVideoPlayer.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setState(STATE_ERROR);
                return true;
            }
        });
    }

    /** Takes a new video; whatever played before stops. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url == null ? "" : url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        onSetUp();
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        videoView.setVideoPath(url);
        videoView.start();
        setState(STATE_PREPARING);
    }

    public void onVideoPause() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            videoView.pause();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == STATE_PAUSE) {
            videoView.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (currentState != STATE_NORMAL) {
            videoView.stopPlayback();
            setState(STATE_NORMAL);
        }
    }

    /**
     * True only in STATE_PLAYING in this stub, whereas the library's player also counts preparing,
     * buffering and paused states as playing. So here GSYBaseActivityDetail.onPause and
     * OrientationUtils react only to a video that is actually running.
     */
    public boolean isInPlayingState() {
        return currentState == STATE_PLAYING;
    }

    /** Milliseconds played; 0 before a video is opened. */
    public int getCurrentPositionWhenPlaying() {
        return currentState == STATE_NORMAL ? 0 : Math.max(0, videoView.getCurrentPosition());
    }

    /** Milliseconds; 0 until the video is known. */
    public int getDuration() {
        return currentState == STATE_NORMAL ? 0 : Math.max(0, videoView.getDuration());
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setSeekRatio(float seekRatio) {
        if (seekRatio > 0) {
            this.seekRatio = seekRatio;
        }
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** The control that takes the player into fullscreen; none in the bare player. */
    public View getFullscreenButton() {
        return null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    /**
     * This stub moves this same view into the content view and returns this, whereas the library
     * builds a new player of the same class for fullscreen, adds that to the window and returns
     * it, so callers there must act on the returned player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (ifCurrentIsFullscreen || !(context instanceof Activity) || getParent() == null) {
            return this;
        }
        Activity activity = (Activity) context;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        fullscreenActivity = activity;
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) {
            bar.hide();
        }
        boolean portraitVideo = autoFullWithSize && videoHeight > videoWidth;
        turnedScreen = !portraitVideo && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (turnedScreen) {
            normalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        moveTo(normalParent, content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ifCurrentIsFullscreen = true;
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, this);
        }
        return this;
    }

    public void quitWindowFullscreen() {
        if (!ifCurrentIsFullscreen) {
            return;
        }
        Activity activity = fullscreenActivity;
        moveTo((ViewGroup) getParent(), normalParent, normalIndex, normalParams);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        if (turnedScreen) {
            activity.setRequestedOrientation(normalOrientation);
        }
        ifCurrentIsFullscreen = false;
        fullscreenActivity = null;
        normalParent = null;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Re-parents the player; the video surface is made anew, so position and play state are carried over. */
    private void moveTo(ViewGroup from, ViewGroup to, int index, ViewGroup.LayoutParams params) {
        int position = getCurrentPositionWhenPlaying();
        from.removeView(this);
        to.addView(this, index, params);
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE || currentState == STATE_PREPARING) {
            videoView.seekTo(position);
            if (currentState != STATE_PAUSE) {
                videoView.start();
            }
        }
    }

    /** Start-button logic: start, pause or resume as the state asks. */
    protected void clickStartIcon() {
        switch (currentState) {
            case STATE_PREPARING:
            case STATE_PLAYING:
                onVideoPause();
                break;
            case STATE_PAUSE:
                onVideoResume();
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    protected void seekTo(int position) {
        videoView.seekTo(position);
        int duration = getDuration();
        if (duration > 0) {
            onProgressUpdate(position, duration);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int duration = getDuration();
        if (!touchWiget || duration <= 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = getCurrentPositionWhenPlaying();
                seekPosition = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (seekPosition >= 0 || Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    seekPosition = (int) (downPosition + dx * duration / getWidth() / seekRatio);
                    seekPosition = Math.max(0, Math.min(duration, seekPosition));
                    onProgressUpdate(seekPosition, duration);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (seekPosition >= 0) {
                    seekTo(seekPosition);
                    seekPosition = -1;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTask);
        if (state == STATE_PLAYING) {
            handler.post(progressTask);
        }
        onStateChanged(state);
    }

    /** Called after setUp took a new video. */
    protected void onSetUp() {
    }

    /** Called on every change of the play state. */
    protected void onStateChanged(int state) {
    }

    /** Called with the position and duration (ms) while playing and while seeking. */
    protected void onProgressUpdate(int position, int duration) {
    }
}
