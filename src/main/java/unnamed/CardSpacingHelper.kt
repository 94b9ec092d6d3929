/*
 * Stateless helpers for image grids. getCornerType works out a corner-style code for an image from
 * its position, the total count and the number of columns. clampRatio limits a display ratio
 * against the screen's shape.
 */
package unnamed

import com.wellatro.news.image.YdNetworkImageView

class CardSpacingHelper {
    companion object {

        /**
         * 根据图片的位置计算圆角类型
         * @param imgView 图片View
         * @param position 图片的位置（从0开始）
         * @param count 总图片的个数
         * @param spanCount 每行的图片个数
         *
         */
        fun getCornerType(imgView: YdNetworkImageView?, position: Int, count: Int, spanCount: Int): Int {
            var cornerType = 0
            val border = 4
            // Positions past the end get no corner style.
            if (position >= count) return 0
            // Single row: a lone image gets a 4dp radius set directly and the method returns 0.
            // Otherwise the first image gets 2 and the last gets 4.
            if (count <= spanCount) {
                if (count == 1 && imgView != null) {
                    imgView.setRadius(ScreenUtil.dpToPx(4f))
                } else {
                    if (position == 0) {
                        cornerType = 2
                    }
                    if (position == count - 1) {
                        cornerType = 4
                    }
                }
                return cornerType
            }

            val total = count - 1
            val column = count / spanCount
            val first = if (column == 0) total else spanCount - 1
            val end = column * spanCount - 1
            val mod = count % spanCount
            // Example with count 5 and spanCount 3: total is 4, column is 1, first is 2, end is 2,
            // mod is 2, and last is 5 - 1 - 1 = 3, the first index of the bottom row.
            val last = count - (if (mod == 0) spanCount - 1 else mod - 1) - 1

            if (position == 0) cornerType = 5

            // With exactly one full row (column is 1), first and end coincide. In the example,
            // position 2 gets border (4) because mod is not 0.
            if (end == first) {
                if (position == first) cornerType = if (mod == 0) 6 else border
            } else {
                if (position == first) cornerType = 6
                if (position == end && mod != 0) cornerType = 8
            }

            // last equals total only when the bottom row holds one item, which then gets 1. In the
            // example, position 4 gets 8 and position 3 gets 7.
            if (last == total) {
                if (position == total) cornerType = 1
            } else {
                if (position == total) cornerType = 8
                if (position == last) cornerType = 7
            }
            return cornerType
        }

        /**
         * 短边乘以比例不小于长边的1.5倍时，显示比例调整为1.6
         */
        fun clampRatio(ratio: Float): Float {
            // Compares the shorter and longer screen sides, so orientation does not matter. On a
            // 1080x2340 screen a ratio of 3.25 gives 3510 >= 3510, so 1.6 is returned.
            return if (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) * ratio >= Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) * 1.5) {
                1.6f
            } else {
                ratio
            }
        }
    }
}
