/*
 * Shows a dialog with a text field, a confirm image and a close image, sized to 90% of the screen
 * width and closed by touching outside it. onCreate builds the content view first and then sets
 * the window width. A confirm click passes non-empty text to the registered SubmitListener, and
 * empty text shows a toast instead. A close click dismisses the dialog, while confirm leaves it
 * open.
 */
package app.deeplink.lifecycle;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fy.tjxd.mi.R;

import app.asset.cache.StringDecoder;

public class InputDialog extends Dialog implements View.OnClickListener {

    public interface SubmitListener {
        void onSubmit(String content);
    }

    public EditText inputField;
    public ImageView confirmButton;
    public ImageView closeButton;

    public LayoutInflater inflater;
    public SubmitListener submitListener;

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        // Every click, on either view, first fades the clicked view in from transparent over 300
        // ms.
        ObjectAnimator alphaAnim= ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.start();
        if (view.getId() == R.id.q_g) {
            String inputText = inputField.getText().toString();
            // TextUtils.isEmpty also treats null as empty, so the listener never receives an empty
            // string.
            if (TextUtils.isEmpty(inputText)) {
                Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, 243), Toast.LENGTH_SHORT).show();
                return;
            }
            // With no listener set, a non-empty confirm click does nothing further.
            if (submitListener != null) {
                submitListener.onSubmit(inputText);
            }
        }
        else if (view.getId() == R.id.p61) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout();
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void inflateLayout() {

        Context context = getContext();
        context.getPackageName();

         inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root's own layout params are not applied, and the window
        // size set later decides the width.
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.fe6, null);
        closeButton = dialogView.findViewById(R.id.p61);
        inputField = dialogView.findViewById(R.id.ycw);
        confirmButton = dialogView.findViewById(R.id.q_g);

        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(dialogView);
        // A transparent window background lets the layout draw its own background instead of the
        // default dialog one.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setSubmitListener(SubmitListener listener) {
        this.submitListener = listener;
    }

    public void setWidthRatio(float widthRatio) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Display width in pixels times the ratio, truncated; for example 1080 × 0.9 gives 972.
        // Height wraps the content.
        layoutParams.width = (int) ((double) getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
