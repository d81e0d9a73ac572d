/*
 * Saves a task checkbox's tick as soon as it changes. Each listener is fixed to one store, week,
 * day and exam type, and it overwrites that cell's boolean every time the box is toggled.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * A task CheckBox of StudyPlanActivity: stores its tick in "study_plan" under
 * check_<TYPE>_<week>_<day>, the key PreferenceStore.isChecked and countChecked read.
 */
public final class WeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferenceStore store;
    public final int weekIndex;
    public final int dayIndex;
    public final ExamType examType;

    public WeekCheckListener(PreferenceStore store, int weekIndex, int dayIndex, ExamType examType) {
        this.store = store;
        this.weekIndex = weekIndex;
        this.dayIndex = dayIndex;
        this.examType = examType;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // apply() writes asynchronously. The key uses the enum constant's name(), so renaming an
        // ExamType constant would stop previously saved ticks from matching.
        this.store.prefs.edit().putBoolean("check_" + this.examType.name() + "_" + this.weekIndex + "_" + this.dayIndex, isChecked).apply();
    }
}
