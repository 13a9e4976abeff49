/*
 * Checks that MainPresenter passes an error to its view when activation is asked for a voice whose
 * training task was only just created. An anonymous view copies list results into voices and error
 * messages into errors, and the test waits on these lists after each presenter call. The presenter
 * is driven only through getVoiceList and activateVoice. The fields are instance fields, and JUnit
 * creates a new instance for each test, so both lists start empty.
 */
package org.calderel.teleri.audioclone;

import static org.junit.Assert.assertEquals;

import com.cyderen.sdk.audioclone.BMAudioClone;
import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.cyderen.sdk.audioclone.bean.TrainBean;
import com.cyderen.sdk.audioclone.bean.VoiceBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;

import org.calderel.teleri.audioclone.presenter.MainContract;
import org.calderel.teleri.audioclone.presenter.MainPresenter;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.welomevoice.VoiceEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** 声音克隆首页：未训练完成的声音不能在车上启用（后端替身） */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceListPresenterTest {
    /**
     * Replaced in full by each list result, so it always mirrors the presenter's last load.
     */
    private final List<VoiceBean> voices = new ArrayList<>();
    /**
     * Collects the message of every exception passed to onApiException, in arrival order.
     */
    private final List<String> errors = new ArrayList<>();

    @After
    public void tearDown() {
        // Undoes the VoiceEnv.start made inside the test, even when the test fails.
        VoiceEnv.stop();
    }

    @Test
    public void untrainedVoiceCannotBeUsedOnTheCar() throws Exception {
        VoiceEnv.start("13900002201", "LCLONE0000000003");
        List<TrainBean> task = new ArrayList<>();
        // The task is created with brand "oem1", an empty string, male gender, adult texts and an
        // empty name. Its task id is the id passed to activation below.
        BMAudioClone.getService().createTrainTask("oem1", "", Gender.Male, AudioTextType.Adult, "", new BMResultCallback<TrainBean>() {
            public void onSuccess(TrainBean r) { task.add(r); }
            public void onFail(ApiException e) { }
        });
        JourneyEnv.await(() -> !task.isEmpty());
        String id = task.get(0).getTaskId();

        MainPresenter p = new MainPresenter();
        p.setView(new MainContract.View() {
            public void onGetVoiceListSuccess(List<? extends VoiceBean> v) { voices.clear(); voices.addAll(v); }
            // Deleting or renaming reloads the list, so voices stays up to date after those calls.
            public void onDeleteVoiceSuccess(boolean ok) { p.getVoiceList(); }
            public void onUpdateVoiceNameSuccess(boolean ok) { p.getVoiceList(); }
            public void onActivateVoiceSuccess(boolean ok) { }
            public void onApiException(Throwable t) { errors.add(t.getMessage()); }
            public void showLoading() { }
            public void showLoading(String msg) { }
            public void dismissLoading() { }
            public void showToast(int resId) { }
            public void showToast(String msg) { }
        });
        p.getVoiceList();
        JourneyEnv.await(() -> voices.size() == 1);
        // The listed status reads ACTIVE, yet activation of the same id below is still refused.
        assertEquals("ACTIVE", voices.get(0).getVoiceStatus());

        ArrayList<String> vins = new ArrayList<>();
        vins.add("LCLONE0000000003");
        // Activation is asked for the task id on a single VIN.
        p.activateVoice(id, vins);
        JourneyEnv.await(() -> !errors.isEmpty());
        // The message passed to onApiException is the server's refusal text, and it is the first
        // error recorded.
        assertEquals("声音尚未创建完成", errors.get(0));
    }
}
