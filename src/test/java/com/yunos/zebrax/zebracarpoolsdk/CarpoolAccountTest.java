/*
 * Exercises the carpool driver's account flows through Robolectric screens: a confirmed passenger
 * becoming a listed order with its income, driver certification and its photo checks, a plate
 * mismatch, and account cancellation. Helpers chain screens by clicking a view and building the
 * activity the previous screen started, found through CarpoolJobsTest.next, and use waitUntil for
 * answers from the backend. accountCentre, photograph, confirm and pick are shared so that certify
 * can walk both certification steps. Each photo carries its printed lines in a JPEG comment
 * segment as well as drawn on the image, and the later dialogs check the name, expiry date and
 * plate those lines hold.
 */
package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.BACKEND;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.enter;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDemandDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.AccountCenterActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CameraCropActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CancellationActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.DriverAuthActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.IncomeDetailActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.OrderListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.UserMenuActivity;

import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CarpoolAccountTest {

    /** Taking a passenger makes an order: it is listed, and its fare shows in the income detail. */
    @Test
    public void acceptedDemandBecomesOrderWithIncome() throws Exception {
        enter("13900001821", true);
        // The fare given here, 23.5, is the figure later expected as the total income.
        String demand = BACKEND.addCarpoolDemand("李先生", "120.06,30.27", "文三路", "120.02,30.28", "仓前",
                System.currentTimeMillis(), 23.5);
        CarpoolJobsTest.publish();
        // The backend pushes the invitation. confirmPassenger is only called once the trip detail
        // holds the demand, so it acts on a known demand.
        BACKEND.carpoolPassenger(demand, "INVITE");
        waitUntil(() -> TripManager.getInstance().tripDetail.containDemand(demand)); // 确认同行 answers an invitation
        TripManager.getInstance().confirmPassenger(demand);
        OrderListActivity[] list = new OrderListActivity[1];
        // The order list is rebuilt on each try, because a screen built before the order exists
        // would keep showing an empty list.
        waitUntil(() -> {
            list[0] = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            CarpoolTestSupport.later();
            return list[0].mRecyclerView.getAdapter().getItemCount() > 0;
        });
        androidx.recyclerview.widget.RecyclerView rv = list[0].mRecyclerView;
        androidx.recyclerview.widget.RecyclerView.Adapter ad = rv.getAdapter();
        // The first row is created and bound by hand rather than laid out, so its state text can
        // be read without a measured RecyclerView.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0);
        assertEquals("进行中", ((com.yunos.zebrax.zebracarpoolsdk.ui.view.OrderItemRecyclerView) row).mOrderStateTv.getText().toString());
        DemandDetail[] d = new DemandDetail[1];
        // onError leaves d[0] null, so the wait below never succeeds when the fetch fails.
        TripManager.getInstance().getDemandDetail(demand, new GetDemandDetailCallback() {
            @Override
            public void onGetDemandDetail(DemandDetail detail) {
                d[0] = detail;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitUntil(() -> d[0] != null);
        // The intent carries what the income screen reads: the fee items as a Serializable
        // ArrayList and the first item's amount as the total. With one demand there is one fee
        // item, so the total reads 23.5 and the list has one row.
        ArrayList<OrderFeeItem> fees = new ArrayList<>(d[0].getFeeDetail());
        Intent i = new Intent().putExtra("incomes", (Serializable) fees).putExtra("total", fees.get(0).getAmount());
        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class, i).setup().get();
        assertEquals("23.5", income.binding.tvTotalIncome.getText().toString());
        assertEquals(1, income.binding.incomeDetailList.getAdapter().getCount());
    }

    /** The account centre, opened from the user menu's avatar. */
    static AccountCenterActivity accountCentre() {
        return accountCentre(Robolectric.buildActivity(CarpoolMainActivity.class).setup().get());
    }

    /**
     * Goes from the head icon to the user menu, then from its header icon to the account centre.
     * Each screen is handed to Screens.show only after its data has loaded. The method declares no
     * checked exceptions, so show's exceptions are rethrown as AssertionErrors.
     */
    static AccountCenterActivity accountCentre(CarpoolMainActivity main) {
        CarpoolTestSupport.later();
        Screens.click(main.bindingView.headIcon);
        UserMenuActivity menu = Robolectric.buildActivity(UserMenuActivity.class, CarpoolJobsTest.next(main, "UserMenuActivity")).setup().get();
        // An adapter on the list and a non-empty user name together mean the user info has
        // arrived.
        waitUntil(() -> menu.mUserInfoList.getAdapter() != null && menu.mUserName.getText().length() > 0);
        try {
            org.calderel.teleri.start.Screens.show("carpool_user_menu", menu);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        CarpoolTestSupport.later();
        Screens.click(menu.mHeaderIcon);
        AccountCenterActivity account = Robolectric.buildActivity(AccountCenterActivity.class,
                CarpoolJobsTest.next(menu, "AccountCenterActivity")).setup().get();
        waitUntil(() -> account.accountInfo != null && account.binding.tvUserHistory.getText().length() > 0);
        try {
            java.util.List<String> texts = org.calderel.teleri.start.Screens.show("carpool_account_centre", account);
            // No shown text may contain "null", which would mean a field was rendered from a
            // missing value.
            org.junit.Assert.assertFalse(texts.toString(), texts.toString().contains("null"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return account;
    }

    /** Driver authentication from the account centre's edit: the next step needs both licence photos, and says so. */
    @Test
    public void driverAuthNeedsLicencePhotos() throws Exception {
        enter("13900001823", true);
        AccountCenterActivity account = accountCentre();
        CarpoolTestSupport.later();
        Screens.click(account.binding.tvVehicleEdit);
        com.yunos.zebrax.zebracarpoolsdk.ui.DriverAuthActivity a = Robolectric.buildActivity(
                com.yunos.zebrax.zebracarpoolsdk.ui.DriverAuthActivity.class, CarpoolJobsTest.next(account, "DriverAuthActivity")).setup().get();
        android.view.View next = a.findViewById(R.id.auth_next);
        Screens.click(next);
        assertEquals("请先拍摄驾驶证照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The tag on a slot view marks its photo as taken. Marking only the front still gives the
        // same toast, because the back photo is required too.
        a.findViewById(R.id.driver_auth_front).setTag(true);
        CarpoolTestSupport.later();
        org.robolectric.shadows.ShadowToast.reset();
        Screens.click(next);
        assertEquals("请先拍摄驾驶证照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the vehicle step names the first missing photo, then the model
        a = Robolectric.buildActivity(a.getClass(), new Intent().putExtra("step", 2)).setup().get();
        CarpoolTestSupport.later();
        Screens.click(a.findViewById(R.id.auth_next));
        assertEquals("行驶证正页正面照片未拍摄", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With all four vehicle photos marked, the first missing item becomes the vehicle model.
        for (int id : new int[]{R.id.iv_vehicle_auth_front, R.id.iv_vehicle_auth_back, R.id.iv_vehicle_auth_sub, R.id.iv_vehicle_auth_pic})
            a.findViewById(id).setTag(true);
        CarpoolTestSupport.later();
        Screens.click(a.findViewById(R.id.auth_next));
        assertEquals("车辆型号未选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Cancelling the account (account centre → 注销): with a trip still running the server's reason shows; otherwise it is done. */
    @Test
    public void accountCancellation() throws Exception {
        enter("13900001822", true);
        CarpoolJobsTest.publish();
        AccountCenterActivity account = accountCentre();
        CarpoolTestSupport.later();
        // This click must open CancellationActivity, since next looks that activity up.
        Screens.click(account.binding.tvAlipayUnbind);
        CancellationActivity c = Robolectric.buildActivity(CancellationActivity.class, CarpoolJobsTest.next(account, "CancellationActivity")).setup().get();
        TextView text = c.bindingView.zebraxTextview;
        // The button asks for confirmation first; the cancellation request goes out only after the
        // dialog's positive button is tapped.
        Screens.click(c.bindingView.zebraxButton);
        CarpoolTestSupport.later();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.dialogPositiveBtn));
        waitUntil(() -> text.getText().toString().contains("您还有未完成的行程"));
        // Once the reason is shown, the button becomes an acknowledgement.
        assertEquals("我知道了", c.bindingView.zebraxButton.getText().toString());
        // a user with no trip running is let go
        enter("13900001824", true);
        // The second user's cancellation screen is built directly, without going through the
        // account centre.
        CancellationActivity c2 = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        Screens.click(c2.bindingView.zebraxButton);
        CarpoolTestSupport.later();
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveBtn));
        waitUntil(() -> c2.bindingView.zebraxTextview.getText().toString().contains("账号已注销成功"));
    }

    /** A photo of a licence page or the car, with its printed lines (what the camera sees) in its JPEG comment. */
    static byte[] photo(String... lines) throws Exception {
        // The image is 480×300, with each line drawn at x 16 and baseline 36 + 30·i; for example,
        // three lines sit at 36, 66 and 96.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(480, 300, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        canvas.drawColor(0xFFE9F0E4);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(0xFF222222);
        paint.setTextSize(22);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 16, 36 + 30 * i, paint);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
        // The text is the lines joined by newlines, in UTF-8.
        byte[] img = jpeg.toByteArray(), text = String.join("\n", lines).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(img, 0, 2); // SOI, then a comment segment
        // A JPEG comment segment is the FF FE marker followed by a two-byte big-endian length that
        // counts itself: 10 text bytes give 00 0C. The length field holds at most 65535, so the
        // text must stay under 65534 bytes.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
        out.write(text);
        // The segment sits right after the two start-of-image bytes, ahead of the encoder's own
        // segments, which follow unchanged.
        out.write(img, 2, img.length - 2);
        return out.toByteArray();
    }

    /** Taps a photo slot; the camera-and-crop screen's answer is the photo, in the file of its kind (1-6). */
    static void photograph(DriverAuthActivity auth, int slot, String... lines) throws Exception {
        CarpoolTestSupport.later();
        Screens.click(auth.findViewById(slot));
        // The tap must have started CameraCropActivity for a result, and its request code selects
        // the photo kind.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(CameraCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // the kind's file is fixed when the SDK's paths load (under the first test's data folder here)
        String path = new String[]{AuthUtil.DRIVER_LICENSE_FRONT_PIC, AuthUtil.DRIVER_LICENSE_BACK_PIC, AuthUtil.VEHICLE_LICENSE_FRONT_PIC,
                AuthUtil.VEHICLE_LICENSE_BACK_PIC, AuthUtil.VEHICLE_LICENSE_SUB_PIC, AuthUtil.CAR_PIC}[crop.requestCode - 1];
        new java.io.File(path).getParentFile().mkdirs();
        java.nio.file.Files.write(java.nio.file.Paths.get(path), photo(lines));
        // The result is delivered as the crop screen would send it, with the written file's path
        // under image_path.
        shadowOf(auth).receiveResult(crop.intent, CameraCropActivity.RESULT_CAPTURED, new Intent().putExtra("image_path", path));
    }

    /** The first dialog after the given one that shows the view: its positive button is tapped; returns it. */
    static Dialog confirm(int shows, Dialog after) {
        // Waits for a showing latest dialog that holds the given view and is not the one passed
        // in. A chained confirm therefore finds the next dialog rather than the one just tapped;
        // passing null accepts any dialog that qualifies.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(shows) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        CarpoolTestSupport.later();
        Screens.click(d.findViewById(R.id.dialogPositiveBtn));
        return d;
    }

    /** Picks a row of the latest bottom dialog's list. */
    static void pick(int list, String row) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(list) != null);
        android.widget.ListView rows = ShadowDialog.getLatestDialog().findViewById(list);
        CarpoolTestSupport.later();
        // Rows are matched with equals against the adapter's items, so the items must equal the
        // row strings; a row that is absent fails with "not offered".
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (row.equals(rows.getAdapter().getItem(i))) {
                CarpoolTestSupport.tapRow(rows, i);
                return;
            }
        throw new AssertionError(row + " not offered");
    }

    /** Certifies licence and car from the account centre's 编辑: photos, the read fields confirmed, the face check. */
    static void certify() throws Exception {
        // Certifies with the vehicle licence's own plate, so the screen must close with the pass
        // toast.
        DriverAuthActivity auth = certify("浙A3K8P2");
        waitUntil(auth::isFinishing);
        assertEquals("车主认证通过", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The certification steps with the car photographed showing this plate; returns the screen after the last confirm. */
    static DriverAuthActivity certify(String carPlate) throws Exception {
        return certify(accountCentre(), carPlate);
    }

    static DriverAuthActivity certify(AccountCenterActivity account, String carPlate) throws Exception {
        CarpoolTestSupport.later();
        Screens.click(account.binding.tvVehicleEdit);
        DriverAuthActivity auth = Robolectric.buildActivity(DriverAuthActivity.class, CarpoolJobsTest.next(account, "DriverAuthActivity")).setup().get();
        // The two driver licence photos supply the name and expiry date that the read-fields
        // dialog is checked against below.
        photograph(auth, R.id.driver_auth_front, "中华人民共和国机动车驾驶证", "证号:330106198805124417", "姓名:陈明",
                "住址:杭州市西湖区文三路90号", "初次领证日期:2012-03-15", "准驾车型:C1", "有效期限:2018-03-15至2028-03-15");
        photograph(auth, R.id.driver_auth_back, "驾驶证副页", "档案编号:330100512345");
        org.calderel.teleri.start.Screens.show("carpool_driver_auth", auth);
        CarpoolTestSupport.later();
        Screens.click(auth.findViewById(R.id.auth_next));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.name) != null
                && "陈明".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText()));
        assertEquals("2028-03-15", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.expired)).getText().toString());
        // Accepts the read fields. The face check dialog is then found only as the next dialog
        // after that one that has a positive button.
        Dialog read = confirm(R.id.name, null); // the read licence is right
        confirm(R.id.dialogPositiveBtn, read); // 实人认证: the face check
        View vehicle = auth.findViewById(R.id.vehicle_license_container);
        // The vehicle step appears only after the face check is confirmed.
        waitUntil(vehicle::isShown);
        photograph(auth, R.id.iv_vehicle_auth_front, "中华人民共和国机动车行驶证", "号牌号码:浙A3K8P2", "车辆类型:小型轿车",
                "所有人:陈明", "使用性质:非营运", "品牌型号:大众汽车牌SVW71810", "车辆识别代号:LSVAU2180N2123456",
                "发动机号码:D73519", "注册日期:2021-06-08", "发证日期:2021-06-08");
        photograph(auth, R.id.iv_vehicle_auth_back, "行驶证正页反面", "检验记录:检验有效期至2025年06月");
        photograph(auth, R.id.iv_vehicle_auth_sub, "行驶证副页", "号牌号码:浙A3K8P2", "档案编号:330100887766", "核定载人数:5人");
        // Only the car photo takes the given plate; the vehicle licence front and sub page always
        // show the same plate.
        photograph(auth, R.id.iv_vehicle_auth_pic, carPlate, "号牌号码:" + carPlate);
        CarpoolTestSupport.later();
        // Model and colour are chosen by clicking the parent of their text views, which opens a
        // bottom dialog list for pick.
        Screens.click(((View) auth.findViewById(R.id.tv_auth_vehicle_model).getParent()));
        pick(R.id.listVhicleModel, "大众 帕萨特");
        CarpoolTestSupport.later();
        Screens.click(((View) auth.findViewById(R.id.tv_auth_vehicle_color).getParent()));
        pick(R.id.listColor, "白色");
        org.calderel.teleri.start.Screens.show("carpool_vehicle_auth", auth);
        CarpoolTestSupport.later();
        Screens.click(auth.findViewById(R.id.auth_next));
        // The plate dialog is expected to show the vehicle licence's plate whatever carPlate is.
        // The method returns after confirming it and leaves the outcome to its callers.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.plateNum) != null
                && "浙A3K8P2".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.plateNum)).getText()));
        confirm(R.id.plateNum, null);
        return auth;
    }

    /** A car photo whose plate is not the licence's: the car is not certified, the screen stays and says why. */
    @Test
    public void carOfAnotherPlateIsNotCertified() throws Exception {
        enter("13900001826", true);
        DriverAuthActivity auth = certify("浙B00001");
        // A mismatched plate raises a toast naming the mismatch and leaves the screen open.
        waitUntil(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("车辆照片的车牌与行驶证不符"));
        assertEquals(false, auth.isFinishing());
        // After updateUserInfo the account's car state is expected to become AUDIT_UNPASS, with no
        // car certification.
        AccountManager.getInstance().updateUserInfo(null);
        waitUntil(() -> "AUDIT_UNPASS".equals(AccountManager.getInstance().getAccountInfo().getUserInfo().getCarCertifyState()));
        assertEquals(false, AccountManager.getInstance().getAccountInfo().getUserInfo().isCarCertification());
    }

}
