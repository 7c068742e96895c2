package tw.com.beltetia.paymentsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import tw.com.beltetia.paymentsdk.baseLib.PaymentTask;
import tw.com.beltetia.paymentsdk.https.WebViewActivity;
import tw.com.beltetia.sdk.libs.PSDKApplication;

public class PSDKActivity extends Activity {
    public static String url;

    PaymentTask paymentTask;

    String appToken;

    private String successText;

    private String failText;

    private String confirmText;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appToken = getIntent().getStringExtra("AppToken");
        new Handler().postDelayed(new DownloadRunnable(this), 1200);
    }

    void proceed() {
        this.paymentTask = new PaymentTask(this);
        this.paymentTask.execute(new ContentValues[0]);
    }

    public void openPaymentSDKToCostPoint() {
        runOnUiThread(new PaymentLaunchRunnable(this, getIntent()));
    }

    public void showDownloadError(String error) {
        showDialog(error, "Ok", new ExitDialogListener(this));
    }

    private void showDialog(String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton(button, listener).show();
    }

    void logProgress(String step) {
        Log.e("MyCardSDK", "PSDKActivity: " + step + " " + getClassLoader());
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("MyCardSDK", "PSDKActivity.onActivityResult: " + requestCode + " " + resultCode);
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("PaySdkResult", data.getStringExtra("PaySdkResult")));
            finish();
        } else if (requestCode == 9999 && resultCode == RESULT_FIRST_USER) {
            url = data.getStringExtra("URL");
            this.successText = data.getStringExtra("Success");
            this.failText = data.getStringExtra("Fail");
            this.confirmText = data.getStringExtra("Confirm");
            startActivityForResult(new Intent(this, WebViewActivity.class), 8888);
        } else if (requestCode == 8888 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("PaySdkResult", data.getStringExtra("PaySdkResult")));
            showDialog(this.successText, this.confirmText, new FinishDialogListener(this));
        } else if (requestCode == 8888 && resultCode == RESULT_CANCELED) {
            showDialog(this.failText, this.confirmText, new FinishDialogListener(this));
        } else if (requestCode == 8888 && resultCode == RESULT_FIRST_USER) {
            new Handler().postDelayed(new PaymentResultRunnable(this, data), 1200);
        } else {
            finish();
        }
    }

    public void openPaymentSDKForFarEas(String result) {
        logProgress("LoadApk前");
        ((PSDKApplication) getApplication()).LoadApk();
        logProgress("LoadApk後");
        try {
            Class<?> loadClass = getClassLoader().loadClass("soft_world.mycard.paymentapp.ui.billing.BillingWebViewActivity");
            startActivityForResult(new Intent(this, loadClass).putExtra("Call_iStyle", result), 9999);
        } catch (Exception e) {
            Log.e("MyCardSDK", "PSDKActivity.openPaymentSDKForFarEas: " + e.getMessage());
        }
    }
}
