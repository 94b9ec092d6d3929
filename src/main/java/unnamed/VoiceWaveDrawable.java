package unnamed;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.VolleyLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws a voice icon bitmap and, while animating, five round-rect particles whose positions follow
 * a looping sine phase.
 */
public class VoiceWaveDrawable extends Drawable {
	public Paint paint;
	public ValueAnimator animator;
	public float phase = 0;
	public int amplitude = 0;
	public List<WaveParticle> particles;
	public float spacing = 0;
	public Rect bounds;
	public Bitmap voiceBgBitmap;
	public Bitmap voiceBitmap;
	public boolean hidden;

	public WeakReference<View> viewRef;
	public boolean animating = false;

	public VoiceWaveDrawable(View view, float offset) {
		viewRef = new WeakReference<View>(view);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		// 初始化粒子数据
		particles = new ArrayList<VoiceWaveDrawable.WaveParticle>();

		for (int i = 0, len = 5; i < len; ++i) {
			WaveParticle particle = new WaveParticle();
			particle.rect = new RectF();
			// The int cast truncates 0..2π to a whole offset in 0..6, so the particles do not move
			// in step.
			particle.yOffset = (int) (Math.random() * 2 * Math.PI);
			particles.add(particle);
		}

		voiceBgBitmap = VolleyLoader.getInstance().get(view.getContext(), R.drawable.cover_voice_bg);
		voiceBitmap = VolleyLoader.getInstance().get(view.getContext(), R.drawable.cover_voice);

		// The phase runs from 0 to 1 every 500 ms and restarts forever. Each update moves the
		// particles and invalidates the view.
		animator = ValueAnimator.ofFloat(0, 1);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.setDuration(500);
		animator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (float) animation.getAnimatedValue();
				for (int i = 0, len = particles.size(); i < len; ++i) {
					WaveParticle waveParticle = particles.get(i);
					// With amplitude 16, x 50 and phase plus yOffset near π/2, centerX is 50 + 16
					// = 66. The phase itself only spans 1 radian per cycle.
					waveParticle.centerX = (int) (waveParticle.x + computeOffset(phase, (int) waveParticle.yOffset));
					waveParticle.radius = waveParticle.centerX + spacing;
					waveParticle.rect.top = waveParticle.centerX - waveParticle.colorIndex / 2f;
					waveParticle.rect.bottom = waveParticle.centerX + waveParticle.colorIndex / 2f;
				}
				// The view is held weakly. Once it is collected, updates stop invalidating
				// anything.
				if (viewRef != null && viewRef.get() != null) {
					viewRef.get().invalidate();
				}
			}
		});
	}

	public final int computeOffset(float phase, int ratio) {
		return (int) (amplitude * Math.sin(phase + ratio));
	}

	@Override
	public void draw(Canvas canvas) {
		if (viewRef == null || viewRef.get() == null || viewRef.get().getVisibility() != View.VISIBLE) {
			return;
		}

		// Zero-height bounds draw nothing.
		if (bounds.height() == 0) {
			return;
		}
		// While animating, the background bitmap replaces the plain icon. hidden suppresses the
		// icon but not the particles.
		if (!hidden)
			drawVoice(canvas, animating);

		if (animating) {
			drawParticles(canvas);
		}
	}

	public final void drawVoice(Canvas canvas, boolean showBgBitmap) {
		canvas.drawBitmap(showBgBitmap ? voiceBgBitmap : voiceBitmap, null, bounds, null);
	}

	public final void drawParticles(Canvas canvas) {
		for (int i = 0; i < particles.size(); ++i) {
			WaveParticle waveParticle = particles.get(i);
			canvas.drawRoundRect(waveParticle.rect, waveParticle.radius, waveParticle.x, paint);
		}
	}

	/**
	 * Height ratios for the five particles are 30, 50, 70, 50 and 30 percent. For example,
	 * waveHeight 80 gives 24, 40, 56, 40, 24. Other indexes get 0.
	 */
	public final int computeHeightRatio(int i, int waveHeight) {
		switch (i) {
		case 0:
			return (int) (waveHeight * 0.3);
		case 1:
			return waveHeight / 2;
		case 2:
			return (int) (waveHeight * 0.7);
		case 3:
			return waveHeight / 2;
		case 4:
			return (int) (waveHeight * 0.3);
		}

		return 0;
	}

	public void start() {
		if (viewRef == null || viewRef.get() == null) {
			return;
		}
		// Repeated start calls are ignored while running.
		if (animating) {
			return;
		}
		animating = true;
		animator.start();
	}

	public void stop() {
		if (viewRef == null || viewRef.get() == null) {
			return;
		}
		animating = false;
		animator.cancel();
	}

	public class WaveParticle {
		public float x;
		public float radius;
		public float centerX;
		public float yOffset;
		public int colorIndex;
		public RectF rect;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Stores the bounds at the origin and lays out on 80 percent of the size. For 200x100
		// bounds: width 160, height 80, spacing 10, amplitude 16, step 26. Particles sit at 46,
		// 72, 98, 124 and 150.
		int width = bounds.right - bounds.left;
		int height = bounds.bottom - bounds.top;
		this.bounds = new Rect(0, 0, width, height);
		width *= 0.8f;
		height *= 0.8f;
		spacing = width / 16;
		amplitude = height / 5;

		// spacing, amplitude and bounds are updated even for empty bounds. Particle positions are
		// left unchanged.
		if (width <= 0 || height <= 0) {
			return;
		}
		int curX = width / 6;
		int startX = this.bounds.centerX() - width / 2;
		for (int i = 0; i < particles.size(); ++i) {
			startX += curX;
			WaveParticle waveParticle = particles.get(i);
			// colorIndex receives the height ratio value.
			waveParticle.colorIndex = computeHeightRatio(i, height);
			waveParticle.radius = waveParticle.centerX = startX;
			waveParticle.rect.left = startX - spacing / 2;
			waveParticle.rect.right = startX + spacing / 2;
			// Uses half the unscaled height from the parameter, which is 50 in the example above.
			waveParticle.x = (bounds.bottom - bounds.top) / 2;

		}
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
