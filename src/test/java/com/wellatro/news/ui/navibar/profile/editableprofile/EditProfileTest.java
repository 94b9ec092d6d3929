package com.wellatro.news.ui.navibar.profile.editableprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Edit my profile": from settings, the profile editor shows the signed-in account's rows; a
 * nickname too short is refused, a new one is sent for approval; a new gender is saved
 * and shows on its row; an introduction over 60 characters is refused, a shorter one is sent for
 * approval; a birthday turned on a year on the picker and a city found by its first letters in the
 * bundled city list are saved and show on their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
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
    public void nicknameAndGenderSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        Activity settings = AppRun.openSettings(app, home);
        settings.findViewById(R.id.edit_profile_container).performClick();
        EditProfilePageActivity editor = (EditProfilePageActivity) AppRun.startNext(app);
        assertTrue("the account's nickname", AppRun.shownTexts(editor.getWindow().getDecorView()).contains("Alice"));

        editor.findViewById(R.id.edit_nickname).performClick();
        NicknameEditActivity nickname = (NicknameEditActivity) AppRun.startNext(app);
        EditText input = nickname.findViewById(R.id.nickname);
        input.setText("Al");
        AppRun.tapText(nickname.getWindow().getDecorView(), nickname.getString(R.string.save));
        assertTrue("the length warning", AppRun.advanceUntil(() -> nickname.getString(R.string.nickname_length_warning).equals(AppRun.toastText())));
        assertFalse("a nickname too short is refused", nickname.isFinishing());
        input.setText("Alice Reader");
        AppRun.tapText(nickname.getWindow().getDecorView(), nickname.getString(R.string.save));
        assertTrue("sent for approval", AppRun.advanceUntil(nickname::isFinishing));

        editor.findViewById(R.id.edit_gender).performClick();
        EditGenderActivity gender = (EditGenderActivity) AppRun.startNext(app);
        gender.findViewById(R.id.man).performClick();
        assertTrue("gender saved", AppRun.advanceUntil(gender::isFinishing));
        assertTrue("shown on its row", AppRun.advanceUntil(() -> AppRun.shownTexts(editor.findViewById(R.id.edit_gender))
                .contains(EditGenderActivity.MAN)));

        editor.findViewById(R.id.edit_introductiom).performClick();
        IntroductionEditActivity intro = (IntroductionEditActivity) AppRun.startNext(app);
        EditText text = intro.findViewById(R.id.nickname);
        text.setText("Reads the tech pages first and then the sports pages and then the city column, daily.");
        AppRun.tapText(intro.getWindow().getDecorView(), intro.getString(R.string.save));
        assertEquals("over 60 characters is refused", intro.getString(R.string.profile_introduciton_length_warning), AppRun.toastText());
        assertFalse(intro.isFinishing());
        text.setText("Writes about the new metro lines.");
        AppRun.tapText(intro.getWindow().getDecorView(), intro.getString(R.string.save));
        assertTrue("sent for approval", AppRun.advanceUntil(intro::isFinishing));
        assertEquals(intro.getString(R.string.intro_wait_for_approval), AppRun.toastText());

        editor.findViewById(R.id.edit_birthday).performClick();
        EditBirthDayActivity birthday = (EditBirthDayActivity) AppRun.startNext(app);
        NumberPicker year = birthday.pickerView.wheels[0];
        assertEquals("the picker opens on the stored birthday", 1990, year.getValue());
        // A finger drags the year wheel up by one row.
        long t = SystemClock.uptimeMillis();
        float x = year.getWidth() / 2f;
        float y = year.getHeight() * 0.8f;
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y - i * year.getHeight() / 9f, 0));
        }
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 4 * year.getHeight() / 9f, 0));
        assertTrue("the year wheel turns on", AppRun.advanceUntil(() -> year.getValue() == 1991));
        AppRun.tapText(birthday.getWindow().getDecorView(), birthday.getString(R.string.save));
        assertTrue("birthday saved", AppRun.advanceUntil(birthday::isFinishing));
        assertTrue("shown on its row", AppRun.advanceUntil(() -> AppRun.shownTexts(editor.findViewById(R.id.edit_birthday))
                .contains("1991-04-12")));

        editor.findViewById(R.id.edit_city).performClick();
        EditLocationActivity city = (EditLocationActivity) AppRun.startNext(app);
        ListView cities = city.findViewById(R.id.lsv_city);
        ((EditText) city.findViewById(R.id.edt_search)).setText("Hi");
        assertTrue("the cities named so", AppRun.advanceUntil(() -> AppRun.viewWithText(cities, "Hillside") != null
                && AppRun.viewWithText(cities, "Riverside") == null));
        AppRun.tapText(cities, "Hillside");
        assertTrue("city saved", AppRun.advanceUntil(city::isFinishing));
        assertTrue("shown on its row", AppRun.advanceUntil(() -> AppRun.shownTexts(editor.findViewById(R.id.edit_city))
                .contains("Hillside")));
    }
}
