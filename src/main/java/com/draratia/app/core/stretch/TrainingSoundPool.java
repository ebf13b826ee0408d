/*
 * Holds four short cue sounds, three counts and a go, in a SoundPool loaded once at construction,
 * and plays them by fixed key. init creates the shared instance that getInstance returns, so
 * getInstance gives null until init has run.
 */
package com.draratia.app.core.stretch;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.draratia.app.R;

import java.util.HashMap;

public class TrainingSoundPool {
    private static TrainingSoundPool instance;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds = new HashMap<>();
    private float volume = 1.0f;

    public TrainingSoundPool(Context ctx) {
        // The Builder needs API 21; older devices use the deprecated constructor on the music
        // stream. Both allow four sounds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 1);
        }
        // Keys 5 to 8 are the lookup ids the play methods use, not resource ids.
        soundIds.put(5, soundPool.load(ctx, R.raw.count_1, 1));
        soundIds.put(6, soundPool.load(ctx, R.raw.count_2, 1));
        soundIds.put(7, soundPool.load(ctx, R.raw.count_3, 1));
        soundIds.put(8, soundPool.load(ctx, R.raw.go, 1));
    }

    public static void init(Context ctx) {
        instance = new TrainingSoundPool(ctx);
    }

    public static TrainingSoundPool getInstance() {
        return instance;
    }

    public void playSound(int key) {
        if (soundPool == null || soundIds == null) return;
        Integer soundId = soundIds.get(key);
        // An unknown key is ignored.
        if (soundId == null) return;
        // Plays once with no loop, at normal rate and equal left and right volume. SoundPool loads
        // asynchronously, so a call made before loading finishes may be silent.
        soundPool.play(soundId, volume, volume, 1, 0, 1);
    }

    public void playCount1() {
        playSound(5);
    }

    public void playCount2() {
        playSound(6);
    }

    public void playCount3() {
        playSound(7);
    }

    public void playGo() {
        playSound(8);
    }
}
