package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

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
        shadowOf(Looper.getMainLooper()).idle();
        return last;
    }

    private static DorveBexActivity last;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationExitFinishesAndExits() {
        DorveBexActivity activity = start();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.applicationExit();
            shadowOf(Looper.getMainLooper()).idle();
            fail("System.exit was not reached");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
