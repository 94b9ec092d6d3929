package com.torbedor.iReader.Platform.Collection.behavior.repair;

import java.util.Map;

/**
 * An event recorded as category and action, with a parameter map or a label.
 */
public class MappedEvent extends CommonEvent {

    public MappedEvent(String category, String action, Map params) {
        super("", 2, category + "." + action, params);
    }

    public MappedEvent(String category, String action, String label) {
        super("", 2, category + "." + action, label);
    }
}
