// Stand-in for Realm's RealmQuery: narrows a class's stored objects by their field values.
package io.realm;

import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final List<E> mObjects;

    RealmQuery(List<E> objects) {
        mObjects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return filter(fieldName, v -> value instanceof Number ? v != null && compare(v, value) == 0 : Objects.equals(v, value));
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return filter(fieldName, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return filter(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return filter(fieldName, v -> v != null && ((String) v).regionMatches(casing == Case.INSENSITIVE, 0, value, 0, value.length()));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mObjects);
    }

    public E findFirst() {
        return mObjects.isEmpty() ? null : mObjects.get(0);
    }

    /**
     * Field names are checked only against the objects still in the list, so a query with no
     * objects lets a bad name through, whereas Realm rejects it at once.
     */
    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        mObjects.removeIf(object -> !test.test(RealmObject.get(object, fieldName)));
        return this;
    }

    /**
     * Numbers compare by value whatever their type; other values by their natural order.
     */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }
}
