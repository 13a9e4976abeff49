/*
 * Robolectric tests drive the bind-car screen one step at a time against the test back end. Each
 * test signs in a different phone through BindCarTestSupport before it builds the activity. Steps
 * are found by the class-name tags their fragments are added under, and the answers to
 * asynchronous requests are awaited with waitUntil, which keeps idling the main looper. The tests
 * cover a bind by VIN through the identity checks to the PIN step, local field validation, and an
 * album pick whose content row has no file path.
 */
package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindCarMainActivityTest {

    /**
     * Looks the vehicle step up by the class-name tag it is added under. The result is null when
     * no fragment holds that tag.
     */
    static BindCarVerifyVehiclesFragment vehicleStep(BindCarMainActivity a) {
        return (BindCarVerifyVehiclesFragment) a.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyVehiclesFragment.class.getName());
    }

    /**
     * Bind by VIN: the vehicle step binds the car on the server (it is in the user's car list), the
     * identity step checks name and ID, then the real-person check passes and the PIN step follows.
     */
    @Test
    public void bindByVinThenIdentityChecksThenPinStep() throws Exception {
        // The returned access token is kept for the direct vinlist query below, which checks the
        // bind on the server rather than in the activity.
        String token = BindCarTestSupport.signIn("13900000402");
        BindCarMainActivity a = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = vehicleStep(a);
        f.mEdtVin.setText("LSJA24U39MS000402");
        f.mEdtFdj.setText("123456");
        // The bind request answers asynchronously, so the test waits until the identity step's
        // fragment appears under its tag and only then asserts.
        Screens.click(f.mBtnNext);
        waitUntil(() -> a.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyIdentityFragment.class.getName()) != null);
        assertEquals("LSJA24U39MS000402", a.getVin());
        // Asks the server itself, with the user's token, whether the VIN is now in the car list,
        // so the check does not rest on state the activity holds.
        assertTrue(BindCarTestSupport.post("method=zebra.carcloud.mobile.app.vinlist.get&token=" + token)
                .contains("LSJA24U39MS000402"));

        BindCarVerifyIdentityFragment id = (BindCarVerifyIdentityFragment) a.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyIdentityFragment.class.getName());
        // The name is still empty, so nextStep must refuse and show the name error even though the
        // ID text is the one accepted later.
        id.edt_id.setText("11010519491231002X");
        assertFalse(id.nextStep());
        assertEquals(View.VISIBLE, id.tv_name_error.getVisibility());
        id.edt_name.setText("张三");
        // With a name set, an ID that differs only in its last character is refused and the card
        // error shows instead.
        id.edt_id.setText("110105194912310021");
        assertFalse(id.nextStep());
        assertEquals(View.VISIBLE, id.tv_card_error.getVisibility());
        // Putting the first ID back lets nextStep return true. The real-person check then runs,
        // and the PIN step is awaited.
        id.edt_id.setText("11010519491231002X");
        assertTrue(id.nextStep());
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(BindCarSetPINFragment.class.getName()) != null);
        // The activity keeps the checked name for the steps that follow.
        assertEquals("张三", a.getBindCarName());
    }

    /** A malformed VIN shows the format message and sends nothing. */
    @Test
    public void wrongVinShowsItsMessage() throws Exception {
        BindCarTestSupport.signIn("13900000403");
        BindCarMainActivity a = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = vehicleStep(a);
        // The VIN ends in the letter I. The format error is asserted right after setText with no
        // click, so validation runs as the field changes.
        f.mEdtVin.setText("LSJA24U39MS00040I");
        TextView error = f.mTvVinError;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.bindcar_vin_format_error), error.getText().toString());
        // A two-character value in the second field makes nextStep return false and show that
        // field's error.
        f.mEdtFdj.setText("12");
        assertFalse(f.nextStep());
        assertEquals(View.VISIBLE, f.mTvFdjError.getVisibility());
    }

    /** An album app that keeps its pictures online: its rows have a name but no file path ("_data"). */
    public static class CloudAlbum extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Answers every query with one row that holds only DISPLAY_NAME, whatever projection is
         * asked for, so a reader of the "_data" column finds no path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"licence.jpg"});
            return cursor;
        }
        public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A licence photo picked where no file path is given: the vehicle step stays, its photo slot still empty. */
    @Test
    public void licencePhotoWithoutFilePathKeepsTheVehicleStep() throws Exception {
        BindCarTestSupport.signIn("13900000404");
        BindCarMainActivity a = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = vehicleStep(a);
        Robolectric.setupContentProvider(CloudAlbum.class, "cloud.album");
        // Tapping the empty slot opens the add-photo popup. pickFromAlbum then taps its gallery
        // entry and answers the pick request with RESULT_OK and this Uri.
        Screens.click(f.mImvUploadPic.imv_default);
        BindCarTestSupport.pickFromAlbum(a, f.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery,
                Uri.parse("content://cloud.album/photos/1"));
        // The activity must survive a result it cannot turn into a file, and the slot must still
        // show its default image.
        assertFalse(a.isFinishing());
        assertTrue(f.mImvUploadPic.imv_default.isShown());
    }
}
