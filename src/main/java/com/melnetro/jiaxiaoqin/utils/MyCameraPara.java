package com.melnetro.jiaxiaoqin.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera picture and preview sizes from the ones the camera supports.
 */
public class MyCameraPara {
    private static MyCameraPara instance;

    public static MyCameraPara getInstance() {
        if (instance == null) {
            instance = new MyCameraPara();
        }
        return instance;
    }

    /**
     * The narrowest size at least minWidth wide, else the widest; null when there is none.
     */
    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth) {
        Camera.Size best = null;
        Camera.Size widest = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (size.width >= minWidth && (best == null || size.width < best.width)) {
                best = size;
            }
            if (widest == null || size.width > widest.width) {
                widest = size;
            }
        }
        return best != null ? best : widest;
    }

    /**
     * The size whose width is nearest to width; null when there is none.
     */
    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int width) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.width - width) < Math.abs(best.width - width)) {
                best = size;
            }
        }
        return best;
    }
}
