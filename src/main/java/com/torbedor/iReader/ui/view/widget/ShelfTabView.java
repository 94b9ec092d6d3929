/*
 * Draws one bottom-bar tab as a square icon centred above a text label, with an optional badge dot
 * at the icon's top-right corner. setIcons supplies the normal and selected drawables and setLabel
 * supplies the text; onDraw returns early while label is null and otherwise dereferences both
 * drawables, so setIcons must come before the label is set. setSelected(true) starts a
 * TabAnimation that writes its 0-to-1 interpolated time into progress and repaints on every frame.
 * onDraw uses progress to fade in or rotate the selected icon, and in animated mode drawIcon adds
 * an overlay chosen by tabType.
 */
package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 底部导航栏
 */
public class ShelfTabView extends View {

	public Paint textPaint = new Paint();
	public Paint iconPaint;
	public Paint badgePaint = new Paint();

	/**
	 * Index 0 holds the normal-state drawable and index 1 the selected one; both stay null until
	 * setIcons runs.
	 */
	public Drawable[] iconDrawables = new Drawable[2];

	public Rect textBounds = new Rect(); // 文字边界
	public Rect iconBounds = new Rect(); // 图标边界

	public int normalIconRes; // 非选中状态图标资源ID
	public int selectedIconRes; // 选中状态图标资源ID

	public String label; // 文本标签
	/**
	 * Indexed like iconDrawables; the chosen entry tints the icon and also colours the label.
	 */
	public int[] iconColors = new int[2]; // 图标颜色

	public boolean selected;

	public int tabSize; // 图标尺寸

	public Rect tempBoundsA = new Rect();
	public Rect tempBoundsB = new Rect();

	/**
	 * Overlay drawable chosen by loadIcon from tabType and drawn only by drawIcon; it stays null
	 * for types outside -1 to 3, which drawIcon also skips.
	 */
	public Drawable icon;
	public Drawable spareIcon;

	/** 应用类型 */
	public int tabType;
	/** 进度 */
	public float progress = 0;
	/** 2像素 **/
	public int smallOffset = Util.dipToPixel(getContext(), 2);
	/** 文字与图标之间的间距,默认3DP,同时与公式参数有关系. **/
	public int textGap = Util.dipToPixel(getContext(), 3);
	/** 原点距书架icon顶部差 (12/32) * 16 DP */
	public int barTop = Util.dipToPixel(getContext(), 6);
	/** 底栏icon与字的上部离差,7dp */
	public int unusedOffset = Util.dipToPixel(getContext(), 7);
	/** 书架icon 一个书的宽度8dp */
	public int barWidth = Util.dipToPixel(getContext(), 8);
	/** 书城icon 内容高度 11dp */
	public int barHeight = Util.dipToPixel(getContext(), 11);
	/** icon 宽高 14DP */
	public int iconSize = Util.dipToPixel(getContext(), 14);
	/** 漫画icon宽 17DP */
	public int wideIconSize = Util.dipToPixel(getContext(), 17);

	/**
	 * Field initialisers run after super(context), so getContext() already returns the
	 * constructor's context and these dp conversions work.
	 */
	public int dip2_7 = Util.dipToPixel(getContext(), 2.7f);
	public int dip3_7 = Util.dipToPixel(getContext(), 3.7f);
	public int dip4_3 = Util.dipToPixel(getContext(), 4.3f);
	public int dip4_7 = Util.dipToPixel(getContext(), 4.7f);
	public int dip5_7 = Util.dipToPixel(getContext(), 5.7f);
	/** 是否执行动画 */
	public boolean animated = true;

	/** 标记红点状态 */
	public boolean badgeVisible;

	public ShelfTabView(Context context, int type) {
		super(context);
		this.tabType = type;
		initView();
	}

