package com.wellatro.news.paikeupload.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.publishjoke.gallerywall.LocalMediaData;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotPointFloatView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.MediaPickBottomSheet;

/**
 * Job N46, the citizen reporter: the Boiling tab's publish button opens the upload page
 * (PaiKeUploadActivity) on the reporter's web page; when the page asks for media, a guest is
 * asked to bind a mobile and refused when he backs out; a signed-in user with a mobile gets the
 * picker sheet with the mixed photos-and-videos option, which opens the
 * app's gallery for as many items as the page has room for; a request past the page's own limit
 * is refused; the two pictures the gallery hands back are uploaded (with the user's upload
 * token) and the page is told their addresses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CitizenReporterTest.ShadowExifInterface.class)
public class CitizenReporterTest {
    /**
     * The host's EXIF reader: under Robolectric a file descriptor can't be duplicated, which the
     * platform's reader does first; the pictures here carry no EXIF data, so each attribute has
     * its default.
     */
    @Implements(ExifInterface.class)
    public static class ShadowExifInterface {
        @Implementation
        protected void __constructor__(FileDescriptor fd) {
        }

        @Implementation
        protected int getAttributeInt(String tag, int defaultValue) {
            return defaultValue;
        }
    }

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void uploadPageAsksForMedia() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("boiling tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Boiling") != null));
        AppRun.tapText(bar, "Boiling");
        assertTrue("publish button", AppRun.advanceUntil(() -> AppRun.find(home.findViewById(R.id.float_icon_layout), HotPointFloatView.class) != null));
        AppRun.find(home.findViewById(R.id.float_icon_layout), HotPointFloatView.class).findViewById(R.id.tv_public).performClick();
        PaiKeUploadActivity upload = (PaiKeUploadActivity) AppRun.startNext(app);
        Uri page = Uri.parse(shadowOf(upload.webFragment.webView).getLastLoadedUrl());
        assertEquals("/app/paike/paike-upload", page.getPath());

        EnhancedJsInterface bridge = (EnhancedJsInterface) shadowOf(upload.webFragment.webView).getJavascriptInterface("container");
        bridge.onCompletionOfPaiKePageLoading();
        assertTrue(upload.pageLoaded);
        // A guest has no mobile: asked to bind one; backing out refuses the media.
        bridge.multiEntrySelectMediaFiles("{\"maxCount\":6,\"remainCount\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        Activity bind = AppRun.startNext(app);
        assertTrue(bind instanceof LightMobileBindActivity);
        bind.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("实名制失败,请稍后重试～", AppRun.toastText());

        // The stand-in's first account has one.
        AppRun.signIn(app);
        bridge.multiEntrySelectMediaFiles("{\"maxCount\":6,\"remainCount\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) upload.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaPickBottomSheet).findFirst().orElse(null);
        assertNotNull("picker sheet", sheet);
        View mixed = sheet.getDialog().findViewById(R.id.tv_chose_pic_video);
        assertTrue(mixed.isShown());
        assertFalse(sheet.getDialog().findViewById(R.id.tv_chose_picture).isShown());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        sheet.dismiss();
        // The page asks for no more than it already holds: refused.
        bridge.multiEntrySelectMediaFiles("{\"maxCount\":0,\"remainCount\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经超过最大上传数了～", AppRun.toastText());

        bridge.multiEntrySelectMediaFiles("{\"maxCount\":6,\"remainCount\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        mixed = ((DialogFragment) upload.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MediaPickBottomSheet).findFirst().get()).getDialog().findViewById(R.id.tv_chose_pic_video);
        mixed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertNotNull("gallery", gallery);
        assertEquals(2, gallery.getIntExtra("max_pic_allows", -1));

        // The gallery hands back the two pictures picked; each is uploaded and the page told.
        ArrayList<LocalMediaData> picked = new ArrayList<>();
        for (String name : new String[]{"harbour.png", "market.png"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new LocalMediaData(Uri.fromFile(file), name, file.getPath(), file.length(), 273));
        }
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected_pics", picked));
        JSONArray[] shown = new JSONArray[1];
        assertTrue("uploaded", AppRun.advanceUntil(() -> {
            String js = shadowOf(upload.webFragment.webView).getLastEvaluatedJavascript();
            if (js == null || !js.startsWith("window.wellatro.paikeUploadProgress([")) {
                return false;
            }
            try {
                shown[0] = new JSONArray(js.substring(js.indexOf('('), js.lastIndexOf(')')).substring(1));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            return shown[0].length() == 2 && shown[0].optJSONObject(0).optString("image_url").endsWith("-harbour.png")
                    && shown[0].optJSONObject(1).optString("image_url").endsWith("-market.png");
        }));
        assertEquals(0, shown[0].optJSONObject(0).optInt("image_status", -1));
        assertEquals(0, shown[0].optJSONObject(1).optInt("image_status", -1));
    }
}
