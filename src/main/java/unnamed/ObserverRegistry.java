/*
 * Groups observer methods by event type and invokes them by reflection. The constructor inverts
 * the given method-to-type map into one list per type. dispatch calls each method in such a list
 * on a target. It passes no arguments, the event data, or the data and the type, according to the
 * method's parameter count.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {
    public final HashMap<ObserverMethod, EventType> observerMethods;
    public final HashMap<EventType, List<ObserverMethod>> methodsByType = new HashMap();

    public ObserverRegistry(HashMap<ObserverMethod, EventType> hashMap) {
        this.observerMethods = hashMap;
        // Each method lands in exactly one list, under its type. The order within a list follows
        // HashMap iteration and is not fixed.
        for (Map.Entry<ObserverMethod, EventType> entry : hashMap.entrySet()) {
            ObserverMethod key = entry.getKey();
            EventType value = entry.getValue();
            List<ObserverMethod> list = this.methodsByType.get(value);
            if (list == null) {
                list = new ArrayList<>();
                this.methodsByType.put(value, list);
            }
            list.add(key);
        }
    }

    public static void dispatch(List<ObserverMethod> list, EventData eventData, EventType eventType, ObserverTarget observerTarget) {
        if (list != null) {
            // The list is walked from last to first.
            for (int size = list.size() - 1; size >= 0; size--) {
                ObserverMethod observerMethod = list.get(size);
                Method method = observerMethod.method;
                try {
                    int i = observerMethod.paramCount;
                    // A parameter count of 0 gets no arguments, 1 the event data, and 2 the data
                    // and type; any other count is skipped without a call.
                    if (i != 0) {
                        if (i == 1) {
                            method.invoke(observerTarget, eventData);
                        } else if (i == 2) {
                            method.invoke(observerTarget, eventData, eventType);
                        }
                    } else {
                        method.invoke(observerTarget, new Object[0]);
                    }
                } catch (InvocationTargetException e) {
                    // An exception thrown by an observer is reported and ends the dispatch, so
                    // methods at lower indices are not called.
                    Logger2.reportFailure("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e2) {
                    // Access failures are rethrown unchecked.
                    throw new RuntimeException(e2);
                }
            }
        }
    }
}
