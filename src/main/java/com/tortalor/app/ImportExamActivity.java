/*
 * Hosts the exam import screen: a row of subject chips, a pick button and a status area driven by
 * ImportExamViewModel. The chosen subject is kept in selectedSubject and restyled through
 * selectSubject. It is saved in the instance state, so recreation restores it before the chips are
 * drawn. The view model's importState LiveData is observed with this activity as owner, and a
 * result launcher is registered when the activity is constructed.
 */
package com.tortalor.app;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import unnamed.OpenClickListener;
import unnamed.MoodClickListener;
import kotlin.collections.CollectionsKt;
import unnamed.WindowSetup;
import unnamed.ResultContract;
import unnamed.TypedArrayWrapper;
import unnamed.ActivityCallbacks;
import unnamed.ImportStateRenderer;
import unnamed.HostActivity;
import unnamed.ImportExamViewModel;
import unnamed.ViewModelFactory;
import unnamed.RegisteredLauncher;

/**
 * 导入页承载层。
 */
public final class ImportExamActivity extends HostActivity {

    /**
     * The chip row is built from this list in order, and the default selectedSubject is its first
     * entry.
     */
    public final List subjects = CollectionsKt.listOf(new String[]{
        "职测", "综应", "公基", "专业课", "其他"});

    public String selectedSubject = "职测";
    /**
     * Maps each subject to its chip in the same order as subjects; selectSubject walks it to
     * restyle every chip.
     */
    public final LinkedHashMap subjectChips = new LinkedHashMap();

    public Button pickButton;
    public EditText titleInput;
    public ProgressBar progressBar;
    public TextView statusText;

    public ImportExamViewModel viewModel;

    // 注册 Activity 结果回调
    public final RegisteredLauncher resultLauncher;

    /**
     * Registers the result launcher while the activity is being constructed, before onCreate runs;
     * the counter increment gives each registration a distinct key.
     */
    public ImportExamActivity() {
        ResultContract contract = new ResultContract(0);
        ActivityCallbacks callback = new ActivityCallbacks(2, this);
        resultLauncher = activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, contract, callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_exam);
        WindowSetup.setUpWindow(this);

        // The restored subject is read before the chips exist, so the selectSubject call after the
        // loop highlights it; a saved name that is not in subjects highlights no chip.
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("selected_subject");
            if (saved != null) selectedSubject = saved;
        }

        pickButton    = findViewById(R.id.btn_pick);
        titleInput    = findViewById(R.id.input_title);
        progressBar   = findViewById(R.id.import_progress);
        statusText    = findViewById(R.id.status_text);

        ViewModelFactory factory = new ViewModelFactory(10, this);

        // 使用本 Activity 的 ViewModelStore 创建 ViewModel
        TypedArrayWrapper provider = new TypedArrayWrapper(
            getViewModelStore(),
            factory,
            getDefaultViewModelCreationExtras());
        // The view model is obtained from this activity's ViewModelStore through the factory
        // rather than built directly with new.
        viewModel = (ImportExamViewModel) provider.get(ImportExamViewModel.class);

        // 科目芯片
        LinearLayout chipsBox = findViewById(R.id.subject_chips);
        Iterator it = subjects.iterator();
        while (it.hasNext()) {
            String sub = (String) it.next();
            TextView chip = new TextView(this);
            chip.setText(sub);
            chip.setTextSize(13);
            chip.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
            chip.setBackgroundResource(R.drawable.bg_glass_button);
            chip.setTextColor(getColor(R.color.chip_unselected_text));
            // Each listener is built with this chip's own subject string.
            chip.setOnClickListener(new MoodClickListener(this, 5, sub));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dpToPx(10), 0);
            chip.setLayoutParams(params);
            subjectChips.put(sub, chip);
            chipsBox.addView(chip);
        }
        selectSubject(selectedSubject);

        pickButton.setOnClickListener(new OpenClickListener(this, 3));

        // 订阅导入状态
        MutableLiveData state = viewModel.importState;
        // Because this activity is the lifecycle owner, renderState receives updates only while
        // the activity is active, and the observer is removed when the activity is destroyed.
        state.observe(this, new ImportStateRenderer(1, this, ImportExamActivity.class, "renderState", "renderState(Lcom/tortalor/app/ImportState;)V", 0, 0, 0)::invoke);
    }

    public final void selectSubject(String name) {
        selectedSubject = name;
        Set set = subjectChips.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            TextView v = (TextView) entry.getValue();
            boolean sel = Intrinsics.areEqual(k, name);
            v.setTextColor(sel ? getColor(R.color.chip_selected_text) : getColor(R.color.chip_unselected_text));
            v.setBackgroundResource(sel ? R.drawable.bg_filter_chip_selected : R.drawable.bg_glass_button);
            // Padding is set again after the background, because assigning a background drawable
            // can replace the view's padding with the drawable's own.
            v.setPadding(dpToPx(18), dpToPx(10), dpToPx(18), dpToPx(10));
        }
    }

    public final int dpToPx(int dp) {
        // The cast truncates: at density 2.75, 18 dp is 49.5 and returns 49.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // This key must match the one read back in onCreate.
        outState.putString("selected_subject", selectedSubject);
        super.onSaveInstanceState(outState);
    }
}
