/*
 * Exercises the login, registration and change-password screens through their views. Login returns
 * result code 1001 from its back button and carries the user name only when both fields were
 * filled; its links start the other two screens. Further tests check that password fields report a
 * password input type to the keyboard, that the phone, code and password fields cut long input,
 * and that the code buttons show a processing dialog. Fields are reached by their position inside
 * container layouts through field().
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, registration and change-password screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Returns the child at that index of the container, cast to EditText, so a container whose
     * child at that index is not an EditText fails the cast.
     */
    private static EditText field(android.app.Activity screen, int container, int index) {
        return (EditText) ((ViewGroup) screen.findViewById(container)).getChildAt(index);
    }

    @Test
    public void loginHandsTheNameBackToTheUserCentreOnlyWithBothFieldsFilled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, login then back still gives result 1001, but with no username
        // extra.
        login.findViewById(R.id.btn_login).performClick();
        login.findViewById(R.id.imagebtn_back).performClick();
        assertEquals(1001, shadowOf(login).getResultCode());
        assertFalse(shadowOf(login).getResultIntent().hasExtra("username"));

        // A fresh activity is built because the back button finished the previous one.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(login, R.id.tab_leLayout, 0).setText("alice");
        field(login, R.id.tab_leLayout, 1).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        login.findViewById(R.id.imagebtn_back).performClick();
        assertEquals(1001, shadowOf(login).getResultCode());
        assertEquals("alice", shadowOf(login).getResultIntent().getStringExtra("username"));
        // The back button finishes the screen after setting its result.
        assertTrue(login.isFinishing());

        // getNextStartedActivity pops each intent, so the second check sees only the
        // change-password start.
        login.findViewById(R.id.tv_registration).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.tv_ForgetPwd).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The keyboard opens on the field and is told that it takes a password. */
    private static void assertPasswordField(EditText field) {
        // onCreateInputConnection fills info with the input type the field reports to the
        // keyboard.
        EditorInfo info = new EditorInfo();
        assertNotNull(field.onCreateInputConnection(info));
        // Masking to class and variation drops flag bits, so only text class plus password
        // variation is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                info.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
    }

    @Test
    public void theKeyboardTypesIntoTheAccountFieldsAndPasswordsStayHidden() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(field(login, R.id.tab_leLayout, 0).onCreateInputConnection(new EditorInfo()));
        assertPasswordField(field(login, R.id.tab_leLayout, 1));
        field(login, R.id.tab_leLayout, 0).setText("alice");
        field(login, R.id.tab_leLayout, 1).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The toast names the user but must not contain the password.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("alice"));
        assertFalse(ShadowToast.getTextOfLatestToast().contains("secret"));

        assertPasswordField(field(Robolectric.buildActivity(RegistrationActivity.class).setup().get(), R.id.linearlayout_pwd, 0));
        assertPasswordField(field(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get(), R.id.linearlayout_new_pwd, 0));
    }

    @Test
    public void registrationLimitsItsFieldsAndShowsTheProcessingDialog() {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        EditText phone = field(screen, R.id.linearlayout_phone, 0);
        // Fifteen digits are cut to the first eleven, "13800138000", so the phone field keeps at
        // most 11 characters.
        phone.setText("138001380001234");
        assertEquals("13800138000", phone.getText().toString());
        EditText code = field(screen, R.id.linearlayout_yzm, 0);
        // Typing "123456" leaves "1234", so the code field keeps at most four characters.
        code.setText("123456");
        assertEquals("1234", code.getText().toString());

        // Asking for a code shows the loading dialog, whose text view is found by id inside the
        // dialog.
        screen.findViewById(R.id.btn_yzm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("处理中,请稍后...", ((TextView) dialog.findViewById(R.id.dialog_loading_text)).getText().toString());
    }

    @Test
    public void changePasswordLimitsItsFieldsAndShowsTheProcessingDialog() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText password = field(screen, R.id.linearlayout_new_pwd, 0);
        // Twenty-three characters are typed and only 20 are kept.
        password.setText("abcdefghij0123456789xyz");
        assertEquals(20, password.getText().length());

        // On this screen the code button is tv_yzm, not btn_yzm as on registration.
        screen.findViewById(R.id.tv_yzm).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
