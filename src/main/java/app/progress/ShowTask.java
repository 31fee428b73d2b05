package app.progress;

import android.app.Activity;
import android.app.ProgressDialog;

import app.common.util.core.ActivityUtil;
import app.common.android.util.Logger;

public final class ShowTask implements Runnable {
    public static final ShowTask INSTANCE = new ShowTask();

    @Override
    public final void run() {
        try {
            // With no top activity nothing is shown and the shared dialog stays as it was.
            Activity activity = ActivityUtil.getTopActivity();
            if (activity != null) {
                // Arguments are indeterminate false and cancelable false; cancelListener clears
                // the shared field on cancel.
                // Overwrites any earlier dialog without dismissing it, so that one can no longer
                // be reached.
                LoadingDialog.dialog = ProgressDialog.show(activity, "下载中", null, false, false, LoadingDialog.cancelListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e);
        }

    }

}
