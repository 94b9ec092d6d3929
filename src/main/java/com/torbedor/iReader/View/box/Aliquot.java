package com.torbedor.iReader.View.box;

/**
 * One step or entry of a View.box control: a button of a {@link Line_SeekBar} (its icon and the
 * value it adds) or a row of a menu list (its text, background, height and value).
 */
public class Aliquot {
    /** Text resource id (0: none). */
    public int mContentId;
    /** Icon drawable of a button. */
    public int mDrawableId;
    /** Kind of button: 1 the decreasing (left) one, 0 the increasing (right) one. */
    public int mType;
    /** Text of a menu row. */
    public String mContent;
    /** Background drawable of a menu row. */
    public int mBackgroundId;
    /** Height of a menu row in pixels. */
    public int mHeight;
    /** Drawable shown at the right end of a menu row (for example a check mark); 0: none. */
    public int mSrcRightDrawableId;
    /** Amount a button adds to the seek bar's progress. */
    public int mAliquotValue;
    /** Value a menu row stands for. */
    public String mAliquotValueString;

    /** A button: text resource, icon and kind. */
    public Aliquot(int contentId, int drawableId, int type) {
        mContentId = contentId;
        mDrawableId = drawableId;
        mType = type;
    }

    /** A menu row: text, background and height (pixels). */
    public Aliquot(String content, int backgroundId, int height) {
        mContent = content;
        mBackgroundId = backgroundId;
        mHeight = height;
    }
}
