// Placeholder, not outside code: stands in for the first commit's own
// src/main/java/com/draratia/app/main/achieve/BadgeListActivity.java (the badge list, issue 5),
// still left out of the build while SettingsFragment's achievements row already names it. start()
// builds the same intent as the real one; the screen closes at once. Delete this file when the
// real BadgeListActivity joins the build (javac then reports the duplicate class).
package com.draratia.app.main.achieve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BadgeListActivity extends AppCompatActivity {
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, BadgeListActivity.class);
        intent.putExtra("badge_list_from", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
