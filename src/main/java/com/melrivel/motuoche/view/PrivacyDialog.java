/*
 * Modal consent dialog for the privacy terms. showPrivacy reads SharedPreferences to decide
 * whether to show it. Agreeing stores the acceptance and notifies the listener, while refusing
 * stores nothing, so the dialog returns on the next check. onCreate inflates the layout and wires
 * the buttons. show builds the message with clickable title spans afterwards, because the message
 * TextView only exists once the first show has run onCreate. Neither back nor an outside tap
 * closes the dialog, so one of the two buttons is the only way out.
 */
package com.melrivel.motuoche.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    private QMUIAlphaImageButton positiveBn;
    private TextView negtiveBn;
    private TextView messageTv;
    /**
     * Called without a null check, so callers must pass a non-null listener.
     */
    private final OnClickBottomListener onClickBottomListener;

    public PrivacyDialog(Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.MyDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    private void onAgreeClick(View view) {
        // Writes the two keys that showPrivacy reads: first becomes false and version becomes the
        // same string showPrivacy compares against. apply updates the in-memory values at once and
        // writes to disk in the background.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first", false)
                .putString("version", "1.3.6")
                .apply();

        onClickBottomListener.onPositiveClick();
        dismiss();
    }

    private void onRefuseClick(View view) {
        // Nothing is persisted, so showPrivacy will show the dialog again next time.
        onClickBottomListener.onNegtiveClick();
        dismiss();
    }

    private ClickableSpan getClickableSpan(int type) {
        return new ClickableSpan() {
            // Leaving the paint unchanged drops the default link underline and color. The grey
            // comes from the separate ForegroundColorSpan.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The span over the agreement title passes 1, and the three spans over the policy
                // title pass 0.
                PrivacyActivity.launch(getContext(), type);
            }
        };
    }

    private ForegroundColorSpan getForegroundColorSpan() {
        return new ForegroundColorSpan(Color.parseColor("#9C9C9C"));
    }

    private void initEvent() {
        positiveBn.setOnClickListener(this::onAgreeClick);
        negtiveBn.setOnClickListener(this::onRefuseClick);
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negative);
        positiveBn = findViewById(R.id.positive);
        messageTv = findViewById(R.id.message);


    }

    private void refreshView() {
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append("(1)《隐私政策》中我们如何收集和使用您的个人信息。\n(2)《隐私政策》中我们如何共享、转让、公开披露您的个人信息。\n" +
                "用户协议和隐私政策说明：\n" +
                "阅读完整的《用户协议》和《隐私政策》了解详情信息内容。");
        // The offsets are character indices into the message above, with the end excluded. For
        // example, 4 to 8 covers the four characters inside the first pair of title brackets, and
        // 78 to 82 covers the agreement title on the last line. Any change to the text means
        // recomputing all eight offsets.
        message.setSpan(getClickableSpan(0), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getClickableSpan(0), 31, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getClickableSpan(1), 78, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getClickableSpan(0), 85, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        message.setSpan(getForegroundColorSpan(), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getForegroundColorSpan(), 31, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getForegroundColorSpan(), 78, 82, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(getForegroundColorSpan(), 85, 89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(message);
    }

    public static boolean showPrivacy(Context context, OnClickBottomListener onClickBottomListener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        String version = sharedPreferences.getString("version", "1.0");
        boolean first = sharedPreferences.getBoolean("first", true);
        boolean showPrivacy;
        // A stored version that differs from this string, including the "1.0" default on a fresh
        // install, always shows the dialog again. Only with a matching version does the first flag
        // decide.
        if (!version.equals("1.3.6")) {
            showPrivacy = true;
        } else {
            showPrivacy = first;
        }

        if (showPrivacy) {
            new PrivacyDialog(context, onClickBottomListener).show();
        }
        // Returns true exactly when the dialog was shown, so the caller can hold back its normal
        // flow until a button is pressed.
        return showPrivacy;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, which sets messageTv, so refreshView must
        // come after it.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
