/*
 * Application entry point that first sets up shared libraries in every process, and then, only in
 * the main process (where the process name equals the package name), starts ads, accounts,
 * keep-alive, analytics, crash reporting and, when permitted, a one-shot location fix. It
 * registers itself for activity lifecycle callbacks and uses them to track foreground state.
 * Resume and pause counters feed checks posted 300 ms later on the main thread. Stop and resume
 * times go into static state that shouldShowSplash reads to relaunch SplashActivity after more
 * than two seconds in the background. A created-activity counter releases the floating window once
 * the last activity is destroyed.
 */
package com.gardetor.bearbill;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.gardetor.bearbill.ads.AdSdkHelper;
import com.gardetor.bearsports.location.LocationHelper;
import com.gardetor.bearsports.location.LocationInfo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.shuixin.chuangguanbao.R;
import com.starbaba.ad.chuanshanjia.AdManager;
import com.starbaba.ad.chuanshanjia.floatingwindow.FloatingWindowManager;
import com.starbaba.ad.chuanshanjia.locker.LockerActivity;
import com.starbaba.ad.chuanshanjia.locker.service.TraceService;
import com.starbaba.base.activity.BaseActivity;
import com.starbaba.broadcast.GeneralReceiver;
import com.starbaba.channel.ChannelUtils;
import com.starbaba.debug.DebugUtils;
import com.starbaba.services.KeepAliveJobService;
import com.starbaba.services.KeepAliveService;
import com.starbaba.starbaba.MainService;
import com.starbaba.starbaba.MessageManager;
import com.starbaba.util.ProcessUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.to.tosdk.ToSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vest.widget.GlideImageLoader;
import com.xdandroid.hellodaemon.DaemonEnv;

import java.util.ArrayList;
import java.util.List;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * With NOTIFICATION mode the notification resources are what the user sees; the dialog strings and
 * icon only take effect if the mode is switched to DIALOG.
 */
@ReportsCrashes(
        mode = ReportingInteractionMode.NOTIFICATION,//用户选择什么时候上报崩溃日志。<br/>NOTIFICATION：弹出Notification，用户点击后上报崩溃日志。<br/>TOAST：弹出Toast，提示用户正在上报崩溃日志。<br/>DIALOG：弹出Dialog，询问用户是否需要上报崩溃日志。
        reportFileSDCardDir = "GardeTor/crash_report",//崩溃日志保存位置
        resNotifIcon= android.R.drawable.stat_notify_error,                     //通知条的提示图表
        resNotifTickerText= R.string.crash_notif_ticker_text,                    //通知条的提示文字
        resNotifTitle= R.string.crash_notif_title,                               //通知条的标题
        resNotifText= R.string.crash_notif_text,                                 //通知条的文字
        resDialogText= R.string.crash_dialog_text,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogTitle= R.string.crash_dialog_title,
        resDialogCommentPrompt= R.string.crash_dialog_comment_prompt,
        resDialogOkToast= R.string.crash_dialog_ok_toast
        )
