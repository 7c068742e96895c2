package tw.com.beltetia.paymentsdk;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;

import tw.com.beltetia.paymentsdk.baseLib.PaymentTask;
import tw.com.beltetia.sdk.libs.PSDKApplication;

class PaymentLaunchRunnable implements Runnable {
    final PSDKActivity activity;
    private final Intent intent;

    PaymentLaunchRunnable(PSDKActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.logProgress("LoadApk前");
        PSDKApplication application = (PSDKApplication) this.activity.getApplication();
        // LoadApk runs before the class lookup below, which needs the class to be reachable from
        // this activity's class loader.
        application.LoadApk();
        this.activity.logProgress("LoadApk後");
        try {
            Class<?> loadClass = this.activity.getClassLoader().loadClass("soft_world.mycard.paymentapp.ui.MainActivity");
            Intent intent = new Intent(this.activity, loadClass);
            intent.putExtra("AuthCode", this.activity.getIntent().getStringExtra("AuthCode"));
            intent.putExtra("isBeta", this.activity.getIntent().getBooleanExtra("isBeta", false));
            // isTest defaults to true when the caller left it unset, unlike isBeta.
            intent.putExtra("isTest", this.activity.getIntent().getBooleanExtra("isTest", true));
            intent.putExtra("Ver", this.activity.paymentTask.getVersion() + "(" + application.sdkVersion + ")");
            intent.putExtra("SDK_VERSION", "1.9");
            // Count gives how many ParamN extras to copy. For example, Count 2 copies Param0 and
            // Param1. Zero or missing copies none.
            int count = this.activity.getIntent().getIntExtra("Count", 0);
            if (count != 0) {
                intent.putExtra("Count", count);
                for (int i = 0; i < count; i++) {
                    intent.putExtra("Param" + i, this.activity.getIntent().getStringExtra("Param" + i));
                }
            } else {
                Log.e("MyCardSDK", "PSDKActivity.openPaymentSDKToCostPoint: No other Bundle parameters.");
            }
            intent.putExtra("AppToken", this.activity.appToken);
            // Extras from the supplied intent are added last, so any key they share with the ones
            // above replaces those values.
            intent.putExtras(this.intent.getExtras());
            // The result returns to the activity with request code 9999.
            this.activity.startActivityForResult(intent, 9999);
        } catch (Exception e) {
            Log.e("MyCardSDK", "PSDKActivity.openPaymentSDKToCostPoint: ClassNotFoundException" + e.getMessage());
            e.printStackTrace();
            this.activity.paymentTask = new PaymentTask(this.activity);
            this.activity.paymentTask.prepare();
            this.activity.paymentTask.execute(new ContentValues[0]);
        }
    }
}
