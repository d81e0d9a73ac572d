/*
 * Lists the mood entries read from MoodStore in a RecyclerView, and switches to an empty-state
 * view when there are none. refreshList reloads the whole store into the adapter and can be called
 * again after an entry changes.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AnniversaryCallback;
import unnamed.HostActivity;
import unnamed.MoodAdapter;
import unnamed.MoodStore;
import unnamed.RecordMoodListener;
import unnamed.WindowSetup;

/**
 * 心情小记列表页，显示历史记录，可以再记一条
 */
public final class MoodHistoryActivity extends HostActivity {

    public MoodStore moodStore;
    public MoodAdapter moodAdapter;

    public RecyclerView moodList;
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_history);
        WindowSetup.setUpWindow(this);

        // init
        moodStore = new MoodStore(this);
        moodList = findViewById(R.id.mood_list);
        emptyView = findViewById(R.id.mood_empty);

        // 心情列表
        List initialList = moodStore.getAll();
        // The adapter starts with one read of the store; refreshList below reads it again.
        moodAdapter = new MoodAdapter(initialList, new AnniversaryCallback(4, this));

        moodList.setLayoutManager(new LinearLayoutManager(this));
        moodList.setAdapter(moodAdapter);

        // 写心情
        View recordMoodBtn = findViewById(R.id.btn_record_mood);
        recordMoodBtn.setOnClickListener(new RecordMoodListener(this, 6));

        // Needed on first load because only refreshList sets whether the list or the empty view is
        // visible.
        refreshList();
    }

    public final void refreshList() {
        // 重新读取并刷新列表
        List newList = moodStore.getAll();
        // Replaces the whole list and redraws every row rather than diffing.
        moodAdapter.items = newList;
        moodAdapter.notifyDataSetChanged();

        // 同步空态卡片显示状态
        if (newList.isEmpty()) {
            // Exactly one of the list and the empty view is visible at a time.
            moodList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            moodList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

}
