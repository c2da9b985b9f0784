package com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity;

import static app.core.CastDialogFragmentTest.idleUntil;
import static org.junit.Assert.assertSame;

import android.content.Context;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The cast guide overlay plays the Lottie guide that fits the phone's maker. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    private static void playsGuide(String asset) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TutorialActivity screen = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        LottieAnimationView guide = screen.findViewById(R.id.lottieGuide);
        idleUntil(() -> guide.getComposition() != null, "the guide " + asset + " loads");
        assertSame(LottieCompositionFactory.fromAssetSync(app, asset).getValue(), guide.getComposition());
    }

    // Most phones get the cast-button guide; Xiaomi and Realme phones (maker or brand) get their own
    @Test
    public void guidePerDevice() throws Exception {
        playsGuide("tooltip_cast.lottie");
        ShadowBuild.setManufacturer("Xiaomi");
        playsGuide("tooltip_xiaomi_realmi.lottie");
        ShadowBuild.setManufacturer("OPPO");
        ShadowBuild.setBrand("realme");
        playsGuide("tooltip_xiaomi_realmi.lottie");
    }
}
