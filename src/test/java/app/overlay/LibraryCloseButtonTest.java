/*
 * Robolectric tests that build an InterstitialCloseButton in a fresh activity and check which
 * drawable it shows and how it fades in. kt.a1 and kt.b1 are set before each build, and reset
 * restores them after every test so the next test starts from the same values.
 */
package app.overlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageButton;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.runtime.AdServices;
import com.google.android.gms.internal.ads.kt;
import com.renlazo.lightbulb.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryCloseButtonTest {
  private final Activity activity = Robolectric.setupActivity(Activity.class);
  private int clicks;

  private ImageButton button(String icon) {
    // Set before the button is built, so the build sees the new value.
    kt.a1.set(icon);
    CloseButtonConfig config = new CloseButtonConfig();
    config.iconSize = 32;
    InterstitialCloseButton frame = new InterstitialCloseButton(activity, config, () -> clicks++);
    activity.setContentView(frame);
    // Returns the inner ImageButton, which is the view the assertions inspect.
    return InterstitialCloseButton.closeButtonOf(frame);
  }

  private int icon(String name) {
    // Reads the resource id that the shadow recorded when the drawable was created.
    return shadowOf(button(name).getDrawable()).getCreatedFromResId();
  }

  private static void step(int frames) {
    while (frames-- > 0) {
      // Moves the main looper clock 50 ms per frame, so step(2) is 100 ms and step(20) is a
      // further 1000 ms.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  @After
  public void reset() {
    kt.a1.set("default");
    kt.b1.set(0L);
  }

  @Test
  public void namedIconIsUsedOnlyWhenResourcesAreThere() {
    // Before AdServices.init there are no app Resources, so even a known name gives the platform
    // btn_dialog icon.
    assertEquals(android.R.drawable.btn_dialog, icon("black"));
    AdServices.instance().init(activity);
    assertEquals(R.drawable.close_black, icon("black"));
    assertEquals(R.drawable.close_white, icon("white"));
    // After init, only "black" and "white" map to app drawables; any other name falls back.
    assertEquals(android.R.drawable.btn_dialog, icon("red"));
    assertEquals(android.R.drawable.btn_dialog, icon("default"));
  }

  @Test
  public void buttonFadesInThenTakesTaps() {
    // While paused, animation frames advance only as step moves the clock.
    ShadowChoreographer.setPaused(true);
    kt.b1.set(300L);
    ImageButton button = button("default");
    assertEquals(0f, button.getAlpha(), 0f);
    // At 100 ms the fade listener has turned clicks off.
    step(2);
    assertFalse(button.isClickable());
    // After a further 1000 ms the animation has ended and the listener has turned clicks back on.
    step(20);
    assertEquals(1f, button.getAlpha(), 0f);
    assertTrue(button.isClickable());
    // The click reaches the CloseListener lambda, which counts it.
    button.performClick();
    assertEquals(1, clicks);
  }
}
