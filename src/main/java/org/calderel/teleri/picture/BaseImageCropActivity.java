/*
 * Base activity that hands every activity result to ImageCropHelper and meets CropCallback with
 * empty hooks, itself as host and a null crop config; subclasses override what they need.
 */
package org.calderel.teleri.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BaseImageCropActivity extends Activity implements
		CropCallback {
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImageCropHelper.handleActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCropUriReady(Uri uri) {
	}

	@Override
	public void onCropPathReady(String path) {
	}

	@Override
	public Activity getHostActivity() {
		return this;
	}

	@Override
	public CropConfig getCropConfig() {
		return null;
	}

	@Override
	public void onCropFinished() {
	}

}
