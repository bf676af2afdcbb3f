/*
 * Carries crash details as a Parcelable: the throwable, its log record, a numeric code, and reason
 * and detail text. writeToParcel and the Parcel constructor must keep the same field order,
 * because a Parcel returns values by position.
 */
package com.naver.nelo.sdk.android.crash;

import android.os.Parcel;
import android.os.Parcelable;

import com.naver.nelo.sdk.android.log.Log;

/**
 * crash에 대한 정보가 들어있다.
 *
 */
public class BrokenInfo implements Parcelable {

    public Throwable throwable;
    public Log log;

    /**
     * Stays -1 unless a code is assigned; it is written and read back as a plain int.
     */
    public int code = -1;
    public String reason;
    public String detail;

    public BrokenInfo() {
    }

    public BrokenInfo(Parcel source) {
        // The throwable and the log are sent as Serializable objects, so their whole object graphs
        // must be serializable when written.
        this.throwable = (Throwable) source.readSerializable();
        this.log = (Log) source.readSerializable();

        this.code = source.readInt();
        this.reason = source.readString();
        this.detail = source.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.throwable);
        dest.writeSerializable(this.log);

        dest.writeInt(this.code);
        dest.writeString(this.reason);
        dest.writeString(this.detail);
    }

    /**
     * Android uses this to rebuild instances; createFromParcel hands off to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<BrokenInfo> CREATOR = new Creator<BrokenInfo>() {
        @Override
        public BrokenInfo createFromParcel(Parcel source) {
            return new BrokenInfo(source);
        }

        @Override
        public BrokenInfo[] newArray(int size) {
            return new BrokenInfo[size];
        }
    };


}
