/*
 * Handles a picked date in one of two ways, chosen by kind. Kind 0 stores the date as the home
 * fragment's pending anniversary date and opens a list dialog about the background image. Any
 * other kind saves the date as the reminder start date, reschedules the reminders with
 * CourseReminderScheduler and refreshes the shown label.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalor.app.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener
{
    public final int kind;
    public final Fragment target;
    
    public DateSetHandler (int _kind, Fragment _target)
    {
        kind = _kind;
        target = _target;
    }
    
    @Override
    public final void onDateSet (DatePicker view, int year, int month, int day)
    {
        switch (kind)
        {
        case 0:
            HomeFragment f = (HomeFragment)target;
            // Both branches cut the date to local midnight with zero milliseconds, so the stored
            // value depends only on the day.
            Calendar c = Calendar.getInstance();
            c.set(year, month, day, 0, 0, 0);
            c.set(Calendar.MILLISECOND, 0);
            f.pendingAnniversaryDate = c.getTimeInMillis();

            Anniversary found = null;
            // Finds the anniversary whose id equals the one being edited; found stays null when no
            // id matches.
            for(Anniversary anni : f.anniversaries)
            {
                if(Intrinsics.areEqual(anni.id, f.editingId))
                {
                    found = anni;
                    break;
                }
            }

            final Anniversary selected = found;
            // An entry that already has a background gets three choices, otherwise two; the same
            // array is handed to the click listener.
            final String[] items = (selected != null && selected.backgroundUri != null) ? new String[]
            {
                "选新图", "保留原背景", "去掉背景"
            } : new String[]
            {
                "选图", "跳过"
            };

            AlertBuilder builder = new AlertBuilder(f.requireContext());
            ((AlertParams) builder.params).title = "背景图片";
            builder.setItems(items, new DialogClickListener2(items, f, selected, 0));

            builder.show();
            break;
        default:
            ProfileFragment pp = (ProfileFragment)target;
            Calendar nt = Calendar.getInstance();
            nt.set(year, month, day, 0, 0, 0);
            nt.set(Calendar.MILLISECOND, 0);
            Context context = pp.requireContext();
            // The start date is written with apply, then the reminders are rescheduled using the
            // same context.
            context.getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).edit().putLong("start_date", nt.getTimeInMillis()).apply();
            CourseReminderScheduler.scheduleAll(context);

            // 刷新显示
            View root = pp.rootView;
            // The root view, the row or its value text may be missing; any null skips the refresh,
            // but the toast still shows.
            if (root!=null) {
                View row = root.findViewById(R.id.row_term_start);
                if (row!=null) {
                    TextView v2 = row.findViewById(R.id.tv_value);
                    if (v2!=null) v2.setText(pp.termStartLabel());
                }
            }
            Toast.makeText(pp.requireContext(),"教学周已重新计算",Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
