/*
 * Runs when the privacy dialog is declined. It shows a DisagreeDialog whose exit button reopens
 * the privacy dialog through ShowPrivacyDialogAction. The same activity and callback are passed
 * along, so a later agree still reaches the callback.
 */
package app.privacy.ui;

import android.support.v7.app.AppCompatActivity;

import app.callback.Action;

import kotlin.jvm.functions.Function1;

public final class ShowDisagreeDialogAction implements Action {
    public final Function1<? super Boolean, ?> callback;
    public final AppCompatActivity activity;

    public ShowDisagreeDialogAction(AppCompatActivity appCompatActivity, Function1<? super Boolean, ?> callback) {
        this.activity = appCompatActivity;
        this.callback = callback;
    }

    @Override
    public final void call() {
        DisagreeDialog disagreeDialog=new DisagreeDialog();
        disagreeDialog.show(activity.getSupportFragmentManager(), DisagreeDialog.class.getSimpleName());

        // 设置退出监听
        disagreeDialog.exitListener= new ShowPrivacyDialogAction(activity,callback);
    }

}
