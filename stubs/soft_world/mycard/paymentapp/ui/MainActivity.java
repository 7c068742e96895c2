// Stand-in for the outside payment app's MainActivity: it answers unpaid.
package soft_world.mycard.paymentapp.ui;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_CANCELED);
        finish();
    }
}
