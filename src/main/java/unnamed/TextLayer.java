/*
 * Renders an animated text layer. The constructor creates an animation for the text document and,
 * where the text properties supply them, for fill color, stroke color, stroke width and tracking,
 * registering this layer as listener on each. draw takes paint colors, alpha and stroke width from
 * those animations or from the current document values, then draws each character either as glyph
 * paths from the composition (drawGlyphs, drawGlyph) or through a platform Typeface (drawText,
 * drawChar). After each character the canvas is translated by its advance plus tracking, so the
 * next one lands to its right. Glyph shape groups are built once per glyph and kept in
 * glyphPathCache.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;

public class TextLayer extends BaseLayer {
    public final LottieDrawable lottieDrawable;
    public final LottieComposition composition;
    public final ShapeKeyframeAnimation2 textAnimation;

    /**
     * One-char buffer reused by drawText and drawChar so no array is allocated per character.
     */
    public final char [] charBuffer = new char[1];
    public final RectF boundsRect = new RectF();
    /**
     * Scratch matrix, rebuilt from parentMatrix for every path in drawGlyph.
     */
    public final Matrix matrix = new Matrix();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{setStyle(Style.FILL);}};
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{setStyle(Style.STROKE);}};
    /**
     * Gains one entry per distinct glyph drawn and is not cleared anywhere in this class.
     */
    public final Map<HashKey, List<ContentGroup>> glyphPathCache = new HashMap<>();
    /**
     * Each of these four stays null when the text properties lack the matching value; draw then
     * falls back to the document value and addValueCallback skips it.
     */
    @Nullable public BaseKeyframeAnimation<Integer, Integer> fillColorAnimation;
    @Nullable public BaseKeyframeAnimation<Integer, Integer> strokeColorAnimation;
    @Nullable public BaseKeyframeAnimation<Float, Float> strokeWidthAnimation;
    @Nullable public BaseKeyframeAnimation<Float, Float> trackingAnimation;

    public TextLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);

        this.lottieDrawable = lottieDrawable;
        this.composition = layerModel.a();

        this.textAnimation = layerModel.q().createAnimation();
        textAnimation.addUpdateListener(this);
        addAnimation(textAnimation);

        AnimatableTextProperties textProperties = layerModel.r();

        if (textProperties != null && textProperties.color != null) {
            fillColorAnimation = textProperties.color.createAnimation();
            fillColorAnimation.addUpdateListener(this);
            addAnimation(fillColorAnimation);
        }
        if (textProperties != null && textProperties.strokeColor != null) {
            strokeColorAnimation = textProperties.strokeColor.createAnimation();
            strokeColorAnimation.addUpdateListener(this);
            addAnimation(strokeColorAnimation);
        }
        if (textProperties != null && textProperties.strokeWidth != null) {
            strokeWidthAnimation = textProperties.strokeWidth.createAnimation();
            strokeWidthAnimation.addUpdateListener(this);
            addAnimation(strokeWidthAnimation);
        }
        if (textProperties != null && textProperties.tracking != null) {
            trackingAnimation = textProperties.tracking.createAnimation();
            trackingAnimation.addUpdateListener(this);
            addAnimation(trackingAnimation);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        canvas.save();

        // Without glyph paths the canvas takes parentMatrix so text drawn at the origin gets the
        // layer transform; the glyph branch instead applies parentMatrix to each path in
        // drawGlyph.
        if (!lottieDrawable.usesGlyphPaths()) {
            canvas.setMatrix(parentMatrix);
        }

        PlayerStyle documentData = textAnimation.getValue();
        Font font = composition.getFonts().get(documentData.fontName);
        if (font == null) {
            // The font doesn't exist in the composition.
            canvas.restore();
            return;
        }

        if (fillColorAnimation != null) {
            fillPaint.setColor(fillColorAnimation.getValue());
        } else {
            fillPaint.setColor(documentData.fillColor);
        }

        if (strokeColorAnimation != null) {
            strokePaint.setColor(strokeColorAnimation.getValue());
        } else {
            strokePaint.setColor(documentData.strokeColor);
        }

        // Scales a percentage to an 8-bit alpha with integer division: 50 gives 12750 / 100 = 127,
        // 100 gives 255.
        int opacity = transform.getOpacity().getValue() * 255 / 100;
        fillPaint.setAlpha(opacity);
        strokePaint.setAlpha(opacity);
        if (strokeWidthAnimation != null) {
            strokePaint.setStrokeWidth(strokeWidthAnimation.getValue());
        } else {
            // The document width is multiplied by PathUtils.getDensity() and the parent matrix
            // scale, e.g. width 2, density 3 and scale 0.5 give 3; an animated width is used as
            // is.
            float parentScale = PathUtils.getMatrixScale(parentMatrix);
            strokePaint.setStrokeWidth((float)(documentData.strokeWidth * PathUtils.getDensity() * parentScale));
        }

        if (lottieDrawable.usesGlyphPaths()) {
            drawGlyphs(documentData, parentMatrix, font, canvas);
        } else {
            drawText(documentData, font, parentMatrix, canvas);
        }

        canvas.restore();
    }

    /**
     * Draws the text with the Android text framework when glyph paths are not used.
     */
    public final void drawText(PlayerStyle documentData, Font font, Matrix parentMatrix, Canvas canvas) {
        float parentScale = PathUtils.getMatrixScale(parentMatrix);
        // Nothing is drawn if no Typeface matches the font's family and style.
        Typeface typeface = lottieDrawable.getTypeface(font.getFamily(), font.getStyle());
        if (typeface == null) {
            return;
        }
        String text = documentData.text;
        TextDelegate textDelegate = lottieDrawable.getTextDelegate();
        if (textDelegate != null) {
            textDelegate.handleText(text);
            throw null;
        }
        fillPaint.setTypeface(typeface);
        // Text size is the document size times density; the stroke paint copies typeface and size
        // so both passes draw the same outlines.
        fillPaint.setTextSize((float)(documentData.size * PathUtils.getDensity()));
        strokePaint.setTypeface(fillPaint.getTypeface());
        strokePaint.setTextSize(fillPaint.getTextSize());

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            drawChar(c, documentData, canvas);
            charBuffer[0] = c;
            // Measured with fillPaint, which carries the same typeface and size as strokePaint.
            float charWidth = fillPaint.measureText(charBuffer, 0, 1);
            float tracking = documentData.tracking / 10f;
            if (trackingAnimation != null) {
                tracking += trackingAnimation.getValue();
            }
            // Only tracking is scaled by parentScale: document tracking 50 is 5 after the division
            // by 10, and at scale 2 it adds 10 px beyond the char width.
            float charTranslation = charWidth + (tracking * parentScale);
            canvas.translate(charTranslation, 0);
        }
    }

    public final void drawGlyphs(
            PlayerStyle documentData, Matrix parentMatrix, Font font, Canvas canvas) {
        // Document size becomes the scale applied to glyph shapes, e.g. size 24 gives 0.24.
        float textSize = (float) documentData.size / 100f;
        float parentScale = PathUtils.getMatrixScale(parentMatrix);
        String text = documentData.text;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Glyphs are looked up by character plus font family and style; a character missing
            // from the composition is skipped and adds no advance.
            int hashCode = HashKey.hashOf(c, font.getFamily(), font.getStyle());
            HashKey hashKey = composition.getCharacters().get(hashCode);
            if (hashKey == null) {
                // We can't render a glyph if it doesn't exist.
                continue;
            }
            drawGlyph(hashKey, parentMatrix, textSize, documentData, canvas);

            float tracking = documentData.tracking / 10f;
            if (trackingAnimation != null) {
                tracking += trackingAnimation.getValue();
            }
            // E.g. weight 60, size 24, density 2 and scale 1 give 60 * 0.24 * 2 = 28.8 px before
            // tracking.
            float charWidth = (float) hashKey.getWeight() * textSize * PathUtils.getDensity() * parentScale;
            float charTranslation = charWidth + (tracking * parentScale);
            canvas.translate(charTranslation, 0);
        }
    }

    public final void drawGlyph(
            HashKey hashKey, Matrix parentMatrix, float fontScale,
            PlayerStyle documentData, Canvas canvas) {
        List<ContentGroup> contentGroups = getContentGroups(hashKey);
        for (int i = 0; i < contentGroups.size(); i++) {
            Path path = contentGroups.get(i).getPath();
            path.computeBounds(boundsRect, false);

            // Pre-applied steps mean glyph coordinates are first scaled by fontScale, then shifted
            // by the density-scaled baseline shift, then mapped by parentMatrix.
            matrix.set(parentMatrix);
            matrix.preTranslate(0, (float)-documentData.baselineShift * PathUtils.getDensity());
            matrix.preScale(fontScale, fontScale);
            path.transform(matrix);

            // strokeOverFill draws the fill first so the stroke ends on top; otherwise the fill
            // covers the inner half of the stroke.
            if (documentData.strokeOverFill) {
                drawPath(path, fillPaint, canvas);
                drawPath(path, strokePaint, canvas);
            } else {
                drawPath(path, strokePaint, canvas);
                drawPath(path, fillPaint, canvas);
            }
        }
    }

    public final void drawPath(Path path, Paint paint, Canvas canvas) {
        // Skips a paint whose color is exactly Color.TRANSPARENT, and a zero-width stroke, which
        // Android would otherwise draw as a one-pixel hairline.
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    public final void drawChar(char c, PlayerStyle documentData, Canvas canvas) {
        charBuffer[0] = c;
        if (documentData.strokeOverFill) {
            drawChars(charBuffer, fillPaint, canvas);
            drawChars(charBuffer, strokePaint, canvas);
        } else {
            drawChars(charBuffer, strokePaint, canvas);
            drawChars(charBuffer, fillPaint, canvas);
        }
    }

    public final void drawChars(char[] charArray, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        // Draws the buffered char at the origin; the caller's canvas translation positions it.
        canvas.drawText(charArray, 0, 1, 0, 0, paint);
    }

    public final List<ContentGroup> getContentGroups(HashKey hashKey) {
        // A first lookup builds one ContentGroup per shape group of the glyph and stores the list
        // for later frames.
        if (glyphPathCache.containsKey(hashKey)) {
            return glyphPathCache.get(hashKey);
        }
        List<ShapeGroup> shapes = hashKey.getEntries();
        int size = shapes.size();
        List<ContentGroup> contentGroups = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ShapeGroup sg = shapes.get(i);
            contentGroups.add(new ContentGroup(lottieDrawable, this, sg));
        }
        glyphPathCache.put(hashKey, contentGroups);
        return contentGroups;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // After base registration, fill color, stroke color, stroke width and tracking callbacks
        // are forwarded to the matching animation with an unchecked cast; a property whose
        // animation is null is ignored here.
        super.addValueCallback(property, callback);
        if (property == PropertyKeys.FILL_COLOR && fillColorAnimation != null) {
            fillColorAnimation.setValueCallback((ValueCallback2<Integer>)callback);
        } else if (property == PropertyKeys.STROKE_COLOR && strokeColorAnimation != null) {
            strokeColorAnimation.setValueCallback((ValueCallback2<Integer>)callback);
        } else if (property == PropertyKeys.STROKE_WIDTH && strokeWidthAnimation != null) {
            strokeWidthAnimation.setValueCallback((ValueCallback2<Float>)callback);
        } else if (property == PropertyKeys.TRACKING && trackingAnimation != null) {
            trackingAnimation.setValueCallback((ValueCallback2<Float>)callback);
        }
    }
}
