/*
 * Asks the SDK server for live-streaming access. requestAccess wraps its six arguments in a
 * LiveAccessResult, posts that object's request JSON to the GetLiveAccess URL and returns what
 * parse makes of the response. It is static, so it does not need the lazily built singleton from
 * getInstance.
 */
package com.selvalio.live.internal.config;

import com.selvalio.common.util.OkHttpUtil;
import com.selvalio.common.util.SdkServer;
import com.selvalio.live.internal.model.LiveAccessResult;

import java.io.IOException;
import java.util.List;

public class LiveAccess {
    private static LiveAccess instance = null;
    private static String liveAccessUrl = SdkServer.url("/GetLiveAccess");

    public static LiveAccess getInstance() {
        if (instance == null) {
            synchronized (LiveAccess.class) {
                if (instance == null) {
                    instance = new LiveAccess();
                }
            }
        }
        return instance;
    }

    /**
     * An IOException from the post is not caught here and reaches the caller.
     */
    public static LiveAccessResult requestAccess(String str, String str2, List list, String str3, String str4, String str5) throws IOException {
        LiveAccessResult liveAccessResult = new LiveAccessResult(str, str2, list, str3, str4, str5);
        return liveAccessResult.parse(OkHttpUtil.postJson(liveAccessUrl, liveAccessResult.buildRequest()));
    }
}
