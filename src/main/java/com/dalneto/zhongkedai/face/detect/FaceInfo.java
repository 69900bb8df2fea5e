package com.dalneto.zhongkedai.face.detect;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 人脸识别后的结果
 */
public class FaceInfo {
	/** 置信度*/
	public int score;
	/** 人脸框*/
	public Rect bounds;
	/** 唯一id*/
	public int id = -1;


	/** 左眼位置*/
	public Point leftEye = null;
	/** 右眼位置*/
	public Point rightEye = null;
	/** 嘴位置*/
	public Point mouth = null;

}
