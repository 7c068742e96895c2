package tw.com.beltetia.paymentsdk;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import tw.com.beltetia.paymentsdk.baseLib.PaymentTask;
import tw.com.beltetia.paymentsdk.https.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class PSDKActivityTest {
    private static final String APK = "stubs/PaymentApp.apk";

    private PSDKActivity launch(String apk) throws Exception {
        PaymentTask.downloadUrl = new File(apk).toURI().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PSDKActivity.class).putExtra("AuthCode", "auth")
                .putExtra("Count", 2).putExtra("Param0", "p0").putExtra("Param1", "p1").putExtra("AppToken", "token");
        PSDKActivity activity = Robolectric.buildActivity(PSDKActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        activity.paymentTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static IntentForResult started(PSDKActivity activity, String name, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(name, started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private ActivityController<WebViewActivity> openWebPage(PSDKActivity activity) {
        shadowOf(activity).receiveResult(started(activity, "soft_world.mycard.paymentapp.ui.MainActivity", 9999).intent, 1,
                new Intent().putExtra("URL", "https://pay.test/").putExtra("Success", "paid").putExtra("Fail", "failed")
                .putExtra("Confirm", "ok"));
        Intent web = started(activity, WebViewActivity.class.getName(), 8888).intent;
        return Robolectric.buildActivity(WebViewActivity.class, web).setup();
    }

    private static WebView webView(WebViewActivity page) {
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    private static String clickDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getMessage().toString();
    }

    private static Intent finished(Activity activity, int code) {
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void downloadsAndLaunchesPaymentApp() throws Exception {
        PSDKActivity activity = launch(APK);
        assertTrue(new File(activity.getFilesDir(), "PaymentApp.apk").exists());
        Intent intent = started(activity, "soft_world.mycard.paymentapp.ui.MainActivity", 9999).intent;
        String extras = "";
        for (String key : new String[] {"AuthCode", "Param1", "AppToken", "Ver", "SDK_VERSION"}) {
            extras += intent.getStringExtra(key) + " ";
        }
        assertEquals("auth p1 token 4.2(3) 1.9 ", extras);
    }

    @Test
    public void downloadFailureShowsErrorAndOkExits() throws Exception {
        PSDKActivity activity = launch("missing.apk");
        assertTrue(clickDialog().contains("missing.apk"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentAppResultGoesToHost() throws Exception {
        PSDKActivity activity = launch(APK);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().putExtra("PaySdkResult", "{ok}"));
        assertEquals("{ok}", finished(activity, RESULT_OK).getStringExtra("PaySdkResult"));
        PSDKActivity cancelled = Robolectric.buildActivity(PSDKActivity.class).setup().get();
        cancelled.onActivityResult(9999, RESULT_CANCELED, null);
        finished(cancelled, RESULT_CANCELED);
    }

    @Test
    public void webPaymentResultReachesHost() throws Exception {
        PSDKActivity activity = launch(APK);
        ActivityController<WebViewActivity> page = openWebPage(activity);
        assertEquals("https://pay.test/", shadowOf(webView(page.get())).getLastLoadedUrl());
        String json = "{\"returnCode\":\"1\",\"payResult\":\"3\"}";
        page.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("psdk://pay?result=" + Uri.encode(json))));
        activity.onActivityResult(8888, RESULT_OK, finished(page.get(), RESULT_OK));
        assertEquals("paid", clickDialog());
        assertEquals(json, finished(activity, RESULT_OK).getStringExtra("PaySdkResult"));
    }

    @Test
    public void failedPageAndPageLinks() throws Exception {
        PSDKActivity activity = launch(APK);
        ActivityController<WebViewActivity> page = openWebPage(activity);
        WebView webView = webView(page.get());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://pay.test/next"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "psdk://pay?result={}"));
        Intent link = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        page.newIntent(link);
        Intent result = finished(page.get(), RESULT_CANCELED);
        assertEquals("{}", result.getStringExtra("PaySdkResult"));
        activity.onActivityResult(8888, RESULT_CANCELED, result);
        assertEquals("failed", clickDialog());
        finished(activity, RESULT_CANCELED);
        WebViewActivity closed = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) webView(closed).getParent()).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void farEasToneBillingOpensFromPageScript() throws Exception {
        PSDKActivity activity = launch(APK);
        WebViewActivity page = openWebPage(activity).get();
        ((WebViewActivity.MyJavaScript) shadowOf(webView(page)).getJavascriptInterface("jsInterface")).Call_iStyle("x");
        activity.onActivityResult(8888, 1, finished(page, 1));
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        String billing = "soft_world.mycard.paymentapp.ui.billing.BillingWebViewActivity";
        assertEquals("x", started(activity, billing, 9999).intent.getStringExtra("Call_iStyle"));
    }
}
