/*
 * Loads the saved nickname and bio from UserPreferences into two edit fields. The save button's
 * ClickHandler receives both fields and this activity. When nothing is stored, the nickname starts
 * empty and the bio starts with a fixed default text.
 */
package com.tortalor.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.ClickHandler;
import unnamed.HostActivity;
import unnamed.UserPreferences;
import unnamed.WindowSetup;

public final class EditProfileActivity extends HostActivity {
    /**
     * Assigned in onCreate and null before that, so anything reading it, such as the save handler,
     * must run after onCreate.
     */
    public UserPreferences userPrefs;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        WindowSetup.setUpWindow(this);
        userPrefs = new UserPreferences(this, 8);

        var nickname = (EditText) findViewById(R.id.et_nickname);
        var bio = (EditText) findViewById(R.id.et_bio);

        var savedNickname = ((SharedPreferences) userPrefs.prefs).getString(
                "nickname",
                "");
        nickname.setText(savedNickname != null ? savedNickname : "");
        var savedBio = ((SharedPreferences) userPrefs.prefs).getString(
                "bio",
                "\u4fdd\u6301\u4e13\u6ce8\uff0c\u6162\u6162\u6765\u3002");
        bio.setText(savedBio != null ? savedBio : "\u4fdd\u6301\u4e13\u6ce8\uff0c\u6162\u6162\u6765\u3002");

        ((TextView) findViewById(R.id.btn_save)).setOnClickListener(
                new ClickHandler(nickname, bio, this, 0)
        );

    }
}
