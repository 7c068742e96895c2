package tw.com.beltetia.paymentsdk;

import android.content.DialogInterface;

/**
 * Closes the hosting payment activity, whatever dialog button was pressed.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final PSDKActivity activity;

    ExitDialogListener(PSDKActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
