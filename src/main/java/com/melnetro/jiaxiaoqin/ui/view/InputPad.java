/*
 * Chat-style input bar that switches between a text field and a press-to-record button. Typed text
 * is sent through OnInputListener as a BaseHomeWork of type 1. Recording starts once RecordManager
 * reports its init complete and shows a dialog whose message a one-second Handler timer updates;
 * the dialog's finish button sends a type 3 item with the file path and the seconds recorded.
 * Discard, cancel and onDestroy stop the recorder and the timer. The camera button only hands off
 * to PhotoUtil when the context is a BaseActivity.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.utils.PhotoUtil;
import com.melnetro.utils.DeviceUtils;
import com.melnetro.utils.RecordManager;
import com.melnetro.utils.TimeUtils;

public class InputPad extends LinearLayout {

    /**
     * Created on the view's thread, so timerRunnable updates the dialog on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reset to 0 by stopCountTimer, so each recording counts from zero.
     */
    private int mTimeCount = 0;//用来计算文件录制的时间，单位为秒

    /**
     * Each run adds one second, shows it converted to milliseconds and reposts itself, so ticks
     * continue every 1000 ms until removeCallbacks; e.g. the third run formats 3000.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            mTimeCount++;
            progressDialog.setMessage("正在录音" + TimeUtils.format(mTimeCount * 1000));
            countTimer();
        }
    };
    // 文本输入
    public static final int STATUS_TEXT = 1;
    // 语音输入
    public static final int STATUS_RECORD = 2;
    // 相机输入
    public static final int STATUS_CAMERA = 3;

    /**
     * May be null; send actions then build nothing.
     */
    OnInputListener inputListener;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_input_send)
    TextView tvInputSend;
    @BindView(R.id.iv_keybord)
    ImageView ivKeybord;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_touch_record)
    TextView tvTouchRecord;
    ProgressDialog progressDialog;


    public RecordManager getRecordManager() {
        return recordManager;
    }

    /**
     * Created in init, so it is set for the view's whole life and handed out by the getter.
     */
    RecordManager recordManager;

    public InputPad(Context context) {
        this(context, null);
    }

    public InputPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_input_pad, this, true);
        ButterKnife.bind(this, view);
        setOrientation(VERTICAL);
        recordManager = new RecordManager();
    }

    public void setInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @OnClick(R.id.iv_record)
    void onRecord() {
        changeStatus(STATUS_RECORD);
        // Hides the keyboard because the text field is made invisible in record mode.
        DeviceUtils.hideKeyBoard(getContext(), etInput);
    }

    @OnClick(R.id.iv_keybord)
    void onKeyBord() {
        changeStatus(STATUS_TEXT);
        DeviceUtils.openKeyBoard(getContext(), etInput);
    }

    @OnClick(R.id.iv_camera)
    void onCamera() {
        // The photo flow needs a BaseActivity; any other context makes the button do nothing.
        if (getContext() instanceof BaseActivity) {
            PhotoUtil.getPhotoFromCamera((BaseActivity) getContext());//调用相机拍照
        }
    }

    @OnClick(R.id.tv_touch_record)
    void startRecord() {
        // Dialog and timer start only in the init callback, so nothing is shown until the recorder
        // is ready.
        recordManager.init(getContext(), new RecordManager.OnRecordListener() {
            @Override
            public void onInitCompleted(MediaRecorder mediaRecorder) {
                //录音初始化完成开始录音
                createProgressDialog();
                progressDialog.show();
                recordManager.start();
            }
        });
    }

    /**
     * 开始计时
     */
    private void countTimer() {
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * 创建录音ProgressDialog，设置完成、放弃按钮和取消监听器
     */
    private void createProgressDialog() {
        // A new dialog is made per recording, replacing the field's earlier reference.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("正在录音00:00:00");//此处初始化进度对话框的进度
        // The timer starts before the dialog is shown; the first message update comes after one
        // second.
        countTimer();//开始计时
        //A:完成
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recordManager.stop();//停止录音
                if (inputListener != null) {
                    BaseHomeWork homeWork = new BaseHomeWork();
                    homeWork.setType(3);
                    homeWork.setContent(recordManager.getRecordAbsolutePath());
                    //录音时间
                    homeWork.setPlayTime(mTimeCount);
                    // The listener gets status code STATUS_RECORD (2) while the item itself
                    // carries type 3.
                    inputListener.onSend(STATUS_RECORD, homeWork);
                }
                stopCountTimer();//停止计时
            }
        });
        //B:放弃
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stops the recorder first, then cancel drops the recording so nothing is sent.
                recordManager.stop();
                recordManager.cancel();
                stopCountTimer();//停止计时
            }
        });
        //设置进度对话框的取消监听器
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back key or outside tap: the recording is discarded, as with the discard button.
                recordManager.stop();
                recordManager.cancel();
                stopCountTimer();//取消时停止计时
            }
        });
    }

    /**
     * 停止计时
     */
    private void stopCountTimer() {
        // Removes only a pending tick and does nothing when none is queued.
        handler.removeCallbacks(timerRunnable);
        mTimeCount = 0;//时间恢复到0(下次录音重新计时)
    }

    @OnClick(R.id.tv_input_send)
    void onSend() {
        if (inputListener != null) {
            BaseHomeWork homeWork = new BaseHomeWork();
            homeWork.setType(1);//当前类别为文字内容
            // Trimmed, so text of only spaces, which still shows the send button, is sent as empty
            // content.
            homeWork.setContent(etInput.getText().toString().trim());
            inputListener.onSend(STATUS_TEXT, homeWork);
        }
        // Cleared even with no listener; through onTextChanged this brings the camera button back.
        etInput.setText("");
        DeviceUtils.hideKeyBoard(getContext(), etInput);
    }

    public String getText() {
        return etInput.getText().toString().trim();
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text, int start, int before, int count) {
        // Any character, including a space, swaps the camera button for the send button.
        if (text.length() > 0) {
            ivCamera.setVisibility(GONE);
            tvInputSend.setVisibility(VISIBLE);
        } else {
            ivCamera.setVisibility(VISIBLE);
            tvInputSend.setVisibility(GONE);
        }
    }

    /**
     * 切换状态(录音、文字)
     *
     * @param type 状态码
     */
    public void changeStatus(int type) {
        // STATUS_CAMERA and any other code leave every visibility unchanged.
        switch (type) {
            //文字输入
            case STATUS_TEXT:
                ivRecord.setVisibility(VISIBLE);
                ivKeybord.setVisibility(INVISIBLE);
                tvTouchRecord.setVisibility(INVISIBLE);
                etInput.setVisibility(VISIBLE);
                // Focus moves to the field so the keyboard opened by onKeyBord targets it.
                etInput.requestFocus();
                break;
            //语音输入
            case STATUS_RECORD:
                ivKeybord.setVisibility(VISIBLE);
                ivRecord.setVisibility(INVISIBLE);
                tvTouchRecord.setVisibility(VISIBLE);
                etInput.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        if (recordManager != null) recordManager.onDestroy();//释放录音
        // Dismissed only if still showing. dismiss() skips the cancel listener, so the timer is
        // stopped here.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        stopCountTimer();
    }

    public interface OnInputListener {

        void onSend(int type, BaseHomeWork homeWork);
    }
}
