package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** Shared steps of the record tests. */
public abstract class RecordRun extends AppRun {
    /** A fresh server (same address) per test: tests change its store, and each login must see its own code. */
    @Before
    public void freshServer() {
        restartServer();
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    static View row(Activity a, int listId, int index) {
        return list(a, listId).getChildAt(index).findViewById(R.id.ll_content);
    }

    /** The text of the view with this id in each row of the list. */
    static String rowTexts(Activity a, int listId, int id) {
        RecyclerView list = list(a, listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) out.append(i == 0 ? "" : ",").append(text(list.getChildAt(i), id));
        return out.toString();
    }

    /** Waits until the list shows these rows (texts of the view with this id, comma separated). */
    static void awaitRows(final Activity a, final int listId, final int id, final String rows) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list(a, listId).getAdapter() != null && rowTexts(a, listId, id).equals(rows);
            }
        });
    }

    /** Picks a day in the date picker the header icon opened. */
    static void pickDate(LocalDate day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
