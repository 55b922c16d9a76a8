/*
 * An abstract RelativeLayout that shows or hides itself during a touch gesture, according to
 * flagMode. In LAST mode it hides on down and move and shows again on up. In FADE mode it plays
 * the fade_in animation on down and fade_out on up. Subclasses implement bind to display an
 * ArgbColor. flipAble is only stored in the code shown.
 */
package app.view;

import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.colorpicker.ArgbColor;

import com.jaltevo.fendano.tuya.R;

public abstract class FlagView extends RelativeLayout {

  public FlagMode flagMode;
  public boolean flipAble;

  public void handleTouch(MotionEvent motionEvent) {
    final FlagMode fadeMode = FlagMode.FADE;
    final FlagMode lastMode = FlagMode.LAST;
    // getActionMasked removes the pointer index bits, so the action can be compared with the
    // MotionEvent constants.
    final int eventAction = motionEvent.getActionMasked();

    switch (eventAction) {
      case MotionEvent.ACTION_DOWN:
        if (getFlagMode() == lastMode) {
          setVisibility(GONE);
        } else if (getFlagMode() == fadeMode) {
          Animation fadeIn =
              AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_colorpickerview_skydoves);
          // setFillAfter keeps the view at the animation's last frame after the animation ends.
          fadeIn.setFillAfter(true);
          startAnimation(fadeIn);
        }
        break;
      case MotionEvent.ACTION_UP:
        if (getFlagMode() == lastMode) {
          setVisibility(VISIBLE);
        } else if (getFlagMode() == fadeMode) {
          final Animation fadeOut =
              AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_colorpickerview_skydoves);
          fadeOut.setFillAfter(true);
          startAnimation(fadeOut);
        }
        // Whatever the mode, the view ends VISIBLE after a release, so a view hidden in LAST mode
        // reappears.
        setVisibility(VISIBLE);
        break;
      case MotionEvent.ACTION_MOVE:
        // In modes other than LAST, moves leave visibility unchanged.
        if (getFlagMode() != lastMode) return;
        setVisibility(GONE);
        break;
      default:
        // Any other action, such as ACTION_CANCEL, makes the view visible again.
        setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * get the FlagMode of FlagView.
   *
   * @return FlagMode to set the flag visible mode.
   */
  public FlagMode getFlagMode() {
    return flagMode;
  }

  /**
   * set the FlagMode of FlagView.
   *
   * @param flagMode FlagMode to set the flag visible mode.
   */
  public void setFlagMode(FlagMode flagMode) {
    this.flagMode = flagMode;
  }

  public abstract void bind(ArgbColor argbColor);

  public void setFlipAble(boolean flipAble) {
    this.flipAble = flipAble;
  }

  protected FlagView() {
    super(null);
  }
}