	private void initView() {
		this.setClickable(true);
		iconColors[0] = APP.getResources().getColor(R.color.bottom_tab_color); // 默认状态
		// The selected colour resource depends on the wood-theme flag, which setIcons also checks
		// when deciding whether to tint.
		iconColors[1] = APP.getResources().getColor(APP.getResources().getBoolean(R.bool.is_wood) ? R.color.theme_color_tab_select : R.color.theme_color_font);// 选中

		textPaint.setTextSize(Util.dipToPixel2(getContext(), 11));
		textPaint.setAntiAlias(true);

		badgePaint.setColor(getResources().getColor(R.color.color_common_text_accent));
		badgePaint.setAntiAlias(true);

		// Default Tab Size
		tabSize = (int) APP.getResources().getDimensionPixelSize(R.dimen.theme_shelf_tab_size);

		iconPaint = new Paint();
		iconPaint.setColor(iconColors[0]);

		// When this is false, selection rotates the selected icon instead of fading it, and
		// drawIcon is never called.
		animated = APP.getResources().getBoolean(R.bool.shelf_tab_is_anim);

		loadIcon();
	}

	private void loadIcon() {
		switch (tabType) {
		case -1:
			icon = APP.getResources().getDrawable(R.drawable.book_shelf_main_tab_voice_icon);
			break;
		case 0:
			icon = APP.getResources().getDrawable(R.drawable.book_shelf_main_tab_bookshelf_icon);
			break;
		case 1:
			icon = APP.getResources().getDrawable(R.drawable.book_shelf_main_tab_online_icon);
			break;
		case 2:
			icon = APP.getResources().getDrawable(R.drawable.book_shelf_main_tab_cartoon_icon);
			break;
		case 3:
			icon = APP.getResources().getDrawable(R.drawable.book_shelf_main_tab_mine_icon);
			break;
		}
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 判断
		if (iconDrawables.length == 0 || label == null) {
			return;
		}

		// Both choices depend on selected, so the label colour and the top icon switch together.
		int color = iconColors[selected ? 1 : 0];
		Drawable drawable = iconDrawables[selected ? 1 : 0];

		// 文本相关
		String text = label;
		textPaint.getTextBounds(text, 0, text.length(), textBounds);

		// 图标
		iconBounds.left = (getWidth() - tabSize) / 2;
		// Centres the block of icon, gap and text vertically: a height of 100, tabSize 48, text
		// height 14 and gap 3 give a top of (100-48-14-3)/2 = 17.
		iconBounds.top = (getHeight() - tabSize - textBounds.height() - textGap) / 2;
		iconBounds.right = tabSize + (getWidth() - tabSize) / 2;
		iconBounds.bottom = iconBounds.top + tabSize;

		// draw normal status icon
		if (animated && progress < 1 || progress == 0) {
			// Reached when animated and progress is below 1, or when progress is 0, so a
			// non-animated tab drops the normal icon as soon as its rotation starts.
			Drawable normalDrawable = iconDrawables[0];
			normalDrawable.setBounds(iconBounds);
			normalDrawable.setAlpha(255);
			normalDrawable.draw(canvas);
		}

		// draw light-up status icon
		// 2渐变处理
		int alpha = 0xFF;
		// The selected icon fades in over the first 0.17 of progress for tabType 2 and over the
		// first 0.6 for the others; at progress 0.3 on another tab, alpha is 0.3*255/0.6 = 127,
		// and it stays at 255 past the threshold.
		float tempProcess = tabType == 2 ? 0.17f : 0.6f;
		if (progress <= tempProcess) {
			int temp = (int) (progress * 255 / tempProcess);
			alpha = temp > alpha ? 0xFF : temp;
		}

		if (animated) {
			// 2 alpha
			drawable.setAlpha(alpha);
		}

		if (progress > 0) {
			if (animated) {
				drawable.setBounds(iconBounds);
				drawable.draw(canvas);
			} else {
				canvas.save();
				// Non-animated mode turns the icon about its centre, up to 180 degrees over the
				// whole animation; at progress 0.5 the turn is 90 degrees.
				canvas.rotate(180 * progress, getWidth() / 2, iconBounds.top + iconBounds.height() / 2);
				drawable.setBounds(iconBounds);
				drawable.draw(canvas);
				canvas.restore();
			}
		}

		if (animated) {
			drawIcon(canvas);
		}

		textBounds.left = (getWidth() - textBounds.width()) / 2;
		// ascent() is negative, so subtracting it puts the baseline one ascent below the icon
		// bottom plus the gap; textBounds is reused here to hold drawing coordinates.
		textBounds.top = (int) (iconBounds.bottom + textGap - textPaint.ascent());
		textPaint.setColor(color);
		canvas.drawText(text, textBounds.left, textBounds.top, textPaint);

		if (badgeVisible) {
			// The badge circle is centred on the icon's top-right corner, with radius textGap.
			canvas.drawCircle(iconBounds.right, iconBounds.top, textGap, badgePaint);
		}
	}

