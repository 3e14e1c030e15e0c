/*
 * Mutable data holder for one remote-control key, read and written through getters and setters.
 */
package com.aldenex.remote.control.forall.tv_ac;

public class RemoteKey {
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The fields are package-private, so classes in this package can assign them directly without
     * the setters.
     */
    String type;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * position and code have getters but no setters. Outside this package they therefore stay at 0
     * and null.
     */
    public int getPosition() {
        return position;
    }

    String prefix;

    String fileName;
    String icon;
    int position;
    String code;
    String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
