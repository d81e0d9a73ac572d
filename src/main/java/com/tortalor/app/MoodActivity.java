/*
 * Shows the mood passed in the "mood" extra, falling back to CALM when the key is missing or
 * unknown. One random comforting line is shown for that mood. The chosen line is saved under
 * "state_response" so recreation shows the same text instead of drawing again. The save button
 * hands the note field and the mood to ClickHandler.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import unnamed.ClickHandler;
import kotlin.collections.CollectionsKt;
import unnamed.HostActivity;
import kotlin.collections.MapsKt;
import unnamed.Mood;
import unnamed.MoodLookup;
import kotlin.Pair;
import unnamed.WindowSetup;

/**
 * 心情快打页面，选了心情后展示安慰语，可以留一句话
 */
public final class MoodActivity extends HostActivity {

    // 每个心情 5 句安慰语，打开页面时随机显示一句
    public static final Map<Mood, List<String>> responsesByMood = MapsKt.mapOf(
        new Pair<>(Mood.HAPPY, CollectionsKt.listOf(
            "看到你开心我也跟着笑了\n把今天的快乐记下来吧\n以后低落的时候翻翻看",
            "开心的你最好看了\n希望这份快乐能一直延续下去",
            "今天有什么好事呀？\n无论大小 值得开心的事都值得记录",
            "快乐的日子就要用力享受\n你值得所有美好的事情",
            "笑容是最好的礼物\n送给自己也送给身边的人"
        )),
        new Pair<>(Mood.LOW, CollectionsKt.listOf(
            "没关系 难过就好好难过一会儿\n不用急着好起来\n我在这里陪着你",
            "你已经很棒了\n不开心的事会过去的\n就像雨总会停一样",
            "想哭就哭出来吧\n眼泪是在帮你把不好的情绪排出去",
            "抱抱你\n这个世界偶尔让人失望\n但你要相信明天会好一点点",
            "你不必对所有人坚强\n在这里 可以卸下伪装"
        )),
        new Pair<>(Mood.TIRED, CollectionsKt.listOf(
            "辛苦了 今天也很努力呢\n累了就休息一下\n不必一直绷着",
            "你已经做得够好了\n允许自己慢下来\n允许自己喘口气",
            "身体和心都需要充电\n今晚早点睡\n明天又是新的一天",
            "再忙也记得吃饭\n再累也记得喝水\n照顾好自己才是最重要的事",
            "休息不是偷懒\n是为了走更远的路\n今天就到这里吧"
        )),
        new Pair<>(Mood.CALM, CollectionsKt.listOf(
            "平静也是一种很好的状态\n不用追求每天都轰轰烈烈\n安安静静的也很好",
            "波澜不惊的日子\n其实是生活最温柔的馈赠",
            "能感到平静说明内心在安定\n享受这份宁静吧",
            "平平淡淡才是真\n没有大风大浪的日子最珍贵",
            "在平静里沉淀自己\n力量都是在安静中积蓄的"
        ))
    );

    /**
     * Set once in onCreate and written out in onSaveInstanceState.
     */
    public String currentResponse;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood);
        WindowSetup.setUpWindow(this);

        // 拿心情
        Mood mood = MoodLookup.fromKey(getIntent().getStringExtra("mood"));
        if (mood == null) mood = Mood.CALM;

        // 优先恢复保存的安慰语
        String storedResp = savedInstanceState != null
            ? savedInstanceState.getString("state_response") : null;
        // A restored line wins, so rotating the screen does not reshuffle the message.
        if (storedResp != null) {
            currentResponse = storedResp;
        } else {
            Collection<String> responses = responsesByMood.get(mood);
            // Throws only if the mood has no entry in responsesByMood, so any new Mood value needs
            // its own lines.
            if (responses == null && !responsesByMood.containsKey(mood)) {
                throw new NoSuchElementException("Key " + mood + " is missing in the map.");
            }
            // Picks uniformly from the five lines for the mood.
            currentResponse = (String) CollectionsKt.random(responses, kotlin.random.Random.Default);
        }

        // 心情展示
        TextView emoji = findViewById(R.id.mood_emoji);
        emoji.setText(mood.emoji);

        TextView label = findViewById(R.id.mood_label);
        label.setText(mood.label);

        TextView response = findViewById(R.id.mood_response);
        response.setText(currentResponse);

        EditText note = findViewById(R.id.mood_note);
        Button saveBtn = findViewById(R.id.btn_save_mood);
        saveBtn.setOnClickListener(new ClickHandler(note, this, mood, 5));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the line is saved; the mood is read from the intent again on recreation.
        outState.putString("state_response", currentResponse);
        super.onSaveInstanceState(outState);
    }
}
