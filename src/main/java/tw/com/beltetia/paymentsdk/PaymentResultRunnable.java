package tw.com.beltetia.paymentsdk;

import android.content.Intent;

/**
 * Hands the PaySdkResult string to the activity; a missing extra passes null.
 */
class PaymentResultRunnable implements Runnable {
    final PSDKActivity activity;
    private final Intent intent;

    PaymentResultRunnable(PSDKActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.openPaymentSDKForFarEas(this.intent.getStringExtra("PaySdkResult"));
    }
}
