/*
 * Runs the action behind one Profile row. Each instance holds the hosting ProfileFragment and a
 * type, and execute either computes the row's display text from stored settings or opens the row's
 * screen, bottom sheet or dialog. Sheets and dialogs are built here from layouts and wired to
 * other listener classes that carry the fragment, so the choices made in them are handled there.
 * Several branches read the fragment's userPrefs or store, which throw if the fragment has not
 * assigned them yet.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tortalor.app.ChangelogActivity;
import com.tortalor.app.ExamsActivity;
import com.tortalor.app.JobsActivity;
import com.tortalor.app.MoodHistoryActivity;
import com.tortalor.app.PomodoroActivity;
import com.tortalor.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behavior is picked by type: 0, 7, 9 and 11 return a label, 1–6, 8, 10 and 12 open a screen or
 * dialog and return Unit.INSTANCE, and any other value opens PomodoroActivity.
 */
public final class ProfileRowAction implements RowAction {
    /**
     * Chosen when the row is built and fixed afterwards; it alone decides the branch taken.
     */
    public final int type;
    public final ProfileFragment host;

    /**
     * Note the argument order: the fragment comes first, then the type.
     */
    public ProfileRowAction(ProfileFragment profileFragment, int i) {
        this.type = i;
        this.host = profileFragment;
    }

