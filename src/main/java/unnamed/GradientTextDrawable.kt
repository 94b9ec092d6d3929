/*
 * Draws a rounded rectangle filled with a horizontal gradient between two color resources, with
 * bold text centered on it. All geometry is computed once in init from the constructor values.
 * Changing width, height, paddings or text size afterwards leaves the rectangle, gradient and text
 * position unchanged.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.oppo.news.R

class GradientTextDrawable(
    var text: String,
    var width: Int,
    var height: Int,
    var verticalPadding: Float,
    var verticalOffset: Float,
    var textColor: Int,
    var cornerRadius: Int = ScreenUtil.dpToPx(3F),
    var textSize: Float = ScreenUtil.spToPx(12F).toFloat()
) : Drawable() {
    private val textPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val bounds = RectF()

    var gradient: LinearGradient

    var textX: Float = 0F
    var textY: Float = 0F

    init {
        textPaint.textSize = this.textSize
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        textPaint.isFakeBoldText = true
        textPaint.color = textColor

        // Top is (height - verticalPadding) / 2 - verticalOffset and the rectangle is one height
        // tall, e.g. height 20, padding 10, offset 0 gives top 5 and bottom 25.
        bounds.set(
            0f,
            (this@GradientTextDrawable.height - verticalPadding) / 2F - verticalOffset,
            this@GradientTextDrawable.width.toFloat(),
            this@GradientTextDrawable.height + (this@GradientTextDrawable.height - verticalPadding) / 2f - verticalOffset
        )

        // Both y coordinates are equal, so colors vary only along x from 0 to width; CLAMP holds
        // the end colors beyond that range.
        gradient = LinearGradient(
            0f, -this@GradientTextDrawable.height.toFloat() / 2F, this@GradientTextDrawable.width.toFloat(), -this@GradientTextDrawable.height.toFloat() / 2F,
            ResourceUtils.getColor(R.color.c_E5C779), ResourceUtils.getColor(R.color.c_FEE5A8), Shader.TileMode.CLAMP
        )
        strokePaint.shader = gradient
        strokePaint.strokeWidth = this@GradientTextDrawable.height.toFloat()

        val textWidth = textPaint.measureText(text)
        // Half the font height minus the descent is the baseline shift that centers glyphs on a y,
        // e.g. ascent -12 and descent 3 give 4.5.
        val textHeight =
            (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2F - textPaint.fontMetrics.descent

        textX = ((this@GradientTextDrawable.width - textWidth) / 2f)
        // This equals the rectangle's top plus height / 2, which is its vertical center, plus the
        // baseline shift.
        textY =
            (this@GradientTextDrawable.height / 2f) + (this@GradientTextDrawable.height - verticalPadding) / 2f + textHeight - verticalOffset
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), strokePaint)
        canvas.drawText(text, textX, textY, textPaint)
    }

    /**
     * Alpha and color filters are ignored, and the opacity is reported as UNKNOWN.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
