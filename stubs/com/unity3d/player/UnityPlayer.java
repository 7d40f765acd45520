// Stand-in for the Unity engine's UnityPlayer (Unity's classes.jar), not rebuilt: an empty player view, and
// UnitySendMessage, which prints each message and keeps it in `messages` for the example and tests to read.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Each message sent to the game, as {object, method, message}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + " " + method + " " + msg);
        messages.add(new String[]{obj, method, msg});
    }

    public void destroy() {
        removeAllViews();
    }
}
