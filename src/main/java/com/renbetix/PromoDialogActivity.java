/*
 * Shows a centred promotional dialog with one close button. It fills the screen width and wraps
 * its content height. Orientation and setup come from the shared ConfigEvtevel object instead of a
 * screen manager. Back presses and unhandled touches are swallowed, so the button is the only way
 * out.
 */
package com.renbetix;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.fy.tjxd.mi.R;

import com.google.extra.config.ConfigEvtevel;

public class PromoDialogActivity extends FragmentActivity implements View.OnClickListener {

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ConfigEvtevel.getInstance().getScreenOrientation());
        }
        // initConfig receives this activity before super.onCreate and before any view exists.
        ConfigEvtevel.getInstance().initConfig(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pfo);

        findViewById(R.id.ntj).setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This blocks Activity's default finish-on-outside-touch handling, so a tap beside the
        // dialog does not close it.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the ntj button is listened to, so this check always passes for clicks delivered
        // here.
        if (v.getId() == R.id.ntj) {
            finish();
        }
    }

}
