package tw.com.beltetia.sdk.libs;

import android.app.Application;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Field;

public class PSDKApplication extends Application {
    public int sdkVersion = 3;

    public void LoadApk() {
        try {
            ClassLoader loader = getClassLoader();
            Field parent = ClassLoader.class.getDeclaredField("parent");
            parent.setAccessible(true);
            ClassLoader old = (ClassLoader) parent.get(loader);
            if (!(old instanceof DexClassLoader)) {
                String apk = new File(getFilesDir(), "PaymentApp.apk").getPath();
                parent.set(loader, new DexClassLoader(apk, getCodeCacheDir().getPath(), null, old));
            }
        } catch (Exception e) {
            Log.e("MyCardSDK", "PSDKApplication.LoadApk: " + e);
        }
    }
}
