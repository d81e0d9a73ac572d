/*
 * A fragment that shows today's course timetable. onCreateView inflates the layout, creates the
 * StudyRecordStore and binds the empty state, the edit button, the schedule list and the click
 * listeners. onResume then calls refreshUi, which throws an uninitialized-property error if those
 * fields were not set first. refreshUi writes the date and teaching week, switches between the
 * empty view and the list, fills the overview card from the next course, and rebuilds the list
 * with one card for each course scheduled today in the current week, timed by getPeriodTime.
 * showDeleteDialog opens a menu whose choice is handled by ScheduleDialogListener.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalor.app.R;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleFragment extends Fragment {
   /**
    * All four fields are set in onCreateView. refreshUi and onCreateView throw an
    * uninitialized-property error when one of them is read while still null.
    */
   public StudyRecordStore store;
   public View emptyState;
   public ImageButton editButton;
   public LinearLayout scheduleList;

   // Start time of each class period, keyed by period number
   public static String getPeriodTime(int period) {
      // The map is rebuilt on every call. Periods 1 to 13 are covered.
      Map times = MapsKt.mapOf(
         new Pair[]{
            new Pair(1, "08:00"),
            new Pair(2, "08:50"),
            new Pair(3, "10:00"),
            new Pair(4, "10:50"),
            new Pair(5, "14:00"),
            new Pair(6, "14:50"),
            new Pair(7, "16:00"),
            new Pair(8, "16:50"),
            new Pair(9, "19:00"),
            new Pair(10, "19:50"),
            new Pair(11, "20:40"),
            new Pair(12, "21:30"),
            new Pair(13, "22:20")
         }
      );
      String time = (String)times.get(period);
      // A period outside 1 to 13, such as 0 or 14, gets the placeholder. refreshUi relies on its
      // leading '-' to skip time parsing.
      if (time == null) {
         time = "--:--";
      }

      return time;
   }

   public final int dpToPx(int dp) {
      // Scales by screen density and truncates the result: 12 dp at density 2.75 gives 33 px, and
      // 5 dp at density 1.5 gives 7 px.
      return (int)((float)dp * this.requireContext().getResources().getDisplayMetrics().density);
   }

   public final void refreshUi() {
      StudyRecordStore store = this.store;
      if (store == null) {
         Intrinsics.throwUninitializedPropertyAccessException("store");
         throw null;
      }

      List courses = store.getCourses();
      long startDate = CourseReminderScheduler.getStartDate(this.requireContext());
      int currentWeek = CourseReminderScheduler.currentWeek(this.requireContext());
      View root = this.rootView;
      if (root != null) {
         TextView dateView = root.findViewById(R.id.tv_schedule_date);
         if (dateView != null) {
            String weekText;
            // A start date of 0 or less means no semester start is stored, so the text notes that
            // instead of showing a week number.
            if (startDate > 0L) {
               weekText = " · 第" + currentWeek + "周";
            } else {
               weekText = " · 学期未设置";
            }

            dateView.setText(ScheduleUtils.formatToday().concat(weekText));
         }
      }

      boolean empty = courses.isEmpty();
      View editButton = this.editButton;
      if (editButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editBtn");
         throw null;
      }

      // Visibility 0 is VISIBLE and 8 is GONE. With courses, the edit button and the list show and
      // the empty state hides; with none, the reverse.
      editButton.setVisibility(!empty ? 0 : 8);
      View emptyState = this.emptyState;
      if (emptyState == null) {
         Intrinsics.throwUninitializedPropertyAccessException("emptyState");
         throw null;
      }

      emptyState.setVisibility(!empty ? 8 : 0);
      View scheduleList = this.scheduleList;
      if (scheduleList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scheduleList");
         throw null;
      }

      scheduleList.setVisibility(!empty ? 0 : 8);
      root = this.rootView;
      // The overview card is filled only when the root view and all four text views exist;
      // otherwise this step is skipped without error.
      if (root != null) {
         TextView titleView = root.findViewById(R.id.tv_schedule_overview_title);
         if (titleView != null) {
            root = this.rootView;
            if (root != null) {
               TextView metaView = root.findViewById(R.id.tv_schedule_overview_meta);
               if (metaView != null) {
                  root = this.rootView;
                  if (root != null) {
                     TextView badgeView = root.findViewById(R.id.tv_schedule_overview_badge);
                     if (badgeView != null) {
                        root = this.rootView;
                        if (root != null) {
                           TextView subtitleView = root.findViewById(R.id.tv_schedule_subtitle);
                           if (subtitleView != null) {
                              // A null result means no upcoming course. The texts then depend on
                              // whether any course is stored at all, not only on today's courses.
                              NextCourse nextCourse = ScheduleUtils.findNextCourse(CourseReminderScheduler.currentWeek(this.requireContext()), courses);
                              if (nextCourse == null) {
                                 titleView.setText((CharSequence)(courses.isEmpty() ? "今天还没有课程" : "今天剩下的课已经结束"));
                                 metaView.setText((CharSequence)(courses.isEmpty() ? "导入课表后，这里会自动显示今日课程和下一节课。" : "今天的课程已经走完了，明天继续。"));
                                 badgeView.setText((CharSequence)(courses.isEmpty() ? "" : ""));
                                 subtitleView.setText((CharSequence)(courses.isEmpty() ? "今天的课、下一节课和导入入口都放在这一页。" : "今天的课已经排好了，下面可以直接看当日列表。"));
                              } else {
                                 titleView.setText((CharSequence)nextCourse.title);
                                 metaView.setText((CharSequence)nextCourse.meta);
                                 badgeView.setText((CharSequence)nextCourse.badge);
                                 subtitleView.setText((CharSequence)"下一节课会和首页保持同步，减少来回切页。");
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // With no courses the list is hidden and not rebuilt, so any cards left from an earlier
      // refresh stay inside it.
      if (empty) {
         return;
      }

      ViewGroup listView = this.scheduleList;
      if (listView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scheduleList");
         throw null;
      }

      // Clearing first keeps each onResume refresh from stacking duplicate headers and cards.
      listView.removeAllViews();
      ArrayList todayCourses = new ArrayList();
      Iterator iterator = ((Iterable)courses).iterator();

      while (iterator.hasNext()) {
         CourseEntry course = (CourseEntry)iterator.next();
         int dayOfWeek = course.dayOfWeek;
         // Calendar starts the week on Sunday; courses number Monday as 1 and Sunday as 7
         int today = 7;
         // Calendar.get(7) is DAY_OF_WEEK. For example, Sunday (1) becomes 7 and Tuesday (3)
         // becomes 2.
         int calendarDay = Calendar.getInstance().get(7);
         if (calendarDay != 1) {
            today = calendarDay - 1;
         }

         if (dayOfWeek == today) {
            String weeks = course.weeks;
            // The current week is recomputed for each course. A course is kept only when
            // matchesWeeks accepts its weeks string for that week.
            if (CourseReminderScheduler.matchesWeeks(CourseReminderScheduler.currentWeek(this.requireContext()), weeks)) {
               todayCourses.add(course);
            }
         }
      }

      SwitchComparator comparator = new SwitchComparator(7);
      List sortedCourses = CollectionsKt.sortedWith(todayCourses, new SortComparator(1, comparator));
      String count = sortedCourses.size() + "";
      LinearLayout header = new LinearLayout(this.requireContext());
      // Orientation 0 is horizontal and gravity 16 centers the children vertically.
      header.setOrientation(0);
      header.setGravity(16);
      header.setPadding(0, 0, 0, this.dpToPx(12));
      TextView headerTitle = new TextView(this.requireContext());
      // Width 0 with weight 1 lets the title fill the space left beside the count chip. -2 is
      // WRAP_CONTENT.
      headerTitle.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
      headerTitle.setText((CharSequence)"");
      headerTitle.setTextSize(18.0F);
      // Style 1 is bold, keeping the current typeface.
      headerTitle.setTypeface(headerTitle.getTypeface(), 1);
      headerTitle.setTextColor(this.requireContext().getColor(R.color.text_primary));
      TextView countView = new TextView(this.requireContext());
      countView.setText((CharSequence)count);
      countView.setTextSize(13.0F);
      countView.setTypeface(countView.getTypeface(), 1);
      countView.setTextColor(this.requireContext().getColor(R.color.accent_green));
      countView.setPadding(this.dpToPx(12), this.dpToPx(8), this.dpToPx(12), this.dpToPx(8));
      countView.setBackground(this.requireContext().getDrawable(R.drawable.bg_glass_chip));
      header.addView((View)headerTitle);
      header.addView((View)countView);
      listView.addView((View)header);
      // Courses exist but none fall on today in the current week, so a single placeholder card
      // follows the header.
      if (sortedCourses.isEmpty()) {
         LinearLayout emptyCard = new LinearLayout(this.requireContext());
         emptyCard.setOrientation(1);
         emptyCard.setPadding(this.dpToPx(18), this.dpToPx(18), this.dpToPx(18), this.dpToPx(18));
         emptyCard.setBackground(this.requireContext().getDrawable(R.drawable.bg_glass_card));
         TextView emptyTitle = new TextView(this.requireContext());
         emptyTitle.setText((CharSequence)"今天没有排课");
         emptyTitle.setTextSize(18.0F);
         emptyTitle.setTypeface(emptyTitle.getTypeface(), 1);
         emptyTitle.setTextColor(this.requireContext().getColor(R.color.text_primary));
         TextView emptyHint = new TextView(this.requireContext());
         emptyHint.setText((CharSequence)"有课时，这里会按节次把课程排出来。");
         emptyHint.setTextSize(13.0F);
         emptyHint.setTextColor(this.requireContext().getColor(R.color.text_hint));
         emptyHint.setPadding(0, this.dpToPx(8), 0, 0);
         emptyCard.addView((View)emptyTitle);
         emptyCard.addView((View)emptyHint);
         listView.addView((View)emptyCard);
         return;
      }

      Iterator cardIterator = ((Iterable)sortedCourses).iterator();
      int index = 0;

      while (cardIterator.hasNext()) {
         Object item = cardIterator.next();
         int nextIndex = index + 1;
         // Guards against the int counter wrapping negative after Integer.MAX_VALUE items.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         CourseEntry course = (CourseEntry)item;
         // The last card gets no bottom margin, so the list ends without trailing space.
         boolean isLast = index == sortedCourses.size() - 1;
         LinearLayout card = new LinearLayout(this.requireContext());
         card.setOrientation(1);
         card.setPadding(this.dpToPx(18), this.dpToPx(16), this.dpToPx(18), this.dpToPx(16));
         card.setBackground(this.requireContext().getDrawable(R.drawable.bg_glass_card));
         // -1 is MATCH_PARENT, so each card spans the list width.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         if (!isLast) {
            params.bottomMargin = this.dpToPx(10);
         }

         card.setLayoutParams(params);
         LinearLayout titleRow = new LinearLayout(this.requireContext());
         titleRow.setOrientation(0);
         titleRow.setGravity(16);
         TextView nameView = new TextView(this.requireContext());
         nameView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
         String name = course.name;
         String weeks = course.weeks;
         String teacher = course.teacher;
         int endSection = course.endSection;
         int startSection = course.startSection;
         nameView.setText((CharSequence)name);
         nameView.setTextSize(19.0F);
         nameView.setTypeface(nameView.getTypeface(), 1);
         nameView.setTextColor(this.requireContext().getColor(R.color.text_primary));
         TextView sectionView = new TextView(this.requireContext());
         sectionView.setText((CharSequence)("" + startSection + "-" + endSection + ""));
         sectionView.setTextSize(12.0F);
         sectionView.setTypeface(sectionView.getTypeface(), 1);
         sectionView.setTextColor(this.requireContext().getColor(R.color.accent_blue));
         sectionView.setPadding(this.dpToPx(10), this.dpToPx(8), this.dpToPx(10), this.dpToPx(8));
         sectionView.setBackground(this.requireContext().getDrawable(R.drawable.bg_glass_chip));
         titleRow.addView((View)nameView);
         titleRow.addView((View)sectionView);
         TextView timeView = new TextView(this.requireContext());
         // A period lasts 45 minutes, so the course ends 45 minutes after its last period starts.
         String endStart = getPeriodTime(endSection);
         // Example: sections 3-4 give a start of 10:00 and a last-period start of 10:50, which
         // plus 45 minutes is 11:35, so the text is "10:00 - 11:35". An unknown end section keeps
         // "--:--" and is not passed to LocalTime.parse.
         String timeRange = getPeriodTime(startSection) + " - " + (endStart.startsWith("-") ? endStart : LocalTime.parse(endStart).plusMinutes(45));
         String remark = course.location;
         // A missing or blank location becomes empty text, but the separator before it is still
         // shown.
         if (remark == null || StringsKt.isBlank(remark)) {
            remark = "";
         }

         timeView.setText((CharSequence)(timeRange + "  |  " + remark));
         timeView.setTextSize(13.0F);
         timeView.setTextColor(this.requireContext().getColor(R.color.text_secondary));
         timeView.setPadding(0, this.dpToPx(10), 0, 0);
         TextView infoView = new TextView(this.requireContext());
         // A missing or blank teacher or weeks value contributes nothing, so the line may end up
         // empty.
         infoView.setText((CharSequence)((teacher == null || StringsKt.isBlank(teacher) ? "" : teacher)
               .concat(weeks == null || StringsKt.isBlank(weeks) ? "" : "".concat(weeks))));
         infoView.setTextSize(13.0F);
         infoView.setTextColor(this.requireContext().getColor(R.color.text_hint));
         infoView.setPadding(0, this.dpToPx(6), 0, 0);
         card.addView((View)titleRow);
         card.addView((View)timeView);
         card.addView((View)infoView);
         listView.addView((View)card);
         index = nextIndex;
      }
   }

   public final void showDeleteDialog() {
      AlertBuilder builder = new AlertBuilder(this.requireContext());
      ((AlertParams)builder.params).title = "";
      // The listener is built with this fragment and code 0 and receives the chosen item index.
      String[] items = new String[]{"", "删除当前课表"};
      builder.setItems((CharSequence[])items, new ScheduleDialogListener(this, 0));
      builder.show();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
      View view = inflater.inflate(R.layout.fragment_schedule, group, false);
      // The store must exist before onResume runs refreshUi, which reads it first.
      this.store = new StudyRecordStore(this.requireContext(), 1);
      this.emptyState = view.findViewById(R.id.empty_state);
      this.editButton = (ImageButton)view.findViewById(R.id.btn_edit);
      this.scheduleList = (LinearLayout)view.findViewById(R.id.schedule_list);
      Button importButton = view.findViewById(R.id.btn_import);
      WindowSetup.applyClickEffect(importButton);
      // Each listener gets this fragment and a code: 0 for the import button, 1 for the edit
      // button and 2 for the overview card.
      importButton.setOnClickListener(new ScheduleClickListener(this, 0));
      ImageButton editButton = this.editButton;
      if (editButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("editBtn");
         throw null;
      }

      WindowSetup.applyClickEffect(editButton);
      editButton.setOnClickListener(new ScheduleClickListener(this, 1));
      View overviewCard = view.findViewById(R.id.card_schedule_overview);
      WindowSetup.applyClickEffect(overviewCard);
      overviewCard.setOnClickListener(new ScheduleClickListener(this, 2));
      return view;
   }

   @Override
   public final void onResume() {
      // Sets the base class's called flag, then rebuilds the views, so the screen is refreshed
      // each time the fragment resumes.
      this.called = true;
      this.refreshUi();
   }
}
