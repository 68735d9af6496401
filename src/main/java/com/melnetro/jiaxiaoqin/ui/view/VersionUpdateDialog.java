package com.melnetro.jiaxiaoqin.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melnetro.jiaxiaoqin.model.Version.VersionResult;

/**
 * Tells the user about a new version: shows its notes and opens its URL to update. A must-update
 * cannot be cancelled and has no "later" button.
 */
public class VersionUpdateDialog {
    private Context context;
    private VersionResult version;

    public VersionUpdateDialog(Context context, VersionResult version) {
        this.context = context;
        this.version = version;
    }

    public void showUpdateDialog() {
        boolean must = version.getIsMust() == VersionResult.IS_MUST;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本");
        builder.setMessage(version.getContent());
        builder.setCancelable(!must);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getURL()));
                context.startActivity(intent);
            }
        });
        if (!must) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
