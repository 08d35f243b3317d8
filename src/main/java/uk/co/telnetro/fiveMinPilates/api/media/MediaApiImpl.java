/*
 * Plays voice clips and short sound cues from the app's bundled assets using up to two MediaPlayer
 * instances, one per PlayerType, created lazily and kept in the players map. play(Exercise, order)
 * turns the requested clip kinds into locale-specific asset paths, queues them, and starts the
 * first on the voice player. Each completion of that player then takes the next path, so the clips
 * play back to back. Start and end cues use the separate sound player and leave the voice queue
 * untouched. destroy stops and releases every player and empties the map.
 */
package uk.co.telnetro.fiveMinPilates.api.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;

import uk.co.telnetro.fiveMinPilates.api.locale.LocaleApi;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;
import uk.co.telnetro.fiveMinPilates.utils.Logger;

public class MediaApiImpl implements MediaApi, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Asset paths are built from these pieces joined with File.separator, which is "/" on Android,
     * for example "audio/Start.m4a".
     */
    private static final String ASSETS_AUDIO_FOLDER = "audio";
    private static final String ASSETS_AUDIO_EXERCISE_FOLDER = "exercise";
    private static final String ASSETS_AUDIO_EXERCISE_FORMAT = "%s_%s.m4a";
    private static final String ASSETS_AUDIO_END_FOLDER = "end";
    private static final String ASSET_AUDIO_END_FORMAT = "End_%s.m4a";
    private static final String ASSET_AUDIO_END = "End.m4a";
    private static final String ASSET_AUDIO_START = "Start.m4a";

    private final Context context;
    private final LocaleApi localeApi;

    /**
     * Paths still waiting for the voice player; null when nothing is queued, and read by
     * onCompletion to advance playback.
     */
    private Queue<String> playbackQueue;
    /**
     * Holds at most one player per PlayerType, so repeated calls reuse a player instead of
     * allocating a new one.
     */
    private final Map<PlayerType, MediaPlayer> players = new HashMap<>();

    @Inject
    public MediaApiImpl(Context context, LocaleApi localeApi) {
        this.context = context;
        this.localeApi = localeApi;
    }


    @Override
    public void play(Exercise exercise, LinkedList<AudioType> order) {
        // Dropping the old queue first keeps a previous exercise's remaining clips from being
        // started by onCompletion.
        clearQueue();
        String locale = localeApi.getLocale();
        playbackQueue = new LinkedList<>();
        for (AudioType audioType : order) {
            String assetName = null;
            switch (audioType) {
                case TITLE: {
                    assetName = exercise.getTitleAudio();
                    break;
                }
                case BREATH: {
                    assetName = exercise.getBreathAudio();
                    break;
                }
                case DESC1: {
                    assetName = exercise.getDescAudio1();
                    break;
                }
                case DESC2: {
                    assetName = exercise.getDescAudio2();
                    break;
                }
            }
            // Types the exercise has no clip for are skipped, so order may name clips that do not
            // exist.
            if (assetName == null) {
                continue;
            }
            String assetPath = buildExercisePath(locale, assetName);
            playbackQueue.add(assetPath);
            Logger.i("Add audio type: %s. name: %s", audioType, assetName);
        }
        // With nothing queued, whatever the voice player is already playing keeps going.
        if (playbackQueue.isEmpty()) {
            return;
        }
        // Only the first path is played here; the rest leave the queue one at a time from
        // onCompletion.
        String assetPath = playbackQueue.poll();
        play(PlayerType.AUDIO, assetPath);
    }

    @Override
    public void playLocalizedEnd() {
        // Clearing the queue stops the voice sequence from resuming after this clip, which uses
        // the same voice player and so cuts off any clip in progress.
        clearQueue();
        String locale = localeApi.getLocale();
        String assetPath = buildLocalizedEndPath(locale);
        Logger.i("Playback: Localized End. Locale: %s", locale, assetPath);
        play(PlayerType.AUDIO, assetPath);
    }


    @Override
    public void playEnd() {
        // Runs on the sound player and leaves the queue alone, so a voice clip and this cue can
        // overlap.
        String assetPath = buildEndPath();
        Logger.i("Playback: End. Path: %s", assetPath);
        play(PlayerType.SOUND, assetPath);
    }

    @Override
    public void playStart() {
        String assetPath = buildStartPath();
        Logger.i("Playback: Start. Path: %s", assetPath);
        play(PlayerType.SOUND, assetPath);
    }


    @Override
    public void destroy() {
        clearQueue();
        for (MediaPlayer mp : players.values()) {
            if (mp == null) {
                return;
            }
            // Stop and release are wrapped separately, so a stop that throws in the player's
            // current state still lets the listeners be detached and the player released.
            try {
                mp.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mp.setOnErrorListener(null);
                mp.setOnPreparedListener(null);
                mp.setOnCompletionListener(null);
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Emptying the map makes the next play call build a fresh player.
        players.clear();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playbackQueue != null && !playbackQueue.isEmpty()) {
            String assetPath = playbackQueue.poll();
            play(PlayerType.AUDIO, assetPath);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("Media player playback failed: %d, %d", what, extra);
        // Returning false makes MediaPlayer call onCompletion next. For the voice player the queue
        // is cleared first, so that call starts nothing further.
        if (mp == players.get(PlayerType.AUDIO)) {
            clearQueue();
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts here rather than in play; a failure to start is only logged.
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Media player failed upon prepare : %s", e.getMessage());
        }
    }

    /**
     * Reuses or creates the player for type, resets it so a new data source can be set, loads the
     * asset and prepares it; failures in either step are only logged here.
     */
    private void play(PlayerType type, String assetsPath) {
        Logger.i("Playback exercise at path: %s", assetsPath);
        MediaPlayer mediaPlayer = players.get(type);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Only the voice player advances the playback queue
            if (type == PlayerType.AUDIO) {
                mediaPlayer.setOnCompletionListener(this);
            }
            players.put(type, mediaPlayer);
        }
        // Pausing first stops the current clip at once; reset returns the player to its idle
        // state, which setDataSource requires.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.reset();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(assetsPath);
            // The descriptor can be closed as soon as setDataSource returns, since the player
            // keeps its own reference.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Failed to set DataSource: %s", e.getMessage());
        }
        try {
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("Failed to enter Prepare stage: %s", e.getMessage());
        }
    }

    /**
     * After this, onCompletion sees a null queue and starts nothing.
     */
    private void clearQueue() {
        if (playbackQueue != null) {
            playbackQueue.clear();
        }
        playbackQueue = null;
    }

    /**
     * For locale "en" and name "Roll" this gives "audio/exercise/EN/Roll_EN.m4a"; the upper-cased
     * locale is both the folder and the filename suffix.
     */
    private String buildExercisePath(String locale, String name) {
        return ASSETS_AUDIO_FOLDER + File.separator + ASSETS_AUDIO_EXERCISE_FOLDER
                + File.separator + locale.toUpperCase() + File.separator +
                String.format(Locale.ENGLISH, ASSETS_AUDIO_EXERCISE_FORMAT, name, locale.toUpperCase());
    }

    /**
     * For locale "en" this gives "audio/end/End_EN.m4a".
     */
    private String buildLocalizedEndPath(String locale) {
        return ASSETS_AUDIO_FOLDER + File.separator + ASSETS_AUDIO_END_FOLDER +
                File.separator + String.format(Locale.ENGLISH, ASSET_AUDIO_END_FORMAT, locale.toUpperCase());
    }

    private String buildEndPath() {
        return ASSETS_AUDIO_FOLDER + File.separator + ASSET_AUDIO_END;
    }

    private String buildStartPath() {
        return ASSETS_AUDIO_FOLDER + File.separator + ASSET_AUDIO_START;
    }

    /**
     * AUDIO is the voice player driven by the queue; SOUND plays single cues.
     */
    public enum PlayerType {
        AUDIO,
        SOUND
    }

    /**
     * Each value selects one clip getter on Exercise in play, and the order of the list passed to
     * play sets the playback order.
     */
    public enum AudioType {
        TITLE,
        BREATH,
        DESC1,
        DESC2
    }
}
