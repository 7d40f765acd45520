package com.dorvebex;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Plays the Unity player's part: launches DorveBexActivity, then for each line of the file named by -Dunity.calls
 * ("methodName arg1 arg2 ...") calls that public method by reflection, as the game's AndroidJavaObject.Call does,
 * and prints what it returned; the
 * Unity stand-in prints every UnitySendMessage as it is sent.
 * Run: mvn -q test -Dtest=UnityHost -Dunity.calls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        createProviders();
        DorveBexActivity activity = Robolectric.buildActivity(DorveBexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DorveBexActivity started");
        String file = System.getProperty("unity.calls", "");
        if (file.isEmpty()) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                System.out.println("= " + call(activity, line.trim().split("\\s+")));
            } catch (InvocationTargetException e) {
                System.out.println("! " + e.getCause());
            } catch (NoSuchMethodException e) {
                System.out.println("! " + e.getMessage());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the game goes on running: background work (a download, a report) has two seconds to answer
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Creates the content providers that the manifest declares, as Android does when the process starts. */
    @SuppressWarnings("unchecked")
    private static void createProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Calls the public method named words[0] whose parameters the arguments convert to, String parameters last. */
    static Object call(DorveBexActivity activity, String[] words) throws Exception {
        java.util.List<Method> candidates = new java.util.ArrayList<>();
        for (Method method : DorveBexActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                candidates.add(method);
            }
        }
        candidates.sort(java.util.Comparator.comparingLong(
                m -> java.util.Arrays.stream(m.getParameterTypes()).filter(t -> t == String.class).count()));
        for (Method method : candidates) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    args[i] = convert(words[i + 1], types[i]);
                }
            } catch (Exception notThisOverload) {
                continue;
            }
            return method.invoke(activity, args);
        }
        throw new NoSuchMethodException(words[0] + " taking " + (words.length - 1) + " such arguments");
    }

    private static Object convert(String word, Class<?> type) throws Exception {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == HashMap.class) {
            HashMap<String, String> map = new HashMap<>();
            JSONObject json = new JSONObject(word);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        }
        return word;
    }
}
