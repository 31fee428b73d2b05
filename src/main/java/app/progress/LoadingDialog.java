/*
 * Shared state for the show and dismiss tasks: the current progress dialog and its cancel handler.
 */
package app.progress;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class LoadingDialog {

    /**
     * Null until a dialog is shown and again after a cancel; dismissing does not clear it.
     */
    public static ProgressDialog dialog;

    public static final LoadingDialog INSTANCE;
    public static final DialogInterface.OnCancelListener cancelListener;

    static {
        INSTANCE = new LoadingDialog();
        cancelListener = CancelListener.INSTANCE;
    }

}
