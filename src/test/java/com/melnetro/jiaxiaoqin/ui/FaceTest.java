/*
 * Robolectric tests for a child's face photos: taking a picture for an empty slot, which is
 * uploaded and then shown; deleting a stored photo after confirmation while other slots keep
 * theirs; and closing the capture screen with a toast when it gets no photo type. A Camera shadow
 * returns a real JPEG, so the upload gets decodable bytes. shoot drives the capture screen through
 * surface creation, shutter and send, and faces opens a child's face screen from ChildTest's child
 * list. Results are checked on screen with ChildTest.photo and in the server's store.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.FaceCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import schoolserver.Store;

import static com.melnetro.jiaxiaoqin.ui.ChildTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceTest.JpegCamera.class)
public class FaceTest extends AppRun {

    /** Robolectric's camera, whose picture is a real JPEG as a device camera's is. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The shadowed Camera instance, passed to the callback as a device camera would pass
         * itself.
         */
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback is invoked; the shutter and raw callbacks receive nothing.
            jpeg.onPictureTaken(ChildTest.jpeg(Color.rgb(224, 176, 144)), camera);
        }
    }

    @Test
    public void pictureTakenForEmptySlotIsUploadedAndShown() throws Exception {
        final ActivityController<Activity> faces = faces(1); // 张小红, no photos yet
        click(faces.get().findViewById(R.id.iv_face_1));
        Activity camera = AppRun.next(faces.get());
        assertTrue(camera instanceof FaceCollectActivity);
        // Slot 1 opens the capture screen for the front photo.
        assertEquals("正面照", text(camera, R.id.tv_type));

        // The score dialog's tv_cancel button reads 确定 here, and tapping it closes the capture
        // screen.
        TextView ok = (TextView) shoot(camera).findViewById(R.id.tv_cancel);
        assertEquals("确定", ok.getText().toString());
        click(ok);
        assertTrue(camera.isFinishing());
        List<Store.FacePhoto> stored = server.store().facePhotos();
        Store.FacePhoto f = stored.get(stored.size() - 1);
        assertEquals(2, f.studentId);
        // The slot's type is stored as the string "1".
        assertEquals("1", f.type);

        // After the resume the face screen shows the uploaded picture in slot 1.
        faces.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return photo(faces.get(), R.id.iv_face_1);
            }
        });
    }

    @Test
    public void deletedPhotoLeavesItsSlotEmpty() throws Exception {
        final Activity faces = faces(0).get(); // 张小明, front photo stored
        await(new Callable<Boolean>() {
            public Boolean call() {
                return photo(faces, R.id.iv_face_1);
            }
        });
        // Only slot 1 starts with a photo.
        assertTrue(!photo(faces, R.id.iv_face_2) && !photo(faces, R.id.iv_face_3));
        click(faces.findViewById(R.id.iv_face_1));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该张注册的人脸照?", shadowOf(confirm).getMessage().toString());
        // Confirming deletes it from the store, so no photo of student 1 remains.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !photo(faces, R.id.iv_face_1);
            }
        });
        for (Store.FacePhoto f : server.store().facePhotos()) assertTrue(f.studentId != 1);
    }

    @Test
    public void deletedFrontPhotoLeavesEmptySlotBesideLeftOne() throws Exception {
        final ActivityController<Activity> faces = faces(0); // 张小明, front photo stored
        await(new Callable<Boolean>() {
            public Boolean call() { // the slots take taps once the list is loaded
                return faces.get().findViewById(R.id.iv_face_2).hasOnClickListeners();
            }
        });
        // Slot 2 gets a photo before slot 1 is deleted, so the check is that deleting slot 1
        // leaves slot 2 untouched.
        click(faces.get().findViewById(R.id.iv_face_2));
        click(shoot(AppRun.next(faces.get())).findViewById(R.id.tv_cancel));
        faces.pause().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return photo(faces.get(), R.id.iv_face_2);
            }
        });
        click(faces.get().findViewById(R.id.iv_face_1));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await(new Callable<Boolean>() {
            public Boolean call() { // the empty-slot image, as beside no photo
                return ((ImageView) faces.get().findViewById(R.id.iv_face_1)).getDrawable() != null
                        && !photo(faces.get(), R.id.iv_face_1);
            }
        });
        assertTrue(photo(faces.get(), R.id.iv_face_2));
    }

    @Test
    public void collectWithoutTypeClosesWithToast() {
        // Only DATA_IDENTITYNO is passed, with no photo type; setup runs the lifecycle, and the
        // screen finishes at once with an error toast.
        Activity camera = Robolectric.buildActivity(FaceCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FaceCollectActivity.class).putExtra(FaceCollectActivity.DATA_IDENTITYNO, "2")).setup().get();
        assertTrue(camera.isFinishing());
        assertEquals("获取数据错误……", ShadowToast.getTextOfLatestToast());
    }

    /** Takes a picture (rear camera, turned 90°) on the collect screen and sends it; the server's answer shows. */
    static Dialog shoot(Activity camera) throws Exception {
        // A rear camera at index 0, rotated 90°, gives the capture screen a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // The fake holder does not fire its callbacks on its own; calling surfaceCreated on each
        // registered one stands in for the surface becoming ready.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        // iv_paizhao takes the picture through JpegCamera, then iv_send uploads it.
        click(camera.findViewById(R.id.iv_paizhao));
        click(camera.findViewById(R.id.iv_send));
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits for the showing dialog that contains tv_score, not just any dialog.
                return d != null && d.isShowing() && d.findViewById(R.id.tv_score) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The face screen of the parent's i-th child, reached from the home tile (camera and storage allowed). */
    static ActivityController<Activity> faces(int i) throws Exception {
        // Both permissions are granted in advance, so the camera and storage steps do not wait for
        // a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // openRow taps row i of the two-child list and returns a controller for the face screen it
        // opens.
        return ChildTest.openRow(ChildTest.twoChildren(), i);
    }
}
