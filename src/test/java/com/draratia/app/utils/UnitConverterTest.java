/*
 * Robolectric tests pinning UnitConverter's height and weight conversions to exact expected
 * values, with zero tolerance on the float results.
 */
package com.draratia.app.utils;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The body-info dialog's height and weight conversions. */
@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    @Test
    public void heightRoundTripsBetweenCmAndFeetInches() {
        // 5 ft 7 in is 67 in × 2.54 = 170.18 cm, rounded to 170.
        assertEquals(170, UnitConverter.feetInchToCm(5, 7));
        assertEquals(new Pair<>(5, 7), UnitConverter.cmToFeetInch(170));
        // 182.9 cm is 72 inches: a whole six feet, no twelfth inch.
        assertEquals("6'0\"", UnitConverter.formatFeetInch(183));
        assertEquals("3'3\"", UnitConverter.formatFeetInch(100));
    }

    @Test
    public void weightConvertsToWholePoundsAndKgWithOneDecimal() {
        assertEquals(132, UnitConverter.kgToLb(60f));
        // 132 lb is 59.87 kg, rounded to one decimal, so 60 kg does not come back exactly; 44 lb
        // is 19.96 kg, which gives exactly 20.
        assertEquals(59.9f, UnitConverter.lbToKg(132f), 0f);
        assertEquals(20f, UnitConverter.lbToKg(44f), 0f);
    }
}
