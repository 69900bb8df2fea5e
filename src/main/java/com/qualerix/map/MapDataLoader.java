/*
 * Loads the map configuration in the background and exposes its floors through static lookups.
 * load starts an AsyncTask. Off the UI thread it unpacks the map package when the "init"
 * preference is 0 and stores its path. It then copies an asset and parses the JSON into MapInfo
 * and a label-to-floor index. The callback fires on the UI thread. The static getters read what
 * parseMap wrote, so they give useful data only after a successful load.
 */
package com.qualerix.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.qualerix.filter.ActivityHelper;
import com.qualerix.filter.AssetHelper;
import com.qualerix.filter.FileUtils;
import com.qualerix.location.model.FloorInfo;
import com.qualerix.location.model.MapInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class MapDataLoader {
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private static MapInfo mapInfo;
	private static Map<String,FloorInfo> floorsByLabel;
	private ObjectMapper mapper = new ObjectMapper();
	public MapDataLoader(Context ctx) {
		// The index is static, so constructing another loader discards floors indexed by an
		// earlier one.
		floorsByLabel = new HashMap<String, FloorInfo>();
		prefs = ctx.getSharedPreferences("cnf",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
	
	public static FloorInfo getFloorByLabel(String floorLabel) {
		return floorsByLabel.get(floorLabel);
	}

	public static List<FloorInfo> getFloors() {
		return mapInfo.getFloor();
	}

	/**
	 * Returns 1 once markInitialized has committed, otherwise 0; prepareMap unpacks the package
	 * whenever this is 0.
	 */
	public int isInitialized() {
		return prefs.getInt("init", 0);
	}

	public void markInitialized() {
		prefsEditor.putInt("init", 1);
		prefsEditor.commit();
	}

	private boolean parseMap(String filePath) throws IOException {
		String mapJson = FileUtils.readConfig(filePath);
		mapInfo = mapper.readValue(mapJson.getBytes(), MapInfo.class);
		// Each floor's real path becomes the config path, so FloorInfo.getRealPath yields that
		// path with the floor url appended. A repeated label overwrites the earlier floor in the
		// index.
		for (FloorInfo floor : mapInfo.getFloor()) {
			floor.setRealPath(filePath);
			floorsByLabel.put(floor.getLabel(), floor);
		}
		return mapInfo != null;
	}

	/**
	 * Load map configuration and extra package.
	 */
	public void load(final Context ctx, int packFileResourceId, LoadCallback callback) {
		new LoadTask(ctx, packFileResourceId, callback).execute("");
	}

	public interface LoadCallback {
		void onLoaded();
		void onFailed();
	}
	class LoadTask extends AsyncTask<String, Void, String>
	{
		private Context context;
		private int mapId;
		private LoadCallback callback;
		private boolean failed;

		protected String prepareMap(String... urls) {
			String filePath = null;
			try {
				// On first run the unpacked path is committed before the read below, so both
				// branches parse from the stored "path" value.
				if(isInitialized() == 0)
				{
					filePath = FileUtils.unpackAssetZip(context, mapId);
					
					prefsEditor.putString("path", filePath);
					prefsEditor.commit();
				}
				filePath = prefs.getString("path", null);
				AssetHelper.copyAsset(context,
						ActivityHelper.getStorageDir(context, false), "111");
				parseMap(filePath);
			} catch (IOException e) {
				failed = true;
				e.printStackTrace();
			}
			
			return filePath;
		}

		/**
		 * Runs on the UI thread and calls exactly one of onFailed or onLoaded.
		 */
		protected void finishLoad(String filePath) {
			if (failed) {
				callback.onFailed();
			} else {
				callback.onLoaded();
			}
			super.onPostExecute(filePath);
		}

		public LoadTask(Context ctx, int packFileResourceId, LoadCallback callback) {
			this.context = ctx;
			this.mapId=packFileResourceId;
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... urls) {
			return prepareMap(urls);
		}

		@Override
		protected void onPostExecute(String filePath) {
			finishLoad(filePath);
		}
	}
}
