// Stand-in for Realm's database: one in-memory store per configuration file, shared by its instances and saved to the file at each commit.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Realm, which keeps data in its own file format and gives each thread its own
 * reference-counted instance, this stub keeps plain objects in one list per path, shared by all
 * its instances, and writes the whole list with Java serialization at each commit.
 */
public class Realm {
    private static final Map<String, List<RealmObject>> STORES = new HashMap<>();
    /**
     * The instances with change listeners, per file.
     */
    private static final Map<String, List<Realm>> WATCHERS = new HashMap<>();
    static File sDirectory;

    private final RealmConfiguration mConfiguration;
    private final List<RealmObject> mObjects;
    /**
     * The field values of every object at beginTransaction, put back by cancelTransaction.
     */
    private Map<RealmObject, Object[]> mSnapshot;
    private final List<RealmChangeListener<Realm>> mListeners = new ArrayList<>();

    private Realm(RealmConfiguration configuration, List<RealmObject> objects) {
        mConfiguration = configuration;
        mObjects = objects;
    }

    public static void init(Context context) {
        sDirectory = context.getFilesDir();
    }

    @SuppressWarnings("unchecked")
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            List<RealmObject> objects = STORES.get(configuration.getPath());
            if (objects == null) {
                File file = new File(configuration.getPath());
                objects = new ArrayList<>();
                if (file.exists()) {
                    try (InputStream in = new FileInputStream(file)) {
                        objects = (List<RealmObject>) read(in);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                for (RealmObject object : objects) object.mConfiguration = configuration;
                STORES.put(configuration.getPath(), objects);
            }
            return new Realm(configuration, objects);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        for (RealmObject object : mObjects) {
            if (object.getClass() == clazz) objects.add((E) object);
        }
        return new RealmQuery<>(objects);
    }

    /**
     * Realm throws IllegalStateException outside a write transaction, but this stub adds the
     * object whether or not beginTransaction was called.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            object.mConfiguration = mConfiguration;
            mObjects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public no-argument constructor", e);
        }
    }

    /**
     * A deep, unmanaged copy: linked objects are copied too.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        // No check rejects an unmanaged object here, though Realm refuses one with
        // IllegalArgumentException.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        write(object, bytes);
        return (E) read(new ByteArrayInputStream(bytes.toByteArray()));
    }

    public void beginTransaction() {
        mSnapshot = new LinkedHashMap<>();
        // Realm throws when a managed object is changed outside a transaction, but here field
        // writes are never checked, so beginTransaction only records values for cancelTransaction.
        for (RealmObject object : mObjects) mSnapshot.put(object, fieldValues(object, null));
    }

    /**
     * As Realm does, the listeners of every instance of the file are told on the main looper after
     * the commit.
     */
    public void commitTransaction() {
        mSnapshot = null;
        synchronized (STORES) {
            try (OutputStream out = new FileOutputStream(mConfiguration.getPath())) {
                write(new ArrayList<>(mObjects), out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            List<Realm> watchers = new ArrayList<>(WATCHERS.getOrDefault(mConfiguration.getPath(), new ArrayList<>()));
            if (watchers.isEmpty()) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Realm realm : watchers) {
                    for (RealmChangeListener<Realm> listener : new ArrayList<>(realm.mListeners)) listener.onChange(realm);
                }
            });
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        mListeners.add(listener);
        synchronized (STORES) {
            List<Realm> watchers = WATCHERS.computeIfAbsent(mConfiguration.getPath(), path -> new ArrayList<>());
            if (!watchers.contains(this)) watchers.add(this);
        }
    }

    public void removeAllChangeListeners() {
        mListeners.clear();
        synchronized (STORES) {
            WATCHERS.getOrDefault(mConfiguration.getPath(), new ArrayList<>()).remove(this);
        }
    }

    /**
     * Objects created since beginTransaction are dropped, the others get their values back.
     */
    public void cancelTransaction() {
        mObjects.clear();
        for (Map.Entry<RealmObject, Object[]> entry : mSnapshot.entrySet()) {
            fieldValues(entry.getKey(), entry.getValue());
            mObjects.add(entry.getKey());
        }
        mSnapshot = null;
    }

    /**
     * The store stays loaded for the configuration's other instances.
     */
    public void close() {
    }

    /**
     * Reads the object's field values, or writes the given ones back when values is not null.
     */
    private static Object[] fieldValues(RealmObject object, Object[] values) {
        Field[] fields = object.getClass().getDeclaredFields();
        Object[] result = new Object[fields.length];
        try {
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers())) continue;
                fields[i].setAccessible(true);
                if (values == null) result[i] = fields[i].get(object);
                else fields[i].set(object, values[i]);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void write(Object object, OutputStream out) {
        try {
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(object);
            objectOut.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(InputStream in) {
        try {
            return new ObjectInputStream(in).readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
