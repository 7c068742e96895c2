package tw.com.beltetia.paymentsdk.https;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public class WebViewActivity$MyJavaScript {
    final WebViewActivity activity;

    WebViewActivity$MyJavaScript(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void Call_iStyle(String msg) {
        this.activity.setPaymentResult(1, new Intent().putExtra("PaySdkResult", msg));
        this.activity.finish();
    }
}
