// Replacement doing the real work for BigImageViewPager's ToastUtil (cc.shinichi.library), which no
// registry serves; BasicsFragment is its only caller. It shows a plain short Toast.
package cc.shinichi.library.tool.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
