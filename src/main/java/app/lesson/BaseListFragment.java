/*
 * Lists a lesson's phrase rows and plays their audio through the inherited MediaPlayer.
 * currentIndex marks the row being played, and the adapter's selectedPosition is kept in step with
 * it. playMode decides what a finished clip does: 1 releases the player and moves to the next row
 * through playNext, while 2 stops and restores the button icons. Slow playback sets a 0.7 speed on
 * the MediaPlayer from Android M on, and uses a SoundPool with SoundLoadListener below it. A
 * tapped unread row is marked read in the database at once, while the count of such rows is added
 * to the category's progress in onPause.
 */
package app.lesson;

import ads.binder.LearnDao;
import app.ui.PhraseAdapter;
import app.util.AppUtils;

import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landelor.leanlanguagenew.R;
import com.landelor.leanlanguagenew.dto.DetailDTO;

import java.util.ArrayList;

public class BaseListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public PhraseAdapter adapter;
    public int currentIndex = 0;
    public TextView emptyView;
    public ImageView infoButton;
    public ImageView playPauseButton;
    /**
     * 1 plays all rows in turn and is set by the play/pause button; 2 plays one clip and is set by
     * restart, slow and row taps.
     */
    public int playMode;
    /**
     * Rows switched from unread to read since the last flush. It is added to the category progress
     * and reset to zero in onPause.
     */
    public int pendingReadCount = 0;
    public ImageView restartButton;
    public SoundPool soundPool;
    public ImageView slowButton;
    public ListView wordListView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.playMode = 2;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // All rows are taken to share one category, so the first row's cateId picks the category
        // whose progress grows. If the preference write or the list access throws, the count is
        // kept for the next onPause.
        if (this.pendingReadCount > 0) {
            try {
                this.preferences.putBoolean("com.landelor.learngerman:update_main", true);
                markWordRead(((DetailDTO) this.wordList.get(0)).cateId, true);
                this.pendingReadCount = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // super.onStop() stops the MediaPlayer first, then the slow-mode SoundPool is freed too.
        releaseSoundPool();
    }

    @Override
    public final void stopAudio() {
        // Uses the same release sequence as the base version and also resets the three buttons to
        // their idle icons; nothing changes when no player exists. BaseFragment.playAudio calls
        // the base version directly, so that path leaves the icons as they are.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer = null;
            ImageView restart = this.restartButton;
            if (restart != null) {
                restart.setImageResource(R.drawable.bt_play);
            }
            ImageView playPause = this.playPauseButton;
            if (playPause != null) {
                playPause.setImageResource(R.drawable.play_all);
            }
            ImageView slow = this.slowButton;
            if (slow != null) {
                slow.setImageResource(R.drawable.slow);
            }
        }
    }

    public final void playCurrent() {
        ArrayList arrayList = this.wordList;
        String audio = null;
        // A stale index is clamped to the last row and stored back, e.g. 3 rows with currentIndex
        // 5 becomes 2.
        if (arrayList != null && arrayList.size() > 0) {
            int i = this.currentIndex;
            if (i >= arrayList.size()) {
                i = arrayList.size() - 1;
                this.currentIndex = i;
            }
            audio = ((DetailDTO) arrayList.get(i)).audio;
        }
        if (AppUtils.isEmptyString(audio)) {
            return;
        }
        playRawAudio("au" + audio, this);
        PhraseAdapter phraseAdapter = this.adapter;
        if (phraseAdapter != null) {
            phraseAdapter.selectedPosition = this.currentIndex;
            phraseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The layout must contain all these ids, since a missing button makes the setOnClickListener
     * calls throw. This must run before any click reaches onClick, which uses the buttons without
     * null checks.
     */
    public final void bindViews(View view) {
        ListView listView = view.findViewById(R.id.listview);
        this.wordListView = listView;
        listView.setOnItemClickListener(this);
        this.restartButton = view.findViewById(R.id.restart);
        this.infoButton = view.findViewById(R.id.info);
        this.playPauseButton = view.findViewById(R.id.btnpause);
        this.slowButton = view.findViewById(R.id.slow);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.restartButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.playPauseButton.setOnClickListener(this);
        this.slowButton.setOnClickListener(this);
    }

    public final void playNext() {
        int i;
        try {
            i = ++this.currentIndex;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ArrayList arrayList = this.wordList;
        try {
            // Wraps past the end: with 3 rows and currentIndex 2 the increment gives 3, which
            // resets to 0. With no rows the get throws into the catch, which ends play-all.
            if (i >= arrayList.size()) {
                this.currentIndex = 0;
            }
            playRawAudio("au" + ((DetailDTO) arrayList.get(this.currentIndex)).audio, this);
            PhraseAdapter phraseAdapter = this.adapter;
            if (phraseAdapter != null) {
                phraseAdapter.selectedPosition = this.currentIndex;
                phraseAdapter.notifyDataSetChanged();
                // After a wrap the list jumps to the top. Otherwise it scrolls only when the last
                // visible position is at or before the new row, e.g. with last visible 7 and row
                // 7, row 7 is put at the top.
                if (this.currentIndex == 0) {
                    this.wordListView.setSelection(0);
                    return;
                }
                int lastVisiblePosition = this.wordListView.getLastVisiblePosition();
                int index = this.currentIndex;
                if (lastVisiblePosition < index + 1) {
                    this.wordListView.setSelection(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releaseSoundPool() {
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            soundPool.release();
            this.soundPool = null;
        }
    }

    /**
     * i is a category id when addPercent is true, and pendingReadCount is added to that category's
     * progress. When addPercent is false, i is a row id and that row's isRead is set to 1. A fresh
     * DAO is flushed, opened and released for each call; failures are only printed, so callers
     * cannot tell whether the write happened.
     */
    public final void markWordRead(int i, boolean addPercent) {
        try {
            LearnDao learnDao = new LearnDao(requireActivity());
            learnDao.flushHelper();
            learnDao.openDatabase();
            if (addPercent) {
                learnDao.addPercent(this.pendingReadCount, i);
            } else {
                String sql = "UPDATE language SET isRead =1 WHERE id = " + i;
                try {
                    ((SQLiteDatabase) learnDao.database).execSQL(sql);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            learnDao.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        ArrayList arrayList = this.wordList;
        // Restart replays the current row once through BaseFragment.playAudio, which tries the
        // downloaded .3gp file before the raw resource. Any playing clip and any SoundPool are
        // stopped first.
        if (id == R.id.restart) {
            this.playMode = 2;
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopAudio();
            }
            releaseSoundPool();
            if (arrayList != null && arrayList.size() > 0) {
                this.restartButton.setImageResource(R.drawable.bt_pause);
                int i = this.currentIndex;
                if (i >= arrayList.size()) {
                    i = arrayList.size() - 1;
                    this.currentIndex = i;
                }
                playAudio(((DetailDTO) arrayList.get(i)).audio, this.audioEnabled);
            }
        } else if (id == R.id.info) {
            stopAudio();
            releaseSoundPool();
            if (arrayList == null || arrayList.size() <= 0) {
                return;
            }
            int index = this.currentIndex;
            if (index >= arrayList.size()) {
                index = arrayList.size() - 1;
                this.currentIndex = index;
            }
            DetailDTO detailDTO = (DetailDTO) arrayList.get(index);
            String language = getString(R.string.language);
            String fieldValue = AppUtils.getFieldValue(language, detailDTO.english, detailDTO);
            String nativeValue = AppUtils.getFieldValue(this.preferences.getString("language_native"), detailDTO.english, detailDTO);
            String pinyin = detailDTO.pinyin;
            String audio = detailDTO.audio;
            int folder = detailDTO.folder;
            Bundle bundle = new Bundle();
            bundle.putString("korean", fieldValue);
            bundle.putString("korean1", pinyin);
            bundle.putString("english", nativeValue);
            bundle.putString("audio", audio);
            bundle.putInt("folder", folder);
            LessonAudioFragment lessonAudioFragment = new LessonAudioFragment();
            lessonAudioFragment.setArguments(bundle);
            AppUtils.replaceFragment(requireActivity(), lessonAudioFragment, true, true);
        } else if (id == R.id.btnpause) {
            this.playMode = 1;
            releaseSoundPool();
            MediaPlayer player = this.mediaPlayer;
            if (player != null && player.isPlaying()) {
                stopAudio();
                this.playPauseButton.setImageResource(R.drawable.play_all);
            } else if (arrayList != null && arrayList.size() > 0) {
                this.playPauseButton.setImageResource(R.drawable.bt_pause);
                playCurrent();
            }
        } else if (id == R.id.slow) {
            this.playMode = 2;
            MediaPlayer player = this.mediaPlayer;
            if (player != null && player.isPlaying()) {
                stopAudio();
            }
            // From Android M the flag is raised only around the synchronous playCurrent call, so
            // playRawAudio slows this clip alone and later clips play at normal speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.slowPlayback = true;
                playCurrent();
                this.slowPlayback = false;
                return;
            }
            // Below Android M a new SoundPool loads the row's audio string as a file path, and
            // SoundLoadListener plays it at rate 0.7. The volume passed is the music stream's
            // maximum index, or 1.0 when there is no AudioManager.
            releaseSoundPool();
            if (arrayList == null || arrayList.size() <= 0) {
                return;
            }
            int index = this.currentIndex;
            if (index >= arrayList.size()) {
                index = arrayList.size() - 1;
                this.currentIndex = index;
            }
            String audio = ((DetailDTO) arrayList.get(index)).audio;
            if (AppUtils.isEmptyString(audio)) {
                return;
            }
            try {
                AudioManager audioManager = (AudioManager) requireActivity().getSystemService("audio");
                float streamMaxVolume = audioManager == null ? 1.0f : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                this.soundPool = new SoundPool.Builder().setMaxStreams(25).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
                int load = this.soundPool.load(audio, 1);
                this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, load, streamMaxVolume));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            // Play-all releases the finished player without touching the buttons, so the pause
            // icon stays while playNext starts the next row. Single mode goes through stopAudio,
            // which restores the idle icons.
            if (this.playMode == 1) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.reset();
                    this.mediaPlayer.release();
                    this.mediaPlayer.setOnCompletionListener(null);
                    this.mediaPlayer = null;
                }
                playNext();
                return;
            }
            stopAudio();
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        this.playMode = 2;
        int previous = this.currentIndex;
        // Tapping the row that is already current skips marking and highlighting, except at index
        // 0, where a first tap cannot be told from the default value. An unread row is flagged in
        // memory, counted for onPause and written to the database at once; a row already read is
        // not counted again.
        if (previous == 0 || previous != position) {
            this.pendingScroll = false;
            this.currentIndex = position;
            DetailDTO detailDTO = (DetailDTO) this.wordList.get(position);
            if (detailDTO.isRead == 0) {
                detailDTO.isRead = 1;
                this.pendingReadCount++;
                markWordRead(detailDTO.id, false);
            }
            PhraseAdapter phraseAdapter = this.adapter;
            phraseAdapter.selectedPosition = position;
            phraseAdapter.notifyDataSetChanged();
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudio();
        }
        playCurrent();
    }
}