	@Override
	public void setPressed(boolean pressed) {
		// Skips the repaint when the pressed state has not changed.
		if (isPressed() == pressed) {
			return;
		}
		super.setPressed(pressed);
		invalidate();
	}

	@Override
	public void setSelected(boolean selected) {
		// A single TabAnimation is reused; clearAnimation cancels any pass still running before it
		// starts again.
		if (selected) {
			if (animated) {
				if (animation == null) {
					animation = new TabAnimation();
				}
				// 停止之前的动画
				clearAnimation();
				// Durations are 700 ms for tabType 0, 1200 ms for tabType 2 and 500 ms for the
				// others; non-animated mode uses 300 ms.
				if (tabType == 0) {// 书架动画
					animation.setDuration(700);
				} else if (tabType == 2) {// 漫画动画
					animation.setDuration(1200);
				} else {
					animation.setDuration(500);
				}
				this.startAnimation(animation);
			} else {
				if (animation == null) {
					animation = new TabAnimation();
				}
				clearAnimation();
				animation.setDuration(300);
				this.startAnimation(animation);
			}
		} else {
			this.clearAnimation();
			// Reset so that onDraw shows only the normal icon again.
			progress = 0; // 重置
		}
		this.selected = selected;
		invalidate();
	}

	public void setSelectable(boolean selectable) {
	}

