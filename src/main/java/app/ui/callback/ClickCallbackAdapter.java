/*
 * Turns a view click into an IntCallback call; every click reports the fixed position 1, whichever
 * view was clicked.
 */
package app.ui.callback;

import android.view.View;

public final class ClickCallbackAdapter implements android.view.View.OnClickListener {
  public interface IntCallback {
    void onSelected(int position);
  }

  public final IntCallback callback;

  public ClickCallbackAdapter(IntCallback intCallback) {
    callback = intCallback;
  }

  @Override
  public final void onClick(View v) {
    callback.onSelected(1);
  }
}
