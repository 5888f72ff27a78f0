// Stand-in for Apache Tika's Metadata (not served): names with one or more string values, in insertion order.
package org.apache.tika.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Metadata {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public synchronized void add(String name, String value) {
        values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    public synchronized void set(String name, String value) {
        // A null value is stored, keeping the name listed; Tika's Metadata.set removes the name
        // instead.
        List<String> list = new ArrayList<>();
        list.add(value);
        values.put(name, list);
    }

    /** The first value of name, or null. */
    public synchronized String get(String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public synchronized String[] getValues(String name) {
        List<String> list = values.get(name);
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    public synchronized String[] names() {
        return values.keySet().toArray(new String[0]);
    }
}
