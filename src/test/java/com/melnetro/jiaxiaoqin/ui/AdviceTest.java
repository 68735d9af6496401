/*
 * Robolectric screen tests for the rows of the main screen's "me" tab, each reached by logging in
 * as the seeded parent through fromMeTab. The about and help screens are polled until the expected
 * text shows. The feedback screen is taken through its checks, the type choice, the text and a
 * picked photo to a submit; the stored type, text and photo pixels are then read back from the
 * server's store. The photo slot is also tried with the camera, preview and delete. ChildTest
 * supplies the JPEG bytes, the activity-result answers and the row waits.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static com.melnetro.jiaxiaoqin.ui.ChildTest.answer;
import static com.melnetro.jiaxiaoqin.ui.ChildTest.jpeg;
import static com.melnetro.jiaxiaoqin.ui.ChildTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdviceTest extends AppRun {
    @Test
    public void aboutShowsTheSchoolsAboutText() throws Exception {
        final Activity about = fromMeTab(R.id.btn_about);
        // Polls until the text matches, so text set after the screen opens is still seen.
        await(text(about, R.id.tv_about, "实验小学家校通：通知、作业、出入记录，家长和老师随时掌握。"));
    }

    @Test
    public void helpShowsTheFaq() throws Exception {
        final Activity help = fromMeTab(R.id.btn_question);
        await(text(help, R.id.tv_question_content, "问：收不到验证码怎么办？\n答：请确认学校编号和手机号正确，60秒后可重新发送。\n问：如何绑定孩子？\n答：在孩子管理中扫描学生二维码。"));
    }

    @Test
    public void feedbackWithPickedPhotoReachesServer() throws Exception {
        Activity advice = fromMeTab(R.id.btn_advice);
        // With no type chosen, the submit is refused before the text or photo is looked at.
        click(advice.findViewById(R.id.btn_commit));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        RecyclerView types = advice.findViewById(R.id.rcv_view);
        // Waits for the four problem types; it is awaited again after the click so the rows are
        // laid out before their checked states are read.
        await(rows(types, 4));
        // Picks the third type, which the server stores below as type 2.
        click(types.getChildAt(2).findViewById(R.id.tv_content));
        await(rows(types, 4));
        assertTrue(((RadioButton) types.getChildAt(2).findViewById(R.id.tv_content)).isChecked());
        // Only one type is checked at a time: picking the third clears the first.
        assertTrue(!((RadioButton) types.getChildAt(0).findViewById(R.id.tv_content)).isChecked());

        EditText content = advice.findViewById(R.id.et_content);
        content.setText("打不开");
        // The counter shows characters typed out of 500, so three characters give 3/500.
        assertEquals("3/500", text(advice, R.id.tv_input_length));
        click(advice.findViewById(R.id.btn_commit));
        // The three-character text is refused; the seven-character text set next is accepted.
        assertEquals("问题描述不正确", ShadowToast.getTextOfLatestToast());
        content.setText("门禁照片打不开");

        click(advice.findViewById(R.id.img_add));
        // The picker is a popup window; tv_photo leads to the gallery pick and tv_camera to the
        // camera.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo));
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The shadow resolver serves these JPEG bytes for the picked URI, so the screen can decode
        // the chosen image.
        shadowOf(advice.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(Color.RED)));
        // Answers the ACTION_PICK the screen started, with the picked URI as its result data.
        answer(advice, Intent.ACTION_PICK, new Intent().setData(picked));
        assertTrue(((ImageView) advice.findViewById(R.id.img_add)).getDrawable() instanceof BitmapDrawable);

        click(advice.findViewById(R.id.btn_commit));
        await(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The progress dialog is an AlertDialog too, so it is skipped while waiting for
                // the result dialog.
                return d != null && d.isShowing() && !(d instanceof ProgressDialog); // not the "submitting" spinner
            }
        });
        assertEquals("提交成功，是否返回？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Store.Feedback f = server.store().feedback().get(0);
        assertEquals(2, f.type);
        assertEquals("门禁照片打不开", f.text);
        byte[] photo = server.store().file(f.fileId);
        // Pixel (1,1) must still be mostly red after the JPEG round trips; the thresholds allow
        // for compression loss.
        int pixel = BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(1, 1);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void takenPhotoShowsAndCanBePreviewedAndRemoved() throws Exception {
        // With CAMERA already granted, tapping the camera item starts the capture intent and asks
        // for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity advice = fromMeTab(R.id.btn_advice);
        ImageView img = advice.findViewById(R.id.img_add);
        click(img);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera));
        Intent capture = shadowOf(advice).peekNextStartedActivity();
        // Writes the photo to the URI the screen passed as EXTRA_OUTPUT, as a camera app would.
        OutputStream out = advice.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(jpeg(Color.BLUE));
        out.close();
        // The capture result carries no data; the screen reads the photo from its own output URI.
        answer(advice, MediaStore.ACTION_IMAGE_CAPTURE, null);
        assertTrue(img.getDrawable() instanceof BitmapDrawable);

        click(img);
        // Tapping a photo that is already shown opens the preview instead of the picker.
        assertEquals(View.VISIBLE, advice.findViewById(R.id.photo_view).getVisibility());

        assertTrue(img.performLongClick());
        // A long press shows the delete button, and deleting hides it again.
        assertEquals(View.VISIBLE, advice.findViewById(R.id.img_del).getVisibility());
        click(advice.findViewById(R.id.img_del));
        assertEquals(View.INVISIBLE, advice.findViewById(R.id.img_del).getVisibility());
        click(img); // no photo now: the picker opens again
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Opens the "me" tab of the main screen and taps the row. */
    static Activity fromMeTab(int row) throws Exception {
        Activity main = login(PARENT);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        click(main.findViewById(row));
        // next waits for the activity that the tapped row starts, then builds it.
        return next(main);
    }

    /**
     * This three-argument form returns a condition for await that looks up the inherited
     * two-argument text on each poll.
     */
    static Callable<Boolean> text(final Activity a, final int id, final String expected) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        };
    }
}
