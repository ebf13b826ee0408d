// Placeholder, not outside code: stands in for the first commit's own
// src/main/java/com/draratia/app/main/MainActivity.java (the step module's main screen), which is
// still left out of the build (issue 5) while UnlockedActivity and YesterdayDataDialog, which core
// needs, already name it. start() builds the same intent as the real one; the screen closes at
// once. Delete this file when the real MainActivity joins the build (javac then reports the
// duplicate class).
package com.draratia.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("activity_data", 1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
