/*
 * Lets the user pick one of four reading font sizes with a SeekBar and previews the choice on
 * three sample texts. onCreate places the bar from FontSizeManager's current size and highlights
 * that size's label. onProgressChanged maps any progress to a level and resizes the samples.
 * onStopTrackingTouch snaps the bar to the level's fixed position, recolours the four labels and,
 * only when the level changed, stores it and reports the change. fontSizeLevel carries the level
 * from the progress callback to the release callback.
 */
package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.ImageViewDecorator;
import unnamed.FontSettingSwipeListener;
import unnamed.PreferenceStore;
import unnamed.FontSizeManager;

public class FontSettingActivity extends HipuBaseActivity implements SeekBar.OnSeekBarChangeListener {
  private TextView largeSampleText;
  private TextView mediumSampleText;
  private TextView smallSampleText;
  private SeekBar seekBar;
  /**
   * Level 0 to 3. Only onProgressChanged sets it, and it is read on release.
   */
  private int fontSizeLevel = 0;
  private TextView sizeLabelSmall;
  private TextView sizeLabelMedium;
  private TextView sizeLabelLarge;
  /**
   * Read from the application in onCreate and used for the layout and label colours; the status
   * bar uses the inherited mNightMode instead.
   */
  private boolean nightMode;
  private TextView sizeLabelXLarge;
  private SwipableVerticalLinearLayout swipeLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    nightMode = HipuApplication.getInstance().nightMode;

    HipuApplication.setStatusBarColor(this, mNightMode ? getResources().getColor(2131493170) : getResources().getColor(2131493058), !mNightMode, false);

    if (nightMode) {
      setContentView(2130903358);
    } else {
      setContentView(2130903357);
    }

    ImageView imageView = (ImageView) findViewById(2131624038);
    new ImageViewDecorator().decorate(imageView);

    largeSampleText = ((TextView) findViewById(2131624552));
    smallSampleText = ((TextView) findViewById(2131624553));
    seekBar = ((SeekBar) findViewById(2131624559));
    mediumSampleText = ((TextView) findViewById(2131624554));
    sizeLabelSmall = ((TextView) findViewById(2131624555));
    sizeLabelMedium = ((TextView) findViewById(2131624556));
    sizeLabelLarge = ((TextView) findViewById(2131624557));
    sizeLabelXLarge = ((TextView) findViewById(2131624558));
    swipeLayout = ((SwipableVerticalLinearLayout) findViewById(2131624551));
    swipeLayout.setOnSwipingListener(new FontSettingSwipeListener(this));
    // Registered before the setProgress calls below, so a programmatic change still reaches
    // onProgressChanged, which sets fontSizeLevel and the sample sizes to match the stored size.
    seekBar.setOnSeekBarChangeListener(this);

    // Levels map to the fixed positions 2, 34, 66 and 98. A size outside 0 to 3 leaves the bar
    // untouched with no label highlighted, and case 3 falls through to the code after the switch.
    switch (FontSizeManager.getFontSize()) {
      default:
        return;
      case 0:
        seekBar.setProgress(2);
        if (nightMode) {
          sizeLabelSmall.setTextColor(getResources().getColor(2131492987));
        } else {
          sizeLabelSmall.setTextColor(getResources().getColor(2131492984));
        }
        return;

      case 1:
        seekBar.setProgress(34);
        if (nightMode) {
          sizeLabelMedium.setTextColor(getResources().getColor(2131492987));
        } else {
          sizeLabelMedium.setTextColor(getResources().getColor(2131492984));
        }
        return;

      case 2:
        seekBar.setProgress(66);
        if (nightMode) {
          sizeLabelLarge.setTextColor(getResources().getColor(2131492987));
        } else {
          sizeLabelLarge.setTextColor(getResources().getColor(2131492984));
        }
        return;

      case 3:
    }

