/*
 * Shows a titleless notice that cannot be cancelled when the user declines the privacy policy. Its
 * one button dismisses the dialog and then runs exitListener, which the caller assigns after
 * construction. onCreateView inflates the layout. onViewCreated finds the button through a
 * per-fragment view cache, wires its click and sizes the window to 85% of the screen width.
 * onDestroyView empties the cache, so a recreated view is looked up again.
 */
package app.privacy.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.common.android.util.AppController;
import app.progress.ViewIds;
import app.callback.Action;

import com.zd.task.R;

import java.util.HashMap;

/**
 * 隐私政策不同意的时候的提示窗口
 */
public final class DisagreeDialog extends DialogFragment {
    /**
     * Runs after the dialog is dismissed; when null, the button only closes the dialog.
     */
    public Action exitListener;
    public HashMap cachedViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The title feature has to be requested before the dialog's content is set, which
                // is why it happens here and not after inflation.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return inflater.inflate(R.layout.dialog_privacy_policy_disagree, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int disagreeId = ViewIds.tv_disagree;
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View disagreeView = (View) cachedViews.get(disagreeId);
        if (disagreeView == null) {
            View root = getView();
            if (root == null) {
                disagreeView = null;
            } else {
                disagreeView = root.findViewById(disagreeId);
                cachedViews.put(disagreeId, disagreeView);
            }
        }
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (exitListener != null) {
                    exitListener.call();
                }
            }
        });
        // Back presses and taps outside are ignored, so the user leaves through the button.
        setCancelable(false);
        // 设置宽度
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
            WindowManager.LayoutParams param = window != null ? window.getAttributes() : null;
            if (param != null) {
                // The width is truncated, so a 1080-pixel-wide screen gives 918.
                param.width = (int) (AppController.getScreenWidth() * 0.85);
            }
            if (window != null) {
                window.setAttributes(param);
            }
        }
    }

}
