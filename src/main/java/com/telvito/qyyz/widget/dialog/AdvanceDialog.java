/*
 * Consent dialog built on BaseDialog. getInstance creates it with an empty arguments bundle, and
 * setOnAdvanceListener attaches the callback. initEvents needs the dialog's view to exist. It
 * turns the two bracketed titles in the fixed text into links that open the matching web page, and
 * it wires the accept and reject buttons. Either button dismisses the dialog before the listener
 * runs.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.ui.WebActivity;

/**
 * Privacy consent shown on first start. The text links to the user agreement and the privacy
 * policy; accepting or rejecting is reported to the listener, and the dialog cannot be closed in
 * any other way.
 */
public class AdvanceDialog extends BaseDialog {

    /**
     * link finds each phrase in CONTENT by its text, so it must appear there exactly as written,
     * and only its first occurrence becomes a link. If it were missing, indexOf would give -1 and
     * setSpan would reject the range.
     */
    private static final String AGREEMENT = "《用户协议》";
    private static final String PRIVACY = "《隐私政策》";
    private static final String CONTENT = "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用我们的服务前，请仔细阅读"
            + AGREEMENT + "和" + PRIVACY + "，了解我们如何收集、使用、存储和保护您的个人信息。"
            + "点击“同意”即表示您已阅读并同意上述协议的全部内容；如您不同意，将无法使用本应用。";

    /**
     * Kept only on this instance and not in the arguments. A dialog that the system recreates
     * comes back without it, and its buttons then only dismiss.
     */
    private OnAdvanceListener onAdvanceListener;

    public static AdvanceDialog getInstance() {
        AdvanceDialog dialog = new AdvanceDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Returns this so the listener can be chained before show.
     */
    public AdvanceDialog setOnAdvanceListener(OnAdvanceListener onAdvanceListener) {
        this.onAdvanceListener = onAdvanceListener;
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_advance;
    }

    @Override
    protected boolean enableCancelable() {
        return false;
    }

    @Override
    protected void initEvents() {
        View root = requireView();
        TextView tvContent = root.findViewById(R.id.tvContent);
        SpannableString text = new SpannableString(CONTENT);
        link(text, AGREEMENT, WebActivity.MODE_AGREEMENT);
        link(text, PRIVACY, WebActivity.MODE_PROTOCOL);
        tvContent.setText(text);
        // LinkMovementMethod makes the ClickableSpans respond to taps. Without it the phrases
        // would only be coloured.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        root.findViewById(R.id.btnAccept).setOnClickListener(this::onViewClicked);
        root.findViewById(R.id.btnReject).setOnClickListener(this::onViewClicked);
    }

    private void link(SpannableString text, String phrase, int webMode) {
        int start = CONTENT.indexOf(phrase);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // getActivity is null once the dialog is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    Navigator.openWeb(getActivity(), webMode);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the link colour and removes the underline that ClickableSpan draws by
                // default.
                ds.setColor(0xFF0080FF);
                ds.setUnderlineText(false);
            }
        }, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // The dialog is dismissed first, so the listener may start other screens or finish the
        // activity.
        dismiss();
        if (onAdvanceListener == null) {
            return;
        }
        // Both buttons share this handler, so the outcome is chosen by view id.
        if (id == R.id.btnAccept) {
            onAdvanceListener.onAccept();
        } else if (id == R.id.btnReject) {
            onAdvanceListener.onReject();
        }
    }

    public interface OnAdvanceListener {
        void onAccept();

        void onReject();
    }
}
