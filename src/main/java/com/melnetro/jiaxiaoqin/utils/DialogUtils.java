/*
 * Builds two dialogs for the attendance screens in code, without layout files. showConfirmInfo
 * stacks time, note and photo views in a padded vertical layout inside an AlertDialog.
 * showTimePicker fills a DataPickerDialog with every time of day at 5-minute steps and hands the
 * chosen entry to the caller's listener.
 */
package com.melnetro.jiaxiaoqin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.android.dialog.picker.DataPickerDialog;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentConfirmInfo;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialogs of the class attendance screens.
 */
public class DialogUtils {

    /**
     * Shows a student's recorded check: time, note and photo (no photo row when there is none).
     */
    public static void showConfirmInfo(Context context, StudentConfirmInfo info, String studentName) {
        // 16 dp converted to pixels for the screen density, used on all four sides.
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView tvTime = new TextView(context);
        // A null date or note is shown as an empty value, because concatenating null would print
        // "null".
        tvTime.setText("时间：" + (info.getDate() == null ? "" : info.getDate()));
        layout.addView(tvTime);
        TextView tvMark = new TextView(context);
        tvMark.setText("备注：" + (info.getMark() == null ? "" : info.getMark()));
        layout.addView(tvMark);
        ImageView ivPhoto = new ImageView(context);
        ivPhoto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 200)));
        // The photo view is added in either case; GONE keeps it in the layout without taking space
        // when the URL is null or empty.
        if (TextUtils.isEmpty(info.getUrl())) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            GlideUtils.loadCenterCrop(context, info.getUrl(), ivPhoto);
        }
        layout.addView(ivPhoto);

        new AlertDialog.Builder(context)
                .setTitle("姓名：" + studentName)
                .setView(layout)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Lets the user pick a time of the day "HH:mm" in steps of 5 minutes, startHour:00 first
     * selected. ARRIVE asks for the arrival time, LEAVE for the departure time.
     */
    public static void showTimePicker(int attendanceType, Context context, int startHour, String studentName,
                                      DataPickerDialog.OnDataSelectedListener listener) {
        // 12 entries per hour, 288 in all, from "00:00" to "23:55".
        List<String> times = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            for (int minute = 0; minute < 60; minute += 5) {
                times.add(String.format(Locale.CHINA, "%02d:%02d", hour, minute));
            }
        }
        // Any attendance type other than LEAVE gets the arrival title.
        String title = "姓名：" + studentName + "    " + (attendanceType == StudentsRecordRequest.LEAVE ? "离校时间" : "到校时间");
        // The selection index is startHour × 12 because each hour holds 12 entries, so startHour 8
        // selects index 96, which is "08:00".
        new DataPickerDialog.Builder(context)
                .setData(times)
                .setSelection(startHour * 12)
                .setTitle(title)
                .setOnDataSelectedListener(listener)
                .create().show();
    }
}
