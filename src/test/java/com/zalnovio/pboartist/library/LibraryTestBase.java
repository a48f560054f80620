package com.zalnovio.pboartist.library;

import com.zalnovio.pboartist.ServerStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The library tests: a fresh server stand-in each, the main looper idled after each (ButterKnife's debounce). */
@RunWith(RobolectricTestRunner.class)
public abstract class LibraryTestBase {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
