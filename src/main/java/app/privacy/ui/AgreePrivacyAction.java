/*
 * Handles agreement to the privacy policy: it stores 1 under the Privacy_VERSION preference key
 * before passing true to the callback.
 */
package app.privacy.ui;

import app.callback.Action;
import app.common.util.core.SpUtil;

import kotlin.jvm.functions.Function1;

public final class AgreePrivacyAction implements Action {

    public final Function1<? super Boolean, ?> callback;

    public AgreePrivacyAction(Function1<? super Boolean, ?> callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        //记录版本号
        SpUtil.getInstance().put("Privacy_VERSION",1);
        this.callback.invoke(true);
    }
}
