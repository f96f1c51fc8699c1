package com.ixvera.base.dao.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * RxBasicsObserver that can show a progress dialog while the request runs. The dialog is shown in
 * onSubscribe and dismissed when the stream ends (onComplete, onError) or when success throws.
 */
public abstract class RxDialogObserver<T> extends RxBasicsObserver<T> {

    private final Context context;

    private final boolean showDialog;

    private ProgressDialog dialog;

    /**
     * Shows the dialog.
     */
    public RxDialogObserver(Context context) {
        this(context, true);
    }

    /**
     * @param showDialog true shows a progress dialog until the request ends
     */
    public RxDialogObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Only an activity that is still alive can host the dialog.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            // The last argument false makes the dialog not cancelable, so the back key cannot
            // close it while the request runs.
            dialog = ProgressDialog.show(context, null, "加载中...", true, false);
        }
    }

    @Override
    public void onNext(T t) {
        // If handling the item throws, onComplete may never follow. The dialog is closed here and
        // the exception rethrown unchanged.
        try {
            super.onNext(t);
        } catch (RuntimeException e) {
            dismissDialog();
            throw e;
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissDialog();
        super.onComplete();
    }

    /**
     * dialog is only ever set when context is an Activity, so the cast cannot fail. Dismissing
     * after the activity is destroyed can throw because its window is gone. The field is cleared
     * either way, so a second call does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing() && !((Activity) context).isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
