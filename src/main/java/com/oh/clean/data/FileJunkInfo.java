package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarivik.supercleaner.ui.Placeholder;
import com.quarivik.supercleaner.ui.Preconditions;
import com.quarivik.supercleaner.ui.StringDecoder;

/**
 * 文件垃圾信息
 */
public class FileJunkInfo implements Parcelable {

    public static final JunkInfoCreator CREATOR = new JunkInfoCreator(null);

    public String filePath;
    public long fileSize;
    public String fileName;
    public boolean isDirectory;
    public boolean isSelected;
    public long modifiedTime;
    public long totalBytes;

    public FileJunkInfo() {

        this.filePath = "";
        this.fileSize = 0;
        this.fileName = "";
        this.isDirectory = false;
        this.isSelected = false;
        this.modifiedTime = 0;
        this.totalBytes = 0;
    }

    public final void setFilePath(String path) {
        Preconditions.checkNotNull(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.filePath = path;
    }

    public final void setFileName(String name) {
        Preconditions.checkNotNull(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.fileName = name;
    }

    public FileJunkInfo(FileJunkInfo fileJunkInfo){
        Preconditions.checkNotNull(fileJunkInfo, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.filePath = fileJunkInfo.filePath;
        this.fileSize = fileJunkInfo.fileSize;
        this.fileName = fileJunkInfo.fileName;
        this.isDirectory = fileJunkInfo.isDirectory;
        this.isSelected = fileJunkInfo.isSelected;
        this.modifiedTime = fileJunkInfo.modifiedTime;
        this.totalBytes = fileJunkInfo.totalBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int i) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        parcel.writeString(this.filePath);
        parcel.writeLong(this.fileSize);
        parcel.writeString(this.fileName);
        parcel.writeByte(this.isDirectory ? (byte) 1 : 0);
        parcel.writeByte(this.isSelected ? (byte) 1 : 0);
        parcel.writeLong(this.modifiedTime);
        parcel.writeLong(this.totalBytes);
    }

    public FileJunkInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String readPath = parcel.readString();
        this.filePath = readPath == null ? "" : readPath;
        this.fileSize = parcel.readLong();
        String readName = parcel.readString();
        this.fileName = readName == null ? "" : readName;
        this.isDirectory = parcel.readByte() == 1;
        this.isSelected = parcel.readByte() == 1;
        this.modifiedTime = parcel.readLong();
        this.totalBytes = parcel.readLong();
    }

    public static final class JunkInfoCreator implements Creator<FileJunkInfo> {

        @Override
        public FileJunkInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new FileJunkInfo(parcel);
        }

        @Override
        public FileJunkInfo[] newArray(int i) {
            return new FileJunkInfo[i];
        }

        public JunkInfoCreator(Placeholder marker) {
        }
    }
}
