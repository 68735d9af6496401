/*
 * Shows a full-width popup offering camera, album and cancel choices for getting a photo, built
 * fresh from popwin_get_photo on each showPopWindow call. The camera and album rows hand the
 * activity to PhotoUtil, while the cancel row and the backdrop view dismiss the popup.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.utils.PhotoUtil;

/**
 * Each instance has one popup at a time. Each showPopWindow call replaces the views and window
 * from the previous call.
 */
public class PhotoViewDialog {
    private PopupWindow mPopupWindow;
    private View mPopupWinView;
    private TextView mTvCamera;
    private TextView mTvPhoto;
    private TextView mTvCancel;
    private View mPopBackView;

    public void showPopWindow(final Activity act) {
        // Inflated with no parent, so the size given to the PopupWindow, MATCH_PARENT wide by
        // WRAP_CONTENT high, decides the popup's dimensions.
        mPopupWinView = LayoutInflater.from(act).inflate(R.layout.popwin_get_photo, null);
        mPopupWindow = new PopupWindow(
                mPopupWinView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(mPopupWinView);
        // Views are looked up and listeners attached after showing, which works because the
        // content view is already inflated.
        mTvCamera = (TextView) mPopupWinView.findViewById(R.id.tv_camera);
        mTvPhoto = (TextView) mPopupWinView.findViewById(R.id.tv_photo);
        mTvCancel = (TextView) mPopupWinView.findViewById(R.id.tv_cancel);
        mPopBackView = mPopupWinView.findViewById(R.id.view_back);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        mPopBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing camera or album does not dismiss the popup; the caller closes it with
                // dismissPopWindow.
                PhotoUtil.getPhotoFromCamera(act);
            }
        });
        mTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoUtil.getPhotoFromAlbum(act);
            }
        });
    }

    /**
     * Dismisses the popup this instance showed last.
     */
    public void dismissPopWindow() {
        // Requires an earlier showPopWindow call, because mPopupWindow is assigned nowhere else.
        mPopupWindow.dismiss();
    }
}
