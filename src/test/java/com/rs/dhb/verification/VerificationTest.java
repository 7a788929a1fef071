package com.rs.dhb.verification;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.rs.dhb.R;
import com.rs.dhb.me.activity.MeScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name and business-licence verification. The ID-card capture and the OCR service are not
 * available here, so neither screen gets the fields it needs, and nothing is submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void signIn() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        MeScreens.stop();
    }

    @Test
    public void theLicenceScreenTakesNoPhotoWithoutAnOcrTokenAndSubmitsNothingUnread() throws Exception {
        CheckLicenseActivity screen = Robolectric.buildActivity(CheckLicenseActivity.class).setup().get();
        waitFor(() -> "no OCR service is available".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.rl_business_f).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // a photo that comes back anyway is read through the OCR service, which answers with an error
        screen.onActivityResult(123, Activity.RESULT_OK, null);
        waitFor(() -> "照片不够清晰，请重新拍照识别".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("照片不够清晰，请重新拍照识别", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIdCardScreenKeepsSubmitBlockedWhenTheCaptureFails() throws Exception {
        CheckIdCardActivity screen = Robolectric.buildActivity(CheckIdCardActivity.class).setup().get();
        screen.findViewById(R.id.rl_id_f).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传身份证信息面", ShadowToast.getTextOfLatestToast());
    }
}
