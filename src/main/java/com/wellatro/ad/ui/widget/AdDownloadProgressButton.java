/*
 * Draws a rounded download button that fills from left to right with a progress colour over a rest
 * colour and recolours its label where the fill passes under it. setProgressText stores a state
 * code, a label and a progress value, swaps the left compound icon and invalidates. onDraw then
 * runs drawBackground, which computes progressFraction, and then drawText, which reads that
 * fraction to place the colour split inside the text. Nothing custom is drawn until
 * setShowBackground(true); until then, and in state 0 without a border, the view shows ordinary
 * TextView text over a theme background resource. State, progress and label survive view
 * recreation through SavedState.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.nightmode.widget.YdTextView;

public class AdDownloadProgressButton extends YdTextView {
    public int backgroundResId;
    public int textColor;
    public int defaultTextColor;
    public int textCoverColor;
    public int progressColor;
    public int restColor;
    public float radius;
    /**
     * Stays -1 until setProgressText stores a value. Outside the in-range progress-state path,
     * setProgressText clamps it to the literals 0 and 100.
     */
    public float progress = -1;
    /**
     * Divisor for progressFraction in drawBackground, and the upper bound setProgressText checks
     * in progress states.
     */
    public int maxProgress = 100;
    public int minProgress = 0;
    public float borderWidth;
    public int borderColor;
    public Drawable icon;
    public Paint backgroundPaint;
    public volatile Paint textPaint;
    public RectF progressRect;
    /**
     * Written by drawBackground on each draw in a progress state and read by drawText. drawText
     * therefore depends on drawBackground having run first in the same pass, which drawContent
     * guarantees.
     */
    public float progressFraction;
    public boolean showBorder;
    public LinearGradient gradient;
    /**
     * Null until the first drawText copies the current TextView text. After that, the drawn label
     * comes from this field rather than from getText().
     */
    public CharSequence text = null;
    public boolean showBackground;

    /**
     * Caller-supplied state code. 1, 2, 4 and 104 draw partial progress, 0 is the idle look, and
     * any other value fills the whole button.
     */
    public int state = 0;


    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor both init steps are skipped, so every field keeps its declared default;
     * onDraw also returns early there.
     */
    public AdDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initAttributes(context, attrs);
            initPaints();
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is returned even if one of the getters
        // throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdDownloadProgressButton);
        try {
            progressColor = attributes.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_progress_color, Color.parseColor("#51b3f1"));
            restColor = attributes.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_background_rest_color, Color.parseColor("#d9d9d9"));
            radius = attributes.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_radius, 0);
            textColor = attributes.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_text_color, Color.parseColor("#6a85a9"));
            textCoverColor = attributes.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_text_cover_color, Color.WHITE);
            borderWidth = attributes.getDimension(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_width, 1);
            borderColor = attributes.getColor(R.styleable.AdDownloadProgressButton_ad_progress_btn_border_color, Color.parseColor("#d9d9d9"));
            showBorder = attributes.getBoolean(R.styleable.AdDownloadProgressButton_ad_progress_btn_show_border, false);
        } finally {
            attributes.recycle();
        }
    }

    public final void initPaints() {
        // use color int
        defaultTextColor = textColor;
        TypedValue background = new TypedValue();
        // resolveRefs is true, so resourceId holds the drawable resource the theme attribute
        // points to. drawBackground uses it for the idle look.
        getContext().getTheme().resolveAttribute(R.attr.ad_selector_download_btn, background, true);
        backgroundResId = background.resourceId;

        // Captures the left compound drawable once, so updateIcon can re-attach the same drawable
        // after it has been removed.
        icon = getCompoundDrawables()[0];
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Same size as the TextView text, so measureText widths match the label's real size.
        textPaint.setTextSize(getTextSize());

        // Renders the view into its own software layer. The SRC_ATOP pass in drawBackground then
        // composites against pixels this view has already drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
    }

    public final void drawBackground(Canvas canvas) {
        if (!showBackground) {
            return;
        }
        // The rectangle is inset by borderWidth on every side when a border is shown and otherwise
        // covers the full measured size. For example, 200x60 with a border of 2 gives
        // (2,2)-(198,58).
        progressRect = new RectF();
        progressRect.left = showBorder ? borderWidth : 0;
        progressRect.top = showBorder ? borderWidth : 0;
        progressRect.right = getMeasuredWidth() - (showBorder ? borderWidth : 0);
        progressRect.bottom = getMeasuredHeight() - (showBorder ? borderWidth : 0);

        if (showBorder) {
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setColor(borderColor);
            backgroundPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(progressRect, radius, radius, backgroundPaint);
        }

        // Back to FILL after the border stroke, so the shapes below are filled and not outlined.
        backgroundPaint.setStyle(Paint.Style.FILL);
        // states 1, 2, 4 and 104 draw the progress; state 0 uses the theme background unless a border is shown
        switch (state) {
            case 1:
            case 2:
            case 4:
            case 104:
                break;
            case 0:
                if (!showBorder) {
                    this.setBackgroundResource(backgroundResId);
                    return;
                }
                break;
            // Any state code not listed above paints the whole rectangle in the progress colour
            // and skips the fraction.
            default:
                backgroundPaint.setColor(progressColor);
                canvas.drawRoundRect(progressRect, radius, radius, backgroundPaint);
                return;
        }
        // For example, progress 50 with maxProgress 100 gives 0.5.
        progressFraction = progress / (maxProgress + 0.0F);

        backgroundPaint.setColor(restColor);
        canvas.save();
        // First the full rounded shape is drawn in the rest colour. SRC_ATOP then paints the
        // progress rectangle only where that shape already has pixels, which keeps the
        // square-edged fill inside the rounded corners.
        canvas.drawRoundRect(progressRect, radius, radius, backgroundPaint);

        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        backgroundPaint.setColor(progressColor);
        backgroundPaint.setXfermode(xfermode);
        // Scales the rectangle's right edge, not its width. With right 198 and fraction 0.5, the
        // fill ends at x = 99.
        float right = progressRect.right * progressFraction;
        canvas.drawRect(progressRect.left, progressRect.top,
                right, progressRect.bottom, backgroundPaint);
        canvas.restore();
        // The xfermode is cleared so the border and fills on the next draw composite normally.
        backgroundPaint.setXfermode(null);
    }

    public final void drawText(Canvas canvas) {
        // Vertically centres the baseline by shifting from mid-height by the average of ascent and
        // descent. For example, height 60, ascent -28 and descent 8 give 30 - (4 - 14) = 40.
        float textY = canvas.getHeight() / 2 - (textPaint.descent() / 2 + textPaint.ascent() / 2);
        if (text == null) {
            text = toSafeText(getText());
        }
        // Without the custom background, the label is handed to the TextView, and super.onDraw
        // draws it. setText runs only when the label has changed, so a draw pass does not trigger
        // another text update each time.
        if (!showBackground) {
            if (!TextUtils.equals(getText(), text)) {
                setText(text);
            }
            setTextColor(defaultTextColor);
            return;
        }
        float textWidth = textPaint.measureText(text.toString());
        switch (state) {
            case 1:
            case 2:
            case 4:
            case 104:
                break;
            case 0:
                if (!showBorder) {
                    if (!TextUtils.equals(getText(), text)) {
                        setText(text);
                    }
                    setTextColor(defaultTextColor);
                    return;
                }
                break;
            // In the full-fill states, the whole label is drawn in the cover colour, centred
            // horizontally.
            default:
                textPaint.setColor(textCoverColor);
                textPaint.setShader(null);
                canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                return;
        }

        // Finds where the fill edge sits relative to the text span. For example, width 200,
        // textWidth 60 and fraction 0.5 give btnProgress 100, begin 70, end 130 and t 30, so the
        // local fraction is 0.5.
        float btnProgress = progressFraction * getMeasuredWidth();
        float d = getMeasuredWidth() / 2;
        float begin = d - textWidth / 2;
        float end = getMeasuredWidth() / 2 + textWidth / 2;
        float t = (textWidth / 2 - getMeasuredWidth() / 2 + btnProgress);
        // An empty label has nothing to draw, and returning here also keeps the division on the
        // next line from using zero.
        if (textWidth == 0) {
            return;
        }
        // This local shadows the field and expresses the split position as a fraction of the text
        // width, not of the button.
        float progressFraction = t / textWidth;
        // If the fill has not reached the text, the label uses the plain text colour. If the fill
        // has passed it, the label uses the cover colour. In between, a gradient splits the label.
        if (btnProgress <= begin) {
            textPaint.setShader(null);
            textPaint.setColor(textColor);
        } else if (begin < btnProgress && btnProgress <= end) {
            // The gradient spans exactly the text. Its stops 0.001 apart make an almost hard
            // switch from the cover colour to the text colour at the fill edge, and CLAMP extends
            // each colour to its side.
            gradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0,
                    (getMeasuredWidth() + textWidth) / 2, 0,
                    new int[]{textCoverColor, textColor},
                    new float[]{progressFraction, progressFraction + 0.001f},
                    Shader.TileMode.CLAMP);
            textPaint.setColor(textColor);
            textPaint.setShader(gradient);
        } else {
            textPaint.setShader(null);
            textPaint.setColor(textCoverColor);
        }

        canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
    }

    public final void drawContent(Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
    }

    /**
     * State 0 shows the captured icon at its minimum size. Every other state removes it and zeroes
     * its bounds. If no left drawable existed at init, nothing happens.
     */
    public final void updateIcon(int state) {
        if (icon != null) {
            if (state == 0) {
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                setCompoundDrawables(icon, null, null, null);
            } else {
                icon.setBounds(0, 0, 0, 0);
                setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Turns both null and empty into "", so the text field is never null once set.
     */
    public final String toSafeText(CharSequence text) {
        return TextUtils.isEmpty(text) ? "" : text.toString();
    }

    /**
     * Chooses the branch in setProgressText. Only 1, 2 and 104 take the path that accepts in-range
     * progress and redraws on change.
     */
    public final boolean isProgressState(int state) {
        return state == 1
                || state == 2
                || state == 104;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the background, icon and any TextView text first, so the custom drawing
        // lands on top.
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        drawContent(canvas);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is truncated to int when saved, so 42.7 is restored as 42.
        SavedState saved = new SavedState(superState, (int) progress, state, toSafeText(text));
        return saved;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable produced by onSaveInstanceState above.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        this.state = SavedState.getState(saved);
        this.progress = SavedState.getProgress(saved);
        this.text = toSafeText(SavedState.getText(saved));
    }

    public static class SavedState extends BaseSavedState {
        public int progress;
        public int state;
        public String text;

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            // A null label becomes "", so writeToParcel always writes a non-null string.
            this.text = text == null ? "" : text;
        }

        /**
         * The read order must match writeToParcel exactly: progress, then state, then text.
         */
        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            text = in.readString();
        }

        public static int getState(SavedState saved) {
            return saved.state;
        }

        public static int getProgress(SavedState saved) {
            return saved.progress;
        }

        public static String getText(SavedState saved) {
            return saved.text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(text);
        }

        /**
         * Parcelable unmarshalling finds this CREATOR field by reflection, so it must stay public,
         * static and named CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * The icon is swapped only when the state changes. In states 1, 2 and 104 with progress
     * between min and max, a redraw happens only if the value changed; for example, 30 to 40
     * invalidates. Any other call clamps progress and redraws only on a state change; for example,
     * state 0 with 150 stores 100.
     */
    public void setProgressText(int state, String text, float progress) {
        boolean isStateChanged = this.state != state;
        if (isStateChanged) {
            updateIcon(state);
            this.state = state;
        }
        this.text = toSafeText(text);
        if (isProgressState(state) && progress >= minProgress && progress <= maxProgress) {
            if (progress == minProgress) {
                this.progress = 0;
            }
            if (this.progress != progress) {
                this.progress = progress;
                invalidate();
            }
            return;
        }
        // The clamp uses the literals 0 and 100.
        if (progress <= minProgress) {
            this.progress = 0;
        } else if (progress >= maxProgress) {
            this.progress = 100;
        } else {
            this.progress = progress;
        }
        if (isStateChanged) {
            invalidate();
        }
    }

    public void setButtonRadius(int radius) {
        this.radius = radius;
    }

    public void setDefaultTextColor(int textColor) {
        this.defaultTextColor = textColor;
    }

    /**
     * This only sets the flag; the next draw picks it up, since nothing here invalidates.
     */
    public void setShowBackground(boolean show) {
        showBackground = show;
    }
}
