/*
 * Helpers for an AMap screen: copying a bundled style file from assets into app storage and
 * turning it on for a map, converting coordinates, asking the system LocationManager whether
 * location providers are on, and prompting the user with a dialog that can open the location
 * settings. showGPSDialog calls enterGPSSetting when its right button is pressed, and both return
 * early for a null or finishing activity, so no dialog or screen is started for a dead activity.
 */
package org.calderel.teleri.amap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class AMapUtil {
	/**
	 * 设置地图个性化样式
	 * @param context
	 * @param aMap
	 */
	public static void setMapCustomStyleFile(Context context,AMap aMap) {
        String styleName = "amap_mapstyle.data";
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
        	filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + File.separator + styleName);
            // The asset is copied only when the private file is absent or empty, so later calls
            // reuse the copy already on disk.
            if (!file.exists() || file.length() == 0) {
                inputStream = context.getAssets().open(styleName);
                if (inputStream != null) {
                    // The buffer is sized from available() and filled by a single read call, then
                    // written out in one write.
                    byte[] b = new byte[inputStream.available()];
                    inputStream.read(b);
                    String filename = filePath + File.separator + styleName;
                    file  = new File(filename);
                    // Reaching this point means the file is missing or empty, so any empty file
                    // left over is replaced by a new one before writing.
                    if (file.exists()) {
                    	file.delete();
                    }
                    file.createNewFile();

                    outputStream = new FileOutputStream(file);
                    outputStream.write(b);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(inputStream != null){
                    inputStream.close();
                }
                if(outputStream != null){
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This runs after the try block whether or not the copy succeeded, then custom styling is
        // switched on.
        aMap.setCustomMapStylePath(filePath + File.separator + styleName);
        aMap.setMapCustomEnable(true);
    }
	
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}
	
	/**
	 * 是否开启GPS
	 * @return
	 */
	public static boolean isOpenGps() {
		boolean result = false;
		LocationManager lm = (LocationManager) ContextPool.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider counts here, and network location is ignored, unlike
		// isLocationService.
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps) {
			result = true;
		}
		return result;
	}

	/**
	 * 定位服务是否开启(包括GPS和网络)
	 * @return
	 */
	public static boolean isLocationService() {
		boolean result = false;
		LocationManager lm = (LocationManager) ContextPool.getApplication().getSystemService(Context.LOCATION_SERVICE);
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// Either provider is enough: for example, GPS off with network on gives true.
		if (gps || network) {
			result = true;
		}
		return result;
	}

	/**
	 * 调到GPS设置界面
	 */
	public static void enterGPSSetting(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		try {
			// The calling activity gets request code 200 in onActivityResult for whichever
			// settings screen opened.
			activity.startActivityForResult(intent, 200); //此为设置成功之后返回本界面
		} catch (ActivityNotFoundException ex) {
			// 没有定位设置界面时改为打开系统设置
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				activity.startActivityForResult(intent, 200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 弹出定位服务未开启的提示对话框，可跳转到设置界面
	 */
	public static void showGPSDialog (final Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return;
		}

		NormalDialog dialog = new NormalDialog(activity, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "去设置"}, null);
		dialog.setDialogTitle("定位服务未开启");
		dialog.setCancelable(false);
		dialog.setDialogContent("请在系统设置中开启定位服务");
		// The second label pairs with onRightClick, which opens location settings, while
		// onLeftClick adds no action of its own.
		dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {

			@Override
			public void onRightClick() {
				enterGPSSetting(activity);
			}

			@Override
			public void onLeftClick() {
			}
		});
		dialog.show();
	}
}
