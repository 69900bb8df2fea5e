/*
 * Lets the user set an avatar either by choosing one of six preset images or by taking or picking
 * a photo, cropping it and uploading it. Tapping a preset tile stores its index in selectedIndex
 * and refreshSelection shows that tile's check mark and switches the close button icon. Pressing
 * close then runs SaveTask to send the preset's server path, or just finishes if no preset is
 * chosen. Camera and gallery results go through onActivityResult to startCrop. The crop result is
 * kept in croppedBitmap and, once the user confirms a dialog, ShangChuanTask compresses and
 * uploads it. Both tasks drive the shared loadingDialog.
 */
package com.dalneto.zhongkedai.Activitys.NewUI;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.app.AppConfig;
import com.dalneto.zhongkedai.base.BaseActivity_My;
import com.dalneto.zhongkedai.base.BaseAsyncTask;
import com.dalneto.zhongkedai.base.DialogHelper;
import com.dalneto.zhongkedai.base.LoadingDialog;
import com.dalneto.zhongkedai.rest.ApiRequests;
import com.dalneto.zhongkedai.utils.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Activity_TouXiangSetting extends BaseActivity_My {
	protected static final int REQUEST_CAMERA = 101;// 相机获取
	protected static final int REQUEST_PICK = 102;// 相册获取
	protected static final int REQUEST_CROP = 103;// 剪切图片

	private ImageButton closeButton;
	private ImageView checkImage1;
	private ImageView checkImage2;
	private ImageView checkImage3;
	private ImageView checkImage4;
	private ImageView checkImage5;
	private ImageView checkImage6;

	private Uri photoUri;
	/**
	 * -1 means no preset is chosen; 0 to 5 index both avatarPaths and checkViews, so the tile
	 * order and the path order must match.
	 */
	private int selectedIndex = -1;
	private Bitmap pickedBitmap;
	/**
	 * Set from the crop result on the UI thread and read later by ShangChuanTask in the
	 * background.
	 */
	private Bitmap croppedBitmap;
	private List<View> checkViews;
	
	private LoadingDialog loadingDialog;
	
	/**
	 * Entry i is the server path saved for tile i, so choosing the third tile sends
	 * "/resources/images/avatar/3.png".
	 */
	private String[] avatarPaths = new String[] {
		"/resources/images/avatar/1.png",
		"/resources/images/avatar/2.png",
		"/resources/images/avatar/3.png",
		"/resources/images/avatar/4.png",
		"/resources/images/avatar/5.png",
		"/resources/images/avatar/6.png"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touxiangsetting);
		
		loadingDialog = new LoadingDialog(context);
		
		closeButton = (ImageButton) findViewById(R.id.btn_close);
		checkViews = new ArrayList<View>();
		checkImage1 = (ImageView) findViewById(R.id.img_check1);
		checkImage2 = (ImageView) findViewById(R.id.img_check2);
		checkImage3 = (ImageView) findViewById(R.id.img_check3);
		checkImage4 = (ImageView) findViewById(R.id.img_check4);
		checkImage5 = (ImageView) findViewById(R.id.img_check5);
		checkImage6 = (ImageView) findViewById(R.id.img_check6);
		
		// The order of insertion is what links each check mark to its index in refreshSelection.
		checkViews.add(checkImage1);
		checkViews.add(checkImage2);
		checkViews.add(checkImage3);
		checkViews.add(checkImage4);
		checkViews.add(checkImage5);
		checkViews.add(checkImage6);
		// The camera writes the photo to this fixed file and the crop later reads it from there,
		// so each capture replaces the previous one.
		photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.APP_DIR + "/temp.jpg"));
		
		//默认选中和显示
		refreshSelection();
	}

	@Override
	public void onClick(View p1) {
	   super.onClick(p1);
		switch(p1.getId()){
			case R.id.fly_check1:
				selectedIndex = 0;
				refreshSelection();
				break;
			case R.id.fly_check2:
				selectedIndex = 1;
				refreshSelection();
				break;
			case R.id.fly_check3:
				selectedIndex = 2;
				refreshSelection();
				break;
			case R.id.fly_check4:
				selectedIndex = 3;
				refreshSelection();
				break;
			case R.id.fly_check5:
				selectedIndex = 4;
				refreshSelection();
				break;
			case R.id.fly_check6:
				selectedIndex = 5;
				refreshSelection();
				break;
			case R.id.ly_paizhao:
				//拍照获取
				selectedIndex = -1;
				refreshSelection();
				Intent it1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				it1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(it1, REQUEST_CAMERA);
				break;
			case R.id.ly_xiangji:
				//相册选择
				Intent it2 = new Intent(Intent.ACTION_PICK);
				it2.setType("image/*");
				startActivityForResult(Intent.createChooser(it2, "选择图片"), REQUEST_PICK);
				// startActivityForResult returns immediately, so clearing the choice after
				// launching the picker has the same effect as clearing it before.
				selectedIndex = -1;
				refreshSelection();
				break;
			case R.id.btn_close:
                // The close button does two jobs. With a preset chosen it saves that preset, and
                // SaveTask finishes on success; with none chosen it closes at once.
                if(selectedIndex != -1){
					SaveTask saveTask = new SaveTask();
					saveTask.start(new Void[0]);
				}else{
					finish();
				}
				refreshSelection();
				break;
		}
	}
	
	/**
	 * 刷新选中状态和展现
	 */
	public void refreshSelection() {
		if (selectedIndex != -1){
			closeButton.setImageResource(R.drawable.touxiang_kaiqi);
		}else{
			closeButton.setImageResource(R.drawable.ic_share_close);
		}
		// Only the tile whose index equals selectedIndex becomes visible; with -1 every check mark
		// is hidden.
		for(int i = 0; i < checkViews.size(); i++){
			if (i == selectedIndex){
				checkViews.get(i).setVisibility(View.VISIBLE);
			}else{
				checkViews.get(i).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		super.onActivityResult(req, res, data);
		Log.i("tag=======>>>", "==========>>onActivityResult");
		// Cancelled or failed results from any of the three requests are ignored.
		if (res == Activity.RESULT_OK) {
			System.out.println("requestCode:" + req);
			if (req == REQUEST_PICK) { // 返回的是相册获取
				// Any exception while resolving the picked file is printed, and no crop is
				// started.
				try {
					Uri uri = data.getData();
					String fileName;
					// A file Uri already carries the path; other Uris are queried for the data
					// column, which holds the file path.
					if ("file".equals(uri.getScheme())) {
						fileName = uri.getPath();
					} else {
						ContentResolver cr = getContentResolver();
						Cursor cursor = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						try {
							cursor.moveToFirst();
							if (cursor != null) {
								fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							} else {
								fileName = "";
							}
						} finally {
							if (cursor != null) {
								cursor.close();
							}
						}
					}

					startCrop(fileName);
				} catch (Exception e) {
					(e).printStackTrace();
				}
			} else if (req == REQUEST_CAMERA) { //返回的是相机获取
				try {
					// The camera stored the image at photoUri, so the result intent's data is not
					// needed here.
					startCrop(photoUri.getPath());
				}catch (Exception e){
					e.printStackTrace();
				}
			} else if (req == REQUEST_CROP){
				//裁剪后返回的Image数据
				if (data != null) {
					try{
						// The image comes back inline under "data" because startCrop sets
						// return-data to true.
						croppedBitmap = data.getParcelableExtra("data");
						if(croppedBitmap != null){
							// Cancelling keeps the bitmap in croppedBitmap but uploads nothing and
							// leaves the activity open.
							layoutHelper.showDialog("", "裁剪成功，是否上传并保存头像", "确定", "取消",
									null, new DialogHelper.DialogCallback() {
										@Override
										public void onCancel() {
										}

										@Override
										public void onConfirm() {
											ShangChuanTask shangChuanTask = new ShangChuanTask();
											shangChuanTask.start(new Void[0]);
										}
									});
						}
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 启动系统裁剪，将图片裁剪为160x160
	 */
	private void startCrop(String fileName) {
		AppLog.error("initview", "fileName：" + fileName);
		String fileUri = "file:///" + fileName;
		// Asks the system crop activity for a square 1:1 crop, scaled to 160 by 160 pixels.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.parse(fileUri), "image/*");
		intent.putExtra("crop", "true");//发送裁剪信号
		intent.putExtra("aspectX", 1);//X方向上的比例
		intent.putExtra("aspectY", 1);//Y方向上的比例
		intent.putExtra("outputX", 160);//裁剪区的宽
		intent.putExtra("outputY", 160);//裁剪区的高
		intent.putExtra("return-data", true);//是否将数据保留在Bitmap中返回
		startActivityForResult(intent, REQUEST_CROP);
	}
	
	/**
	 * onPreExecute shows the dialog, doInBackground calls saveAvatar off the UI thread, and
	 * onPostExecute passes the result to onSaveResult. A null result means the request failed.
	 */
	class SaveTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... object) {
			return saveAvatar();
		}

		@Override
		protected void onPostExecute(Object object){
			onSaveResult((JSONObject) object);
		}

		protected JSONObject saveAvatar() {
			// Only started when selectedIndex is not -1, so the array index is always 0 to 5 here.
			return ApiRequests.saveAvatar(avatarPaths[selectedIndex]);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			loadingDialog.show();
			loadingDialog.showMessage("正在保存头像...");
		}
		
		protected void onSaveResult(JSONObject object) {
			// The base onPostExecute is called from here because the override above sends every
			// result to this method.
			super.onPostExecute(object);
			if (object != null) {
				try {
					// If "path" is missing, getString throws, so there is no success message and
					// no finish; a failure message shows and the dialog still closes after 2 s.
					String path = object.getString("path");
					
					loadingDialog.showMessage("保存成功");
					AppLog.error("initview", "path：" + path);
					finish();
				} catch (Exception e) {
					loadingDialog.showMessage("保存失败");
				}
			} else {
				// A null response shows a toast instead of a dialog message, and the activity
				// stays open.
				showToast("网络错误");
			}
			// Runs on every branch, so the loading dialog never stays open.
			loadingDialog.dismissAfterDelay(2000L);
		}
	}
	
	/**
	 * Same life cycle as SaveTask, but it sends the cropped image bytes instead of a preset path.
	 */
	class ShangChuanTask extends BaseAsyncTask {

		@Override
		protected Object doInBackground(Object... object) {
			return uploadAvatar();
		}

		@Override
		protected void onPostExecute(Object object){
			onUploadResult((JSONObject)object);
		}

		protected JSONObject uploadAvatar(){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Compresses to JPEG at quality 100 in memory. The upload can only be confirmed when
			// croppedBitmap was non-null.
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] croppedData = baos.toByteArray();
			return ApiRequests.uploadAvatar(croppedData);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			loadingDialog.show();
			loadingDialog.showMessage("正在上传头像...");
		}
		
		protected void onUploadResult(JSONObject object) {
			super.onPostExecute(object);
			if (object != null) {
				try {
					String path = object.getString("path");
					
					loadingDialog.showMessage("上传成功");
					AppLog.error("initview", "path：" + path);
				} catch (Exception e) {
					loadingDialog.showMessage("上传失败");
				}
			} else {
				showToast("网络错误");
			}
			// Unlike SaveTask, this closes the activity 1.5 s after any outcome, including failure
			// or a network error.
			loadingDialog.dismissAfterDelayThen(1500L, new LoadingDialog.Callback() {
				
				@Override
				public void onDelayFinished() {
					finish();
				}
			});
		}
	}
	
}
