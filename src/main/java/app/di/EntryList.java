/*
 * Iterable list of registry entries. It can find the first entry of a given type, or release the
 * factories of every entry of that type.
 */
package app.di;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EntryList implements Iterable<RegistryEntry> {
    public final List<RegistryEntry> entries = new ArrayList<>();

    /**
     * Types are compared by identity, and list order decides which match is returned; null means
     * no entry has that type.
     */
    public final RegistryEntry findEntry(EntryType type) {
        for (RegistryEntry entry : this) {
            if (entry.type == type) {
                return entry;
            }
        }

        return null;
    }

    public final boolean releaseAll(EntryType type) {
        // Matches are collected first and released after the scan. The entries stay in the list,
        // and false means nothing matched.
        ArrayList<RegistryEntry> entriesToRemove = new ArrayList<>();

        for (RegistryEntry item : this) {
            if (item.type == type) {
                entriesToRemove.add(item);
            }
        }

        if (entriesToRemove.isEmpty()) {
            return false;
        } else {
            for (RegistryEntry entry : entriesToRemove) {
                entry.factory.release();
            }

            return true;
        }
    }

    public final Iterator<RegistryEntry> iterator() {
        return this.entries.iterator();
    }
}
