package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.sdk.ActivityHolder;


/** The start as the Unity player makes it, a device getter and the exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches DorveBexActivity as the Unity player does and lets its posts run. */
    public static DorveBexActivity start() {
        // one game activity hears the results at a time, as in the app (an earlier test's is still registered)
        if (last != null && EventBus.getDefault().isRegistered(last)) {
            EventBus.getDefault().unregister(last);
        }
        last = Robolectric.buildActivity(DorveBexActivity.class).setup().get();
        idle();
        return last;
    }

    private static DorveBexActivity last;

    /** Runs what is posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages sent to the game's given method, in order. */
    public static List<String> sent(String method) {
        List<String> found = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) {
                if (m[1].equals(method)) {
                    found.add(m[2]);
                }
            }
        }
        return found;
    }

    /** A WorkManager of this test's Application, running work at once (Robolectric runs no manifest provider). */
    public static WorkManager workManager(Context context) {
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        return WorkManager.getInstance(context);
    }

    @Test
    public void startsUnderThePlayerAndRunsTheSetup() {
        DorveBexActivity activity = start();
        assertNotNull(activity.gameManager);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertEquals(activity, ActivityHolder.getInstance().getCurrentActivity());
    }

    @Test
    public void answersDeviceGettersAndShowsToasts() {
        DorveBexActivity activity = start();
        assertEquals("com.fy.tjxd.mi", activity.getPkgName());
        assertTrue(activity.getElapsedRealtime() >= 0);
        activity.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationExitFinishesAndExits() {
        DorveBexActivity activity = start();
        assertEquals(0, exitStatusOf(() -> {
            activity.applicationExit();
            idle();
        }));
        assertTrue(activity.isFinishing());
    }

    /** Runs the action with System.exit refused and returns the status it exited with. */
    public static int exitStatusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            return Integer.parseInt(e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        fail("System.exit was not reached");
        return -1;
    }

    /** A server on 127.0.0.1:8089, the port the manifest's *_host settings name; another run may hold it a moment. */
    public static HttpServer localServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            } catch (BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Waits up to 10 s for a background thread's work. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(50);
        }
    }
}
