package com.zalnovio.pboartist.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Fragment of a pager tab that loads its data only when it is first shown: lazyload() runs once
 * the view exists and the page is visible, and again after the view has been made anew.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context context;
    private boolean prepared = false;
    private boolean loaded = false;

    /** The first fetch of the page. */
    protected abstract void lazyload();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepared = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prepared = false;
        loaded = false;
    }

    /** Runs r on the UI thread, or not at all once the fragment has left its activity. */
    protected void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    private void tryLoad() {
        if (prepared && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyload();
        }
    }
}
