/*
 * Shared cancel handler for the loading dialog.
 */
package app.progress;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Nulling the field makes the dismiss task skip a dialog that was already cancelled.
        LoadingDialog.dialog = null;
    }
}
