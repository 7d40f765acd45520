/*
 * Shows the text from the launching Intent's "message" extra in a small window pinned to the top
 * of the screen. The window closes when its close view is clicked or when the user touches outside
 * it. onCreate reads one orientation value from ConfigEvtevel, requests it, and sizes the window
 * before the layout is inflated. In landscape (0) the window spans the full width at the top edge
 * and the title is restyled smaller and left-aligned; otherwise the window sits just below the
 * status bar, using getStatusBarHeight. onTouchEvent relies on the outside-touch flag that
 * onCreate sets.
 */
package com.dialog;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fy.tjxd.mi.R;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;
import app.asset.cache.Logger2;
import app.display.screen.cutout.util.ToastUtil;
import app.asset.cache.DensityUtils;
import com.google.extra.config.ConfigEvtevel;

public class DialogActivity extends Activity {
    public String message;
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This one value drives both the requested orientation and the layout branches below, so 0
        // (landscape) must mean the same thing in both places.
        int orientation = ConfigEvtevel.getInstance().getScreenOrientation();
        // No orientation is requested on Android 8.x when targeting API 28 or higher
        if (getApplicationInfo().targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Logger2.message(StringDecoder.decode(new byte[]{}, 185), AdConfig.decode(new byte[]{}, 54));
        } else {
            setRequestedOrientation(orientation);
        }
        // Non-modal window that is told about touches outside of it
        getWindow().setFlags(0x424190d7 - 0x424190b7, 32);
        getWindow().setFlags(262144, 262144);
        int offsetY = 0;
        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity 48 is TOP, so attributes.y is measured down from the top edge. Only landscape
        // forces width -1 (MATCH_PARENT); in other orientations the window keeps its default
        // width.
        attributes.gravity = 48;
        attributes.horizontalMargin = 0.0f;
        if (orientation == 0) {
            attributes.width = -1;
            attributes.verticalMargin = 0.0f;
            offsetY = 0;
        } else {
            // For example, a 72 px status bar gives y = 72, so the window starts just below it.
            offsetY = getStatusBarHeight();
        }
        attributes.y = offsetY;
        window.setAttributes(attributes);
        // Window flags and attributes are applied before super.onCreate and setContentView, so the
        // window is already configured when the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_k);
        findViewById(R.id.z2o).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields null, which setText shows as empty text.
        this.message = getIntent().getStringExtra("message");
        this.titleView = findViewById(R.id.gmu);
        if (orientation == 0) {
            Logger2.setTag(StringDecoder.decode(new byte[]{}, 0x5ad11f4c - 0x5ad11f24), AdConfig.decode(new byte[]{}, 131));
            this.titleView.setTextSize(2, 10.0f);
            this.titleView.setGravity(3);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            // The 10 dp side margins and 2 dp top margin are converted to pixels so they scale
            // with screen density.
            params.leftMargin = DensityUtils.dipToPx(this, 10.0f);
            params.rightMargin = DensityUtils.dipToPx(this, 10.0f);
            params.topMargin = DensityUtils.dipToPx(this, 2.0f);
            this.titleView.setLayoutParams(params);
        }
        this.titleView.setText(this.message);
        ToastUtil.showToast(this, StringDecoder.decode(new byte[]{}, 0xd36f59c - 0xd36f563));
    }

    /**
     * Looks up the platform status_bar_height dimension. It returns 0 when the resource id is not
     * found, and falls back to 30 dp in pixels if the lookup throws.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId <= 0) {
                return result;
            }
            result = getResources().getDimensionPixelSize(resId);
            return result;
        } catch (Exception e) {
            result = DensityUtils.dipToPx(this, 30.0f);
            return result;
        }
    }

    @Override 
    public boolean onTouchEvent(MotionEvent event) {
        // Close on a touch outside the window
        switch (event.getAction()) {
            // Case 4 is ACTION_OUTSIDE, which arrives only because onCreate set the watch-outside
            // flag; every other event gets the default handling.
            case 4:
                finish();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
