/*
 * Robolectric tests drive StarbabaApplication's start-up and its reactions to activity lifecycles,
 * screen-off, location permission and overlay permission. setUp clears static state, then fetches
 * the application, which runs the lazy start-up. restartApp clears what an earlier start recorded
 * and calls onCreate again, so a test can change the process name, API level or permissions first.
 * The helpers fake the running-process list, advance the main looper and read the next started
 * component.
 */
package com.gardetor.bearbill;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.Manifest;
import android.app.*;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.*;
import android.os.*;
import android.os.Process;
import android.view.WindowManager;
import android.widget.TextView;

import com.gardetor.bearbill.ads.AdSdkHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.starbaba.ad.chuanshanjia.floatingwindow.FloatingWindowManager;
import com.starbaba.ad.chuanshanjia.locker.LockerActivity;
import com.starbaba.ad.chuanshanjia.locker.service.TraceService;
import com.starbaba.config.ConfigManager;
import com.starbaba.services.KeepAliveService;
import com.starbaba.starbaba.MessageManager;
import com.starbaba.util.StartupUtils;

import java.time.Duration;
import java.util.Collections;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

// The app starts lazily, after setUp empties what a new process starts without.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StarbabaApplicationTest {
    private StarbabaApplication app;
    private JobScheduler jobs;

    @Before
    public void setUp() {
        // Cleared before the lazy start so ConfigManager is rebuilt for this test's application; a
        // left-over instance would keep the previous test's preferences.
        setStaticField(ConfigManager.class, "instance", null);
        // Static, so a value an earlier test left behind would otherwise carry over into this one.
        SplashActivity.isColdStart = true;
        // Under LazyApplication, this first access runs the application's onCreate.
        app = (StarbabaApplication) RuntimeEnvironment.getApplication();
        jobs = app.getSystemService(JobScheduler.class);
    }

    private void setProcess(String name, int importance) {
        // Uses this process's pid so that the pid lookup in ProcessUtils finds the entry; the name
        // then decides which process the app believes it runs in.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, Process.myPid(), null);
        info.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    private void restartApp() {
        // Without these clears, the jobs and services from the lazy start would still be counted
        // and would hide what the restart does.
        jobs.cancelAll();
        shadowOf(app).clearStartedServices();
        app.onCreate();
    }

    private void leave(ActivityController<? extends Activity> screen) {
        // Background importance during pause and stop lets any foreground check made in those
        // callbacks see the app as left. Foreground importance is restored afterwards so later
        // steps begin from a shown app.
        setProcess(app.getPackageName(), IMPORTANCE_BACKGROUND);
        screen.pause().stop();
        setProcess(app.getPackageName(), IMPORTANCE_FOREGROUND);
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time, such as the splash's
        // delayed task.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String nextStarted(boolean service) {
        Intent intent = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup drives the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(screen).setup();
    }

    @Test
    public void startsInMainProcessAndOpensMainScreen() {
        // TraceService must be the first two recorded service starts, the second for the bind.
        assertEquals(TraceService.class.getName(), nextStarted(true));
        assertEquals("bound too", TraceService.class.getName(), nextStarted(true));
        // Start-up on the default API level leaves exactly one pending job.
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertTrue(ImageLoader.getInstance().isInited());
        var prefs = app.getSharedPreferences(ConfigManager.PREFS_NAME, 0);
        assertEquals(10014, prefs.getInt(ConfigManager.KEY_CHANNEL, 0));
        assertTrue(prefs.contains(StartupUtils.KEY_FIRST_START_TIME));
        assertNotNull(AdSdkHelper.getAdManager());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Built from the launch intent, as a cold start would be. isColdStart is true from setUp,
        // so after the delay the splash opens MainActivity and finishes.
        var splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(SplashActivity.SPLASH_DELAY_MS);
        assertEquals(MainActivity.class.getName(), nextStarted(false));
        assertTrue(splash.isFinishing());
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
    }

    @Test
    public void startsInAnotherProcessWithoutKeepAliveJob() {
        // A process name other than the package name makes the restart run as a secondary process.
        setProcess(app.getPackageName() + ":remote", IMPORTANCE_FOREGROUND);
        // Clearing the ad SDK's init flag exposes whether the restart initializes it; getAdManager
        // still throws, so it does not.
        setStaticField(AdSdkHelper.class, "sInit", false);
        restartApp();
        assertEquals(TraceService.class.getName(), nextStarted(true));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertThrows(RuntimeException.class, AdSdkHelper::getAdManager);
    }

    @Test
    public void startsKeepAliveServiceBelowApi26() {
        // Lowering SDK_INT before the restart selects the pre-26 path. finally restores 35 even if
        // start-up throws, so later tests see the usual level.
        setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            restartApp();
        } finally {
            setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Below API 26 the restart starts KeepAliveService and schedules no job.
        assertEquals(KeepAliveService.class.getName(), nextStarted(true));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void tracksActivityList() {
        // Out of range gives null rather than an exception.
        assertNull(app.getActivity(0));
        var first = open(MainActivity.class).get();
        var second = open(MainActivity.class);
        app.addActivity(first);
        assertEquals(second.get(), app.getActivity(1));
        assertTrue(app.hasActivity(MainActivity.class) && !app.hasActivity(SplashActivity.class));
        // getCurrentActivity still returns second, so adding first again neither appended it nor
        // moved it to the end.
        assertEquals(second.get(), app.getCurrentActivity());

        var untracked = open(LockerActivity.class).get();
        app.removeActivity(untracked);
        app.removeActivity(first);
        // Removing an activity that is not listed leaves it running, while removing a listed one
        // finishes it.
        assertTrue(first.isFinishing() && !untracked.isFinishing());
        app.finishAllActivities();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();
        // Destroy runs BaseActivity.onDestroy, which removes second, so the list is empty again.
        assertNull(app.getActivity(0));
    }

    @Test
    public void sendsForegroundMessageOncePerReturn() {
        int[] received = new int[1];
        // The callback counts messages with code 110001 and returns true to mark them handled.
        MessageManager.getInstance().addHandler(110001, new Handler(getMainLooper(), msg -> msg.what == 110001 && ++received[0] > 0));
        var main = open(MainActivity.class);
        idle(300);
        // Opening the first screen counts as one arrival in the foreground.
        assertTrue(received[0] == 1 && app.isForeground());
        main.pause().resume();
        idle(300);
        // A pause followed by resume with no looper time between sends no second message.
        assertEquals(1, received[0]);
        main.pause();
        // isForeground drops at pause itself, before any looper time passes.
        assertFalse(app.isForeground());
        idle(300);
        main.resume();
        idle(300);
        // A resume after 300 ms in the background counts as a new return and sends the message
        // again.
        assertEquals(2, received[0]);
    }

    @Test
    public void clearsMemoryCacheAfterLeaving() {
        var main = open(MainActivity.class);
        idle(300);
        ImageLoader.getInstance().getMemoryCache().put("key", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        main.pause();
        idle(300);
        // Spending 300 ms in the background clears the image loader's memory cache.
        assertNull(ImageLoader.getInstance().getMemoryCache().get("key"));
    }

    @Test
    @Config(instrumentedPackages = "com.gardetor.bearbill")
    public void showsSplashOnReturnAfterMoreThanTwoSeconds() {
        var main = open(MainActivity.class);
        leave(main);
        // Stopping MainActivity sets the static mainActivityStopped flag.
        assertTrue(StarbabaApplication.mainActivityStopped);
        idle(StarbabaApplication.BACKGROUND_THRESHOLD_MS);
        main.restart().resume();
        // A wait of exactly BACKGROUND_THRESHOLD_MS is not enough to ask for the splash.
        assertFalse(StarbabaApplication.shouldShowSplash());
        leave(main);
        idle(2001);
        var locker = open(LockerActivity.class);
        // Coming back to LockerActivity after a long absence starts no splash.
        assertNull(nextStarted(false));

        leave(locker);
        idle(2001);
        main.restart().resume();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Returning to MainActivity after leaving the locker for 2001 ms starts the splash.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        var splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(SplashActivity.SPLASH_DELAY_MS);
        assertTrue(splash.isFinishing());
        // isColdStart is no longer true at this point, so the splash finishes without opening
        // MainActivity.
        assertNull(nextStarted(false));

        leave(main);
        idle(2001);
        main.restart().resume();
        assertTrue(StarbabaApplication.shouldShowSplash());
        // After one splash, another long absence leaves shouldShowSplash true but starts no splash
        // activity.
        assertNull(nextStarted(false));
        main.pause().stop().destroy();
        // Destroying MainActivity clears mainActivityStopped.
        assertFalse(StarbabaApplication.mainActivityStopped);
    }

    @Test
    public void floatingWindowShowsOverMainScreensOnly() {
        // Overlay permission is granted, so show can add its view on API 23 and up.
        ShadowSettings.setCanDrawOverlays(true);
        FloatingWindowManager window = FloatingWindowManager.getInstance();
        var main = open(MainActivity.class);
        assertTrue(window.isShowing());
        var splash = open(SplashActivity.class);
        // The overlay shows only while a MainActivity is resumed; SplashActivity coming up hides
        // it, and so does LockerActivity below.
        assertFalse(window.isShowing());
        main.pause().resume();
        assertTrue(window.isShowing());
        var locker = open(LockerActivity.class);
        assertFalse(window.isShowing());
        main.pause().resume();
        leave(main);
        assertFalse(window.isShowing());

        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
        splash.pause().stop().destroy();
        locker.pause().stop().destroy();
        main.destroy();
        // After every screen is destroyed no TextView stays attached, so the overlay was removed,
        // not only hidden.
        assertTrue(windowManager.getViews().stream().noneMatch(view -> view instanceof TextView));
    }

    @Test
    public void screenOffOpensLockerThatFinishesOnLeaving() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // idle(0) runs the broadcast delivery queued on the main looper, reaching the receiver
        // registered at start-up.
        idle(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), intent.getComponent().getClassName());
        var locker = Robolectric.buildActivity(LockerActivity.class, intent).setup();
        leave(locker);
        // Going to the background finishes the locker.
        assertTrue(locker.get().isFinishing());
    }

    @Test
    public void requestsLocationOnlyWithPermission() {
        var locationManager = shadowOf(app.getSystemService(LocationManager.class));
        // The lazy start had no location permission, so it requested no updates.
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        restartApp();
        // With both permissions granted, the restart registers exactly one network-provider
        // listener.
        assertEquals(1, locationManager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.5);
        location.setLongitude(121.25);
        locationManager.simulateLocation(location);
        idle(0);
        assertEquals("receiveLocation: 31.5,121.25", ShadowLog.getLogsForTag("initLocation").get(0).msg);
        // The first fix is logged under the initLocation tag as latitude,longitude text, and the
        // listener is then removed, so one fix ends the request.
        assertTrue(locationManager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void adManagerAnswersOnlyAfterInit() {
        setStaticField(AdSdkHelper.class, "sInit", false);
        // With the init flag cleared, getAdManager throws until AdSdkHelper.init runs.
        assertThrows(RuntimeException.class, AdSdkHelper::getAdManager);
        AdSdkHelper.init(app);
        assertNotNull(AdSdkHelper.getAdManager());
    }
}
