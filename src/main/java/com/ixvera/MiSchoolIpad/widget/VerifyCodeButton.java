/*
 * Shows a one-minute countdown on a text view used as a button. The timer field doubles as the
 * running flag: startTimer sets it and stopTimer clears it, and stopTimer also restores the saved
 * text and enables the view again. Detaching the view ends the countdown early.
 */
package com.ixvera.MiSchoolIpad.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮: startTimer() disables it for 60 s, showing the seconds left, then restores its text.
 */
public class VerifyCodeButton extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer timer;
    private CharSequence normalText;

    public VerifyCodeButton(Context context) {
        super(context);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startTimer() {
        // A second call while counting is ignored, so normalText is never overwritten with
        // countdown text.
        if (timer != null) {
            return;
        }
        normalText = getText();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,400 ms left gives (59400 + 999) / 1000 = 60 and shows 60s, not
                // 59s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it does not keep updating a view that is no longer attached.
        stopTimer();
        super.onDetachedFromWindow();
    }
}
