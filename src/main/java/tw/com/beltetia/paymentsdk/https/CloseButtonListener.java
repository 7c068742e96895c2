package tw.com.beltetia.paymentsdk.https;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final WebViewActivity activity;

    CloseButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
