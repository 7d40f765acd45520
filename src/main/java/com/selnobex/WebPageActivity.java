/*
 * Shows a URL passed in an Intent inside a WebView, with a title bar, a loading view, an error
 * panel with a retry button, and a confirmation dialog before downloads. onCreate configures the
 * WebView from the intent extras and installs three nested handlers. WebPageClient shows and hides
 * the loading and error views as pages start, finish or fail. WebChromeHandler records progress
 * and the page title, answers alerts and opens the file picker. DownloadHandler asks the user
 * before handing a URL to a download manager. The handlers share public fields through the static
 * helpers: mErrorState is set to 1 by a failure and back to 0 by retry, and pageUrl tracks the
 * page that is loading. RewardBridge is exposed to page scripts and lets pages on the starting
 * URL's scheme and host set this activity's result.
 */
package com.selnobex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fy.tjxd.mi.R;

import java.math.BigDecimal;

import app.asset.cache.StringCipher;
import app.asset.cache.StringDecoder;
import app.asset.cache.Logger2;

public class WebPageActivity extends Activity {
    /**
     * Request code passed to startActivityForResult in openFileChooser and matched in
     * onActivityResult, so results for other requests never reach filePathCallback.
     */
    private static final int FILECHOOSER_RESULTCODE = 36865;
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_TITLE = "title";

    /**
     * Sets only the url and title extras; the flag extra stays unset, so the image button is kept.
     * A non-Activity context has no task to start the activity in, so FLAG_ACTIVITY_NEW_TASK is
     * added for it.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * May be null if the layout lacks this view, so every use checks for null first.
     */
    public View loadingView = null;
    /**
     * Holds the last percentage, 0 to 100, reported to onProgressChanged.
     */
    public int mProgress = 0;
    /**
     * Stored by onShowFileChooser and answered in onActivityResult, then cleared so a later result
     * cannot reach a callback that was already answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public RelativeLayout errorLayout;
    public TextView retryButton;
    /**
     * The inner classes read and write the activity's fields through these static helpers; each
     * setter returns the value it stored.
     */
    public static int setProgress(WebPageActivity webPageActivity, int i) {
        webPageActivity.mProgress = i;
        return i;
    }

    public static int setErrorState(WebPageActivity webPageActivity, int i) {
        webPageActivity.mErrorState = i;
        return i;
    }

    public static ValueCallback setFilePathCallback(WebPageActivity webPageActivity, ValueCallback valueCallback) {
        webPageActivity.filePathCallback = valueCallback;
        return valueCallback;
    }

    public static void triggerFileChooser(WebPageActivity webPageActivity) {
        webPageActivity.openFileChooser();
    }

    public static RelativeLayout getErrorLayout(WebPageActivity webPageActivity) {
        return webPageActivity.errorLayout;
    }

    public static WebView getWebView(WebPageActivity webPageActivity) {
        return webPageActivity.webView;
    }

    public static int getErrorState(WebPageActivity webPageActivity) {
        return webPageActivity.mErrorState;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; it is routed to onBackPressed and consumed.
        if (keyCode == 4) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onBackPressed() {
        // Finishes instead of stepping back through WebView history, so back always closes the
        // screen, keeping any result the bridge has already set.
        finish();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getPackageName();
        setContentView(R.layout.q_b);

        this.loadingView = findViewById(R.id.b94);

        errorLayout = findViewById(R.id.izh);
        retryButton = findViewById(R.id.mqe);
        // 8 is View.GONE; the error panel stays hidden until a load fails.
        errorLayout.setVisibility(8);

        TextView textView = findViewById(R.id.vsn);
        // The label is changed only when the view exists and the device language differs from the
        // language code it is compared with.
        if (!(textView == null || getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 112)))) {
            textView.setText(StringCipher.decode(new byte[]{}, 18));
        }

