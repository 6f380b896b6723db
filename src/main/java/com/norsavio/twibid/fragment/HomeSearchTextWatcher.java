package com.norsavio.twibid.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Trims unwanted spaces from the search box as the user types.
 */
class HomeSearchTextWatcher
  implements TextWatcher
{
  final HomeFragment fragment;

  HomeSearchTextWatcher(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * setText calls this watcher again, so each change is handled on the trimmed text until it is
   * stable.
   */
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Strip a trailing double space and leading spaces from the search text
    if ((paramCharSequence != null) && (paramCharSequence.length() > 1) && (paramCharSequence.toString().substring(-2 + paramCharSequence.length()).equals("  ")))
      this.fragment.searchedit.setText(paramCharSequence.toString().substring(0, paramCharSequence.length() - 2));
    // A lone space becomes empty, and one leading space is cut per pass.
    if ((paramCharSequence != null) && (paramCharSequence.length() > 0))
    {
      if (paramCharSequence.toString().equals(" "))
        this.fragment.searchedit.setText("");
      else if (paramCharSequence.toString().startsWith(" "))
        this.fragment.searchedit.setText(paramCharSequence.toString().substring(1, paramCharSequence.toString().length()));
      Editable localEditable = this.fragment.searchedit.getText();
      // Keeps the cursor at the end after any text replacement.
      Selection.setSelection(localEditable, localEditable.length());
    }
  }
}
