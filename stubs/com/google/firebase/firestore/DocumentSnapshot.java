// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore, not served here).
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A document's fields at the time it was read; none when the document does not exist.
 */
public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> fields;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> fields) {
        this.reference = reference;
        this.fields = fields != null ? new HashMap<>(fields) : null;
    }

    public DocumentReference getReference() {
        return reference;
    }

    /**
     * Null when the document does not exist. Built with the class's no-arg constructor, then each
     * public setter whose field (by @PropertyName, else the bean name) is in the document is
     * called; other fields are ignored.
     */
    public <T> T toObject(Class<T> type) {
        if (fields == null) return null;
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Method method : type.getMethods()) {
                if (method.getParameterCount() != 1 || !method.getName().startsWith("set")
                        || method.getName().length() <= 3 || Modifier.isStatic(method.getModifiers())) continue;
                String name = DocumentReference.propertyName(method, 3);
                if (!fields.containsKey(name)) continue;
                Class<?> target = method.getParameterTypes()[0];
                Object value = convert(fields.get(name), target);
                if (value != null || !target.isPrimitive()) method.invoke(object, value);
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize object of " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> target) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (target == int.class || target == Integer.class) return number.intValue();
        if (target == long.class || target == Long.class) return number.longValue();
        if (target == double.class || target == Double.class) return number.doubleValue();
        if (target == float.class || target == Float.class) return number.floatValue();
        return value;
    }
}
