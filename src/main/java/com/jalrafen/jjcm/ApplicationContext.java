/*
 * Sets up the process when the app starts: it turns off HTTP keep-alive, installs the hostname
 * verifier, sets the default avatar size, initialises stored preferences and configures the image
 * loader. After that it runs the base setup, records the singleton and initialises the push
 * library.
 */
package com.jalrafen.jjcm;

import com.igexin.sdk.PushManager;
import com.jalrafen.jjcm.base.AppConstants;
import com.jalrafen.jjcm.base.BaseApplication;
import com.jalrafen.jjcm.utils.UserPreferences;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import javax.net.ssl.HttpsURLConnection;

public class ApplicationContext extends BaseApplication {
    private static ApplicationContext instance;
    private static final String TAG =  ApplicationContext.class.getSimpleName();


    @Override
    public void onCreate() {
        // This is a standard java.net property; when it is false, each HTTP request opens its own
        // connection.
        System.setProperty("http.keepAlive", "false");
        // 主机名校验交给系统默认实现
        HttpsURLConnection.setDefaultHostnameVerifier(new AppHostnameVerifier(this));
        // One dimension serves as both the default width and the default height, so the defaults
        // are square.
        AppConstants.defaultHeight = AppConstants.defaultWidth = getResources().getDimensionPixelSize(R.dimen.avater_size);
        UserPreferences.init(this);// 初始化存储
        // 生成图片加载配置信息
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.mipmap.image_load_fail)
                .cacheOnDisk(true)
                .build();

        // The cache dir is the main disk location and the external cache dir is the reserve; up to
        // 65530 files are kept.
        builder.diskCache(new UnlimitedDiskCache(getCacheDir(), getExternalCacheDir()))
                .diskCacheFileCount(65530)
                .memoryCache(new LRULimitedMemoryCache((int) (Runtime.getRuntime().maxMemory() / 4))) // 使用可用内存的1/4做内存缓存
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3 * Runtime.getRuntime().availableProcessors()); // CPU个数的3倍数量做线程池大小
        if (AppConstants.debugEnabled) {
            builder.writeDebugLogs(); // Remove for release app
        }
        ImageLoader.getInstance().init(builder.build()); // 为ImageLoader设置配置信息
        super.onCreate();
        // Set only here, so getInstance returns null until onCreate reaches this line.
        instance = this;
        PushManager.getInstance().initialize(this);
    }

    public static ApplicationContext getInstance() {return instance;}

}
