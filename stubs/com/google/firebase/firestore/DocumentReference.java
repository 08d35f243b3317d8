// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore, not served here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A document of the in-memory store. set() takes a Map or an object whose public getters (get*,
 * is*) give the fields, named by @PropertyName where present. As in Firestore, deleting a document
 * leaves the documents of its sub-collections.
 */
public class DocumentReference {

    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(store, path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, store.documents.get(path)));
    }

    public Task<Void> set(Object data) {
        store.documents.put(path, toFields(data));
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = toFields(data);
        // Nested maps are replaced whole here, unlike Firestore, whose merge also merges the
        // fields inside them; the options argument is not read.
        store.documents.merge(path, fields, (old, added) -> {
            Map<String, Object> merged = new HashMap<>(old);
            merged.putAll(added);
            return merged;
        });
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        store.documents.remove(path);
        return Tasks.forResult(null);
    }

    static String propertyName(Method method, int prefixLength) {
        PropertyName name = method.getAnnotation(PropertyName.class);
        if (name != null) return name.value();
        String bean = method.getName().substring(prefixLength);
        return Character.toLowerCase(bean.charAt(0)) + bean.substring(1);
    }

    private static Map<String, Object> toFields(Object data) {
        Map<String, Object> fields = new HashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), normalize(entry.getValue()));
            }
            return fields;
        }
        try {
            // Only public getters are read, and nested objects and lists are stored as given,
            // unlike Firestore, which also maps public fields and converts nested values.
            for (Method method : data.getClass().getMethods()) {
                String name = method.getName();
                if (method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class
                        || Modifier.isStatic(method.getModifiers())) continue;
                int prefix = name.startsWith("get") && name.length() > 3 ? 3
                        : name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class ? 2 : 0;
                if (prefix == 0) continue;
                fields.put(propertyName(method, prefix), normalize(method.invoke(data)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + data.getClass().getName(), e);
        }
        return fields;
    }

    /**
     * Whole numbers are stored as Long and fractions as Double, as Firestore does.
     */
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }
}
