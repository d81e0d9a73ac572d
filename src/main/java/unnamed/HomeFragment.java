/*
 * Builds the home screen view and keeps its cards in step with stored data. onCreateView inflates
 * the layout and sets a random quote and an hour-based header. It then creates the stores, copies
 * the stored anniversaries into a list shown by a RecyclerView adapter, and binds the mood, plan,
 * course and quick cards. As its last step it reorders the section cards by the saved order.
 * saveAnniversary writes each add or edit to the store and makes the same change in that list,
 * then notifies the adapter at the affected position. onResume refreshes the avatar, the
 * next-course card and the quick cards, each only when its store and the root view exist.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home screen fragment holding the quote, header, avatar, anniversary list, mood buttons, study
 * plan, next-course and quick cards. The store fields are only created in onCreateView, so methods
 * that need one before then throw through Intrinsics.throwUninitializedPropertyAccessException.
 */
public final class HomeFragment extends Fragment {
    /**
     * Store created with kind 1; its course list feeds the next-course card in onCreateView and
     * onResume.
     */
    public StudyRecordStore scheduleStore;
    /**
     * Store created with kind 0; bindQuickCards reads the custom focus minutes from it.
     */
    public StudyRecordStore focusStore;
    /**
     * Holds the persisted anniversaries; saveAnniversary rewrites its whole list on every add or
     * edit.
     */
    public PreferenceStore anniversaryStore;
    /**
     * Wraps the anniversaries list itself, so position notifications from saveAnniversary only
     * match the display while that list is changed in step with the store.
     */
    public ItemAdapter anniversaryAdapter;
    /**
     * Assigned in onCreateView; loadAvatar does nothing while it is null.
     */
    public ImageView avatarView;
    public UserPreferences userPrefs;
    public OrderStore orderStore;
    public long pendingAnniversaryDate;
    /**
     * Id of the anniversary being edited. While it is non-null, saveAnniversary replaces that item
     * instead of adding one, then sets it back to null.
     */
    public String editingId;
    /**
     * onCreateView picks one entry at random and shows it on a single line by replacing each
     * newline.
     */
    public final List quotes = CollectionsKt.listOf(new String[]{"\u4f60\u4e0d\u5fc5\u65f6\u523b\u575a\u5f3a\n\u6162\u4e00\u70b9\u4e5f\u5f88\u597d",
            "\u70ed\u7231\u53ef\u62b5\u5c81\u6708\u6f2b\u957f\n\u6e29\u67d4\u53ef\u6321\u5c81\u6708\u614c\u5f20",
            "\u613f\u4f60\u773c\u91cc\u6709\u5149\n\u5fc3\u4e2d\u6709\u6696\n\u6b65\u5c65\u4e0d\u505c",
            "\u53bb\u505a\u8ba9\u81ea\u5df1\u5f00\u5fc3\u7684\u4e8b\n\u5269\u4e0b\u7684\u4ea4\u7ed9\u65f6\u95f4",
            "\u4fdd\u6301\u70ed\u7231\n\u5954\u8d74\u4e0b\u4e00\u573a\u5c71\u6d77",
            "\u4eca\u5929\u4e5f\u8981\u597d\u597d\u5403\u996d\n\u597d\u597d\u7761\u89c9\n\u597d\u597d\u7231\u4f60\u81ea\u5df1",
            "\u751f\u6d3b\u660e\u6717\n\u4e07\u7269\u53ef\u7231\n\u4eba\u95f4\u503c\u5f97",
            "\u613f\u4f60\u88ab\u8fd9\u4e16\u754c\u6e29\u67d4\u4ee5\u5f85\n\u5982\u679c\u4e0d\u80fd\n\u613f\u4f60\u6709\u80fd\u529b\u6e29\u67d4\u81ea\u5df1",
            "\u5c71\u6cb3\u4e07\u91cc\n\u6765\u65e5\u65b9\u957f\n\u4e0d\u5fc5\u614c\u5f20\n\u4e0d\u5fc5\u5931\u671b",
            "\u4f60\u53ef\u4ee5\u6162\u4e00\u70b9\n\u4f46\u4e0d\u80fd\u505c\u4e0b\u6765"});
    /**
     * In-memory copy of the stored anniversaries that backs anniversaryAdapter; it is cleared and
     * refilled on each onCreateView.
     */
    public final ArrayList<Anniversary> anniversaries = new ArrayList<>();
    public String pendingAnniversaryTitle = "";
    public final FragmentResultLauncher pickImageLauncher;
    /**
     * Links stored section keys to the card view ids; applySectionOrder ignores any stored key
     * that is not in this map.
     */
    public final Map sectionIds;

