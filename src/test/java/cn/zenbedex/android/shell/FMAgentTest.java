package cn.zenbedex.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device-fingerprint SDK (job S27): the app starts it with its options and gets the device
 * "black box" (Base64 JSON with the device data and any vendor advertising ids) in its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FMAgentTest {

    @Test
    public void initWithCallback_deliversBlackBoxHonouringTheOptions() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_READPHONEINFO_ENABLE, false);
        options.put(FMAgent.OPTION_STORAGE_READWRITE_ENABLE, false);
        String[] box = new String[1];
        CountDownLatch latch = new CountDownLatch(1);

        FMAgent.initWithCallback(ctx, FMAgent.ENV_PRODUCTION, options, blackBox -> {
            box[0] = blackBox;
            latch.countDown();
        });

        assertTrue(latch.await(10, TimeUnit.SECONDS));
        JSONObject json = new JSONObject(new String(Base64.decode(box[0], Base64.NO_WRAP), "UTF-8"));
        assertEquals(FMAgent.ENV_PRODUCTION, json.getString("env"));
        assertEquals(ctx.getPackageName(), json.getString("pkg"));
        assertFalse(json.has("androidId"));
    }
}
