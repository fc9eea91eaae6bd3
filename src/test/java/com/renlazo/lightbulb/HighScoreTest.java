/*
 * Robolectric tests of the high score screens against the real singleton database. They cover the
 * tab host with its indicator colours, and which stored list each level button shows and in what
 * order. Rows are seeded with raw SQL and deleted after each test, so no test sees another's rows.
 */
package com.renlazo.lightbulb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
	@After
	public void clearScores() {
		store().getWritableDatabase().delete("scores", null, null);
	}

	/** Robolectric's TabHost keeps the specs and starts no content, so the tabs' intents are read. */
	@Test
	public void highScoreShowsBothTabsAndMarksTheSelectedOne() {
		TabHost tabs = Robolectric.buildActivity(HighScore.class).setup().get().findViewById(R.id.abc);
		ShadowTabSpec classic = Shadow.extract(shadowOf(tabs).getSpecByTag("classic"));
		ShadowTabSpec timeLimit = Shadow.extract(shadowOf(tabs).getSpecByTag("timeLimit"));
		// Each tab's content is an intent for its activity class: classic goes to
		// HighScoreActivity and timeLimit to TimeLimitActivity.
		assertEquals(HighScoreActivity.class.getName(), classic.getContentAsIntent().getComponent().getClassName());
		assertEquals(TimeLimitActivity.class.getName(), timeLimit.getContentAsIntent().getComponent().getClassName());
		// The selected tab's indicator is black and the others are transparent.
		assertEquals(Color.BLACK, color(classic));

		tabs.setCurrentTab(1);
		assertEquals(Color.BLACK, color(timeLimit));
		assertEquals(Color.TRANSPARENT, color(classic));

		tabs.setCurrentTab(0);
		assertEquals(Color.BLACK, color(classic));
		assertEquals(Color.TRANSPARENT, color(timeLimit));
	}

	/** Time limit lists put the most left first; each button reads its own key only. */
	@Test
	public void timeLimitOpensOnEsayAndEachButtonLoadsItsOwnList() {
		// Several keys are seeded so each assertion shows that only the matching list is read; the
		// classicHard row must never appear here.
		seed("timeLimitEsay", "e", 5);
		seed("timeLimitMedium", "m", 7);
		seed("timeLimitHard", "h1", 10);
		seed("timeLimitHard", "h2", 30);
		seed("classicHard", "c", 1);
		Activity activity = open(TimeLimitActivity.class);
		// The screen opens on the Esay list.
		assertEquals("e 5", rows(activity));
		assertEquals("m 7", click(activity, R.id.medium));
		// Time limit lists sort descending, so 30 comes before 10.
		assertEquals("h2 30 h1 10", click(activity, R.id.hard));
		// Going back to Esay reloads that list instead of keeping Hard's rows.
		assertEquals("e 5", click(activity, R.id.esay));
	}

	/** Classic lists put the fewest first, in rows of icon, name and score. */
	@Test
	public void classicTabReadsClassicListsInRows() {
		seed("classicMedium", "slow", 40);
		seed("classicMedium", "fast", 12);
		seed("timeLimitMedium", "t", 99);
		Activity activity = open(HighScoreActivity.class);
		// Classic also opens on Esay, which has no rows here, so nothing shows.
		assertEquals("", rows(activity));
		// Classic lists sort ascending, so 12 comes before 40, and the 99 stored under
		// timeLimitMedium is never read.
		assertEquals("fast 12 slow 40", click(activity, R.id.medium));

		ViewGroup group = activity.findViewById(R.id.group);
		// Children 0..2 form the first row and child 3 starts the second.
		View icon = group.getChildAt(0), name = group.getChildAt(1), score = group.getChildAt(2), next = group.getChildAt(3);
		assertEquals(icon.getRight(), name.getLeft());
		assertEquals(name.getRight(), score.getLeft());
		assertEquals(icon.getTop(), score.getTop());
		assertEquals(0, next.getLeft());
		assertEquals(icon.getBottom(), next.getTop());
		// A positive top shows that the first row was given a measured height.
		assertTrue(next.getTop() > 0);
	}

	private static HighScoreDatabase store() {
		return HighScoreDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	private static void seed(String key, String name, int score) {
		store().getWritableDatabase().execSQL("INSERT INTO scores VALUES (?, ?, ?)", new Object[] { key, name, score });
	}

	private static <T extends TimeLimitActivity> T open(Class<T> type) {
		// setup() runs the activity through its start-up, so the first list is already loaded.
		return Robolectric.buildActivity(type).setup().get();
	}

	private static String click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		// Idles the main looper so any work posted by the click runs before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		return rows(activity);
	}

	private static String rows(Activity activity) {
		ViewGroup group = activity.findViewById(R.id.group);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			// Only TextViews count, so icons are skipped and each row contributes "name score".
			if (group.getChildAt(i) instanceof TextView) {
				text.append(' ').append(((TextView) group.getChildAt(i)).getText());
			}
		}
		// trim drops the leading space, so no rows gives the empty string.
		return text.toString().trim();
	}

	private static int color(ShadowTabSpec tab) {
		// Assumes the indicator background is a ColorDrawable; any other drawable throws
		// ClassCastException.
		return ((ColorDrawable) tab.getIndicatorAsView().getBackground()).getColor();
	}
}
