/*
 * Holds preference values in an insertion-ordered map keyed by PreferenceKey. A guard flag makes
 * each write report a state error once that flag is set. Writes copy byte arrays and store sets as
 * unmodifiable copies, so later changes by the caller do not reach stored values. asMap copies
 * byte arrays again on the way out. equals and hashCode treat byte arrays by content rather than
 * by identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class MutablePreferences {
    public final LinkedHashMap<PreferenceKey, Object> values;
    public final MutationGuard mutationGuard;

    public MutablePreferences(boolean gate) {
        this(new LinkedHashMap(), gate);
    }

    public MutablePreferences(LinkedHashMap<PreferenceKey, Object> map, boolean gate) {
        this.values = map;
        this.mutationGuard = new MutationGuard(gate);
    }

    public final Map asMap() {
        Iterable<Map.Entry<PreferenceKey, Object>> iterable = this.values.entrySet();
        // The capacity comes from the entry count and never drops below 16.
        int capacity = MapSizing.capacityFor(IterableSizing.sizeOrDefault(iterable));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Map.Entry<PreferenceKey, Object> entry : iterable) {
            Object value = entry.getValue();
            // Byte arrays are copied so the returned map cannot be used to change the stored
            // bytes; other values are passed through as they are.
            ValuePair pair = value instanceof byte[] ? new ValuePair(entry.getKey(), Arrays.copyOf((byte[]) value, ((byte[]) value).length)) : new ValuePair(entry.getKey(), entry.getValue());
            linkedHashMap.put(pair.first, pair.second);
        }
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        return unmodifiableMap;
    }

    public final void checkMutable() {
        // The flag is an AtomicBoolean read on each write; when it is set, the state is reported
        // through Logger2.reportState.
        if (((AtomicBoolean) this.mutationGuard.flag).get()) {
            Logger2.reportState("Do mutate preferences once returned to DataStore.");
        }
    }

    public final void set(PreferenceKey preferenceKey, Object obj) {
        put(preferenceKey, obj);
    }

    public final void put(PreferenceKey preferenceKey, Object obj) {
        checkMutable();
        // A null value removes the key rather than storing a null mapping.
        if (obj == null) {
            checkMutable();
            this.values.remove(preferenceKey);
            return;
        }
        if (obj instanceof Set) {
            // The set is copied and then wrapped, so neither the caller's set nor a reader can
            // change what is stored.
            Set unmodifiableSet = Collections.unmodifiableSet(CollectionHelpers.toSet((Set) obj));
            this.values.put(preferenceKey, unmodifiableSet);
            return;
        }
        if (!(obj instanceof byte[])) {
            this.values.put(preferenceKey, obj);
            return;
        }
        LinkedHashMap<PreferenceKey, Object> linkedHashMap = this.values;
        byte[] bytes = (byte[]) obj;
        // The copy keeps the caller's array separate from the stored one.
        byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
        linkedHashMap.put(preferenceKey, copyOf);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MutablePreferences) {
            LinkedHashMap<PreferenceKey, Object> linkedHashMap = ((MutablePreferences) obj).values;
            LinkedHashMap<PreferenceKey, Object> linkedHashMap2 = this.values;
            // The same map instance counts as equal without walking the entries.
            if (linkedHashMap != linkedHashMap2) {
                if (linkedHashMap.size() != linkedHashMap2.size()) {
                    return false;
                }
                if (!linkedHashMap.isEmpty()) {
                    Iterator it = linkedHashMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // A null from get counts as a mismatch, whether the key is missing or
                        // mapped to null.
                        Object obj2 = linkedHashMap2.get(entry.getKey());
                        if (obj2 != null) {
                            Object value = entry.getValue();
                            boolean isArray = value instanceof byte[];
                            // A byte array matches only another byte array with equal contents;
                            // other values use areEqual.
                            if (!isArray ? Intrinsics.areEqual(value, obj2) : ((obj2 instanceof byte[]) && Arrays.equals((byte[]) value, (byte[]) obj2))) {
                                continue;
                            }
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = this.values.entrySet().iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object value = ((Map.Entry) it.next()).getValue();
            // Only values are hashed, not keys. Byte arrays hash by content to stay consistent
            // with equals. Example: two instances holding equal arrays under the same key give the
            // same sum.
            hash += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return hash;
    }

    @Override
    public final String toString() {
        return CollectionHelpers.joinToString(this.values.entrySet(), ",\n", "{\n", "\n}", WeekPlan.entryFormat, 24);
    }
}
