// Stand-in for com.media.player (not served by any registry): MediaPlayer helpers.
package com.media.player.util;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtils {
    public static MediaPlayer createFromRaw(Context context, int rawRes) {
        return MediaPlayer.create(context, rawRes);
    }

    public static MediaPlayer createPlayer() {
        return new MediaPlayer();
    }
}
