/*
 * Static helpers built on ContextHolder4's current context: showing, hiding and toggling the soft
 * keyboard, copying text to the clipboard, reading a stream fully as UTF-8, closing quietly, and
 * dismissing a dialog only while its activity is alive. Most helpers return quietly when the
 * system service or their argument is null. I/O and dismissal errors are printed rather than
 * thrown, so callers see a null result or nothing at all.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class KeyboardUtils
{
  /**
   * An IOException from close is printed and swallowed, so this can run in cleanup paths without
   * its own try.
   */
  public static void closeQuietly(Closeable closeable)
  {
    if (closeable == null) {
      return;
    }
    try
    {
      closeable.close();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public static void showKeyboard(View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)ContextHolder4.getCurrentContext().getSystemService("input_method");
    if ((inputMethodManager == null) || (view == null)) {
      return;
    }
    inputMethodManager.showSoftInput(view, 1);
  }
  
  public static void hideKeyboard(View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)ContextHolder4.getCurrentContext().getSystemService("input_method");
    // Also does nothing when no input method is active, since there is no keyboard to hide.
    if ((inputMethodManager == null) || (!inputMethodManager.isActive()) || (view == null)) {
      return;
    }
    // Hiding is keyed by the window token, so any view attached to the keyboard's window works,
    // not only the focused one.
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
  }
  
  /** Hides the soft keyboard shown for the view's window (the callers' name for hideKeyboard). */
  public static void hideSoftInput(View view)
  {
    hideKeyboard(view);
  }

  /** Hides the soft keyboard of the current activity, if the current context is one. */
  public static void hideSoftInput()
  {
    android.content.Context context = ContextHolder4.getCurrentContext();
    // Only an Activity has a focused view and window to use; any other context makes this a no-op.
    if (!(context instanceof android.app.Activity)) {
      return;
    }
    android.app.Activity activity = (android.app.Activity) context;
    View focused = activity.getCurrentFocus();
    // Falls back to the decor view when nothing has focus. peekDecorView may return null, which
    // hideKeyboard then ignores.
    hideKeyboard(focused != null ? focused : activity.getWindow().peekDecorView());
  }

  public static String readTextAndClose(InputStream stream)
  {
    // The stream is closed even when readStream returned null after an IOException.
    String text = readStream(stream);
    closeQuietly(stream);
    return text;
  }
  
  public static void toggleKeyboard()
  {
    InputMethodManager inputMethodManager = (InputMethodManager)ContextHolder4.getCurrentContext().getSystemService("input_method");
    if (inputMethodManager == null) {
      return;
    }
    inputMethodManager.toggleSoftInput(1, 2);
  }
  
  public static void copyToClipboard(CharSequence text)
  {
    ClipboardManager clipboardManager = (ClipboardManager)ContextHolder4.getCurrentContext().getSystemService("clipboard");
    if (clipboardManager == null) {
      return;
    }
    // The clip has a null label and becomes the primary clip, replacing the previous one.
    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
  }
  
  @Nullable
  public static String readStream(InputStream stream)
  {
    if (stream == null) {
      return null;
    }
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // Reads 1024-byte chunks until read returns -1 and decodes only once at the end. A multi-byte
    // UTF-8 character split across two chunks therefore still decodes correctly.
    byte[] buffer = new byte[1024];
    try
    {
      for (;;)
      {
        int read = stream.read(buffer);
        if (read == -1) {
          break;
        }
        output.write(buffer, 0, read);
      }
      return output.toString("UTF-8");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public static void dismissDialog(Dialog dialog)
  {
    if ((dialog == null) || (!dialog.isShowing())) {
      return;
    }
    try
    {
      // The cast assumes a ContextWrapper. If it fails, the Throwable catch prints the error and
      // leaves the dialog showing.
      Context baseContext = ((ContextWrapper)dialog.getContext()).getBaseContext();
      if ((baseContext instanceof Activity))
      {
        Activity activity = (Activity)baseContext;
        // dismissing over a finishing or destroyed activity would leak or crash
        if (activity.isFinishing()) {
          return;
        }
        // isDestroyed exists only from API 17, so older versions rely on the isFinishing check
        // alone.
        if ((Build.VERSION.SDK_INT >= 17) && (activity.isDestroyed())) {
          return;
        }
      }
      dialog.dismiss();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
