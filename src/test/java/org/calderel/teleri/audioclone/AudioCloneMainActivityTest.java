/*
 * Opens the voice-clone home screen from the Me tab's welcome card and works through its list. One
 * training task created through the SDK service beforehand shows as a single row whose action
 * reads "continue recording". The row is renamed through a dialog and then deleted, after which
 * the hint image shows and the list hides. ContextPool, ARouter, the bound-car cache and the
 * current VIN are all set before the card is clicked, because the click and the home screen rely
 * on them.
 */
package org.calderel.teleri.audioclone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.audioclone.BMAudioClone;
import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.personalcenter.view.PCWelcomeCard;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.welomevoice.VoiceEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** “我的”页进入声音克隆首页（/main/audioclone）：列表、重命名、删除后回到介绍页（后端替身） */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class AudioCloneMainActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, to undo the VoiceEnv.start made inside the
        // test.
        VoiceEnv.stop();
    }

    @Test
    public void openFromMeTabListRenameAndDelete() throws Exception {
        VoiceEnv.start("13900002301", "LCLONE0000000004");
        Application app = RuntimeEnvironment.getApplication();
        // ContextPool and ARouter are initialised with the application before the card is built,
        // because its click goes through ARouter routing.
        ContextPool.init(app);
        ARouter.init(app);
        List<TrainBean> task = new ArrayList<>();
        // The task is created with brand "oem1", an empty string, male gender, adult texts and the
        // name "小明". It is the one unfinished voice the home list is expected to show.
        BMAudioClone.getService().createTrainTask("oem1", "", Gender.Male, AudioTextType.Adult, "小明", new BMResultCallback<TrainBean>() {
            public void onSuccess(TrainBean r) { task.add(r); }
            public void onFail(ApiException e) { }
        });
        // Creation is asynchronous, and onFail is empty, so this wait only ends once the task
        // exists.
        JourneyEnv.await(() -> !task.isEmpty());
        // 我的页缓存的绑定车辆（含品牌）与当前车，克隆首页据此取品牌
        VinInfoBean car = new VinInfoBean();
        car.vin = "LCLONE0000000004";
        car.vehicleBrandCode = "oem1";
        // The cache holds a single car whose VIN matches the one set as current on the next line.
        PCHelper.updateBoundLisCache(java.util.Collections.singletonList(car));
        com.cyderen.sdk.core.BMFramework.setVin(car.vin);

        // A plain Activity hosts the card, so its click is tested without building the whole main
        // screen.
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        PCWelcomeCard card = new PCWelcomeCard(me, null);
        me.setContentView(card); // the card as the Me tab shows it
        Screens.click(card.findViewById(R.id.ll_audio_clone));
        // The card starts the screen through the application context, so the intent is read from
        // the application's shadow and not from the host activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioCloneMainActivity.class.getName(), open.getComponent().getClassName());

        AudioCloneMainActivity a = Robolectric.buildActivity(AudioCloneMainActivity.class, open).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_record);
        // The test waits for both the loaded data and the drawn RecyclerView child, because the
        // row view is read right after.
        JourneyEnv.await(() -> a.getMVoices().size() == 1 && rv.getChildCount() == 1);
        View row = rv.getChildAt(0);
        Screens.show("clone_main", a);
        // An unfinished task shows the "continue recording" action.
        assertEquals("继续录制", ((TextView) row.findViewById(R.id.tv_voice_action)).getText().toString());

        // Clicking the row reveals its rename and delete actions, which are then waited on.
        Screens.click(row);
        JourneyEnv.await(() -> rv.getChildAt(0).findViewById(R.id.tv_voice_rename).isShown());
        Screens.click(rv.getChildAt(0).findViewById(R.id.tv_voice_rename));
        // The latest dialog is the rename dialog just opened. Its text field receives the new name
        // before OK is clicked.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_voice_rename)).setText("大明");
        Screens.click(rename.findViewById(R.id.ok_tv));
        // The rename goes to the server and the list reloads, so the new name appears only after a
        // wait.
        JourneyEnv.await(() -> "大明".equals(a.getMVoices().get(0).getVoiceName()));
        assertEquals("大明", a.getMVoices().get(0).getVoiceName());

        JourneyEnv.await(() -> rv.getChildAt(0).findViewById(R.id.tv_voice_delete).isShown());
        Screens.click(rv.getChildAt(0).findViewById(R.id.tv_voice_delete));
        // Delete asks for confirmation, and the latest dialog's OK button confirms it.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        // Once the list is empty, the hint image becomes visible and the RecyclerView is set to
        // GONE.
        JourneyEnv.await(() -> a.findViewById(R.id.iv_hint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(0, a.getMVoices().size());
    }
}
