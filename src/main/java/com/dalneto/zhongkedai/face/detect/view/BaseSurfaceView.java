/*
 * Abstract SurfaceView base for face-frame overlays: subclasses supply the frame style, the
 * detected faces, a face limit and the start of drawing, while public fields shared with callers
 * hold mode, camera id, detection and pause flags and text.
 */
package com.dalneto.zhongkedai.face.detect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.dalneto.zhongkedai.face.detect.FaceInfo;

public abstract class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置人脸框风格*/
    public abstract BaseSurfaceView setMode(int mode);

    /** 设置检测到的人脸*/
    public abstract void setFaces(FaceInfo[] faces);

    /** 设置人脸识别个数*/
    public abstract BaseSurfaceView setFaceLimit(int num);

    /** 开始绘制*/
    public abstract void start();

    public int mode = 0;
    public int cameraId = 0;
    public int faceLimit = 3;

    public boolean detecting = false;
    public boolean paused = false;
    public String text;

}
