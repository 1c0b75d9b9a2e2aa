package com.example.huaweiads;

import java.lang.reflect.Field;

/** Reads and clears the private state of the module's singletons, which outlive a test. */
public class Singletons {
    /**
     * Static fields only: set with a null owner on an instance field throws.
     */
    public static void reset(Class<?> type, String field) throws Exception {
        Field declared = type.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(null, null);
    }

    /**
     * Looks only in the owner's own class, not its superclasses.
     */
    public static Object read(Object owner, String field) throws Exception {
        Field declared = owner.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        return declared.get(owner);
    }
}
