/*
 * Ties the dialog widget to the Dialog style class for style lookup; onStyle only checks for a
 * missing view and changes nothing on it.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.ui.model.style.Dialog;
import org.calderel.teleri.ui.widget.BanmaDialog;

public class DialogDecorator extends BaseDecorator<BanmaDialog, Dialog> {

    @Override
    public Class getStyleClass() {
        return Dialog.class;
    }

    @Override
    public void onStyle(Dialog style) {
        if (view == null) {
            return;
        }
    }
}
