/*
 * Immutable, parcelable set of DRM scheme data entries. When built from an array, the entries are
 * sorted and checked for duplicate UUIDs. The object is its own comparator for that sort: the
 * common-UUID entry goes last and the rest are ordered by UUID. Equality compares the arrays
 * element by element, and the hash is computed lazily.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class DrmInitData implements Comparator<DrmSchemeData>, Parcelable {
    public static final Creator<DrmInitData> CREATOR = new DrmInitDataCreator();

    public final DrmSchemeData[] schemeDatas;
    public final int schemeCount;
    public int hashCodeCache;

    public DrmInitData(Parcel in) {
        // Entries read from a parcel are neither sorted nor checked for duplicate UUIDs.
        this.schemeDatas = in.createTypedArray(DrmSchemeData.CREATOR);
        this.schemeCount = this.schemeDatas.length;
    }

    @Override
    public final int compare(DrmSchemeData first, DrmSchemeData second) {
        UUID firstUuid = MediaUuids.COMMON_UUID;
        if (firstUuid.equals(first.uuid)) {
            return firstUuid.equals(second.uuid) ? 0 : 1;
        }
        return firstUuid.equals(second.uuid) ? -1 : first.uuid.compareTo(second.uuid);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return Arrays.equals(this.schemeDatas, ((DrmInitData) obj).schemeDatas);
    }

    @Override
    public final int hashCode() {
        // Zero marks the cache as unset, so an array whose hash really is 0 is hashed again on
        // every call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = Arrays.hashCode(this.schemeDatas);
        }
        return this.hashCodeCache;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.schemeDatas, 0);
    }

    public DrmInitData(boolean clone, DrmSchemeData... schemeDatas) {
        if (clone) {
            // Cloning keeps the sort from reordering the caller's array; with clone false, the
            // caller's array is sorted in place and kept.
            schemeDatas = schemeDatas.clone();
        }
        Arrays.sort(schemeDatas, this);
        // After sorting, equal UUIDs sit side by side, so checking neighbours finds any duplicate;
        // for example, UUIDs [A, B, B] fail at i = 2.
        for (int i = 1; i < schemeDatas.length; ++i) {
            if (schemeDatas[i - 1].uuid.equals(schemeDatas[i].uuid)) {
                throw new IllegalArgumentException("Duplicate data for uuid: ".concat(String.valueOf(schemeDatas[i].uuid)));
            }
        }
        this.schemeDatas = schemeDatas;
        this.schemeCount = this.schemeDatas.length;
    }

}
