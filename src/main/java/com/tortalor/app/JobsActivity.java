/*
 * Builds the jobs page from the study mode saved in user_prefs, falling back to COMPETITIVE_EXAM
 * when the saved code matches no ExamType. The page titles follow the mode. Graduate mode instead
 * reads grad_schools.json from assets and lists the parsed schools, returning before any city
 * filtering. Other modes list the jobs from AppHelpers.jobsFor and add one chip for 全部 plus one
 * per distinct city. Chip clicks go through filterJobsByCity, which restyles the chips and refills
 * the adapter's own item list in place.
 */
package com.tortalor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MatchMapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GradSchool;
import unnamed.JobClickListener;
import kotlin.NoWhenBranchMatchedException;
import unnamed.ExamType;
import unnamed.AppUtils2;
import kotlin.collections.CollectionsKt;
import unnamed.ItemAdapter;
import unnamed.ClickHandler;
import unnamed.WindowSetup;
import unnamed.AppHelpers;
import unnamed.JobItem;
import unnamed.HostActivity;
import kotlin.text.Charsets;

/**
 * 岗位查询页：按城市分类列出对应岗位。
 */
public final class JobsActivity extends HostActivity {

    /**
     * Set only in the normal job branch; filterJobsByCity reads its items list, so it must not be
     * called on the graduate or empty pages.
     */
    public ItemAdapter adapter;
    /**
     * Maps each city name to its chip, in the same order as the chip row.
     */
    public final LinkedHashMap cityChips = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 读取资源与解析 JSON 时的受检异常原样抛出
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_jobs);
            WindowSetup.setUpWindow(this);

            // 根据保存的学习模式决定加载哪个类别的岗位
            SharedPreferences prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
            getFilesDir();
            // A missing study_mode gives null, which no non-null code equals, so the loop leaves
            // examType null and the default below applies.
            String savedMode = prefs.getString("study_mode", null);
            ExamType examType = null;
            for (ExamType candidate : ExamType.values()) {
                if (candidate.code.equals(savedMode)) {
                    examType = candidate;
                    break;
                }
            }
            if (examType == null) {
                examType = ExamType.COMPETITIVE_EXAM; //默认考试模式
            }

            // This list feeds both the adapter copy and the chip filters; the categories below
            // come from a second jobsFor call.
            List universities = AppHelpers.jobsFor(this, examType);

            // 提取城市分类列表（去重并排序）
            List categoryList = AppUtils2.singletonList("全部");
            Iterable jobsForCategories = AppHelpers.jobsFor(this, examType);
            ArrayList cats = new ArrayList(CollectionsKt.collectionSizeOrDefault(jobsForCategories, 10));
            Iterator catIt = jobsForCategories.iterator();
            while (catIt.hasNext()) {
                JobItem job = (JobItem) catIt.next();
                cats.add(job.city);
            }
            // LinkedHashSet drops repeated cities and keeps first-seen order: cities [A, B, A]
            // become [A, B] before sorting.
            Collection distinctCats = CollectionsKt.toList(new LinkedHashSet(cats));
            List sortedCats;
            if (distinctCats.size() <= 1) {
                sortedCats = CollectionsKt.toList(distinctCats);
            } else {
                // Cities sort by String natural order, which compares UTF-16 code units rather
                // than pinyin, so Chinese names end up in code-point order.
                Object[] sortable = distinctCats.toArray(new Comparable[0]);
                if (sortable.length > 1) {
                    Arrays.sort(sortable);
                }
                sortedCats = Arrays.asList(sortable);
            }
            // The result is 全部 followed by the sorted cities, so the chip row always opens with
            // 全部.
            categoryList = CollectionsKt.plus(categoryList, sortedCats);

            // 页面标题随模式更新
            TextView pageTitle = findViewById(R.id.jobs_title);
            if (pageTitle != null) {
                ExamType setting = examType;
                String pageTitleText;
                // Ordinals 0 and 1 share a title while 2 and 3 each have their own; any other
                // ordinal throws.
                switch (setting.ordinal()) {
                    case 0:
                    case 1:
                        pageTitleText = "岗位推荐";
                        break;
                    case 2:
                        pageTitleText = "研招信息";
                        break;
                    case 3:
                        pageTitleText = "暂无内容";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                pageTitle.setText(pageTitleText);
            }

            // 副标题描述（按模式动态更新）
            TextView pageSubtitle = findViewById(R.id.jobs_subtitle);
            if (pageSubtitle != null) {
                ExamType setting2 = examType;
                String subtitleText;
                // Every ordinal from 0 to 3 gets its own subtitle, including the two that share a
                // title.
                switch (setting2.ordinal()) {
                    case 0:
                        subtitleText = "按城市快速查看山东事业单位岗位";
                        break;
                    case 1:
                        subtitleText = "按城市查看山东国考、省考和选调岗位";
                        break;
                    case 2:
                        subtitleText = "整理后的山东高校研究生招生入口";
                        break;
                    case 3:
                        subtitleText = "请到「我的」切换学习模式";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                pageSubtitle.setText(subtitleText);
            }

            // 研究生模式：显示山东高校列表和研招网
            if (examType == ExamType.GRADUATE) {
                InputStream is = getAssets().open("grad_schools.json");
                // The whole asset is read as UTF-8 through an 8192-character buffer before
                // parsing.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charsets.UTF_8), 8192);
                String json = AppHelpers.readAll(reader);
                JSONArray arr = new JSONArray(json);
                ArrayList universities2 = new ArrayList(arr.length());
                for (int i = 0; i < arr.length(); ++i) {
                    JSONObject item = arr.getJSONObject(i);
                    // optString returns an empty string for absent keys, so a school with a
                    // missing field is still added, with blanks, instead of failing.
                    String strName = item.optString("name");
                    String strShortName = item.optString("shortName");
                    String strLevel = item.optString("level");
                    String strCity = item.optString("city");

                    // 解析重点学科数组
                    JSONArray keyDisciplinesArr = item.optJSONArray("keyDisciplines");
                    List keyDisciplines = CollectionsKt.emptyList();
                    if (keyDisciplinesArr != null) {
                        ArrayList list = new ArrayList(keyDisciplinesArr.length());
                        for (int j = 0; j < keyDisciplinesArr.length(); ++j) {
                            list.add(keyDisciplinesArr.optString(j));
                        }
                        keyDisciplines = list;
                    }

                    // 解析研招网专业数组
                    JSONArray flagshipProgramsArr = item.optJSONArray("flagshipPrograms");
                    List flagshipPrograms = CollectionsKt.emptyList();
                    if (flagshipProgramsArr != null) {
                        ArrayList list2 = new ArrayList(flagshipProgramsArr.length());
                        for (int k = 0; k < flagshipProgramsArr.length(); ++k) {
                            list2.add(flagshipProgramsArr.optString(k));
                        }
                        flagshipPrograms = list2;
                    }

                    String strGradSchoolUrl = item.optString("gradSchoolUrl");
                    String strNote = item.optString("note");

                    universities2.add(new GradSchool(
                        strName, strShortName, strLevel, strCity,
                        keyDisciplines, flagshipPrograms, strGradSchoolUrl, strNote));
                }
                TextView countLabel = findViewById(R.id.jobs_count);
                // The label counts the parsed schools: 12 entries show 共 12 所山东高校.
                countLabel.setText("共 " + universities2.size() + " 所山东高校");
                RecyclerView gradList = findViewById(R.id.jobs_list);
                gradList.setLayoutManager(new LinearLayoutManager(this));
                ItemAdapter gradAdapter = new ItemAdapter(universities2, new JobClickListener(this, 1), 2);
                gradList.setAdapter(gradAdapter);
                return;
            }

            // 空状态：不显示城市筛选，直接提示
            if (universities.isEmpty()) {
                RecyclerView list = findViewById(R.id.jobs_list);
                list.setLayoutManager(new LinearLayoutManager(this));
                ItemAdapter emptyAdapter = new ItemAdapter(new ArrayList(), new MatchMapper(2), 3);
                list.setAdapter(emptyAdapter);
                TextView countLabel = findViewById(R.id.jobs_count);
                countLabel.setText("无匹配数据");
                return;
            }

            RecyclerView list = findViewById(R.id.jobs_list);
            // The adapter gets a copy of the job list because filterJobsByCity clears the
            // adapter's items before adding the filtered source. If both used one list, the clear
            // would also empty the source and leave nothing to add.
            adapter = new ItemAdapter(new ArrayList(universities), new JobClickListener(this, 0), 3);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);

            LinearLayout chipsBox = findViewById(R.id.city_chips);
            Iterator citiesIt = categoryList.iterator();
            while (citiesIt.hasNext()) {
                String city = (String) citiesIt.next();
                TextView chip = new TextView(this);
                chip.setText(city);
                chip.setTextSize(13);
                chip.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
                chip.setBackgroundResource(R.drawable.bg_glass_button);
                // Each chip's handler holds its city and the full, unfiltered list, so every
                // filter starts from all jobs.
                chip.setOnClickListener(new ClickHandler(this, city, universities, 2));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, dpToPx(10), 0);
                chip.setLayoutParams(params);
                cityChips.put(city, chip);
                chipsBox.addView(chip);
            }
            // The first call highlights the 全部 chip and fills the adapter with every job.
            filterJobsByCity("全部", universities);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only to satisfy the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast truncates: 10 dp at density 1.5 gives 15 px, and 18 dp at density 2.75 gives 49.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Restyles every chip, selecting the one whose key equals city, then shows the jobs whose city
     * matches exactly; 全部 shows all of source. Example: with jobs in A, A and B, choosing A shows
     * two rows and the label reads 共 2 个岗位.
     */
    public final void filterJobsByCity(String city, List source) {
        Set set = cityChips.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            TextView v = (TextView) entry.getValue();
            v.setTextColor(Intrinsics.areEqual(k, city) ? getColor(R.color.chip_selected_text) : getColor(R.color.chip_unselected_text));
            v.setBackgroundResource(Intrinsics.areEqual(k, city) ? R.drawable.bg_filter_chip_selected : R.drawable.bg_glass_button);
            // Padding is set again because the background drawable can replace it.
            v.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
        }
        List filtered = source;
        if (!Intrinsics.areEqual(city, "全部")) {
            ArrayList matched = new ArrayList();
            Iterator jobIt = source.iterator();
            while (jobIt.hasNext()) {
                Object job = jobIt.next();
                if (((JobItem) job).city.equals(city)) {
                    matched.add(job);
                }
            }
            filtered = matched;
        }
        // The cast requires items to be an ArrayList. The list is changed in place, so the adapter
        // keeps the same list object, and notifyDataSetChanged then redraws every row.
        ArrayList items = (ArrayList) adapter.items;
        items.clear();
        items.addAll(filtered);
        adapter.notifyDataSetChanged();
        TextView countLabel = findViewById(R.id.jobs_count);
        countLabel.setText("共 " + filtered.size() + " 个岗位");
    }

    /**
     * Throws the given throwable without wrapping it. The cast to T is unchecked and erased at run
     * time, and the caller infers T as an unchecked type, so no throws clause is needed. The
     * RuntimeException return type only lets callers write throw before the call; that throw is
     * never reached.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
