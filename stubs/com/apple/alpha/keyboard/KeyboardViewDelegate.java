// Stand-in for the keyboard library's delegate of a keyboard view: asked and told as keys are
// selected and changed.
package com.apple.alpha.keyboard;

public interface KeyboardViewDelegate {
    boolean keyboardViewWillSelectKey(int keyNum);

    Object keyboardViewDidSelectKey(int keyNum);

    boolean keyboardViewWillDeselectKey(int keyNum);

    Object keyboardViewDidDeselectKey(int keyNum);

    Object keyboardViewDidChangeKey(KeyDefinition keyDef);
}
