/*
 * Shows the privacy consent dialog. The policy text from resources gets tappable spans over each
 * occurrence of the two bracketed document titles, and each span opens its page through
 * UrlClickableSpan. The agree and disagree buttons dismiss the dialog and then run the matching
 * listener. onCreateView drops the title bar and clears the background before it inflates the
 * layout. onViewCreated builds the text, wires the buttons, sizes the window and blocks
 * cancelling. View lookups go through findCachedView, whose cache onDestroyView empties. Both
 * listeners are public fields that the caller sets after construction.
 */
package app.privacy.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.common.android.util.AppController;
import app.progress.ViewIds;
import app.callback.Action;

import com.zd.task.R;
import com.zalvorix.robot.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

/**
 * 隐私政策内容链接查看
 */
public final class PrivacyPolicyDialog extends DialogFragment {
    /**
     * Maps a view id to its View; findCachedView fills it lazily, and it is cleared when the view
     * is destroyed.
     */
    public HashMap cachedViews;
    /**
     * Either listener may be null, in which case its button only dismisses the dialog.
     */
    public Action agreeListener;
    public Action disagreeListener;
    public final String userAgreementUrl="www.baidu.com";
    public final String privacyPolicyUrl="www.baidu.com";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        Dialog backgroundDialog = this.getDialog();
        if (backgroundDialog != null) {
            Window window = backgroundDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = App.getAppContext().getString(R.string.privacy_policy_label);
        // The titles are compiled as regex patterns, but they hold no metacharacters, so they
        // match literally; a title absent from the text gives an empty list and no span.
        List<Pair<Integer, Integer>> userAgreementRanges = this.findUrlRanges(text, "《每日任务用户协议》");
        List<Pair<Integer, Integer>> privacyPolicyRanges = this.findUrlRanges(text, "《每日任务隐私政策》");
        SpannableString spannable = new SpannableString(text);
        Iterator<Pair<Integer, Integer>> iterator = userAgreementRanges.iterator();

        Pair<Integer, Integer> range;
        TextView contentView;
        while(iterator.hasNext()) {
            range = iterator.next();
            // Only the view's context is needed to build the span, and the cache makes every
            // lookup after the first a single map read.
            contentView = (TextView)this.findCachedView(ViewIds.tv_dialog_privacy_content);
            Context context = contentView.getContext();


            // Matcher ranges are start-inclusive and end-exclusive, so a 10-character title found
            // at index 10 spans 10 to 20; the INCLUSIVE_INCLUSIVE flag only affects text
            // insertion, and a SpannableString's text is never edited.
            spannable.setSpan(new UrlClickableSpan(context, this.userAgreementUrl), range.getFirst(), range.getSecond(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        iterator = privacyPolicyRanges.iterator();

        while(iterator.hasNext()) {
            range = iterator.next();
            contentView = (TextView)this.findCachedView(ViewIds.tv_dialog_privacy_content);
            Context context = contentView.getContext();


            spannable.setSpan(new UrlClickableSpan(context, this.privacyPolicyUrl), range.getFirst(), range.getSecond(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        TextView contentText = (TextView)this.findCachedView(ViewIds.tv_dialog_privacy_content);
        contentText.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        TextView agreeView = (TextView)this.findCachedView(ViewIds.tv_dialog_agree);

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed with state loss allowed, so a click after the activity
                // saved its state does not throw.
                dismissAllowingStateLoss();
                if (agreeListener != null) {
                    agreeListener.call();
                }
            }
        });

        TextView disagreeView = (TextView)this.findCachedView(ViewIds.tv_dialog_disagree);

        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (disagreeListener != null) {
                    disagreeListener.call();
                }
            }
        });

        // Sets the width to 85% of the screen width, truncated: 1080 gives 918.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }

            WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
            if (params != null) {
                params.width = (int) (AppController.getScreenWidth() * 0.85);
            }

            if (window != null) {
                window.setAttributes(params);
            }
        }

        // Back presses and taps outside are ignored, so the user has to pick a button.
        this.setCancelable(false);
    }

    /**
     * Returns the view with this id under the fragment's root and caches the first lookup; returns
     * null when no view exists. A cached null reads as a miss, so the lookup is repeated.
     */
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View cached = (View)this.cachedViews.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.cachedViews.put(id, cached);
        }

        return cached;
    }

    /**
     * Collects the start and end of every non-overlapping match in order; for example, searching
     * "abab" for "ab" gives (0,2) and (2,4). No match gives an empty list.
     */
    public final List<Pair<Integer, Integer>> findUrlRanges(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        ArrayList<Pair<Integer, Integer>> textRanges = new ArrayList<>();

        while(m.find()) {
            textRanges.add(new Pair<>(m.start(), m.end()));
        }

        return textRanges;
    }
}
