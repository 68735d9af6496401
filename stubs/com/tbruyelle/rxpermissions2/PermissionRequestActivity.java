/*
 * Part of the RxPermissions stand-in (see RxPermissions): a window-less activity that asks for
 * permissions when RxPermissions was given a context without an activity (e.g. the Application).
 * It must be declared in the manifest with a translucent theme.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_ID = "id";
    private static final SparseArray<ObservableEmitter<Boolean>> WAITING = new SparseArray<>();
    private static int nextId;

    static void start(Context context, String[] permissions, ObservableEmitter<Boolean> emitter) {
        int id = ++nextId;
        WAITING.put(id, emitter);
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        int id = getIntent().getIntExtra(EXTRA_ID, 0);
        ObservableEmitter<Boolean> emitter = WAITING.get(id);
        WAITING.remove(id);
        if (emitter != null) {
            RxPermissions.answer(emitter, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), results);
        }
        finish();
    }
}
