/*
 * Pairs a drawable resource id with the text label shown beside it.
 */
package com.elrerel.mathstuff.model;

public class IconItem {
    public int iconResId;
    public String label;

    public IconItem(int iconResId, String label) {
        this.iconResId = iconResId;
        this.label = label;
    }

}
