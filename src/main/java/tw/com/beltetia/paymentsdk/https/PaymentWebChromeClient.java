package tw.com.beltetia.paymentsdk.https;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PaymentWebChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    PaymentWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebChromeClient
    public void onCloseWindow(WebView window) {
        this.activity.finish();
    }
}
