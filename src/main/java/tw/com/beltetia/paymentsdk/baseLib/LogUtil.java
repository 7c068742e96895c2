package tw.com.beltetia.paymentsdk.baseLib;

import android.util.Log;

public class LogUtil {
    public static void debug(Class<?> cls, String... messages) {
        Log.d(cls.getSimpleName(), String.join("", messages));
    }
}
