package com.torbedor.iReader.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.BasePlayerListener;
import com.torbedor.iReader.voice.media.VoicePlayer;

import com.torbedor.net.NetRequest;

import java.util.List;
import java.util.Locale;

import unnamed.VoiceCacheUtil;

/**
 * The audio book player (extras albumId, reqType): book and chapter, the position in the chapter
 * (a seek bar that also seeks), play/pause, previous and next chapter, and the speed. Opening it
 * for a book that is not playing resumes that book where it was left (or at its first chapter).
 */
public class ClubPlayerActivity extends ActivityBase {

    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    private int mAlbumId;
    private int mReqType;
    private TextView mBookView;
    private TextView mChapterView;
    private TextView mTimeView;
    private TextView mPlayButton;
    private TextView mSpeedButton;
    private SeekBar mSeekBar;
    private int mDuration;
    private int mPosition;
    private boolean mTracking;

    private final BasePlayerListener mListener = new BasePlayerListener() {
        @Override
        public void onPlayerStateChanged(final ChapterBean chapter, final String defaultName, final int newState) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindChapter(chapter, defaultName);
                    bindState(newState);
                }
            });
        }

        @Override
        public void onMediaParepared(ChapterBean chapter, final int duration) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDuration = duration;
                    bindProgress();
                }
            });
        }

        @Override
        public void onPlayPositionChanged(ChapterBean chapter, final int playPosition) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPosition = playPosition;
                    bindProgress();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlbumId = intExtra("albumId");
        mReqType = intExtra("reqType");
        setContentView(buildView());

        VoicePlayer player = VoicePlayer.getInstance();
        player.addListener(mListener);
        ChapterBean current = player.getCurrentChapter();
        if (current == null || current.mBookId != mAlbumId) {
            // The album's programmes become the playlist (that next and previous go along) first.
            VoiceCacheUtil.loadChapterList(mReqType, mAlbumId, -1, 0, new PluginRely.OnChapterLoadListener() {
                @Override
                public void onError(Exception e) {
                    playSaved();
                }

                @Override
                public void onFinish(int bookId, int type, String data, List list) {
                    if (list != null && !list.isEmpty()) {
                        VoicePlayer.getInstance().setChapters(list, ((ChapterBean) list.get(0)).mBookName);
                    }
                    playSaved();
                }
            }, NetRequest.CachePolicy.CACHE_ELSE_NET.getCode());
        } else {
            bindChapter(current, current.mBookName);
            bindState(player.getPlayState());
        }
        bindSpeed();
    }

    /** An int extra, also when a page url's query hands it on as a string (PluginLauncher). */
    private int intExtra(String name) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(name);
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private View buildView() {
        int pad = Util.dipToPixel(this, 24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView close = newButton(getString(R.string.btn_cancel));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBookView = new TextView(this);
        mBookView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mBookView.setTextColor(0xFF333333);
        mBookView.setGravity(Gravity.CENTER);
        root.addView(mBookView);
        mChapterView = new TextView(this);
        mChapterView.setTextColor(0xFF666666);
        mChapterView.setGravity(Gravity.CENTER);
        mChapterView.setPadding(0, pad / 2, 0, pad);
        root.addView(mChapterView);

        mSeekBar = new SeekBar(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                seekTo(seekBar.getProgress());
            }
        });
        root.addView(mSeekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTimeView = new TextView(this);
        mTimeView.setTextColor(0xFF999999);
        root.addView(mTimeView);

        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER);
        controls.setPadding(0, pad, 0, 0);
        TextView prev = newButton("|<");
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoicePlayer.getInstance().playPrevious();
            }
        });
        mPlayButton = newButton(">");
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        TextView next = newButton(">|");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoicePlayer.getInstance().playNext();
            }
        });
        mSpeedButton = newButton("");
        mSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextSpeed();
            }
        });
        controls.addView(prev);
        controls.addView(mPlayButton);
        controls.addView(next);
        controls.addView(mSpeedButton);
        root.addView(controls);
        return root;
    }

    private TextView newButton(String text) {
        TextView button = new TextView(this);
        int pad = Util.dipToPixel(this, 14);
        button.setPadding(pad, pad, pad, pad);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(0xFFE8554D);
        button.setText(text);
        return button;
    }

    private void bindChapter(ChapterBean chapter, String bookName) {
        if (chapter == null || chapter.mBookId != mAlbumId) {
            return;
        }
        mBookView.setText(bookName == null ? chapter.mBookName : bookName);
        mChapterView.setText(chapter.mChapterName);
        if (chapter.mDuration > 0) {
            mDuration = chapter.mDuration;
        }
        bindProgress();
    }

    /** 3 is playing: the button pauses; in any other state it plays. */
    private void bindState(int state) {
        mPlayButton.setText(state == 3 ? "||" : ">");
    }

    private void bindProgress() {
        if (mTracking) {
            return;
        }
        mSeekBar.setMax(Math.max(0, mDuration));
        mSeekBar.setProgress(Math.min(mPosition, Math.max(0, mDuration)));
        mTimeView.setText(formatTime(mPosition) + " / " + formatTime(mDuration));
    }

    private static String formatTime(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void togglePlay() {
        VoicePlayer player = VoicePlayer.getInstance();
        ChapterBean current = player.getCurrentChapter();
        if (player.getPlayState() == 3) {
            player.pause();
        } else if (current != null) {
            player.playChapter(current.mBookId, current.mChapterId, current.mType);
        } else {
            playSaved();
        }
    }

    /** Plays the album where it was left, or from its first programme. */
    private void playSaved() {
        VoicePlayer player = VoicePlayer.getInstance();
        ChapterBean saved = player.loadBookChapter(mAlbumId);
        player.playChapter(mAlbumId, saved == null ? 1 : saved.mChapterId, mReqType);
    }

    /** Moves the current chapter to position (ms) by seeking relative to where it is. */
    private void seekTo(int position) {
        ChapterBean current = VoicePlayer.getInstance().getCurrentChapter();
        if (current == null) {
            return;
        }
        ChapterBean request = new ChapterBean();
        request.mBookId = current.mBookId;
        request.mChapterId = current.mChapterId;
        request.mType = current.mType;
        request.percent = -1;
        request.seekBy = position - mPosition;
        VoicePlayer.getInstance().seekTo(request);
    }

    private void nextSpeed() {
        float speed = VoicePlayer.getInstance().getSpeed();
        int index = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (Math.abs(SPEEDS[i] - speed) < 0.01f) {
                index = (i + 1) % SPEEDS.length;
                break;
            }
        }
        VoicePlayer.getInstance().setSpeed(SPEEDS[index]);
        bindSpeed();
    }

    private void bindSpeed() {
        float speed = VoicePlayer.getInstance().getSpeed();
        mSpeedButton.setText(String.format(Locale.US, "%.2gx", speed <= 0 ? 1f : speed));
    }

    @Override
    protected void onDestroy() {
        VoicePlayer.getInstance().removeListener(mListener);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.anim_none, R.anim.push_bottom_out);
    }
}
