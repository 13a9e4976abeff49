/*
 * Checks that filterGenericUsername is false for mixed Chinese, letters and digits but true with a
 * space or an emoji, and that formatDistance switches from metres to kilometres.
 */
package org.calderel.teleri.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void usernameFilterAndDistanceFormat() {
        assertFalse(StringUtils.filterGenericUsername("张三abc123"));
        assertTrue(StringUtils.filterGenericUsername("a b"));
        assertTrue(StringUtils.filterGenericUsername("😀"));
        // 850.7 gives "850m", so the fraction is dropped; 1534 gives "1.5km", one decimal of
        // kilometres.
        assertEquals("850m", StringUtils.formatDistance(850.7));
        assertEquals("1.5km", StringUtils.formatDistance(1534));
    }
}
