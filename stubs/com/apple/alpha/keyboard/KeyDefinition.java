// Stand-in for the keyboard library's key definition: what one key of a keymap produces. The
// stand-in keyboard has no keys to define, so it carries nothing.
package com.apple.alpha.keyboard;

public class KeyDefinition {
}
