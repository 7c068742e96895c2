// Stand-in for the outside payment app's BillingWebViewActivity: like its MainActivity stand-in, it answers unpaid.
package soft_world.mycard.paymentapp.ui.billing;

import soft_world.mycard.paymentapp.ui.MainActivity;

public class BillingWebViewActivity extends MainActivity {
}
