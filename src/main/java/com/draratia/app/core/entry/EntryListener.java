/*
 * Callback for a change in a named entry's progress, carrying old and new values.
 */
package com.draratia.app.core.entry;

public interface EntryListener {
    void onEntryChanged(String entryName, long oldProgress, long newProgress, boolean updateDB);
}
