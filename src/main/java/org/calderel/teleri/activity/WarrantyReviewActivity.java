/*
 * Shows the image file named by the "warranty_path" intent extra, turned upright by its EXIF
 * orientation. The change button and the title bar hand their clicks to listener classes that
 * receive this activity. The decoded bitmap is held for the activity's lifetime and recycled in
 * onDestroy.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;

import org.calderel.teleri.R;
import org.calderel.teleri.widget.ZXQTitleBar;

public class WarrantyReviewActivity extends Activity {

	private ImageView warrantyImage;
	private Button changeButton;
	private Bitmap warrantyBitmap;
	private final int sampleSize = 3;
	private ZXQTitleBar titleBar;

	/**
	 * Maps the EXIF orientation to a clockwise angle. A missing tag defaults to normal, and a read
	 * error or any other orientation, such as a mirrored one, gives 0.
	 */
	private int readExifRotation(String filePath) {
		int degree = 0;
		try {
			ExifInterface orientationExif = new ExifInterface(filePath);
			int orientation = orientationExif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, 1);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns a rotated copy and recycles the source, unless the copy is the same object. If
	 * memory runs out, the source is returned unchanged.
	 */
	public static Bitmap rotateBitmap(Bitmap b, int degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);

		Bitmap b2 = null;
		try {
			b2 = Bitmap
					.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
		} catch (OutOfMemoryError ex) {
			/* ignore */
		}
		if (b2 != null) {
			if (b != b2) {
				b.recycle();
			}
			return b2;
		} else {
			return b;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warranty_review);
		titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
		titleBar.setOnImageButtonClickListener(new WarrantyReviewTitleBarClickListener(this));
		String path = getIntent().getStringExtra("warranty_path");
		int degree = readExifRotation(path);
		// The angle is read from the file's EXIF data, not from the bitmap, so it is taken before
		// decoding. decodeFile returns null if the file cannot be decoded, and the image view is
		// then given null.
		warrantyBitmap = BitmapFactory.decodeFile(path);
		if (warrantyBitmap != null) {
			warrantyBitmap = rotateBitmap(warrantyBitmap, degree);
		}
		warrantyImage = (ImageView) findViewById(R.id.imv_warranty);
		warrantyImage.setImageBitmap(warrantyBitmap);

		changeButton = (Button) findViewById(R.id.btn_change);
		changeButton.setOnClickListener(new ChangeClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the pixel memory at once; clearing the field prevents a second recycle.
		if (warrantyBitmap != null) {
			warrantyBitmap.recycle();
			warrantyBitmap = null;
		}
	}

}
