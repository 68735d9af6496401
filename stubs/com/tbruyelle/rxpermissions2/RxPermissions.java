/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): only the members the app
 * calls. request(...) emits one Boolean: true when every given permission is granted. Permissions
 * not yet granted are asked for, and the answer is emitted (on the main thread) when it comes:
 * through a headless support Fragment when the context is or wraps a FragmentActivity, otherwise
 * through PermissionRequestActivity.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                Context c = context;
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof FragmentActivity) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.permissions = permissions;
                    fragment.emitter = emitter;
                    ((FragmentActivity) c).getSupportFragmentManager().beginTransaction()
                            .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
                } else {
                    PermissionRequestActivity.start(context, permissions, emitter);
                }
            }
        });
    }

    static void answer(ObservableEmitter<Boolean> emitter, String[] permissions, int[] results) {
        boolean granted = results.length == permissions.length;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }

    /** Asks for the permissions once it is attached, emits the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (emitter == null) {
                // re-created after the process died: nobody waits for an answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            answer(emitter, permissions, results);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
