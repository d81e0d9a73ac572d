// Stand-in for kotlin.collections.CollectionsKt helpers (joinToString, take, plus, toList, getOrNull, random, sortedWith, ...).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ThreadLocalRandom;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    // List.getOrNull(index)
    public static <T> T getOrNull(int index, List list) {
        return index >= 0 && index < list.size() ? (T) list.get(index) : null;
    }

    // List.last()
    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    // Iterable.toList()
    public static <T> List<T> toList(Iterable iterable) {
        ArrayList<T> result = iterable instanceof Collection ? new ArrayList<>(((Collection) iterable).size()) : new ArrayList<>();
        for (Object item : iterable) {
            result.add((T) item);
        }
        return result;
    }

    // toList() of a copy (a new list of the same elements)
    public static <T> List<T> copy(Collection collection) {
        return new ArrayList<>(collection);
    }

    // Collection + Iterable
    public static <T> ArrayList<T> plus(Collection first, Iterable second) {
        ArrayList<T> result;
        if (second instanceof Collection) {
            result = new ArrayList<>(first.size() + ((Collection) second).size());
            result.addAll(first);
            result.addAll((Collection) second);
        } else {
            result = new ArrayList<>(first);
            for (Object item : second) {
                result.add((T) item);
            }
        }
        return result;
    }

    // Iterable.take(n)
    public static <T> List<T> take(int n, Iterable iterable) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList<T> result = new ArrayList<>();
        if (n == 0) {
            return result;
        }
        for (Object item : iterable) {
            result.add((T) item);
            if (result.size() == n) {
                break;
            }
        }
        return result;
    }

    // Iterable<Comparable>.maxOrNull()
    public static Object maxOrNull(Iterable iterable) {
        Iterator it = iterable.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Comparable max = (Comparable) it.next();
        while (it.hasNext()) {
            Comparable e = (Comparable) it.next();
            if (max.compareTo(e) < 0) {
                max = e;
            }
        }
        return max;
    }

    // Collection.random()
    public static Object random(Collection collection) {
        if (collection.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        int index = ThreadLocalRandom.current().nextInt(collection.size());
        if (collection instanceof List) {
            return ((List) collection).get(index);
        }
        Iterator it = collection.iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }

    // Iterable.sortedWith(comparator): a stable sort into a new list
    public static <T> List<T> sortedWith(Iterable iterable, Comparator comparator) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            if (collection.size() <= 1) {
                return toList(collection);
            }
            Object[] array = collection.toArray();
            Arrays.sort(array, comparator);
            return (List<T>) Arrays.asList(array);
        }
        List<T> list = toList(iterable);
        list.sort(comparator);
        return list;
    }

    // Iterable.joinToString(separator, prefix, postfix, limit = -1, truncated, transform = null);
    // a set mask bit means "use the default" (bit 0 separator, 1 prefix, 2 postfix, 4 truncated)
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        for (Object element : iterable) {
            if (++count > 1) {
                sb.append(separator);
            }
            if (element == null || element instanceof CharSequence) {
                sb.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb.append(((Character) element).charValue());
            } else {
                sb.append(element);
            }
        }
        sb.append(postfix);
        return sb.toString();
    }
}
