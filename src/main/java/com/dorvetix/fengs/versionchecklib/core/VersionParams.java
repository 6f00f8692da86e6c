/*
 * Carries the update dialog's settings from AllenChecker to the dialog activity as a Parcelable
 * intent extra. The Builder fills one instance and build() returns that same object, so setter
 * calls after build() still change it. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. The activity class travels as its name and is looked up again when
 * read.
 */
package com.dorvetix.fengs.versionchecklib.core;

import android.os.Parcel;
import android.os.Parcelable;

/** What the update dialog shows and downloads; built with {@link Builder}. */
public class VersionParams implements Parcelable {

    private String requestUrl;
    /**
     * Defaults to the built-in dialog; AllenChecker starts whatever class this holds.
     */
    private Class<?> customDownloadActivityClass = VersionDialogActivity.class;
    private boolean onlyDownload;
    private String downloadUrl;
    private String title;
    private String updateMsg;

    private VersionParams() {
    }

    /** The dialog activity to open (a VersionDialogActivity). */
    public Class<?> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public static class Builder {
        /**
         * One instance per builder; build() hands out this object itself, not a copy.
         */
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<?> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestUrl);
        // A Class is written as its name; null is written as a null string, which reads back as
        // the default dialog class.
        dest.writeString(customDownloadActivityClass == null ? null : customDownloadActivityClass.getName());
        // The boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (onlyDownload ? 1 : 0));
        dest.writeString(downloadUrl);
        dest.writeString(title);
        dest.writeString(updateMsg);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    protected VersionParams(Parcel in) {
        requestUrl = in.readString();
        String cls = in.readString();
        try {
            // A name that does not resolve in this process falls back to VersionDialogActivity
            // instead of failing the read.
            customDownloadActivityClass = cls == null ? VersionDialogActivity.class : Class.forName(cls);
        } catch (ClassNotFoundException e) {
            customDownloadActivityClass = VersionDialogActivity.class;
        }
        onlyDownload = in.readByte() != 0;
        downloadUrl = in.readString();
        title = in.readString();
        updateMsg = in.readString();
    }

    /**
     * The framework calls this to rebuild the params when VersionDialogActivity reads its intent
     * extra.
     */
    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel in) {
            return new VersionParams(in);
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };
}
