/*
 * Entry animations for views. Each method cancels any animation running on the view, moves it to
 * an offset or transparent start state and animates it back to rest. Index-based methods delay the
 * start by the position, so with a step of 100 ms item 3 starts after 300 ms.
 */
package pl.evtario.medicover;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class Animations {

  public static void animateCardView(View view, int position) {
    view.animate().cancel();
    view.setTranslationY(100);
    view.setAlpha(0f);
    // No start call is needed; a ViewPropertyAnimator begins on its own on the next frame.
    view.animate()
        .alpha(1.0f)
        .translationY(0)
        .setDuration(300)
        .setStartDelay(position * 100);
  }

  public static void animateBottomBarItem(View view, int position) {
    view.animate().cancel();
    view.setTranslationY(200);
    view.animate()
        .translationY(0)
        .setDuration(300)
        .setStartDelay(position * 100);
  }

  public static void animateRecyclerView(View view) {
    view.animate().cancel();
    view.setTranslationY(100);
    view.setAlpha(0f);
    view.animate()
        .alpha(1.0f)
        .translationY(0)
        .setDuration(300)
        .start();
  }

  public static void animateViewPagerSimplePageStrip(View view) {
    view.animate().cancel();
    view.setAlpha(0f);
    view.animate()
        .alpha(1f)
        .setDuration(600)
        .start();
  }

  public static void animateBigBottomButtons(View view) {
    view.animate().cancel();
    view.setTranslationY(200);
    view.animate()
        .translationY(0)
        .setDuration(300)
        .start();
  }

  /**
   * Returns the animator so the caller can add a listener or end action; items are spaced 50 ms
   * apart.
   */
  public static ViewPropertyAnimator animatePickValueItem(View view, int position) {
    view.animate().cancel();
    view.setTranslationX(-100);
    view.setAlpha(0f);
    return view.animate()
        .alpha(1.0f)
        .translationX(0)
        .setDuration(200)
        .setStartDelay(position * 50);
  }

}
