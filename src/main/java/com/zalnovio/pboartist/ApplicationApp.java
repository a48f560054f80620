package com.zalnovio.pboartist;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalnovio.pboartist.utils.hx.DemoHelper;

/**
 * The app's Application: reads the server setting and sets up what the screens use.
 */
public class ApplicationApp extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI api;
    private static ApplicationApp applicationApp;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationApp = this;
        Constant.baseUrl = getString(R.string.base_url);
        Utils.init(this);
        DemoHelper.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static ApplicationApp getApplicationApp() {
        return applicationApp;
    }

    public static Context getContext() {
        return applicationApp;
    }
}
