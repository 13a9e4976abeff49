/*
 * Reuses ImageView's style fields unchanged under a separate type.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Shadow extends ImageView {

    public Shadow() {
    }
}
