// Replacement doing the real work for RxPermissions (com.tbruyelle.rxpermissions2), which no
// registry serves. Written from its callers (TeacherAuthActivity, LiveListFragment): it checks the
// permissions, asks the user for the missing ones through the activity, and emits whether all are
// granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value, true only if every permission is granted. Permissions already granted are
     * not asked again; the others go to the system dialog (ActivityCompat.requestPermissions through
     * the activity's result registry), and the answer arrives on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        // Granted permissions are checked when request runs, not on subscribe as in RxPermissions.
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // No permissions at all emits true here, where RxPermissions throws
        // IllegalArgumentException.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "rx_permissions_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        boolean all = true;
                        for (String permission : missing) {
                            all &= Boolean.TRUE.equals(result.get(permission));
                        }
                        emitter.onNext(all);
                        // Completing unregisters the launcher (the cancellable below).
                        emitter.onComplete();
                    });
            emitter.setCancellable(launcher::unregister);
            launcher.launch(missing.toArray(new String[0]));
        });
    }
}
