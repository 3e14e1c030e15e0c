package com.aldenex.remote.control.forall.tv_ac;

/**
 * Plain holder whose fields are null, and position zero, until set.
 */
public class RemoteKey {
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    String label;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Position and code have no setters, so they change only through package-level field access.
     */
    public int getPosition() {
        return position;
    }

    String description;

    String iconUrl;
    String category;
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