    seekBar.setProgress(98);
    if (nightMode) {
      sizeLabelXLarge.setTextColor(getResources().getColor(2131492987));
      return;
    }
    sizeLabelXLarge.setTextColor(getResources().getColor(2131492984));
  }

  public void onBack(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Log.d("right_back", "back");
    overridePendingTransition(0, 2130968642);
  }

  @Override
  public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    // The cut points 17, 50 and 82 sit halfway between the snap positions, so each level owns the
    // range nearest its position. Example: progress 40 is below 50, giving level 1 and sample
    // sizes of 17, 21 and 13 sp.
    if (progress < 17) {
      fontSizeLevel = 0;
      mediumSampleText.setTextSize(15.0F);
      largeSampleText.setTextSize(19.0F);
      smallSampleText.setTextSize(11.0F);
      return;
    }
    if (progress < 50) {
      fontSizeLevel = 1;
      mediumSampleText.setTextSize(17.0F);
      largeSampleText.setTextSize(21.0F);
      smallSampleText.setTextSize(13.0F);
      return;
    }
    if (progress < 82) {
      fontSizeLevel = 2;
      mediumSampleText.setTextSize(19.0F);
      largeSampleText.setTextSize(23.0F);
      smallSampleText.setTextSize(15.0F);
      return;
    }
    fontSizeLevel = 3;
    mediumSampleText.setTextSize(21.0F);
    largeSampleText.setTextSize(25.0F);
    smallSampleText.setTextSize(17.0F);
  }

  @Override
  public void onStartTrackingTouch(SeekBar bar) {
  }

  /**
   * Example: releasing at 45 gives level 1, so the bar snaps to 34, the medium label takes the
   * selected colour and the other three take the second colour. Night mode is read fresh from the
   * application here, not from the field set in onCreate.
   */
  @Override
  public void onStopTrackingTouch(SeekBar bar) {
    if (HipuApplication.getInstance().nightMode) {

      // The setProgress call below re-enters onProgressChanged, but the snap position lies inside
      // the same level's range, so fontSizeLevel stays the same. The default branch leaves the bar
      // and labels unchanged.
      switch (fontSizeLevel) {
        default:
          break;
        case 0:
          bar.setProgress(2);
          sizeLabelSmall.setTextColor(getResources().getColor(2131492987));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492989));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492989));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492989));
          break;
        case 1:
          bar.setProgress(34);
          sizeLabelMedium.setTextColor(getResources().getColor(2131492987));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492989));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492989));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492989));
          break;
        case 2:
          bar.setProgress(66);
          sizeLabelLarge.setTextColor(getResources().getColor(2131492987));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492989));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492989));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492989));
          break;
        case 3:
          bar.setProgress(98);
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492987));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492989));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492989));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492989));
      }

    } else {

      // Same four-way snap as the night branch, using the day pair of colours.
      switch (fontSizeLevel) {
        default:
          break;
        case 0:
          bar.setProgress(2);
          sizeLabelSmall.setTextColor(getResources().getColor(2131492984));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492988));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492988));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492988));
          break;
        case 1:
          bar.setProgress(34);
          sizeLabelMedium.setTextColor(getResources().getColor(2131492984));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492988));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492988));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492988));
          break;
        case 2:
          bar.setProgress(66);
          sizeLabelLarge.setTextColor(getResources().getColor(2131492984));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492988));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492988));
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492988));
          break;
        case 3:
          bar.setProgress(98);
          sizeLabelXLarge.setTextColor(getResources().getColor(2131492984));
          sizeLabelSmall.setTextColor(getResources().getColor(2131492988));
          sizeLabelMedium.setTextColor(getResources().getColor(2131492988));
          sizeLabelLarge.setTextColor(getResources().getColor(2131492988));
      }

    }
    // Saving only on a change means releasing on the current size stores and reports nothing. A
    // new level goes to FontSizeManager and to the font_size preference, and one action and one
    // tracking event are sent.
    if (FontSizeManager.getFontSize() != fontSizeLevel) {
      FontSizeManager.setFontSize(fontSizeLevel);
      PreferenceStore.putInt("font_size", fontSizeLevel);
      ActionReporter.reportAction(3107, getPageType(), 0);
      EventTracker.trackEvent(this, "fontSize");
    }
  }
}
