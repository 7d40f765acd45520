/*
 * A WorkManager job that, when it runs, posts to the main thread and shows a non-cancelable dialog
 * over the activity held by ActivityHolder. Tapping the dialog's close button ends the process
 * with System.exit. doWork returns success right after posting, so the job reports success before
 * the dialog is shown.
 */
package app.prefs.worker;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fy.tjxd.mi.R;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.ads.sdk.ActivityHolder;

public class ForceExitWorker extends Worker {

    public ForceExitWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        // The decoded value is not used
        StringDecoder.decode(new byte[]{}, 182);
    }

    public static void callShowExitDialog(ForceExitWorker worker, Context context) {
        worker.showExitDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {

        Logger2.log(StringDecoder2.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 72));

        // doWork runs off the main thread, and dialogs must be created on the main thread, so the
        // UI work is posted there.
        MainThread.post(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void run() {
                Context runContext = ActivityHolder.getInstance().getContext();
                callShowExitDialog(ForceExitWorker.this, runContext);
            }
        });

        return Result.success();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(Context context) {

        Activity activity = ActivityHolder.getInstance().getActivity();

        // If there is no activity, or it is finishing or destroyed, nothing is shown and the work
        // still counts as a success.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            Dialog dialog = new Dialog(activity, R.style.c7d);
            View view
                    = LayoutInflater.from(context).inflate(R.layout.z1u, null);

            TextView displayTv = view.findViewById(R.id.jvt);
            displayTv.setText(context.getString(R.string.ie));
            View closeBtn = view.findViewById(R.id.og6);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // System.exit is called right after start(), without waiting for the alpha
                    // animation over the values 0, 1 and 300.
                    ObjectAnimator animator
                            = ObjectAnimator.ofFloat(v, View.ALPHA, 0F,1F, 300F);
                    animator.start();
                    System.exit(0);
                }
            });

            dialog.setContentView(view);
            // The back key and outside touches cannot dismiss the dialog, so the close button is
            // its only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The window attributes are changed after show(). The width is set to 80% of the
            // screen, for example 864 px on a display 1080 px wide, and the height wraps the
            // content.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            layoutParams.width = width;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }
}
