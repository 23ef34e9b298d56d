package com.renrovo.tdmf;

import java.util.List;
import java.util.Map;

/**
 * An item as Gson reads it from item JSON. An extension's value is JSON text when the JSON holds
 * a string, and a Map when it holds an object.
 */
public class Item {
    private List<String> Behaviors;
    private Map<String, Object> Extensions;

    public boolean hasBehavior(String behavior) {
        return Behaviors != null && Behaviors.contains(behavior);
    }

    public Object getExtension(String name) {
        return Extensions == null ? null : Extensions.get(name);
    }
}
