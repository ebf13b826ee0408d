/*
 * Video view that plays one clip with ExoPlayer in one of three modes, plus short audio clips
 * through a separate MediaPlayer. The caller sets the path, picks a mode with setPlayTimes,
 * setPlayPeriodTime or playLoop (each builds the media source), then calls play. Player state
 * callbacks report the duration and start a 5 ms progress timer in count and period modes; in
 * count mode they replay the clip until the requested number of plays ends in a pause. The
 * silenced flag is shared by both paths, but it only changes the MediaPlayer volume.
 */
package com.draratia.app.core.stretch;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.RawRes;

import cm.lib.AppComponentsLib;
import cm.lib.core.in.CountDownTimer;
import cm.lib.core.in.TaskCallback;

import com.media.player.util.MediaPlayerUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public class SuperExoPlayerView extends PlayerView implements Player.EventListener {

    private SimpleExoPlayer exoPlayer;
    private MediaSource mediaSource;
    private String videoPath;
    private DataSource.Factory dataSourceFactory;

    private MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Tracks what the caller asked for, not ExoPlayer's state; it decides whether a READY state
     * starts the progress timer.
     */
    private boolean playing;

    private ImageView previewImage;
    private PlaybackListener listener;

    /**
     * In count mode, the number of plays wanted and the number finished so far.
     */
    private int playTimes;
    private int completedPlays;
    private int periodSeconds;
    boolean silenced;
    /**
     * Elapsed time built from timer ticks rather than read from the player. In count mode it is
     * reset to duration times completed plays at each end.
     */
    private long playedMillis;

    private CountDownTimer timer;
    private int playType = 0; // 0:counts, 1:period, 2:forever
    /**
     * Tick length in ms; it must divide 1000, or the whole-second check in startProgressTimer
     * would skip seconds.
     */
    private long timerInterval = 5;
    /**
     * Clip length captured in count mode, used to rebuild playedMillis at each end.
     */
    private long durationMillis;

    public SuperExoPlayerView(Context context) {
        this(context, null);
    }

    public SuperExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPlayer(context);
        // The surface stays white until the first READY state turns it transparent.
        getVideoSurfaceView().setBackgroundColor(Color.WHITE);
    }

    private void initPlayer(Context ctx) {
        requestFocus();

        timer = AppComponentsLib.getInstance().createInstance(CountDownTimer.class);

        exoPlayer = new SimpleExoPlayer.Builder(ctx).setTrackSelector(new DefaultTrackSelector()).build();
        exoPlayer.addListener(this);
        setPlayer(exoPlayer);
        dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "body-building"));
    }

    public void setVideoPath(String videoPath) {
        // An empty path is ignored and the earlier one is kept.
        if (TextUtils.isEmpty(videoPath)) return;
        this.videoPath = videoPath;
    }

    /**
     * With repeat off, each play reaches STATE_ENDED and is counted; both counters restart at
     * zero.
     */
    public void setPlayTimes(int times) {
        playType = 0;
        playTimes = times;
        playedMillis = 0L;
        completedPlays = 0;
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        prepareMediaSource();
    }

    /**
     * ExoPlayer repeats the clip itself and no progress timer runs, so this mode produces no
     * position, period or loop callbacks.
     */
    public void playLoop() {
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        playType = 2;
        prepareMediaSource();
    }

    /**
     * The clip repeats while the timer counts up to periodSeconds.
     */
    public void setPlayPeriodTime(int periodSeconds) {
        playType = 1;
        this.periodSeconds = periodSeconds;
        playedMillis = 0L;
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        prepareMediaSource();
    }

    /**
     * This only builds the source from videoPath; nothing plays until play prepares it, so
     * setVideoPath must come before the mode setter.
     */
    private void prepareMediaSource() {
        ProgressiveMediaSource.Factory mediaSourceFactory =
                new ProgressiveMediaSource.Factory(dataSourceFactory);
        mediaSource =
                mediaSourceFactory
                        .createMediaSource(Uri.parse(videoPath));
    }

    public void play() {
        // Without a mode setter there is no source, and play does nothing.
        if (mediaSource == null) return;
        if (previewImage != null) previewImage.setVisibility(GONE);
        exoPlayer.setPlayWhenReady(true);
        // play prepares the source again on each call, which is how count mode replays the clip.
        exoPlayer.prepare(mediaSource);

        // sync volume settings
        setSilence(silenced);
        playing = true;
    }

    public void muteMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreVolume() {
        // Only a clip that is already playing is unmuted; one that has not started keeps its
        // current volume.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        try {
            mediaPlayer.setVolume(1f, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSilenced() {
        return silenced;
    }

    /**
     * The ExoPlayer video volume is not changed, only the audio clip's.
     */
    public void setSilence(boolean silence) {
        if (silence) {
            muteMediaPlayer();
        } else {
            restoreVolume();
        }
        silenced = silence;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public int getPlayType() {
        return playType;
    }

    public void playRawResource(@RawRes int audio) {
        // A clip that is still playing wins, and the new request is dropped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) return;
        MediaPlayer player = MediaPlayerUtils.createFromRaw(getContext(), audio);
        if (player == null) return;
        // A paused clip is dropped for the new one, so it is released first.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = player;
        if (silenced) {
            muteMediaPlayer();
        } else {
            restoreVolume();
        }
        // On completion the player is stopped, released and the field cleared, so the next clip is
        // created fresh.
        mediaPlayer.setOnCompletionListener(mp -> {
            releaseRawPlayer(mp);
        });
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        mediaPlayer.start();
    }

    private void releaseRawPlayer(MediaPlayer mp) {
        mp.stop();
        mp.release();
        mediaPlayer = null;
    }

    public void playUrl(String audio) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) return;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayerUtils.createPlayer();
        try {
            mediaPlayer.setDataSource(audio);
            // prepare is synchronous, so this call blocks until the source is loaded.
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A clip that cannot be loaded is not played.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        if (silenced) {
            muteMediaPlayer();
        } else {
            restoreVolume();
        }
        mediaPlayer.setOnCompletionListener(mp -> {
            releaseMediaPlayer(mp);
        });
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        mediaPlayer.start();
    }

    private void releaseMediaPlayer(MediaPlayer mp) {
        mp.stop();
        mp.release();
        mediaPlayer = null;
    }

    public void stopPlayback() {
        try {
            if (mediaPlayer != null) mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // stop(true) also resets the player; play prepares the source again, so it can restart
        // afterwards.
        exoPlayer.stop(true);
        timer.stop();
    }

    public void setPreviewImage(ImageView previewImage) {
        this.previewImage = previewImage;
    }

    /**
     * Stopping first keeps a single timer even when READY fires again, for example after
     * buffering. In period mode with periodSeconds 30, after 6000 ticks playedMillis is 30000,
     * onPeriodTick(30, 30) fires and playback pauses. Position reports, period ticks and that
     * pause only happen when a listener is set.
     */
    private void startProgressTimer() {
        timer.stop();
        timer.start(timerInterval, timerInterval, new TaskCallback() {
            @Override
            public void onComplete(long count) {
                playedMillis += timerInterval;
                if (listener != null) {
                    listener.onPositionChanged(playedMillis);
                    if (playType == 1 && playedMillis % 1000 == 0) {
                        int seconds = (int) (playedMillis / 1000);
                        listener.onPeriodTick(seconds, periodSeconds);
                        if (seconds == periodSeconds) {
                            pausePlayback();
                        }
                    }
                }
            }
        });
    }

    private void stopTimer() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the timer and the audio player are handled here; ExoPlayer is released by
        // releaseAll.
        if (timer != null) timer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * playedMillis is kept, so the timer that resumePlayback starts continues counting from it.
     */
    public void pausePlayback() {
        timer.stop();
        try {
            if (mediaPlayer != null) mediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        exoPlayer.setPlayWhenReady(false);
        playing = false;
        stopTimer();
    }

    public void resumePlayback() {
        // Loop mode has no progress timer.
        if (playType == 1 || playType == 0) startProgressTimer();
        exoPlayer.setPlayWhenReady(true);
        try {
            if (mediaPlayer != null) mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isActivelyPlaying() {
        return isPlaying();
    }

    /**
     * exoPlayer is null afterwards and the other methods use it, so this must be the last call
     * made on the view.
     */
    public void releaseAll() {
        stopPlayback();
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        exoPlayer.removeListener(this);
        exoPlayer.release();
        exoPlayer = null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
        Log.i("nevermore", "playWhenReady: " + playWhenReady + ",playbackState: " + playbackState);
        // READY can arrive after each prepare and after buffering, and each time the duration is
        // reported again.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            getVideoSurfaceView().setBackgroundColor(Color.TRANSPARENT);
            long duration = exoPlayer.getDuration();
            Log.i("nevermore", "onPlayerStateChanged: " + duration);
            if (listener != null) {
                // The duration is stored only when a listener is set.
                if (playType == 0) durationMillis = duration;
                listener.onDurationChanged(duration);
            }
            if (playType == 1) {
                if (playing) startProgressTimer();
            } else if (playType == 0) {
                if (playing) startProgressTimer();
            }
        }
        // With playTimes 3 and a 4000 ms clip, the first end gives completedPlays 1 and
        // playedMillis 4000 and replays. The third end gives playedMillis 12000 and
        // onLoopChanged(3, 3), then resets the counter to 0 and pauses.
        if (playbackState == Player.STATE_ENDED && getPlayType() == 0) {
            completedPlays++;
            playedMillis = durationMillis * completedPlays;
            if (completedPlays < playTimes) play();
            if (listener != null) listener.onLoopChanged(completedPlays, playTimes);
            if (completedPlays == playTimes) {
                completedPlays = 0;
                pausePlayback();
            }
        }
    }
}
