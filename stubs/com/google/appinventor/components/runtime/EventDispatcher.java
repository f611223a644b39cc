// Stand-in for App Inventor's EventDispatcher (the host engine, which no registry serves): keeps which
// component events each form handles, and hands a raised event to the active form under every
// component name registered for it, then as a generic event.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventDispatcher {
    private static final Map<HandlesEventDispatching, Set<String>> registry = new WeakHashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
        registry.computeIfAbsent(dispatcher, key -> new LinkedHashSet<>()).add(makeFullEventName(componentName, eventName));
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
        Set<String> names = registry.get(dispatcher);
        if (names != null) names.remove(makeFullEventName(componentName, eventName));
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /** Raises the event; true when a handler of the form ran it. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = Form.getActiveForm();
        String suffix = makeFullEventName("", eventName);
        boolean handled = false;
        for (String name : new ArrayList<>(registry.getOrDefault(form, Set.of()))) {
            if (name.endsWith(suffix)) {
                String componentName = name.substring(0, name.length() - suffix.length());
                handled |= form.dispatchEvent(component, componentName, eventName, args);
            }
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
