/*
 * Contract for per-day health entries by name: adding to today's entry, setting a dated entry's
 * count, and looking one up, with change listeners.
 */
package com.draratia.app.core.entry;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.ListenerHost;

import com.draratia.app.core.bean.HealthEntry;

public interface EntryService extends CoreObject, ListenerHost<EntryListener> {

    void addEntry(String entryName, int addValue);

    void addEntryForDate(String entryName, int count, long date);

    HealthEntry findEntry(String entryName, long date);

}
