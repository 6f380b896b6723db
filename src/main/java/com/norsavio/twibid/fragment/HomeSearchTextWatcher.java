/*
 * Cleans spaces out of the home search box as the user types and keeps the cursor at the end of
 * the text.
 */
package com.norsavio.twibid.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class HomeSearchTextWatcher
  implements TextWatcher
{
  final HomeFragment fragment;

  HomeSearchTextWatcher(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Strip a trailing double space and leading spaces from the search text
    if ((s != null) && (s.length() > 1) && (s.toString().substring(-2 + s.length()).equals("  ")))
      this.fragment.searchedit.setText(s.toString().substring(0, s.length() - 2));
    if ((s != null) && (s.length() > 0))
    {
      // A single space clears the box, and other text loses one leading space per pass, so "  a"
      // needs two passes to reach "a".
      if (s.toString().equals(" "))
        this.fragment.searchedit.setText("");
      else if (s.toString().startsWith(" "))
        this.fragment.searchedit.setText(s.toString().substring(1, s.toString().length()));
      Editable text = this.fragment.searchedit.getText();
      // setText puts the cursor at the start, so it is moved back to the end after each change.
      Selection.setSelection(text, text.length());
    }
  }
}
