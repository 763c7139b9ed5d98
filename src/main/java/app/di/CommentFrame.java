/*
 * Immutable ID3 comment frame tagged COMM, holding a language code, a description and a text, and
 * moving them through an Android Parcel. Equality and hashing both use all three strings.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends Id3Frame {

    public static final Parcelable.Creator<CommentFrame> CREATOR = new CommentFrameCreator();
    public final String language;
    public final String description;
    public final String text;

    /**
     * Restores a frame written by writeToParcel; a string written as null reads back as null.
     */
    public CommentFrame(Parcel parcel) {
        super("COMM");
        this.language = parcel.readString();
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    public CommentFrame(String description, String text) {
        super("COMM");
        // Frames built in code always get the undetermined language code und.
        this.language = "und";
        this.description = description;
        this.text = text;
    }

    @Override
    public final int hashCode() {
        // Mixes the three string hashes as 31 * (31 * (527 + language) + description) + text, with
        // null counting as 0; for example, all-null fields give 31 * 31 * 527 = 506447.
        int result1 = language != null ? this.language.hashCode() : 0;
        int result2 = 31 * (527 + result1);
        int result3 = this.description != null ? this.description.hashCode() : 0;
        result1 = 31 * (result2 + result3);
        result3 = this.text != null ? this.text.hashCode() : 0;
        return result1 + result3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (CommentFrame.class != obj.getClass()) {
            return false;
        } else {
            CommentFrame that = (CommentFrame) obj;
            // Compares the same three fields that hashCode mixes, so equal frames share a hash
            // code.
            return ObjectUtil.areEqual(description, that.description) && ObjectUtil.areEqual(language, that.language) && ObjectUtil.areEqual(text, that.text);
        }
    }

    /**
     * Writes language, description and text, in the order the parcel constructor reads them.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.description);
        dest.writeString(this.text);
    }
}
