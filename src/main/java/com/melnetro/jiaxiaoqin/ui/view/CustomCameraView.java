/*
 * Camera preview and capture widget: it inflates its layout, sizes the surface to the screen width
 * with a height 1.4 times that, and opens the camera from the surface callback once the surface
 * exists. A tap on the preview runs auto focus. The shutter takes a JPEG that PictureCallback
 * decodes, rotates and saves, after which the buttons swap to retake and send. mCamera,
 * mParameters and mCameraID are shared by the click handlers and both callbacks; mCamera is null
 * until surfaceCreated runs and after a release, so the handlers assume a live surface. The
 * hosting context must be a BaseActivity, as it is cast for the loading indicator and to finish on
 * setup errors.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.utils.FileUtil;
import com.melnetro.jiaxiaoqin.utils.MyCameraPara;
import com.melnetro.utils.BitmapUtils;
import com.melnetro.utils.DeviceUtils;

import java.io.File;
import java.io.IOException;

/**
 * 自定义相机
 */
public class CustomCameraView extends RelativeLayout {

    @BindView(R.id.surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_paizhao)
    ImageView mImgPaizhao;
    @BindView(R.id.iv_chongpai)
    ImageView mImgChongpai;
    @BindView(R.id.iv_send)
    ImageView mImgSend;
    @BindView(R.id.iv_change_camera)
    ImageView mImgChangeCamera;

    private Camera mCamera;
    private Context mContext;
    private Camera.Parameters mParameters;
    // 摄像头的id，0是后置，1是前置
    private int mCameraID;
    /**
     * Static, so these chosen sizes are shared by every instance and overwritten each time a
     * camera is opened.
     */
    private static Camera.Size pictureSize;
    private static Camera.Size previewSize;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Last captured picture after rotation; onImageSend hands this to the listener, and it stays
     * set after a retake until the next capture replaces it.
     */
    private Bitmap mBitmap;
    /**
     * File the latest capture was saved to, replaced by each capture.
     */
    private File mFile;
    /**
     * May be null, in which case the send button does nothing.
     */
    private OnSendListener mOnSendListener;

