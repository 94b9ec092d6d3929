/*
 * On each frame of a value animator, sets a VoiceWaveDrawable's phase, recomputes the rectangle of
 * every wave particle and asks the attached view to redraw. All of this state lives on the
 * drawable and is reached through its static accessors.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        public final VoiceWaveDrawable owner;

        public ProgressAnimationListener(VoiceWaveDrawable owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Frames that arrive after the drawable has stopped animating are ignored, so the
            // rectangles keep their last values.
            if (!VoiceWaveDrawable.isAnimating(owner))
                return;

            float phase = (float) animation.getAnimatedValue();
            VoiceWaveDrawable.setPhase(owner, phase);

            for (int i = 0; i < VoiceWaveDrawable.getParticles(owner).size(); i++) {
                VoiceWaveDrawable.WaveParticle particle = (VoiceWaveDrawable.WaveParticle) VoiceWaveDrawable.getParticles(owner).get(i);
                // The phase is scaled by 2π into an angle in radians, so a phase of 0.5 gives π.
                // The particle's own phase, cut to an int, is passed along with it.
                int offset = VoiceWaveDrawable.computeOffset(owner, (float) (VoiceWaveDrawable.getPhase(owner) * 2.0F * Math.PI), (int) VoiceWaveDrawable.WaveParticle.getPhase(particle));
                // Each rectangle is spacing wide and centred on the particle's center x.
                // Vertically it is centred on getX, with a height of colorIndex plus offset.
                VoiceWaveDrawable.WaveParticle.getRect(particle).set(
                        VoiceWaveDrawable.WaveParticle.getCenterX(particle) - VoiceWaveDrawable.getSpacing(owner) / 2f,
                        VoiceWaveDrawable.WaveParticle.getX(particle) - (VoiceWaveDrawable.WaveParticle.getColorIndex(particle) + offset) / 2,
                        VoiceWaveDrawable.WaveParticle.getCenterX(particle) + VoiceWaveDrawable.getSpacing(owner) / 2f,
                        VoiceWaveDrawable.WaveParticle.getX(particle) + (VoiceWaveDrawable.WaveParticle.getColorIndex(particle) + offset) / 2
                );
            }
            // If the view reference is missing or cleared, no redraw is requested.
            if (VoiceWaveDrawable.getViewRef(owner) != null && VoiceWaveDrawable.getViewRef(owner).get() != null) {
                ((View) VoiceWaveDrawable.getViewRef(owner).get()).invalidate();
            }
        }
    }
