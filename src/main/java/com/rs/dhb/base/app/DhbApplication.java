package com.rs.dhb.base.app;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.orm.SugarContext;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.rs.dhb.config.APPConfigResult;

/**
 * 应用入口：初始化全局上下文、日志和图片加载。
 */
public class DhbApplication extends Application {
    /** The app settings of the logged-in buyer (DingHuo/systemSet), set by the home screens. */
    public static APPConfigResult.APPConfigData config;

    public static DhbApplication getInstance() {
        return (DhbApplication) AppGlobals.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.appContext = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The local cart database (Sugar ORM, data.dhb).
        SugarContext.init(this);
        // SimpleDraweeView needs the image pipeline before the first layout. Pooled image bytes
        // stay on the Java heap and the Java transcoders are used, so no native memory is needed.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }
}
