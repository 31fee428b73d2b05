package app.privacy.ui;

import android.support.v7.app.AppCompatActivity;

import app.callback.Action;

import kotlin.jvm.functions.Function1;

public final class ShowPrivacyDialogAction implements Action {
    public final AppCompatActivity activity;
    public final Function1<? super Boolean, ?> callback;

    public ShowPrivacyDialogAction(AppCompatActivity appCompatActivity, Function1<? super Boolean, ?> callback) {
        this.activity = appCompatActivity;
        this.callback = callback;
    }

    /**
     * Agree ends the flow through the callback. Disagree goes to the disagree dialog, which leads
     * back here.
     */
    @Override
    public final void call() {
        // A dialog the system restored after a rotation has lost its listeners; it is reused and
        // they are set again, so no second dialog stacks on it.
        PrivacyPolicyDialog privacyPolicyDialog=(PrivacyPolicyDialog) activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getSimpleName());
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog=new PrivacyPolicyDialog();
            privacyPolicyDialog.show(activity.getSupportFragmentManager(),PrivacyPolicyDialog.class.getSimpleName());
        }

        // These fields are read only when a button is clicked, so setting them after show() works.
        privacyPolicyDialog.agreeListener = new AgreePrivacyAction(callback);
        privacyPolicyDialog.disagreeListener = new ShowDisagreeDialogAction(activity,callback);
    }

}
