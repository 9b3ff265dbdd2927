/*
 * Process-wide registry that creates one instance per requested class on first use, through that
 * class's no-argument constructor. It caches the instance under its Class and returns the cached
 * one on later calls. The get method is synchronized, so two threads asking for the same class
 * share one instance.
 */
package components;

import java.util.HashMap;
import java.util.Map;

public final class ComponentContainer {
    private static final ComponentContainer INSTANCE = new ComponentContainer();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ComponentContainer getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(Class<?> type) {
        return components.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Creation fails for a class with no accessible no-argument constructor.
                // computeIfAbsent then stores nothing, so a later get tries again.
                throw new IllegalStateException("No component " + t.getName(), e);
            }
        });
    }
}
