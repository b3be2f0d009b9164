/*
 * Checks that the test runtime starts with the app's own MyApplication and that a LoginActivity
 * brought through setup shows its user, password and login views.
 */
package com.pelviren.kshow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        // Fails if Robolectric does not use the manifest's application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.getApp());
        // setup carries the activity through create, start and resume, so the visibility checks
        // see a shown screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(com.pelviren.custom.R.id.edit_user);
        EditText password = activity.findViewById(com.pelviren.custom.R.id.edit_password);
        Button login = activity.findViewById(com.pelviren.custom.R.id.btn_login);
        assertEquals(View.VISIBLE, user.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertEquals(View.VISIBLE, login.getVisibility());
    }
}
