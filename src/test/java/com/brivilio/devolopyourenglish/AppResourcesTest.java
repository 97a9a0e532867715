/*
 * Checks under Robolectric that the app's manifest, strings, drawables, themes and AdsAttrs
 * styleable resolve as expected. Every test reads through the shared Application and its
 * Resources, and two helpers build a theme or a fake attribute set and read values back. The
 * second package's R ids are checked against the same resources.
 */
package com.brivilio.devolopyourenglish;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void manifestGivesTheAppItsLabelIconBannerThemeAndPlayServicesVersion() throws Exception {
		PackageManager pm = app.getPackageManager();
		// GET_META_DATA is the flag that asks for the manifest meta-data read on the last
		// assertion.
		ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(res.getString(R.string.app_name), pm.getApplicationLabel(info).toString());
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void everyStringAndDrawableResolves() {
		// Each id here must have the entry name matching its position, so index 0 must be "s1",
		// and must hold an empty string.
		int[] empty = {R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5, R.string.s6};
		for (int i = 0; i < empty.length; i++) {
			assertEquals("s" + (i + 1), res.getResourceEntryName(empty[i]));
			assertEquals("", res.getString(empty[i]));
		}
		assertFalse(res.getString(R.string.common_google_play_services_unknown_issue).isEmpty());
		assertFalse(res.getString(R.string.game_view_content_description).isEmpty());
		assertNotNull(res.getDrawable(R.drawable.app_icon, null));
		assertNotNull(res.getDrawable(R.drawable.app_banner, null));
	}

	@Test
	public void onlyTheTranslucentThemeGivesATranslucentWindow() {
		assertTrue(window(R.style.UnityThemeSelector, android.R.attr.windowNoTitle));
		assertTrue(window(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
		assertFalse(window(R.style.UnityThemeSelector, android.R.attr.windowIsTranslucent));
		assertFalse(window(R.style.Theme_IAPTheme, android.R.attr.windowIsTranslucent));
		assertTrue(window(R.style.UnityThemeSelector_Translucent, android.R.attr.windowIsTranslucent));
	}

	/**
	 * Builds a fresh theme from one style and reads a single boolean attribute. It defaults to
	 * false, so a theme that never sets the attribute counts as false.
	 */
	private boolean window(int style, int attr) {
		Resources.Theme theme = res.newTheme();
		theme.applyStyle(style, true);
		return theme.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
	}

	@Test
	public void adsAttrsReadsAnAdViewsAttributes() {
		readAdsAttrs(R.styleable.AdsAttrs, R.attr.adUnitId, R.attr.adSize);
	}

	@Test
	public void secondPackagesIdsGiveTheSameResources() {
		assertEquals(res.getString(R.string.app_name), res.getString(com.brivilio.devolopyourenglishlanguage.R.string.app_name));
		readAdsAttrs(com.brivilio.devolopyourenglishlanguage.R.styleable.AdsAttrs, com.brivilio.devolopyourenglishlanguage.R.attr.adUnitId,
				com.brivilio.devolopyourenglishlanguage.R.attr.adSize);
	}

	/**
	 * Passes a fake attribute set carrying the two given attributes into the given styleable. It
	 * always reads by this package's AdsAttrs indexes, so the other package only passes if its
	 * styleable orders its attributes the same way.
	 */
	private void readAdsAttrs(int[] styleable, int unitIdAttr, int sizeAttr) {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
				.addAttribute(unitIdAttr, "ca-app-pub-0/1").addAttribute(sizeAttr, "BANNER").build(), styleable);
		assertEquals("ca-app-pub-0/1", a.getString(R.styleable.AdsAttrs_adUnitId));
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
		// adSizes is never supplied, so its slot must come back null.
		assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
	}
}
