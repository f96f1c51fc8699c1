// Replacement doing the real work for the LoadingLayout library (ezy.ui.layout), which no registry
// serves: a FrameLayout whose first child is the content, with loading, empty and error states built
// in code. Written from its callers (StatusActivity, StatusFragment and the layouts).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of four states: content (the first child), loading, empty or error. It starts in the
 * loading state. The error state has a retry button (tag "retry_button") that calls the retry
 * listener. The state views carry the tags "loading", "empty" and "error".
 */
public class LoadingLayout extends FrameLayout {

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is kept, as the content.
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        showLoading();
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(contentView());
    }

    public void showLoading() {
        buildStates();
        show(loadingView);
    }

    public void showEmpty() {
        buildStates();
        show(emptyView);
    }

    public void showError() {
        buildStates();
        show(errorView);
    }

    private View contentView() {
        if (contentView == null && getChildCount() > 0 && getChildAt(0) != loadingView) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    private void buildStates() {
        if (loadingView != null) {
            return;
        }
        contentView();
        Context context = getContext();

        loadingView = new ProgressBar(context);
        loadingView.setTag("loading");
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        emptyView = message(context, "暂无数据");
        emptyView.setTag("empty");
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        error.setTag("error");
        error.addView(message(context, "加载失败"));
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setTag("retry_button");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        error.addView(retry);
        errorView = error;
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView message(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void show(View target) {
        View[] states = {contentView, loadingView, emptyView, errorView};
        for (View state : states) {
            if (state != null) {
                state.setVisibility(state == target ? VISIBLE : GONE);
            }
        }
    }
}
