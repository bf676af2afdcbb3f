package androidx.compose.ui.graphics.colorspace;

import inputmethod.CommitContentListener;

/** The listener a {@code ContentInputConnection} hands committed rich content to. */
public interface s_2 extends CommitContentListener {
}
