// Placeholder, not outside code: stands in for the first commit's own
// src/main/java/com/draratia/app/main/animation/stretch/StretchActivity.java (the stretch course
// screen), still left out of the build (issue 8) while the daily list's stretch row names it.
// start() builds the same intent as the real one; the screen closes at once. Delete this file when
// the real StretchActivity joins the build (javac then reports the duplicate class).
package com.draratia.app.main.animation.stretch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StretchActivity extends AppCompatActivity {
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, StretchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