    public HomeFragment() {
        ResultContract contract = new ResultContract(0);
        pickImageLauncher = registerForResult(new ActivityCallbacks(1, this), contract);
        // section key -> id of its card in the home container
        Pair[] sections = new Pair[3];
        sections[0] = new Pair("plan", R.id.section_plan);
        sections[1] = new Pair("mood", R.id.section_mood);
        sections[2] = new Pair("anniversary", R.id.section_anniversary);
        sectionIds = MapsKt.mapOf(sections);
    }

    // display title of a home section key; unknown keys are shown as they are
    public static String sectionTitle(String key) {
        // A switch on a String calls hashCode, so a null key throws NullPointerException here
        // instead of being returned.
        switch (key) {
            case "plan":
                return "\u672c\u5468\u91cd\u70b9";
            case "mood":
                return "\u73b0\u5728\u7684\u72b6\u6001";
            case "anniversary":
                return "\u91cd\u8981\u65e5\u7a0b";
        }
        return key;
    }

    /**
     * Shows the custom avatar only when the preference flag is set, the file exists and it decodes
     * to a bitmap; in every other case it shows the default drawable. It returns quietly before
     * the view exists, but throws when userPrefs is still unset.
     */
    public final void loadAvatar() {
        ImageView imageView;
        // Before onCreateView, neither the root view nor avatarView is available, so there is
        // nothing to update yet.
        if  (rootView == null || (imageView = avatarView) == null) {
            return;
        }
        UserPreferences prefs = userPrefs;
        File file = null;
        if  (prefs != null) {
            File avatarDir = (File) prefs.avatarDir;
            // The flag is checked before the file, so a stale avatar file is ignored when the flag
            // is false, and a missing file with the flag true falls back to the default.
            if  (((SharedPreferences) prefs.prefs).getBoolean("has_custom_avatar", false)) {
                File avatarFile = new File(avatarDir, "avatar.jpg");
                if  (avatarFile.exists()) {
                    file = new File(avatarDir, "avatar.jpg");
                }
            }
            if  (file != null) {
                // decodeFile returns null for a file it cannot decode; that case also ends in the
                // default image below.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if  (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
            }
            imageView.setImageResource(R.drawable.avatar_default);
            return;
        }
        // Reached only when userPrefs is null. The helper always throws, so the throw null after
        // it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        throw null;
    }

