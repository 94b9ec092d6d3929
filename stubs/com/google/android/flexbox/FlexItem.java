package com.google.android.flexbox;

/*
 * Stand-in for flexbox-layout's FlexItem (com.google.android:flexbox 1.0.x, the support-library
 * release, is not served): what a child of a flex container says about itself.
 */
public interface FlexItem {
    int ALIGN_SELF_AUTO = -1;
    float FLEX_GROW_DEFAULT = 0f;
    float FLEX_SHRINK_DEFAULT = 1f;
    int MAX_SIZE = Integer.MAX_VALUE & 0x00FFFFFF;

    int getWidth();

    int getHeight();

    float getFlexGrow();

    float getFlexShrink();

    int getAlignSelf();

    int getMinWidth();

    int getMinHeight();

    int getMaxWidth();

    int getMaxHeight();

    int getMarginLeft();

    int getMarginTop();

    int getMarginRight();

    int getMarginBottom();
}
