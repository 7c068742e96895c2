package tw.com.beltetia.paymentsdk.baseLib;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import tw.com.beltetia.paymentsdk.PSDKActivity;

public class PaymentTask extends AsyncTask<ContentValues, Void, Boolean> {
    public static String downloadUrl = "https://api.mycard520.com.tw/MyCardApk/PaymentApp.apk";

    private final PSDKActivity activity;

    private final File apk;

    private String error;

    public PaymentTask(PSDKActivity activity) {
        this.activity = activity;
        this.apk = new File(activity.getFilesDir(), "PaymentApp.apk");
    }

    public void prepare() {
        this.apk.delete();
    }

    @Override // android.os.AsyncTask
    protected Boolean doInBackground(ContentValues... values) {
        if (this.apk.exists()) {
            return true;
        }
        try (InputStream in = new URL(downloadUrl).openStream()) {
            Files.copy(in, this.apk.toPath());
            return true;
        } catch (Exception e) {
            Log.e("MyCardSDK", "PaymentTask.doInBackground: " + e);
            this.error = e.toString();
            return false;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Boolean success) {
        if (success) {
            this.activity.openPaymentSDKToCostPoint();
        } else {
            this.activity.showDownloadError(this.error);
        }
    }

    public String getVersion() {
        PackageInfo info = this.activity.getPackageManager().getPackageArchiveInfo(this.apk.getPath(), 0);
        return info == null ? "" : info.versionName;
    }
}
