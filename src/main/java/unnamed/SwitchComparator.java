/*
 * A Comparator whose mode selects one of several orderings, from view elevation and prefetch
 * priority to timestamps, ids and typed values. Each branch casts both arguments to the type its
 * mode expects, so giving a mode the wrong element type raises ClassCastException. ofTen is a
 * shared instance that uses the default branch and compares Long values.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;

public final class SwitchComparator implements Comparator {
    public static final SwitchComparator ofTen = new SwitchComparator(10);
    public final int mode;

    public SwitchComparator(int value) {
        this.mode = value;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                View leftView = (View) first;
                View rightView = (View) second;
                WeakHashMap weakHashMap = MimeTypePlain.viewMap;
                // Mode 0 puts the higher Z first. A NaN elevation compares as equal to anything.
                float leftZ = leftView.getZ();
                float rightZ = rightView.getZ();
                if (!(leftZ > rightZ)) {
                    return leftZ < rightZ ? 1 : 0;
                }
                return -1;
            case 1:
                PrefetchRequest leftRequest = (PrefetchRequest) first;
                PrefetchRequest rightRequest = (PrefetchRequest) second;
                RecyclerView mView = leftRequest.mView;
                // Requests with a view sort before those without one.
                if ((mView == null) != (rightRequest.mView == null)) {
                    return mView == null ? 1 : -1;
                }
                boolean z = leftRequest.immediate;
                // Immediate requests come next, then higher velocity first, then smaller distance
                // first. Example: with velocities 5 on the left and 8 on the right, 8 - 5 = 3 is
                // positive, so the faster right request sorts first.
                if (z != rightRequest.immediate) {
                    return z ? -1 : 1;
                }
                int i = rightRequest.viewVelocity - leftRequest.viewVelocity;
                if (i != 0) {
                    return i;
                }
                int i2 = leftRequest.distanceToItem - rightRequest.distanceToItem;
                if (i2 != 0) {
                    return i2;
                }
                return 0;
            case 2:
                // Mode 2 orders pairs by their Calendar second element, earliest first.
                return AppHelpers.compareValues(((Calendar) ((Pair) first).getSecond()).getTimeInMillis(), ((Calendar) ((Pair) second).getSecond()).getTimeInMillis());
            case 3:
            case 4:
                // Modes 3 and 4 swap the arguments, so newer MoodEntry timestamps come first.
                return AppHelpers.compareValues(((MoodEntry) second).timestamp, ((MoodEntry) first).timestamp);
            case 5:
                int i3 = ((int[]) first)[0];
                int i4 = ((int[]) second)[0];
                // Mode 5 compares only the first element of each int array, in ascending order.
                return i3 < i4 ? -1 : i3 == i4 ? 0 : 1;
            case 6:
                // Mode 6 orders variables by ascending id.
                return ((ConstraintVariable) first).id - ((ConstraintVariable) second).id;
            case 7:
                return AppHelpers.compareValues(((CourseEntry) first).startSection, ((CourseEntry) second).startSection);
            case 8:
                int firstType = TypeResolver.typeOf(first);
                int secondType = TypeResolver.typeOf(second);
                // Values of different types are ordered by type number before any value
                // comparison. A type of 0 throws a NullPointerException.
                if (firstType != secondType) {
                    if (firstType == 0 || secondType == 0) {
                        throw null;
                    }
                    return firstType - secondType;
                }
                // Values of the same type compare naturally: false before true, strings lexically,
                // and numbers numerically.
                switch (EnumSupport.ordinalOf(firstType)) {
                    case 0:
                        return ((Boolean) first).compareTo((Boolean) second);
                    case 1:
                        return ((String) first).compareTo((String) second);
                    case 2:
                        return ((Long) first).compareTo((Long) second);
                    case 3:
                        return ((Double) first).compareTo((Double) second);
                    default:
                        throw null;
                }
            case 9:
                // Mode 9 orders map entries by their String key.
                return ((String) ((Map.Entry) first).getKey()).compareTo((String) ((Map.Entry) second).getKey());
            default:
                // Any other mode, 10 included, compares Long values.
                return Long.compare((Long) first, (Long) second);
        }
    }
}
