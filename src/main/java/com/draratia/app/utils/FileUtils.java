package com.draratia.app.utils;

import android.content.Context;

public class FileUtils {

    /** The text of an asset; see AssetUtils.readText. */
    public static String readAsset(Context context, String path) {
        return AssetUtils.readText(context, path);
    }
}
