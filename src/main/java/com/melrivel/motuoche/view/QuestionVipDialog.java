/*
 * Modal dialog urging the user to unlock the remaining questions. The content view is inflated in
 * the constructor, so the chainable setters for title, buttons, message and listener can be called
 * before show. Unless a message is set, show builds one from the locked-question count for the
 * subject and the optional function name, and caches it. Clicks that ClickGuard flags as too fast
 * are ignored, and neither back nor an outside tap closes the dialog.
 */
package com.melrivel.motuoche.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.util.ClickGuard;
import com.melrivel.motuoche.util.QuestionDatabase;

public class QuestionVipDialog extends Dialog {

    private TextView mTitleView;
    private TextView mMsgView;
    private QMUIAlphaTextView mNegativeView;
    private QMUIAlphaTextView mPositiveView;
    private Listener mListener;
    /**
     * When false, the positive button leaves the dialog open and only calls the listener.
     */
    private boolean mPositiveDismiss = true;
    private String mMsg;
    private final int mSubject;
    private final String mFunName;

    public QuestionVipDialog(@NonNull Context context, int subject) {
        this(context, subject, "");
    }

    public QuestionVipDialog(@NonNull Context context, int subject, String funName) {
        super(context, R.style.MyDialog);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mFunName = funName;
        mSubject = subject;
        // Inflating here, rather than in onCreate, lets initView find the views right away, so
        // setTitle and the other setters work before show.
        setContentView(R.layout.dialog_question_vip);

        initView();
    }

    private void onNegativeButtonClick(View v) {
        // A click for which ClickGuard.isFastClick returns true is dropped completely, with no
        // dismiss and no listener call.
        if (ClickGuard.isFastClick()) {
            return;
        }
        dismiss();

        if (mListener != null) {
            mListener.onNegativeClick();
        }

    }

    private void onPositiveButtonClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (mPositiveDismiss) {
            dismiss();
        }

        if (mListener != null) {
            mListener.onPositiveClick();
        }
    }

    private void initView() {
        mTitleView = findViewById(R.id.title);
        mMsgView = findViewById(R.id.msg);
        mNegativeView = findViewById(R.id.negative);
        mPositiveView = findViewById(R.id.positive);
        mNegativeView.setOnClickListener(this::onNegativeButtonClick);
        mPositiveView.setOnClickListener(this::onPositiveButtonClick);
    }

    public String getMsg() {
        // The message is built once and then reused. setMsg with non-empty text replaces it, while
        // setMsg with null or "" brings back the generated text.
        if (TextUtils.isEmpty(mMsg)) {
            int count = QuestionDatabase.countQuestions(mSubject, 1);
            String subjectName;
            // Subject 1 gets the first subject name, and any other value gets the second.
            if (mSubject == 1) {
                subjectName = "科一";
            } else {
                subjectName = "科四";
            }

            // An empty or null function name selects the general exam wording. Otherwise the name
            // is quoted into the message.
            if (TextUtils.isEmpty(mFunName)) {
                mMsg = "　　您目前还有" + count + "道题还未解锁，考试通过率较低，建议解锁完题库后再进行考试，提升" + subjectName + "通过率！";
            } else {
                mMsg = "　　您目前还有" + count + "道题还未解锁，考试通过率较低，建议解锁完题库后再使用“" + mFunName + "”保证功能完整性，提升" + subjectName + "通过率！";
            }
        }
        return mMsg;
    }

    public QuestionVipDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public QuestionVipDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public QuestionVipDialog setNegative(String negative) {
        mNegativeView.setText(negative);
        return this;
    }

    public QuestionVipDialog setPositive(String positive) {
        mPositiveView.setText(positive);
        return this;
    }

    public QuestionVipDialog setPositiveDismiss(boolean positiveDismiss) {
        mPositiveDismiss = positiveDismiss;
        return this;
    }

    public QuestionVipDialog setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    @Override
    public void show() {
        // The text is applied on every show, so a setMsg between two shows takes effect on the
        // next one.
        mMsgView.setText(getMsg());
        super.show();
    }

    public interface Listener {
        /**
         * The empty default leaves onPositiveClick as the only abstract method, so a lambda can
         * implement this interface.
         */
        default void onNegativeClick() {
        }

        void onPositiveClick();
    }
}