        this.webView = (WebView) findViewById(R.id.wyw);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        // 0 is MIXED_CONTENT_ALWAYS_ALLOW; the check is needed because setMixedContentMode exists
        // only from API 21, as setSafeBrowsingEnabled does from API 26.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(EXTRA_URL);
        String stringExtra2 = intent.getStringExtra(EXTRA_FLAG);
        String stringExtra3 = intent.getStringExtra(EXTRA_TITLE);
        // Built-in zoom is turned on only when the title extra equals one of two set strings; any
        // other title, or none, leaves zoom off.
        if (!TextUtils.isEmpty(stringExtra3) && (stringExtra3.equals(StringDecoder.decode(new byte[]{}, 61)) || stringExtra3.equals(StringDecoder.decode(new byte[]{}, 168)))) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }

        int i = getResources().getConfiguration().orientation;
        // Only for portrait (orientation 1) and one set title, the text zoom scales with screen
        // width, with 860 px as full size. For example, 430 px gives 0.5, rounded half-up (mode 4)
        // to 0.50, times 230 gives 115%. A 1080 px screen gives 1.26, which is capped at 1.0 and
        // yields 230%.
        if (i != 2 && i == 1 && !TextUtils.isEmpty(stringExtra3) && stringExtra3.equals(StringDecoder.decode(new byte[]{}, 70))) {
            int i2 = getResources().getDisplayMetrics().widthPixels;
            BigDecimal bigDecimal = new BigDecimal(((float) i2) / 860.0f);
            settings.setTextZoom((int) (Math.min(bigDecimal.setScale(2, 4).doubleValue(), 1.0) * 230.0d));
        }

        // With no URL, a short toast (duration 0) is shown and the screen closes. finish only
        // schedules the close, so the rest of onCreate still runs, and the log line records the
        // string "null".
        if (stringExtra != null) {
            this.webView.loadUrl(stringExtra);
        } else {
            Toast.makeText(this, getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 130)) ? StringDecoder.decode(new byte[]{}, 237) : StringDecoder.decode(new byte[]{}, 219), 0).show();
            finish();
        }
        Logger2.log(StringDecoder.decode(new byte[]{}, 32), StringCipher.decode(new byte[]{}, 7) + stringExtra);

        // Retry fades the button in over 300 ms, hides the error panel and shows the loading view.
        // It resets mErrorState to 0 before reloading, so onPageFinished shows the panel again
        // only if the new load also fails.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
                ofFloat.setDuration(300L);
                ofFloat.start();

                if (WebPageActivity.getWebView(WebPageActivity.this) != null) {
                    WebPageActivity.getErrorLayout(WebPageActivity.this).setVisibility(8);
                    if (!TextUtils.isEmpty(stringExtra)) {
                        if (WebPageActivity.this.loadingView != null) {
                            WebPageActivity.this.loadingView.setVisibility(0);
                        }
                        WebPageActivity.setErrorState(WebPageActivity.this, 0);
                        WebPageActivity.getWebView(WebPageActivity.this).loadUrl(stringExtra);
                    }
                }
            }
        });

        // loadUrl above only starts the load, and its callbacks arrive on the UI thread after
        // onCreate returns, so these handlers are in place in time.
        this.webView.setWebViewClient(new WebPageClient());
        this.webView.setWebChromeClient(new WebChromeHandler());
        this.webView.setDownloadListener(new DownloadHandler());
        // Page scripts reach the bridge under the name RewardBridge.
        this.webView.addJavascriptInterface(new RewardBridge(), "RewardBridge");

        // An explicit title wins; without one, onReceivedTitle fills this view from the page.
        if (stringExtra3 != null) {
            ((TextView) findViewById(R.id.qt_)).setText(stringExtra3);
        }

        // When the flag extra is present, the image button is removed and the WebView is made to
        // fill its parent (-1 is MATCH_PARENT) below view mwm (rule 3 is RelativeLayout.BELOW).
        // The layout changes only if the button is found.
        if (stringExtra2 != null) {
            ImageButton imageButton = (ImageButton) findViewById(R.id.sxc);
            if (imageButton != null) {
                ViewGroup viewGroup = (ViewGroup) imageButton.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(imageButton);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams.addRule(3, R.id.mwm);
                layoutParams.setMargins(0, 0, 0, 0);
                this.webView.setLayoutParams(layoutParams);
            }
        }
    }

    public WebView webView;
    /**
     * 0 means the last load is fine and 1 means the main page failed; only retry resets it to 0.
     */
    public int mErrorState = 0;
    /**
     * Volatile because bridge methods run on a WebView background thread and read it, while
     * onPageStarted writes it on the UI thread.
     */
    public volatile String pageUrl;

    public class WebPageClient extends WebViewClient {
        public WebPageClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
            // Records every page start, so RewardBridge checks the page that is loading now rather
            // than the one the screen was opened with.
            pageUrl = str;
            Log.d(StringCipher.decode(new byte[]{}, 83), StringCipher.decode(new byte[]{}, 103));
            // The fallback page loaded after an error also triggers this and hides the panel.
            // onPageFinished then shows it again because mErrorState is still 1.
            getErrorLayout(WebPageActivity.this).setVisibility(8);
            View loading = WebPageActivity.this.loadingView;
            if (loading != null) {
                loading.setVisibility(0);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            Log.d(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 237));

            if (WebPageActivity.this.loadingView != null) {
                WebPageActivity.this.loadingView.setVisibility(8);
            }

            // The panel reappears after each load finishes for as long as the error state stays 1.
            if (WebPageActivity.getErrorState(WebPageActivity.this) == 1 && getErrorLayout(WebPageActivity.this) != null) {
                getErrorLayout(WebPageActivity.this).setVisibility(0);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            Log.d(StringDecoder.decode(new byte[]{}, 108), StringCipher.decode(new byte[]{}, 222) + str);
            setErrorState(WebPageActivity.this, 1);
            View loading = loadingView;
            if (loading != null) {
                loading.setVisibility(8);
            }
            // Show the fallback page and pass it its text through a script call
            if (webView != null) {
                webView.loadUrl(StringCipher.decode(new byte[]{}, 131));
                getWebView(WebPageActivity.this).loadUrl(StringCipher.decode(new byte[]{}, 104) + StringDecoder.decode(new byte[]{}, 175));
            }
            if (getErrorLayout(WebPageActivity.this) != null) {
                getErrorLayout(WebPageActivity.this).setVisibility(0);
            }
        }

        @Override
        @TargetApi(23)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Log.d(StringCipher.decode(new byte[]{}, 223), StringCipher.decode(new byte[]{}, 136) + webResourceError);
            // An image or script that fails leaves the page as it is; only the page itself failing shows the error
            if (!webResourceRequest.isForMainFrame()) return;
            WebPageActivity.setErrorState(WebPageActivity.this, 1);
            View loading = loadingView;
            if (loading != null) {
                loading.setVisibility(8);
            }
            if (webView != null) {
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 188));
                getWebView(WebPageActivity.this).loadUrl(StringCipher.decode(new byte[]{}, 42) + StringCipher.decode(new byte[]{}, 123));
            }

            if (getErrorLayout(WebPageActivity.this) != null) {
                getErrorLayout(WebPageActivity.this).setVisibility(0);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Log.d(StringCipher.decode(new byte[]{}, 201), StringCipher.decode(new byte[]{}, 129));
            getErrorLayout(WebPageActivity.this).setVisibility(8);
            if (str.startsWith("http://") || str.startsWith("https://")) {
                return false;
            }
            // Other schemes are handed to an external activity
            try {
                // If no app handles the scheme, startActivity throws, and false is returned so the
                // WebView attempts the load itself.
                WebPageActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
    }

    public class WebChromeHandler extends WebChromeClient {
        public WebChromeHandler() {
        }

        /**
         * Only stores the value; the loading view is driven by page start and finish, not by this
         * percentage.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            Log.d(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 149) + i);
            setProgress(WebPageActivity.this, i);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Log.d(StringDecoder.decode(new byte[]{}, 169), StringCipher.decode(new byte[]{}, 18));
            setFilePathCallback(WebPageActivity.this, valueCallback);
            triggerFileChooser(WebPageActivity.this);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
            Log.d(StringCipher.decode(new byte[]{}, 167), StringCipher.decode(new byte[]{}, 53) + str);
            String stringExtra = WebPageActivity.this.getIntent().getStringExtra(EXTRA_TITLE);
            TextView fontManager = WebPageActivity.this.findViewById(R.id.qt_);
            // The page's title is shown only when no title extra was passed, so a caller's title
            // is never overwritten.
            if (stringExtra == null || stringExtra.length() == 0) {
                fontManager.setText(str);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String str, String str2, final JsResult jsResult) {
            Log.d(StringCipher.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 53) + str2);
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            String str3 = StringCipher.decode(new byte[]{}, 203);
            String str4 = StringCipher.decode(new byte[]{}, 12);
            if (!WebPageActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 127))) {
                str3 = StringDecoder.decode(new byte[]{}, 122);
                str4 = StringCipher.decode(new byte[]{}, 116);
            }
            builder.setTitle(str3).setMessage(str2).setPositiveButton(str4, (DialogInterface.OnClickListener) null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    Log.v(StringDecoder.decode(new byte[]{}, 110), StringCipher.decode(new byte[]{}, 9) + i + StringDecoder.decode(new byte[]{}, 231) + keyEvent);
                    return true;
                }
            });
            builder.setCancelable(false);
            builder.create().show();
            // Confirmed at once, so the script resumes without waiting for the user to press the
            // button.
            jsResult.confirm();
            return true;
        }
    }

    public class DownloadHandler implements DownloadListener {
        /**
         * Non-null only while a confirmation dialog is open; each way it closes resets it to null
         * so the next download can open a new one.
         */
        public Dialog dialog;
        public String downloadUrl;

        public DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
            // Only the URL is used; the user agent, content disposition, MIME type and length are
            // ignored.
            showConfirmDialog(str);
        }

        /**
         * Builds a task for the URL with a language-dependent description and a second value
         * ending in the current time in milliseconds, then submits it to the shared instance for
         * this activity.
         */
        public final void startDownload(String str) {
            String description = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 177)) ? StringDecoder.decode(new byte[]{}, 241) : StringDecoder.decode(new byte[]{}, 37);
            app.display.screen.cutout.download.StringDecoder downloadManager = app.display.screen.cutout.download.StringDecoder.getInstance(WebPageActivity.this);
            app.display.screen.cutout.download.StringDecoder.AdConfig downloadTask = new app.display.screen.cutout.download.StringDecoder.AdConfig(str);
            downloadTask.setEventParams(description);
            downloadTask.setDialog(StringCipher.decode(new byte[]{}, 171) + System.currentTimeMillis());
            downloadManager.submit(downloadTask);
        }

        public final void showConfirmDialog(String str) {
            // Stored before the null check, so a second download while the dialog is open replaces
            // the URL the positive button will use, without opening another dialog.
            this.downloadUrl = str;
            if (this.dialog == null) {
                String str2 = StringCipher.decode(new byte[]{}, 132);
                String str3 = StringDecoder.decode(new byte[]{}, 216);
                String str4 = StringCipher.decode(new byte[]{}, 73);
                String str5 = StringCipher.decode(new byte[]{}, 87);
                if (!WebPageActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 243))) {
                    str2 = StringDecoder.decode(new byte[]{}, 170);
                    str3 = StringDecoder.decode(new byte[]{}, 140);
                    str4 = StringDecoder.decode(new byte[]{}, 87);
                    str5 = StringCipher.decode(new byte[]{}, 58);
                }
                this.dialog = new AlertDialog.Builder(WebPageActivity.this).setTitle(str2).setMessage(str3).setPositiveButton(str4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DownloadHandler.this.startDownload(DownloadHandler.this.downloadUrl);
                        DownloadHandler.this.dialog = null;
                    }
                }).setNegativeButton(str5, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DownloadHandler.this.dialog = null;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        DownloadHandler.this.dialog = null;
                    }
                }).show();
                // A touch outside no longer dismisses the dialog, but back still cancels it
                // through the cancel listener, which clears the field.
                this.dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it closes the screen the same way back
     * does.
     */
    public void onCloseButtonClick(View view) {
        onBackPressed();
    }

    public void onFreegetButtonClick(View view) {
        // Result code 2 with no data; RewardBridge.giveReward uses the same code but attaches
        // data.
        setResult(2);
        finish();
    }

    /**
     * Offers any openable file of any MIME type through a system chooser; the pick returns through
     * onActivityResult with FILECHOOSER_RESULTCODE.
     */
    public final void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, 220)), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.decode(new byte[]{}, 16));
        sb.append(i);
        sb.append(StringDecoder.decode(new byte[]{}, 114));
        Log.d(StringCipher.decode(new byte[]{}, 237), sb.toString());
        // -1 is RESULT_OK: for the file-chooser request, the WebView gets a one-element array,
        // which holds null when the result has no data. Any other OK result returns early, leaving
        // the callback in place.
        if (i2 == -1) {
            if (i != FILECHOOSER_RESULTCODE || this.filePathCallback == null) {
                return;
            }
            Uri uri = intent == null ? null : intent.getData();
            this.filePathCallback.onReceiveValue(new Uri[]{uri});
        } else if (i2 != 0 || this.filePathCallback == null) {
            return;
        } else {
            this.filePathCallback.onReceiveValue(null);

        }
        this.filePathCallback = null;
    }

    public final class RewardBridge {
        // Only the page this screen was opened with, or another on its site, may set a result
        private boolean fromOwnSite() {
            Uri start = Uri.parse(String.valueOf(getIntent().getStringExtra(EXTRA_URL)));
            Uri page = Uri.parse(String.valueOf(pageUrl));
            return TextUtils.equals(start.getScheme(), page.getScheme()) && TextUtils.equals(start.getAuthority(), page.getAuthority());
        }

        @JavascriptInterface
        public void giveReward(String str) {
            if (!fromOwnSite()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 5), str);
            WebPageActivity.this.setResult(2, intent);
        }

        @JavascriptInterface
        public void jumpTo(String str) {
            if (!fromOwnSite()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 97), str);
            WebPageActivity.this.setResult(3, intent);
        }

        @JavascriptInterface
        public void goback() {
            WebPageActivity.this.onBackPressed();
        }
    }
}
