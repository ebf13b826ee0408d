package com.draratia.app.core;

import android.content.Context;

import io.objectbox.BoxStore;

public class DatabaseHolder {

    private static BoxStore store;

    public static void init(Context context) {
        try {
            // On any exception, or when ObjectBox's native library cannot load, store keeps its
            // previous value (null on a first call), and getStore returns that value.
            store = ModelSchema.createBoxStore().name("CM_STEP").androidContext(context.getApplicationContext()).build();
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
    }

    public static BoxStore getStore() {
        return store;
    }
}