    /**
     * Moves each card named in the stored order to the end of home_container, one at a time.
     * Listed cards therefore end up last, in stored order, after any unlisted children. Example:
     * order [mood, plan] with children [plan, mood, anniversary] first gives [plan, anniversary,
     * mood], then [anniversary, mood, plan].
     */
    public final void applySectionOrder(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.home_container);
        OrderStore store = orderStore;
        if  (store != null) {
            Iterator it = ((List) store.loadOrder()).iterator();
            while (it.hasNext()) {
                final String key = (String) it.next();
                final Integer sectionId = (Integer) sectionIds.get(key);
                if (sectionId != null) {
                    int intValue = sectionId.intValue();
                    final View section = view.findViewById(intValue);
                    // The card is removed before it is re-added because addView throws
                    // IllegalStateException for a view that already has a parent.
                    linearLayout.removeView(section);
                    linearLayout.addView(section);
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderStore");
        throw null;
    }

    /**
     * Asks ScheduleUtils.findNextCourse for the next course in the current week of the given list
     * and copies its title, meta, badge and caption into the card.
     */
    public final void bindNextCourse(View view, List list) {
        final TextView titleView = view.findViewById(R.id.tv_next_course_title);
        final TextView metaView = view.findViewById(R.id.tv_next_course_meta);
        final TextView badgeView = view.findViewById(R.id.tv_next_course_badge);
        Map slots = ScheduleUtils.SLOTS;
        Map startTimes = CourseReminderScheduler.SECTION_START_TIMES;
        final NextCourse findNextCourse = ScheduleUtils.findNextCourse(CourseReminderScheduler.currentWeek(requireContext()), list);
        // When no course is found, the caption and the three fields get fixed texts instead.
        if  (findNextCourse == null) {
            ((TextView) view.findViewById(R.id.tv_next_caption)).setText("\u4e0b\u4e00\u8282\u8bfe");
            titleView.setText("\u8fd8\u6ca1\u6709\u5bfc\u5165\u8bfe\u7a0b");
            metaView.setText("\u5148\u5bfc\u5165\u8bfe\u8868\uff0c\u9996\u9875\u4f1a\u81ea\u52a8\u7ed9\u4f60\u7b97\u4e0b\u4e00\u8282\u8bfe");
            badgeView.setText("\u5f85\u5bfc\u5165");
            return;
        }
        titleView.setText(findNextCourse.title);
        metaView.setText(findNextCourse.meta);
        badgeView.setText(findNextCourse.badge);
        ((TextView) view.findViewById(R.id.tv_next_caption)).setText(findNextCourse.caption);
    }

    /**
     * Shows the focus length as two-digit minutes with zero seconds, plus the number of saved
     * exams. Example: no custom value gives 25:00, and 5 gives 05:00. The exam list is cast to
     * ArrayList, so loadExams must return one.
     */
    public final void bindQuickCards(View view) {
        StudyRecordStore pomodoroStore = focusStore;
        if  (pomodoroStore != null) {
            Integer num = pomodoroStore.getCustomFocusMinutes();
            // 25 minutes is used when no custom focus length is stored.
            int intValue = num != null ? num.intValue() : 25;
            List exams = AppUtils2.loadExams(requireContext());
            ((TextView) view.findViewById(R.id.tv_focus_quick_value)).setText(String.format("%02d:00", Arrays.copyOf(new Object[]{Integer.valueOf(intValue)}, 1)));
            ((TextView) view.findViewById(R.id.tv_exam_quick_value)).setText(((ArrayList) exams).size() + " \u5957");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pomodoroStore");
        throw null;
    }

    /**
     * In edit mode (editingId set), the stored item with that id is replaced in place and the
     * matching row in the list is updated and notified. Otherwise a new item gets a random UUID
     * and is appended to both the store and the list. Either path throws when anniversaryStore is
     * unset.
     */
    public final void saveAnniversary(long date, String title, String detail) {
        String id = editingId;
        PreferenceStore store = anniversaryStore;
        ArrayList list = anniversaries;
        if  (id != null) {
            if (store != null) {
                // getClass works as a null check: a null title throws NullPointerException before
                // anything is saved.
                title.getClass();

                Iterable stored = (Iterable) store.loadItems();

                // collectionSizeOrDefault takes the collection size when it is known and 10
                // otherwise; the value only sets the initial capacity.
                ArrayList updated = new ArrayList(CollectionsKt.collectionSizeOrDefault(stored, 10));
                Iterator it = stored.iterator();
                while (it.hasNext()) {
                    Anniversary item = (Anniversary) it.next();
                    // Every stored item with this id is replaced with the new values; all other
                    // items keep their values and order.
                    if  (Intrinsics.areEqual(item.id, id)) {
                        item = new Anniversary(date, id, title, detail);
                    }
                    updated.add(item);
                }
                // The full list is written back even when no id matched, in which case its content
                // is unchanged.
                store.saveItems(updated);
                // Linear search for the first index of the id in the in-memory list; index ends at
                // -1 when the id is absent.
                Iterator listIterator = list.iterator();
                int index = 0;
                while (true) {

                    if  (listIterator.hasNext()) {
                        if  (Intrinsics.areEqual(((Anniversary) listIterator.next()).id, id)) {
                            break;
                        } else {
                            index++;
                        }
                    } else {
                        index = -1;
                        break;
                    }
                }
                // When the id is absent from the list, no row is refreshed, but editingId is still
                // cleared below.
                if  (index >= 0) {
                    list.set(index, new Anniversary(date, id, title, detail));
                    anniversaryAdapter.notifyItemChanged(index);
                }
                // Clearing the id makes the next save add a new item instead of editing again.
                this.editingId = null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            }
        } else if  (store != null) {
            title.getClass();
            final Anniversary anniversary = new Anniversary(
                    date,
                    Objects.requireNonNull(UUID.randomUUID().toString()),
                    title,
                    detail
            );
            // A new list is built from the stored items plus the new one, so the collection
            // returned by loadItems is never modified directly.
            Collection stored = store.loadItems();
            ArrayList updated = new ArrayList(stored.size() + 1);
            updated.addAll(stored);
            updated.add(anniversary);
            store.saveItems(updated);
            list.add(anniversary);

            // The new item is last in the list. Example: with 3 items before the add, position 3
            // is notified.
            anniversaryAdapter.notifyItemInserted(list.size() - 1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
    }

    /**
     * Asks for the title first, prefilled when editing. The positive button passes the field, this
     * fragment and the anniversary (null for a new one) to DialogClickListener2 kind 1, which
     * handles the next step.
     */
    public final void showAnniversaryDialog(Anniversary anniversary) {
        final Context context = requireContext();
        final EditText editText = new EditText(context);
        editText.setHint("比如：考研倒计时、纪念日…");
        // setPadding takes pixel values, not dp.
        editText.setPadding(48, 32, 48, 32);
        if  (anniversary != null) {
            editText.setText(anniversary.title);
        }
        AlertBuilder materialAlertDialogBuilder = new AlertBuilder(context);
        String dialogTitle = anniversary == null ? "添加纪念日" : "编辑纪念日";
        AlertParams params = materialAlertDialogBuilder.params;
        params.title = dialogTitle;
        params.view = editText;
        materialAlertDialogBuilder.setPositiveButton("下一步", new DialogClickListener2(editText, this, anniversary, 1));
        materialAlertDialogBuilder.setNegativeButton("取消", null);
        materialAlertDialogBuilder.show();
    }

    /**
     * Lists the stored section order as numbered titles. Example: order [mood, plan] gives "1. "
     * plus the mood title and "2. " plus the plan title. Tapping an item hands a copy of the order
     * and the view to DialogClickListener2.
     */
    public final void showCardOrderDialog(View view) {
        OrderStore sectionOrderStore = orderStore;
        if  (sectionOrderStore != null) {
            List list = sectionOrderStore.loadOrder();
            list.getClass();
            // The copy gives the tap listener its own list to reorder, separate from the one
            // loadOrder returned.
            ArrayList list1 = new ArrayList(list);
            Iterable iterable = list1;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list1, 10));

            Iterator it = iterable.iterator();
            int i = 0;
            while (it.hasNext()) {
                final String key = (String) it.next();
                int i2 = i + 1;
                // i can only turn negative through int overflow after Integer.MAX_VALUE items, and
                // that case throws.
                if  (i >= 0) {
                    arrayList.add((i2 + ". " + sectionTitle(key)));
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // Passing a zero-length array lets toArray allocate a String array of the right size.
            final String[] items = (String[]) arrayList.toArray(new String[0]);
            AlertBuilder materialAlertDialogBuilder = new AlertBuilder(requireContext());
            materialAlertDialogBuilder.params.title = "点卡片调整顺序";
            materialAlertDialogBuilder.setItems((CharSequence[]) items, new DialogClickListener2(this, list1, view));
            materialAlertDialogBuilder.setNegativeButton("完成", null);
            materialAlertDialogBuilder.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderStore");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Null check on the inflater.
        layoutInflater.getClass();
        // With attachToRoot false, the container only supplies layout parameters; the view is not
        // added to it here.
        View root = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);

        PlatformImpl platform = PlatformHolder.impl;
        String quote = (String) CollectionsKt.random(quotes, kotlin.random.Random.Default);

        TextView quoteView = root.findViewById(R.id.quote_text);

        Map slots = ScheduleUtils.SLOTS;
        quote.getClass();
        // Each newline in the quote becomes a full-width comma, so the multi-line entry reads as
        // one line.
        quoteView.setText(StringsKt.replace(quote, "\n", "，", false));

        TextView dateView = root.findViewById(R.id.tv_header_date);
        dateView.setText(ScheduleUtils.formatToday());

        TextView titleView = root.findViewById(R.id.tv_header_title);
        // Field 11 is Calendar.HOUR_OF_DAY (0 to 23). Example: 9 picks the first text, 13 the
        // second, 17 the third, and 18 or later the last.
        int hour = Calendar.getInstance().get(11);
        String headerTitle = hour < 10 ? "今天先稳住节奏" : hour < 14 ? "把上午收得漂亮一点" : hour < 18 ? "继续往前推一小段" : "把今天慢慢收拢";
        titleView.setText(headerTitle);

        // All stores are created here, before loadAvatar, bindQuickCards and applySectionOrder
        // below, which throw when their store is missing. Each new view gets fresh store objects.
        anniversaryStore = new PreferenceStore(requireContext(), 1);
        orderStore = new OrderStore(requireContext());
        userPrefs = new UserPreferences(requireContext(), 8);
        focusStore = new StudyRecordStore(requireContext(), 0);
        scheduleStore = new StudyRecordStore(requireContext(), 1);

        // Clearing first keeps a recreated view from showing each anniversary twice.
        anniversaries.clear();
        anniversaries.addAll(anniversaryStore.loadItems());
        avatarView = root.findViewById(R.id.avatar);
        loadAvatar();

        View avatarCard = root.findViewById(R.id.avatar_card);
        avatarCard.getClass();
        WindowSetup.applyClickEffect(avatarCard);
        avatarCard.setOnClickListener(new NavClickListener(this, 3));

        RecyclerView anniversaryList = root.findViewById(R.id.anniversary_list);
        // The adapter gets the same list object that saveAnniversary later changes.
        anniversaryAdapter = new ItemAdapter(anniversaries, new AnniversaryCallback(3, this));
        anniversaryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        anniversaryList.setAdapter(anniversaryAdapter);

        View addAnniversaryBtn = root.findViewById(R.id.btn_add_anniversary);
        addAnniversaryBtn.getClass();
        WindowSetup.applyClickEffect(addAnniversaryBtn);
        addAnniversaryBtn.setOnClickListener(new NavClickListener(this, 4));

        Pair pairHappy = new Pair(R.id.mood_happy, Mood.HAPPY);
        Pair pairCalm = new Pair(R.id.mood_calm, Mood.CALM);
        Pair pairTired = new Pair(R.id.mood_tired, Mood.TIRED);
        Pair pairLow = new Pair(R.id.mood_sad, Mood.LOW);
        // Each mood button gets the shared click effect and a MoodClickListener of kind 3 that
        // carries its own Mood.
        View happy = (View) root.findViewById(R.id.mood_happy); happy.getClass(); WindowSetup.applyClickEffect(happy); happy.setOnClickListener(new MoodClickListener(this, 3, (Mood) pairHappy.getSecond()));
        View calm = (View) root.findViewById(R.id.mood_calm); calm.getClass(); WindowSetup.applyClickEffect(calm); calm.setOnClickListener(new MoodClickListener(this, 3, (Mood) pairCalm.getSecond()));
        View tired = (View) root.findViewById(R.id.mood_tired); tired.getClass(); WindowSetup.applyClickEffect(tired); tired.setOnClickListener(new MoodClickListener(this, 3, (Mood) pairTired.getSecond()));
        View sad = (View) root.findViewById(R.id.mood_sad); sad.getClass(); WindowSetup.applyClickEffect(sad); sad.setOnClickListener(new MoodClickListener(this, 3, (Mood) pairLow.getSecond()));

        // This store, with kind 2, is used only to count the checked tasks of the current week.
        PreferenceStore studyPlanStore = new PreferenceStore(requireContext(), 2);

        List plan = PreferenceStore.loadStudyPlan(
                requireContext(),
                userPrefs.getExamType()
        );
        // With no plan, the card shows prompt texts and opens NavClickListener kind 2 instead of
        // the plan.
        if  (plan.isEmpty()) {
            ((TextView) root.findViewById(R.id.plan_week_label)).setText("本周重点");
            ((TextView) root.findViewById(R.id.plan_today_task)).setText("还没有可显示的计划");
            ((TextView) root.findViewById(R.id.plan_goal_label)).setText("先在内容偏好里选方向，再打开备考计划。");
            ((TextView) root.findViewById(R.id.tv_plan_progress)).setText("去设置 →");
            View planCard = root.findViewById(R.id.plan_card);
            planCard.getClass();
            WindowSetup.applyClickEffect(planCard);
            planCard.setOnClickListener(new NavClickListener(this, 2));
        } else {
            ExamType planSelection = userPrefs.getExamType();
            // The returned index is used directly with plan.get, so it must lie within the plan's
            // weeks.
            int currentWeekIndex = PreferenceStore.getCurrentWeekIndex(plan, planSelection);
            int weekdayIndex = PreferenceStore.getWeekdayIndex();
            StudyWeek weekPlan = (StudyWeek) plan.get(currentWeekIndex);
            List tasks = weekPlan.days;
            String todayTask;
            // A weekday index outside the week's tasks falls back to the last task, or to an empty
            // string when the week has no tasks.
            if (weekdayIndex >= 0 && weekdayIndex < tasks.size()) {
                todayTask = (String) tasks.get(weekdayIndex);
            } else {
                // fall back to the last task of the week
                todayTask = (String) (tasks.isEmpty() ? null : tasks.get(tasks.size() - 1));
                if (todayTask == null) {
                    todayTask = "";
                }
            }
            // Counts the checked tasks among this week's tasks. Example: 3 checked out of 7 shows
            // progress 3/7.
            int checkedCount = studyPlanStore.countChecked(currentWeekIndex, tasks.size(), planSelection);

            ((TextView) root.findViewById(R.id.plan_week_label)).setText("本周重点");
            ((TextView) root.findViewById(R.id.plan_today_task)).setText(todayTask);
            ((TextView) root.findViewById(R.id.plan_goal_label)).setText("本周目标：".concat(weekPlan.goal));
            ((TextView) root.findViewById(R.id.tv_plan_progress)).setText(new StringBuilder().append("进度 ").append(checkedCount).append("/").append(tasks.size()).toString());

            View planCard2 = root.findViewById(R.id.plan_card);
            planCard2.getClass();
            WindowSetup.applyClickEffect(planCard2);
            // The plan card passes the current week index to its listener.
            planCard2.setOnClickListener(new PlanClickListener(currentWeekIndex, 0, this));
        }

        // scheduleStore was assigned a new object above, so this branch is always taken.
        StudyRecordStore todoStore = scheduleStore;
        if  (todoStore != null) {
            List courses = todoStore.getCourses();
            bindNextCourse(root, courses);
            bindQuickCards(root);

            View focusQuick = root.findViewById(R.id.card_focus_quick);
            focusQuick.getClass();
            WindowSetup.applyClickEffect(focusQuick);
            focusQuick.setOnClickListener(new NavClickListener(this, 0));

            View examQuick = root.findViewById(R.id.card_exam_quick);
            examQuick.getClass();
            WindowSetup.applyClickEffect(examQuick);
            examQuick.setOnClickListener(new NavClickListener(this, 1));

            View nextCourse = root.findViewById(R.id.card_next_course);
            nextCourse.getClass();
            WindowSetup.applyClickEffect(nextCourse);
            nextCourse.setOnClickListener(new NavClickListener(this, 5));

            // Reordering runs after every card is bound and after orderStore was set above.
            applySectionOrder(root);

            View sortCards = root.findViewById(R.id.btn_sort_cards);
            // The sort button gets the root view, so the order dialog can reorder this view's
            // cards.
            sortCards.setOnClickListener(new MoodClickListener(this, 4, root));
            return root;
        }

        Intrinsics.throwUninitializedPropertyAccessException("scheduleStore");
        throw null;
    }

    @Override
    public final void onResume() {
        View view;
        View view2;
        called = true;
                StudyRecordStore pomodoroStore;
                // userPrefs is null until the first onCreateView, so the avatar refresh is skipped
                // until then.
                if  (userPrefs != null) {
                    loadAvatar();
                }
        StudyRecordStore scheduleStore = this.scheduleStore;
        // The course card is refreshed only when both the store and the root view exist.
        if  (scheduleStore != null && (view = rootView) != null) {
            if  (scheduleStore != null) {
                bindNextCourse(view, scheduleStore.getCourses());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleStore");
                throw null;
            }
        }
        // The quick cards are refreshed only when focusStore and the root view exist; otherwise
        // bindQuickCards would throw.
        if  ((pomodoroStore = focusStore) != null && (view2 = rootView) != null) {
            bindQuickCards(view2);
        }
    }
}
