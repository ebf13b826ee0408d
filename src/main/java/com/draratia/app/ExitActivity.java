/*
 * Provides an exit screen that shows the activity_exit layout and records its creation through
 * ExitTracker, plus a static helper that starts it.
 */
package com.draratia.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cm.logic.tool.CMExitActivity;

import com.draratia.app.core.tracking.ExitTracker;

/** * @noinspection DuplicatedCode*/
public class ExitActivity extends CMExitActivity {

    /**
     * A null context is ignored. An Application context gets FLAG_ACTIVITY_NEW_TASK, because
     * Android needs a new task to start an activity from outside an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExitActivity.class);
        if(context instanceof Application){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ExitTracker.trackCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
