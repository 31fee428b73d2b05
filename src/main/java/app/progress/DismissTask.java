/*
 * Runnable that dismisses the current loading dialog if there is one, and logs a failure instead
 * of throwing it.
 */
package app.progress;

import android.app.ProgressDialog;

import app.common.android.util.Logger;

public final class DismissTask implements Runnable {
    public static final DismissTask INSTANCE = new DismissTask();

    @Override
    public final void run() {
        try {
            // Read into a local so the null check and the dismiss use the same reference.
            ProgressDialog dialog = LoadingDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e);
        }

    }

}
