package tw.com.beltetia.paymentsdk.https;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import tw.com.beltetia.paymentsdk.PSDKActivity;
import tw.com.beltetia.paymentsdk.baseLib.DisplayUtil;
import tw.com.beltetia.paymentsdk.baseLib.LogUtil;

/**
 * Shows the page at PSDKActivity.url in a WebView below a close toolbar. It reports the outcome to
 * its caller through setResult with a PaySdkResult extra.
 */
public class WebViewActivity extends Activity {
    public static class MyJavaScript {
        final WebViewActivity activity;

        MyJavaScript(WebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void Call_iStyle(String msg) {
            this.activity.setPaymentResult(RESULT_FIRST_USER, new Intent().putExtra("PaySdkResult", msg));
            this.activity.finish();
        }
    }

    private ImageView closeButton;

    private ProgressDialog progressDialog;

    private WebView webView;

    /**
     * Each call creates new views and replaces the closeButton and webView fields.
     */
    private View buildContentView() {
        Log.e("WebViewActivity", "buildContentView()");
        LinearLayout buildParentView = buildParentView();
        RelativeLayout buildToolbar = buildToolbar();
        this.closeButton = buildCloseButton();
        this.webView = buildWebView();
        buildToolbar.addView(this.closeButton);
        buildParentView.addView(buildToolbar);
        buildParentView.addView(this.webView);
        return buildParentView;
    }

    private LinearLayout buildParentView() {
        Log.e("WebViewActivity", "buildParentView()");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    private RelativeLayout buildToolbar() {
        Log.e("WebViewActivity", "buildToolbar()");
        RelativeLayout relativeLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // The toolbar takes no extra height; the WebView's weight of 1 gives it all the space left
        // below the toolbar.
        layoutParams.weight = 0.0f;
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#111111"));
        return relativeLayout;
    }

    private ImageView buildCloseButton() {
        Log.e("WebViewActivity", "buildImageClose()");
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
        int padding = DisplayUtil.dpToPx(this, 14);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }

    private WebView buildWebView() {
        Log.e("WebViewActivity", "buildWebView()");
        WebView webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        webView.setLayoutParams(layoutParams);
        return webView;
    }

    private void setupCloseButton() {
        this.closeButton.setOnClickListener(new CloseButtonListener(this));
    }

    public void initWebPage() {
        Log.e("WebViewActivity", "initWebPage()");
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Page script sees MyJavaScript as jsInterface. Only methods annotated with
        // JavascriptInterface are reachable.
        this.webView.addJavascriptInterface(new MyJavaScript(this), "jsInterface");
        this.webView.setWebViewClient(new PaymentWebViewClient(this));
        this.webView.setWebChromeClient(new PaymentWebChromeClient(this));
        LogUtil.debug(getClass(), "URL = " + PSDKActivity.url);
        this.webView.loadUrl(PSDKActivity.url);
    }

    public void setPaymentResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    public void showProgressDialog() {
        Log.e("WebViewActivity", "showProgressDialog()");
        // The dialog is created once and reused. Back and outside touches cannot cancel it, so it
        // stays until dismissProgressDialog.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        // A dialog shown on a finishing activity can fail to attach to its window, so showing is
        // skipped then.
        if (!isFinishing() && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        Log.e("WebViewActivity", "dismissProgress()");
        // Errors are swallowed because this runs from onDestroy, when the window may already be
        // gone.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("WebViewActivity", "onCreate()");
        // The dialog is shown before the content is built. Within this class it is only dismissed
        // in onDestroy.
        showProgressDialog();
        setContentView(buildContentView());
        WebView.setWebContentsDebuggingEnabled(true);
        // initWebPage and setupCloseButton use the fields set by buildContentView, so they must
        // run after it.
        initWebPage();
        setupCloseButton();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        Log.e("WebViewActivity", "onDestroy()");
        dismissProgressDialog();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        Log.e("WebViewActivity", "onPause()");
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        Log.e("WebViewActivity", "onResume()");
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        Log.e("WebViewActivity", "onStart()");
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        Log.e("WebViewActivity", "onStop()");
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WebViewActivity", "onNewIntent()");
        // This replaces closeButton and webView again; the activity then finishes on every path
        // below.
        setContentView(buildContentView());
        // A result query parameter on the returned URI decides the outcome. Without one, the
        // activity finishes with no new result set here.
        if (intent.getData() != null && intent.getData().getQueryParameter("result") != null) {
            String result = intent.getData().getQueryParameter("result");
            LogUtil.debug(getClass(), "result = ", result);
            try {
                JSONObject json = new JSONObject(result);
                // Only returnCode "1" together with payResult "3" gives RESULT_OK; any other
                // parseable JSON gives RESULT_CANCELED. Both carry the raw JSON string.
                if (json.optString("returnCode").equals("1") && json.optString("payResult").equals("3")) {
                    setPaymentResult(RESULT_OK, new Intent().putExtra("PaySdkResult", result));
                } else {
                    setPaymentResult(RESULT_CANCELED, new Intent().putExtra("PaySdkResult", result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        finish();
    }
}