    public interface OnSendListener {
        void onSendPicture(Bitmap bitmap);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        mOnSendListener = onSendListener;
    }

    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot true makes this view the layout's parent, and the bind call
        // fills the @BindView fields that initSurfaceView uses next.
        View view = inflater.inflate(R.layout.view_custom_camera, this, true);
        ButterKnife.bind(this, view);
        initSurfaceView();
    }

    /**
     * 初始化surfaceView
     */
    private void initSurfaceView() {
        // Starts on the back camera; surfaceCreated opens whichever ID is set here.
        mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        initSurfaceViewConfig();
    }

    private void initSurfaceViewConfig() {
        initSurfaceViewSize();
        // Push-buffer type is what camera preview needs on old Android versions; newer ones set it
        // themselves.
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.getHolder().setKeepScreenOn(true);
        // The callback does the camera opening, so no camera exists until the surface has been
        // created.
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
    }

    private void initSurfaceViewSize() {
        ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
        params.width = DeviceUtils.getScreenWidth(mContext);
        // Integer math, e.g. a 1080 px wide screen gives a 1512 px tall surface.
        params.height = params.width * 14 / 10;
        mSurfaceView.setLayoutParams(params);
    }

    /**
     * 自动对焦
     */
    @OnClick(R.id.surfaceView)
    void doAutoFocus(){
        // Requires an open camera, that is, a surface that has been created and not yet destroyed.
        mParameters= mCamera.getParameters();
        // A fixed-focus camera (as many front ones are) takes no focus mode, so there is nothing
        // to focus.
        if (!mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return;
        }
        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        mCamera.setParameters(mParameters);
        // One-shot focus; the callback decides the mode that stays in effect afterwards.
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // On success the one-shot focus is cancelled and continuous-picture mode is set so
                // focus keeps following the scene; for the one model named in the check auto mode
                // is set again instead. A failed focus leaves the mode at auto.
                if (success) {
                    camera.cancelAutoFocus();
                    if(!Build.MODEL.equals("KORIDY H30")){
                        mParameters = camera.getParameters();
                        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        camera.setParameters(mParameters);
                    }else{
                        mParameters = camera.getParameters();
                        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(mParameters);
                    }
                }
            }
        });
    }

    /**
     * 拍照
     */
    @OnClick(R.id.iv_paizhao)
    void onImgBtnPhoto() {
        ((BaseActivity)mContext).showLoading();
        // The loading indicator shown above is hidden once PictureCallback has the picture.
        mCamera.takePicture(null, null, new PictureCallback());
    }

    /**
     * 切换前后置
     */
    @OnClick(R.id.iv_change_camera)
    void onChangeCamera() {
        // Flips based on the facing reported for the current ID; a facing that is neither front
        // nor back leaves the open camera as it is.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Release comes before open because a camera can be held by only one client, and
            // opening a held camera throws.
            releaseCamera();
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
            releaseCamera();
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // The rest repeats surfaceCreated's setup for the new camera: the same holder, display
        // orientation, sizes and JPEG settings.
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.setDisplayOrientation(DeviceUtils.getPreviewDegree((Activity) mContext,
                    mCameraID));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mParameters = mCamera.getParameters();
            pictureSize = MyCameraPara.getInstance().getPictureSize(mParameters.getSupportedPictureSizes(), 800);
            int screenWidth = DeviceUtils.getScreenWidth(mContext);
            // Target preview width equals the surface height set in initSurfaceViewSize, because
            // preview sizes are given in the sensor's landscape orientation; e.g. a 1080 px screen
            // asks for 1512.
            int needPreviewWidth=screenWidth*14/10;
            previewSize = MyCameraPara.getInstance().getPreviewSize(mParameters.getSupportedPreviewSizes(), needPreviewWidth);
            // A null result leaves the camera's default size in place.
            if (previewSize != null) {
                mParameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            if (pictureSize != null) {
                mParameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            mParameters.setPictureFormat(ImageFormat.JPEG);
            mParameters.setJpegQuality(100);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            ((Activity) mContext).finish();
        }
        mCamera.startPreview();
    }

    /**
     * 重拍
     */
    @OnClick(R.id.iv_chongpai)
    void onChongpai() {
        // Restores the pre-capture buttons and restarts the preview, which takePicture stops.
        showBeforeTakingPictures();
    }

    /**
     * 发送
     */
    @OnClick(R.id.iv_send)
    void onImageSend() {
        if (mOnSendListener != null) {
            mOnSendListener.onSendPicture(mBitmap);
        }
    }

    // 释放Camera
    public void releaseCamera() {
        // Null-guarded, so a second call or a call before the surface exists does nothing;
        // clearing mCamera lets other code see the camera is closed.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            try {
                mParameters = mCamera.getParameters();
                mParameters.setPictureFormat(ImageFormat.JPEG);
                mParameters.setPreviewSize(width, height);
                mParameters.setPictureSize(width, height);
                mParameters.setJpegQuality(100);
            } catch (Exception e) {
                ((Activity) mContext).finish();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so onChangeCamera can attach a newly opened camera to this same surface.
            mSurfaceHolder = holder;
            try {
                mCamera = Camera.open(mCameraID);
                mCamera.setPreviewDisplay(holder);
                mCamera.setDisplayOrientation(DeviceUtils.getPreviewDegree((Activity) mContext, mCameraID));
                // A parameter failure finishes the activity, while the outer catch only logs
                // failures opening or attaching the camera, leaving no preview.
                try {
                    mParameters = mCamera.getParameters();
                    pictureSize = MyCameraPara.getInstance().getPictureSize(mParameters.getSupportedPictureSizes(), 800);
                    int screenWidth = DeviceUtils.getScreenWidth(mContext);
                    int needPreviewWidth=screenWidth*14/10;
                    previewSize = MyCameraPara.getInstance().getPreviewSize(mParameters.getSupportedPreviewSizes(), needPreviewWidth);
                    if (previewSize != null) {
                        mParameters.setPreviewSize(previewSize.width, previewSize.height);
                    }
                    if (pictureSize != null) {
                        mParameters.setPictureSize(pictureSize.width, pictureSize.height);
                    }
                    mParameters.setPictureFormat(ImageFormat.JPEG);
                    mParameters.setJpegQuality(100);
                    mCamera.setParameters(mParameters);
                } catch (Exception e) {
                    ((Activity) mContext).finish();
                }
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    // 拍照之后显示的View
    private void showAfterTakingPictures() {
        // INVISIBLE rather than GONE keeps the layout positions of the other buttons.
        mImgPaizhao.setVisibility(INVISIBLE);
        mImgChangeCamera.setVisibility(INVISIBLE);
        mImgChongpai.setVisibility(VISIBLE);
        mImgSend.setVisibility(VISIBLE);
    }

    public void showBeforeTakingPictures() {
        mImgPaizhao.setVisibility(VISIBLE);
        mImgChangeCamera.setVisibility(VISIBLE);
        mImgChongpai.setVisibility(INVISIBLE);
        mImgSend.setVisibility(INVISIBLE);
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    class PictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            mBitmap = BitmapUtils.byteToBitmap(data);
            // Uses the display orientation of the current camera: the back picture turns by that
            // angle and the front one by its negative, e.g. 90 gives +90 and -90; 0 skips
            // rotation.
            int degree = DeviceUtils.getPreviewDegree((Activity) mContext, mCameraID);
            if (degree != 0) {
                if (mCameraID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap, degree);
                } else if (mCameraID == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap, -degree);
                }
            }
            try {
                // Sending uses mBitmap, so a file that cannot be created or saved is only logged.
                mFile = FileUtil.createFile(mContext);
                BitmapUtils.saveBitmap(mBitmap, mFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((BaseActivity)mContext).hideLoading();
            showAfterTakingPictures();
        }
    }
}