public class StarbabaApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final boolean DEBUG = false;
    /**
     * Set in onCreate; before that getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static StarbabaApplication instance;
    /**
     * Filled only through addActivity; none of the lifecycle callbacks here add to it, so
     * hasActivity and getActivity see just what callers register.
     */
    private List<Activity> activities;
    private Activity currentActivity;

    /**
     * Set when onActivityStopped finds the app has left the foreground, and cleared on the next
     * resume, which then takes the back-to-front path.
     */
    private boolean wentToBackground;

    public static StarbabaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    private String processName;
    private String packageName;
    /**
     * isForeground compares these two counts, e.g. A resumes (1,0), then A pauses and B resumes
     * (2,1): still foreground because 2 > 1.
     */
    private int resumedCount = 0;
    private int pausedCount = 0;
    /**
     * Bound to the main looper so the foreground and background checks run on the UI thread, in
     * order with the lifecycle callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        activities = new ArrayList<>();
        //初始化leakCanary
        com.squareup.leakcanary.LeakCanary.install(this);
        initCityList();
        initImagePicker();
        registerActivityLifecycleCallbacks(this);
        // Assigned only after LeakCanary, the city list and the image picker are set up, so those
        // steps cannot use getInstance; later steps such as initImageLoader read instance and rely
        // on it being set here.
        instance = this;
        packageName = getPackageName();
        int channel = ChannelUtils.channelId;
        com.logger.core.Logger.init(false, "GardeTor");
        com.starbaba.config.ConfigManager.getInstance(instance).setChannel(channel);
        com.starbaba.module.init.ModuleInitializer.init(this);
        initImageLoader();
        initStrictMode();
        processName = ProcessUtils.getProcessName(this.getApplicationContext());
        // Every process of the app runs onCreate; this check keeps SDK setup, keep-alive and
        // location in the process named after the package.
        if (packageName.equals(processName)){
            AdSdkHelper.init(this);
            ToSdk.a(this,
                    AppConfig.TO_SDK_KEY,
                    DebugUtils.isDebug(), false);
            com.starbaba.account.manager.AccountManager.init(getApplicationContext());
            startKeepAliveService();
            com.starbaba.util.StartupUtils.init(getInstance());
            initUmeng();
            CrashReport.initCrashReport(this, AppConfig.BUGLY_APP_ID, DebugUtils.isDebug());
            AdManager.getInstance().init();
            AdManager.getInstance().preloadAds();
            // On API 23 and above initLocation runs only when the call on the two location
            // permissions returns true; below API 23 permissions are granted at install, so it
            // runs unconditionally.
            if (Build.VERSION.SDK_INT >= 23) {
                if (com.hjq.permissions.h.a(getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)){
                    initLocation();
                }
            }else{
                initLocation();
            }
        }
        //启动保活触点服务
        DaemonEnv.initialize(this, TraceService.class, 60*6*1000);
        // Cleared before the start call so the flag is already false when the service starts.
        TraceService.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceService.class);
    }

    private void initUmeng() {
        // In UMConfigure.init's parameter order, the channel is passed as a string, 1 is the
        // device type and the empty string is the push secret.
        UMConfigure.init(getApplicationContext(), AppConfig.UMENG_APP_KEY
                , String.valueOf(ChannelUtils.getChannel()), 1, "");
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        UMShareAPI.get(this);

        PlatformConfig.setWeixin(AppConfig.WEIXIN_APP_ID,"sdh_share");
    }

    private void initLocation() {
        // The first call creates the helper; the listener below stops location after the first
        // fix, making the request one-shot.
        LocationHelper.getInstance(this);
        LocationHelper.getInstance(this).requestLocation(new LocationHelper.LocationListener() {
            @Override
            public void onReceiveLocation(LocationInfo location) {
                Log.i("initLocation", "receiveLocation: "+location.getLocationText());
                LocationHelper.getInstance(getAppContext()).stopLocation();
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Returns null when the list is empty; otherwise List.get throws IndexOutOfBoundsException for
     * num outside 0 to size-1.
     */
    public Activity getActivity(int num){
        if(activities==null||activities.isEmpty()){
            return null;
        }
        return activities.get(num);
    }

    /**
     * Matches the exact class only, so a subclass of cls does not count.
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity a: activities) {
            if(a.getClass().equals(cls)){
                return true;
            }
        }
        return false;
    }

    /**
     * Only a registered activity is removed and finished; an unregistered one is left running.
     */
    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * The list is not cleared here, so finished activities stay in it until removeActivity is
     * called for them.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * A VmPolicy built with no detections enabled replaces whatever VM policy was in place from
     * Android N on.
     */
    private void initStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //在Android中使用严苛模式
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .build());
        }
    }

    /**
     * The crop and rectangle settings apply only to single selection; up to 9 images can be
     * picked, with an 800x800 crop box saved as 1000x1000 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);   //显示拍照按钮
        imagePicker.setCrop(true);   //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);  //是否按矩形区域保存
        imagePicker.setSelectLimit(9);  //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);  //裁剪框宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);  //保存文件的高度。单位像素
    }

    private void initCityList() {
        CityListLoader.getInstance().loadProData(this);
    }

    private void initImageLoader() {
        // Reads the static instance, which is already set because onCreate assigns it before
        // calling this.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(StarbabaApplication.instance)
                .build()
        );
    }

    private void startMainService() {
        Intent intent = new Intent(getApplicationContext(), MainService.class);
        intent.setAction("action_application_create");
        intent.addCategory("category_main");
        startService(intent);
    }

    public static boolean mainActivityStopped = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Paired with the decrement in onActivityDestroyed, so the count is the number of live
        // activities.
        createdActivityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        MobclickAgent.onResume(activity);
        resumedCount++;
        // Cancelling both pending checks and reposting after 300 ms means a pause of one activity
        // followed quickly by the resume of the next cancels the background check, so switching
        // activities never flips the foreground flag.
        handler.removeCallbacks(foregroundCheck);
        handler.removeCallbacks(backgroundCheck);
        handler.postDelayed(foregroundCheck, 300);
        if (wasBackgrounded || wentToBackground) {
            wasBackgrounded = false;
            wentToBackground = false;
            appState = STATE_BACK_TO_FRONT;
            resumeTime = System.currentTimeMillis();
            Log.i("Don", "onResume: STATE_BACK_TO_FRONT==后台返回前台");
            // Example: stopped at 10000 ms and resumed at 12500 ms gives 2500 > 2000, so the
            // splash opens unless the resumed activity is the LockerActivity.
            if (shouldShowSplash() && !(activity instanceof LockerActivity)) {
                SplashActivity.isColdStart = false;

                // Skips relaunching when a SplashActivity is already in the registered list,
                // avoiding a second copy.
                if (hasActivity(SplashActivity.class)) {
                    return;
                }

                Intent splashIntent=new Intent(activity, SplashActivity.class);
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
            }
        } else {
            appState = STATE_NONE;
        }
        // The floating window shows over BaseActivity screens other than SplashActivity and is
        // hidden on all other activities.
        if (activity instanceof BaseActivity && !(activity instanceof SplashActivity)){
            if (!FloatingWindowManager.getInstance().isShowing()){
                FloatingWindowManager.getInstance().show();
            }
        }else{
            FloatingWindowManager.getInstance().hide();
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
        pausedCount++;
        handler.removeCallbacks(foregroundCheck);
        handler.removeCallbacks(backgroundCheck);
        // Mirrors onActivityResumed: if no resume follows within 300 ms, backgroundCheck sees
        // pausedCount caught up and marks the app as backgrounded.
        handler.postDelayed(backgroundCheck, 300);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only a real move to the background records the stop time and sets wentToBackground; a
        // stop caused by switching to another of the app's activities resets the state to
        // STATE_NONE.
        if (!GeneralReceiver.isAppOnForeground(activity)) {
            if (activity instanceof LockerActivity) {
                LockerActivity.handleStop(activity);
            }
            appState = STATE_FRONT_TO_BACK;
            stopTime = System.currentTimeMillis();
            wentToBackground = true;
            Log.i("Don", "onStop: STATE_FRONT_TO_BACK == 应用当前从前台进入后台");
            mainActivityStopped = true;
            FloatingWindowManager.getInstance().hide();
        } else {
            appState = STATE_NONE;
        }
    }

    private static long resumeTime;
    private static long stopTime;
    public static final long BACKGROUND_THRESHOLD_MS = 2000;
    public static final int STATE_NONE = 0;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;
    private static int appState = STATE_NONE;

    /**
     * True only right after a back-to-front resume with a gap over BACKGROUND_THRESHOLD_MS; e.g.
     * stop at 5000 and resume at 6500 gives 1500, so no splash.
     */
    public static boolean shouldShowSplash() {
        return appState == STATE_BACK_TO_FRONT && (resumeTime - stopTime > BACKGROUND_THRESHOLD_MS);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("onActivityDestroyed",activity.getClass().getName());
        // Compares the simple class name as a string, so any class named MainActivity in any
        // package clears the flag.
        if ("MainActivity".equals(activity.getClass().getSimpleName())){
            mainActivityStopped = false;
        }

        createdActivityCount--;
        // When the last created activity is destroyed, the floating window is released rather than
        // just hidden.
        if (createdActivityCount == 0) {
            FloatingWindowManager.getInstance().release();
        }
    }

    private int createdActivityCount;

    private boolean foreground = false;
    private boolean wasBackgrounded;

    public boolean isForeground() {
        return resumedCount > pausedCount;
    }
    private Runnable foregroundCheck = new Runnable() {
        @Override
        public void run() {
            // The foreground flag changes only on a transition, so message 110001 goes to
            // MessageManager once per entry into the foreground, not on every resume.
            if (!foreground && isForeground()) {
                foreground = true;
                Message msg = Message.obtain();
                msg.what = 110001;
                MessageManager.getInstance().sendMessage(110001, msg);
            }
        }
    };
    private Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            // Likewise runs once per move to the background, dropping the image loader's memory
            // cache then.
            if (foreground && !isForeground()) {
                foreground = false;
                //清除内存缓存
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
            }
        }
    };

    /**
     * 启动保活服务
     */
    private void startKeepAliveService() {
        Log.i("Don", "onCreate:启动保活服务");
        // From API 26 background service starts are restricted, so the work is enqueued through
        // KeepAliveJobService with an empty intent; older versions start KeepAliveService
        // directly.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent();
            KeepAliveJobService.enqueueWork(getAppContext().getApplicationContext(), intent);
        } else {
            Intent intentAlive = new Intent(getAppContext().getApplicationContext(), KeepAliveService.class);
            getAppContext().startService(intentAlive);
        }
    }
}
