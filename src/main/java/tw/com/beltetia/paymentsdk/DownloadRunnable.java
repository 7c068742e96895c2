package tw.com.beltetia.paymentsdk;

class DownloadRunnable implements Runnable {
    final PSDKActivity activity;

    DownloadRunnable(PSDKActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.proceed();
    }
}
