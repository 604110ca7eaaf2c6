// Stand-in for XPopup's popup options (com.lxj.xpopup.core.PopupInfo): the options the callers set
// on a BasePopupView.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Dims the activity behind the popup. */
    public boolean hasShadowBg = true;
    /** Held for the popups that close themselves after a button of theirs is pressed. */
    public boolean autoDismiss = true;
    /** Back closes the popup; when false the key goes on to the activity. */
    public boolean dismissOnBackPressed = true;
    /** A touch outside the popup's content closes it. */
    public boolean dismissOnTouchOutside = true;
}
