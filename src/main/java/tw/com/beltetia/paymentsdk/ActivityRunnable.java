package tw.com.beltetia.paymentsdk;

class ActivityRunnable implements Runnable {
    final PSDKActivity activity;

    ActivityRunnable(PSDKActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.proceed();
    }
}