	public void setIcons(int normalIconRes, int selectedIconRes) {
		this.normalIconRes = normalIconRes;
		this.selectedIconRes = selectedIconRes;
		iconDrawables[0] = APP.getResources().getDrawable(this.normalIconRes);
		iconDrawables[1] = APP.getResources().getDrawable(this.selectedIconRes);

		// Outside the wood theme, SRC_ATOP tints each drawable's opaque pixels with its state
		// colour; the wood theme keeps the drawables' own colours.
		if (!APP.getResources().getBoolean(R.bool.is_wood)) {
			this.iconDrawables[0].setColorFilter(this.iconColors[0], PorterDuff.Mode.SRC_ATOP);
			this.iconDrawables[1].setColorFilter(this.iconColors[1], PorterDuff.Mode.SRC_ATOP);
		}
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public TabAnimation animation;

	/**
	 * Static setter used by TabAnimation; it stores the value and returns it unchanged.
	 */
	public static float setProgress(ShelfTabView shelfTabView, float value) {
		shelfTabView.progress = value;
		return value;
	}

	/**
	 * 方法描述：各标签图标的选中动画
	 */
	private void drawIcon(Canvas canvas) {
		// Each case derives a factor from progress, draws nothing while that factor is not
		// positive, and allocates a new Rect on every frame.
		switch (tabType) {
		case -1: // 语音
			// Scales up from zero over the last 60% of progress; at progress 0.7 the factor is
			// (0.7-0.4)/0.6 = 0.5.
			float tempFloat = (progress - (0.4f)) / 0.6f; // 动画倍数
			Rect rect = new Rect();
			rect.left = iconBounds.left + dip4_7;
			rect.top = iconBounds.top + dip4_3;
			rect.right = rect.left + iconSize;
			rect.bottom = rect.top + iconSize;
			if (tempFloat > 0) {
				canvas.save();
				canvas.scale(tempFloat, tempFloat, rect.left + rect.width() / 2, rect.top + rect.height() / 2);
				icon.setBounds(rect);
				icon.draw(canvas);
				canvas.restore();
			}
			break;
		case 0: // 书架
			float process = progress;
			// 1,第一发动画 0.28 - 0.72
			float firstWidth = (process - (0.28f)) / 0.44f; // 动画倍数
			// 2,第二本动画 0.56 - 1
			float secondWidth = (process - (0.56f)) / 0.44f; // 动画倍数
			// The two bars grow over progress 0.28 to 0.72 and 0.56 to 1, and are clamped at full
			// width; at progress 0.5 the first bar is half of barWidth wide, and the second, whose
			// factor is still negative, is skipped.
			if (firstWidth > 1) {
				firstWidth = 1;
			}

			if (secondWidth > 1) {
				secondWidth = 1;
			}

			rect = new Rect();
			// 画第一本书
			rect.left = iconBounds.left + textGap;
			rect.top = iconBounds.top + barTop;
			rect.right = (int) (rect.left + firstWidth * barWidth); // 根据动画倍数设置
			rect.bottom = rect.top + textGap;
			if (firstWidth > 0) {
				icon.setBounds(rect);
				icon.draw(canvas);
			}

			// The second bar keeps the first bar's left edge and sits dip3_7 lower.
			rect.right = (int) (rect.left + secondWidth * barWidth); // 根据动画倍数设置
			rect.top += dip3_7;
			rect.bottom = rect.top + textGap;
			if (secondWidth > 0) {
				icon.setBounds(rect);
				icon.draw(canvas);
			}

			break;
		case 1: // 书城
			float temp = (progress - (0.4f)) / 0.6f; // 动画倍数
			rect = new Rect();
			rect.left = iconBounds.left + dip4_3;
			rect.right = rect.left + barWidth;
			rect.top = iconBounds.top + dip2_7;

			// Height grows from 0 to barHeight over progress 0.4 to 1.
			rect.bottom = (int) (rect.top + barHeight * temp); // 根据动画倍数设置

			if (temp > 0) {
				icon.setBounds(rect);
				icon.draw(canvas);
			}
			break;
		case 2: // 漫画
			// 1,漫画内容上下移动
			float tempValue = progress; // 当前进度
			if (tempValue > 0) {
				// Over progress 0.17 to 1 the overlay bounces: it rises by smallOffset at 10%, is
				// back down at 40%, rises again at 70% and is down at 100%; at a factor of 0.25 it
				// sits half of smallOffset high, and before 0.17 it is drawn without moving.
				float upDownProcess = (tempValue - 0.17f) / 0.83f; // 动画倍数
				rect = new Rect();
				rect.left = iconBounds.left + Util.dipToPixel(getContext(), 3.0f);
				rect.top = iconBounds.top + Util.dipToPixel(getContext(), 7.2f);
				rect.right = rect.left + wideIconSize;
				rect.bottom = rect.top + barWidth;
				// save comes before the branch so that the restore below always pairs with it,
				// even when no translation is applied.
				canvas.save();
				if (upDownProcess > 0) {
					if (upDownProcess <= 0.1f) {
						canvas.translate(0, -smallOffset * (10 * upDownProcess));
					} else if (upDownProcess > 0.1f && upDownProcess <= 0.4f) {
						canvas.translate(0, -smallOffset * (1 - (upDownProcess - 0.1f) / 0.3f));
					} else if (upDownProcess > 0.4f && upDownProcess <= 0.7f) {
						canvas.translate(0, -smallOffset * ((upDownProcess - 0.4f) / 0.3f));
					} else {
						canvas.translate(0, -smallOffset * (1 - (upDownProcess - 0.7f) / 0.3f));
					}
				}
				icon.setBounds(rect);
				icon.draw(canvas);
				canvas.restore();
			}
			break;
		case 3: // 我的
			float tempProcess = (progress - (0.4f)) / 0.6f; // 动画倍数
			rect = new Rect();
			rect.left = iconBounds.left + dip4_7;
			// The top edge starts iconSize lower and rises as the factor goes from 0 to 1 while
			// the bottom stays fixed, which reveals the overlay upward; at a factor of 0.5 the top
			// is dip4_3 plus half of iconSize below the icon top.
			rect.top = (int) (iconBounds.top + dip4_3 + iconSize * (1 - tempProcess));
			rect.right = rect.left + iconSize;
			rect.bottom = iconBounds.bottom - dip5_7;
			if (tempProcess > 0) {
				icon.setBounds(rect);
				icon.draw(canvas);
			}
			break;
		}
	}

	public class TabAnimation extends Animation {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// interpolatedTime runs from 0 to 1 across the duration; each frame stores it and
			// repaints.
			setProgress(ShelfTabView.this, interpolatedTime);
			invalidate();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}
	}

	public void setBadgeVisible(boolean badgeVisible) {
		// Repaints so the dot appears or disappears at once.
		this.badgeVisible = badgeVisible;
		invalidate();
	}

	public boolean isBadgeVisible() {
		return badgeVisible;
	}
}
