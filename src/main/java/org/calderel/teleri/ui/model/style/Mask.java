/*
 * Named style type that adds nothing to the same-package ImageView style.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Mask extends ImageView {
}
