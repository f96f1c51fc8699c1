/*
 * Holds one entry of a file selection list: its name, path, size, modification time, type flags
 * and checked state. isFile and isData can only be set and are read back only by toString. The
 * compareTo ordering lets a plain sort on a list of these put entries in the display order.
 */
package com.ixvera.MiSchoolIpad.utils;

/**
 * 文件选择列表的一项; natural order is newest first (by lastModifyTime, in ms).
 */
public class FileItem implements Comparable<FileItem> {
    private String name;
    private String path;
    private long fileSize;
    private long lastModifyTime;
    private boolean isFile;
    private boolean isData;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setData(boolean data) {
        isData = data;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int compareTo(FileItem o) {
        // The arguments are reversed, other first, to give descending order: 2000 against 1000
        // returns a negative value, so the 2000 item sorts first. Long.compare avoids the overflow
        // that subtracting two longs could cause.
        return Long.compare(o.lastModifyTime, lastModifyTime);
    }

    @Override
    public String toString() {
        // Prints every field, including the flags that have no getters.
        return "FileItem{name='" + name + "', path='" + path + "', fileSize=" + fileSize
                + ", lastModifyTime=" + lastModifyTime + ", isFile=" + isFile + ", isData=" + isData
                + ", isChecked=" + isChecked + "}";
    }
}