    @Override
    public final Object execute() {
        int i = this.type;
        // Shared return value for every branch that only has a side effect.
        Unit unit = Unit.INSTANCE;
        ProfileFragment host = this.host;
        switch (i) {
            case 0:
                UserPreferences userPrefs = host.userPrefs;
                if (userPrefs == null) {
                    // The throw null after throwUninitialized tells the compiler this branch
                    // cannot fall through with a null userPrefs.
                    Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                    throw null;
                }
                // examType.label is the base text, and the suffix below adds the category. For
                // example, ordinal 2 gives the label followed by "（研）".
                ExamType examType = userPrefs.getExamType();
                String label = examType.label;
                int ordinal = examType.ordinal();
                // The suffix depends on the ordinal, so reordering ExamType constants changes
                // which suffix each type gets, and a fifth constant reaches
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                return label.concat("（隐藏招录相关）");
                            }
                            throw new NoWhenBranchMatchedException();
                        }
                        return label.concat("（研）");
                    }
                    return label.concat("（考公）");
                }
                return label.concat("（考编）");
            case 1:
                // getActivity is read each time it is needed, so these branches rely on the
                // fragment still being attached.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(host.getActivity());
                LayoutInflater from = LayoutInflater.from(host.getActivity());
                // Inflated with no parent, since the dialog's content view has none yet.
                View inflate = from.inflate(R.layout.bottom_sheet_study_mode, (ViewGroup) null);
                bottomSheetDialog.setContentView(inflate);
                LinearLayout linearLayout = inflate.findViewById(R.id.list_container);
                UserPreferences userPrefs2 = host.userPrefs;
                if (userPrefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                    throw null;
                }
                // Read once before the loop, so every row is compared with the same saved type.
                ExamType examType2 = userPrefs2.getExamType();
                // The four options are shown in this fixed order whatever the current type is.
                for (StudyModeOption option : (List<StudyModeOption>) CollectionsKt.listOf(new StudyModeOption[]{new StudyModeOption(ExamType.COMPETITIVE_EXAM, "📘", "事业编：山东事业单位岗位 + 备考计划"), new StudyModeOption(ExamType.CIVIL_SERVICE, "🏛", "公务员：国考 + 省考 + 选调生"), new StudyModeOption(ExamType.GRADUATE, "🎓", "考研：山东高校招生信息 + 12 周冲刺计划"), new StudyModeOption(ExamType.NONE, "🚫", "无：纯学习工具模式，隐藏招录/备考入口")})) {
                    ExamType examType3 = option.mode;
                    String str = option.emoji;
                    String str2 = option.description;
                    // Only the row matching the saved exam type shows the check mark and the
                    // selected background.
                    boolean z = examType3 == examType2;
                    // Inflating against the container with attachToRoot false gives the row the
                    // container's layout params, and addView below attaches it.
                    View inflate2 = LayoutInflater.from(host.getActivity()).inflate(R.layout.item_study_mode, (ViewGroup) linearLayout, false);
                    ((TextView) inflate2.findViewById(R.id.tv_emoji)).setText(str);
                    ((TextView) inflate2.findViewById(R.id.tv_mode_name)).setText(examType3.label);
                    ((TextView) inflate2.findViewById(R.id.tv_mode_desc)).setText(str2);
                    ((TextView) inflate2.findViewById(R.id.tv_check)).setVisibility(z ? 0 : 8);
                    // getDrawable with a null theme resolves the drawable without theme
                    // attributes.
                    inflate2.setBackground(host.getActivity().getResources().getDrawable(z ? R.drawable.bg_university_item_selected : R.drawable.bg_glass_card, null));
                    // Each row gets its own ClickHandler of kind 3, holding the host, that row's
                    // exam type and the sheet.
                    inflate2.setOnClickListener(new ClickHandler(host, examType3, bottomSheetDialog, 3));
                    linearLayout.addView(inflate2);
                }
                // Shown only after every row has been added, so the sheet never appears half
                // filled.
                bottomSheetDialog.show();
                return unit;
            case 2:
                // Cases 2, 3, 4 and 6 only start their screen and return; no extras are passed.
                host.startActivity(new Intent(host.getActivity(), JobsActivity.class));
                return unit;
            case 3:
                host.startActivity(new Intent(host.getActivity(), ExamsActivity.class));
                return unit;
            case 4:
                host.startActivity(new Intent(host.getActivity(), MoodHistoryActivity.class));
                return unit;
            case 5:
                // Hands off to checkForUpdate(false) on a TypedArrayWrapper of kind 13 and returns
                // at once.
                new TypedArrayWrapper(host.getActivity(), 13).checkForUpdate(false);
                return unit;
            case 6:
                host.startActivity(new Intent(host.getActivity(), ChangelogActivity.class));
                return unit;
            case 7:
                // The break-minutes label and the break dialog below read the same store, so the
                // picker's starting value matches this label.
                StudyRecordStore store = host.store;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // A stored break of 5 gives "5 分钟".
                return store.getBreakMinutes() + " 分钟";
            case 8:
                // The layout's title and hint text are replaced below with wording for the break
                // setting.
                View inflate3 = LayoutInflater.from(host.getActivity()).inflate(R.layout.dialog_pomodoro_custom_duration, (ViewGroup) null);
                NumberPicker numberPicker = inflate3.findViewById(R.id.np_minutes);
                // The range must be set before setValue, because the picker holds its value inside
                // the current min and max. The 1–30 range matches the hint text below.
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(30);
                StudyRecordStore store2 = host.store;
                if (store2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                numberPicker.setValue(store2.getBreakMinutes());
                ((TextView) inflate3.findViewById(R.id.tv_custom_title)).setText("休息时长");
                ((TextView) inflate3.findViewById(R.id.tv_custom_hint)).setText("设置休息时长（1-30 分钟）");
                // params is cast to AlertParams so the custom view can be set directly before the
                // buttons are added.
                AlertBuilder alertBuilder = new AlertBuilder(host.getActivity());
                ((AlertParams) alertBuilder.params).view = inflate3;
                // The confirm listener is handed the picker. Cancel has no listener.
                alertBuilder.setPositiveButton("确定", new DialogClickListener(host, 2, numberPicker));
                alertBuilder.setNegativeButton("取消", null);
                // Cancel or dismiss runs no code from this class, so the stored break changes only
                // through the confirm listener.
                alertBuilder.show();
                return unit;
            case 9:
                // The labels for rows 9 and 11 come straight from the fragment's helper methods.
                return host.universityLabel();
            case 10:
                // The static list from UniversityRegistry is passed by reference to both the first
                // render and the search watcher.
                ArrayList universityList = UniversityRegistry.universities;
                ProfileFragment profileFragment = this.host;
                UserPreferences userPrefs3 = profileFragment.userPrefs;
                if (userPrefs3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
                    throw null;
                }
                // The key is null when nothing has been chosen. "__custom__" marks a manually
                // entered entry.
                String selectedUniversityKey = ((SharedPreferences) userPrefs3.prefs).getString("selected_university_key", null);
                // The sheet is created here and handed to the custom-entry button, the list render
                // and the watcher, so all of them work on the same dialog.
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(profileFragment.getActivity());
                LayoutInflater from2 = LayoutInflater.from(profileFragment.getActivity());
                View inflate4 = from2.inflate(R.layout.bottom_sheet_university, (ViewGroup) null);
                bottomSheetDialog2.setContentView(inflate4);
                LinearLayout linearLayout2 = inflate4.findViewById(R.id.list_container);
                EditText editText = inflate4.findViewById(R.id.et_search);
                TextView textView = inflate4.findViewById(R.id.btn_custom_entry);
                // The current label is shown only for a custom entry. Otherwise the button offers
                // manual entry.
                textView.setText(Intrinsics.areEqual(selectedUniversityKey, "__custom__") ? "当前使用：".concat(profileFragment.universityLabel()) : "手动输入官方入口");
                // AvatarOptionClickListener receives this sheet together with the fragment.
                textView.setOnClickListener(new AvatarOptionClickListener(profileFragment, bottomSheetDialog2));
                // The first render uses an empty filter. The watcher re-renders with the same key
                // and dialog on each edit.
                ProfileFragment.showUniversityList(linearLayout2, universityList, profileFragment, selectedUniversityKey, bottomSheetDialog2, "");
                // Each text change rebuilds the list with the same selected key, so the saved
                // choice stays the reference point while filtering.
                editText.addTextChangedListener(new SearchTextWatcher(linearLayout2, universityList, profileFragment, selectedUniversityKey, bottomSheetDialog2));
                bottomSheetDialog2.show();
                return unit;
            case 11:
                return host.termStartLabel();
            case 12:
                // Read fresh on every tap, so the picker opens on the currently stored start date.
                long startDate = CourseReminderScheduler.getStartDate(host.getActivity());
                // Starts at the current date and time, and only its date fields reach the picker.
                // The chosen date is handled by DateSetHandler of kind 1 with the host.
                Calendar calendar = Calendar.getInstance();
                // Zero or a negative value counts as no stored start date.
                if (startDate > 0) {
                    calendar.setTimeInMillis(startDate);
                } else {
                    // No stored start date: fall back to the Monday of the current week
                    int i2 = calendar.get(7);
                    // Field 7 is DAY_OF_WEEK, with Sunday 1 and Monday 2. A Wednesday (4) steps
                    // back 2 days, and a Sunday steps back 6.
                    calendar.add(5, -(i2 == 1 ? 6 : i2 - 2));
                }
                // Field 2 is the zero-based month, which is what DatePickerDialog takes.
                new DatePickerDialog(host.getActivity(), new DateSetHandler(1, host), calendar.get(1), calendar.get(2), calendar.get(5)).show();
                return unit;
            default:
                // Types not listed above, 13 and above or negative, open the focus timer.
                host.startActivity(new Intent(host.getActivity(), PomodoroActivity.class));
                return unit;
        }
    }
}
