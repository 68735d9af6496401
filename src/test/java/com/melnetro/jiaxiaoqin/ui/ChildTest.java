/*
 * Robolectric UI tests for the parent's child screens: the child list with each row's name, class
 * and face state; binding a child by scanning a code, filling the form and setting a cropped
 * avatar; and refusing an unknown code or a wrong student number. Each test logs in, then drives
 * taps and activity results by hand through Robolectric shadows. Results are checked both on
 * screen and in the server's store. The static helpers reach the children screen, scan, fill the
 * form, answer started activities, wait for rows and build JPEG bytes, and FaceTest reuses several
 * of them.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.ChildAddActivity;
import com.melnetro.jiaxiaoqin.ui.activity.FaceRecognitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics makes jpeg produce real JPEG bytes and lets the avatar check decode a stored
 * file and read a pixel back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChildTest extends AppRun {

    @Test
    public void childListShowsNameClassAndFaceState() throws Exception {
        // twoChildren waits until exactly two rows are laid out, so child views 0 and 1 exist when
        // their texts are read.
        RecyclerView list = twoChildren();
        // childLine joins the three row texts with single spaces, so each expected string is name,
        // class and face state in that order.
        assertEquals("张小明 一年级1班 人脸已认证", childLine(list, 0));
        assertEquals("张小红 二年级2班 人脸未认证", childLine(list, 1));
    }

    @Test
    public void scannedChildIsBoundWithFormAndAvatarAndListed() throws Exception {
        // This parent starts with no bound child, so the child bound here is later found at index
        // 0 of the parent's children in the store.
        ActivityController<Activity> manage = children(login(PARENT_WITHOUT_CHILDREN));
        // scan grants the camera permission, checks that the scanner was started and returns this
        // code as its result.
        scan(manage.get(), "QR-S2018003");
        // The scan result makes the manage screen start the bind form, which must be a
        // ChildAddActivity.
        final Activity add = next(manage.get());
        assertTrue(add instanceof ChildAddActivity);

        // Submitting the still-empty form is refused with a toast asking for the student number.
        click(add.findViewById(R.id.btn_child_add));
        assertEquals("请填写学籍号", ShadowToast.getTextOfLatestToast());
        // fill returns the relation picker; value 0 confirmed with button1 gives 爸爸, while the
        // other test confirms without setting a value and gets 妈妈.
        Dialog picker = fill(add, "S2018003", "刘洋", "李娜");
        ((NumberPicker) picker.findViewById(android.R.id.input)).setValue(0);
        click(picker.findViewById(android.R.id.button1));
        assertEquals("爸爸", text(add, R.id.et_relation));

        // avatar: the gallery answers with a content Uri, the crop app writes to the Uri it was given
        click(add.findViewById(R.id.cir_img_head));
        // Tapping the avatar shows a popup window, and its tv_photo entry starts the gallery pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_photo));
        // Registering a stream for this content Uri lets the activity read the picked picture
        // through its ContentResolver; blue marks it as the uncropped source.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(add.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(Color.BLUE)));
        // answer checks that the next started intent is ACTION_PICK and returns the Uri as the
        // gallery would.
        answer(add, Intent.ACTION_PICK, new Intent().setData(picked));
        // peek leaves the crop intent queued, so the answer call below can still consume it and
        // check its action.
        Intent crop = shadowOf(add).peekNextStartedActivity();
        // The crop app's role is played here: green JPEG bytes go to the EXTRA_OUTPUT Uri, so the
        // avatar can later be told apart from the blue source.
        OutputStream out = add.getContentResolver().openOutputStream((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(jpeg(Color.GREEN));
        out.close();
        // The crop result carries no data intent, so the activity must read the picture from the
        // output Uri it passed.
        answer(add, "com.android.camera.action.CROP", null);
        assertTrue(((ImageView) add.findViewById(R.id.cir_img_head)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        click(add.findViewById(R.id.btn_child_add));
        // The submit runs asynchronously; the form finishes once the server has accepted it, so
        // the toast and the next screen are checked only after this wait.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful bind, the next started screen is face recognition.
        assertEquals(FaceRecognitionActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Store.Student bound = server.store().children(PARENT_WITHOUT_CHILDREN).get(0);
        assertEquals("刘洋", bound.name);
        byte[] avatar = server.store().file(bound.photoFileId);
        // Pixel (1,1) lies inside the 64×48 picture; JPEG compression shifts colours slightly, so
        // the check below uses thresholds rather than exact green.
        int pixel = BitmapFactory.decodeByteArray(avatar, 0, avatar.length).getPixel(1, 1);
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 50); // the cropped picture
        // The newest binding is the last entry in the store's list.
        Store.Binding binding = server.store().bindings().get(server.store().bindings().size() - 1);
        assertEquals("爸爸", binding.appellation);
        assertEquals("李娜", binding.parentName);

        // After the pause and resume round trip the list shows the new child, and the test waits
        // for exactly one row.
        manage.pause().resume();
        RecyclerView list = manage.get().findViewById(R.id.rcv_child_info);
        await(rows(list, 1));
        assertEquals("刘洋 一年级1班 人脸未认证", childLine(list, 0));
    }

    @Test
    public void unknownCodeIsRefusedAndWrongStudentNumberNotBound() throws Exception {
        ActivityController<Activity> manage = children(login(PARENT_WITHOUT_CHILDREN));
        // A code the server doesn't know gives a failure toast, and the same manage screen then
        // takes a second scan.
        scan(manage.get(), "QR-NONE");
        await(toast("获取孩子信息失败"));
        scan(manage.get(), "QR-S2018004");
        Activity add = next(manage.get());
        // The typed student number differs from the scanned student's; the picker is confirmed
        // without setting a value.
        click(fill(add, "S2018999", "陈晨", "李娜").findViewById(android.R.id.button1));
        assertEquals("妈妈", text(add, R.id.et_relation));
        click(add.findViewById(R.id.btn_child_add));
        // The server refuses the mismatch: a toast is shown, the form stays open, and the student
        // checked by id below is not among the parent's children.
        await(toast("添加孩子失败:学籍号与学生不符"));
        assertTrue(!add.isFinishing());
        for (Store.Student s : server.store().children(PARENT_WITHOUT_CHILDREN)) assertTrue(s.id != 4);
    }

    // ---- helpers ----

    /** The list of 张伟's two children, from his home tile. */
    static RecyclerView twoChildren() throws Exception {
        RecyclerView list = children(login(PARENT)).get().findViewById(R.id.rcv_child_info);
        // Waits for laid-out row views, not only for adapter items.
        await(rows(list, 2));
        return list;
    }

    /** The parent's home tile "children", opened. */
    static ActivityController<Activity> children(Activity main) throws Exception {
        // The tv_child_manage tile starts the children screen; open yields a controller for it.
        click(main.findViewById(R.id.tv_child_manage));
        return open(main);
    }

    /**
     * Taps a row's child_view and returns a controller for the screen it starts; the cast takes
     * the list's context to be its hosting activity.
     */
    static ActivityController<Activity> openRow(RecyclerView list, int i) throws Exception {
        click(list.getChildAt(i).findViewById(R.id.child_view));
        return open((Activity) list.getContext());
    }

    /** Taps the scan icon (camera allowed); the scanner that opens reads this code. */
    static void scan(Activity manage, String code) {
        // The permission is granted before the tap, so the tap starts the scanner that the next
        // lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(manage.findViewById(R.id.iv_header_right));
        // getNextStartedActivity consumes the intent, so a later scan sees only its own launch.
        Intent scan = shadowOf(manage).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The result intent carries the scanner's Scan.RESULT extra, delivered with RESULT_OK as
        // the scanner app would.
        shadowOf(manage).receiveResult(scan, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code));
    }

    /** Fills the bind form and opens its relation picker. */
    static Dialog fill(Activity add, String number, String name, String parent) {
        ((EditText) add.findViewById(R.id.et_stu_num)).setText(number);
        ((EditText) add.findViewById(R.id.et_stu_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_parents_name)).setText(parent);
        // After the tap, the latest dialog is the relation picker.
        click(add.findViewById(R.id.tv_choose_relation));
        return ShadowDialog.getLatestDialog();
    }

    /** Answers the activity that {@code from} started for a result with this action, as its app does. */
    static void answer(Activity from, String action, Intent data) throws Exception {
        // get consumes the started intent, so successive calls answer successive launches in
        // order; a different action fails the test.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(action, started.getAction());
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, data);
    }

    static Callable<Boolean> rows(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Before the first layout pass width and height are 0, so 320×470 is used instead
                // to give the RecyclerView room to create rows.
                int w = list.getWidth() > 0 ? list.getWidth() : 320, h = list.getHeight() > 0 ? list.getHeight() : 470;
                // Measuring and laying out on each poll makes the RecyclerView attach rows, since
                // getChildCount counts only laid-out views.
                list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + h);
                // The match is exact: more rows than n also keeps the wait going.
                return list.getChildCount() == n;
            }
        };
    }

    /** What the child's row shows: name, class and face state. */
    static String childLine(RecyclerView list, int i) {
        // getChildAt indexes laid-out views, not adapter positions, so i must be a row currently
        // on screen.
        View v = list.getChildAt(i);
        return text(v, R.id.tv_child_name) + " " + text(v, R.id.tv_child_class) + " " + text(v, R.id.tv_state);
    }

    /** Whether the slot shows a photo loaded from the server (not the empty-slot image). */
    static boolean photo(Activity a, int slot) {
        Drawable d = ((ImageView) a.findViewById(slot)).getDrawable();
        // A loaded image can arrive as a TransitionDrawable fading in from the previous image;
        // layer 1 is the new one.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        // The empty-slot image is not a GlideDrawable, so it reads as no photo.
        return d instanceof GlideDrawable;
    }

    static byte[] jpeg(int color) {
        // A 64×48 bitmap filled with a single colour, compressed at JPEG quality 90, gives small
        // bytes with a known colour.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
