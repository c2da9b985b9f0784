/*
 * Dialog fragment that keeps its theme resource id and calendar constraints across recreation. It
 * writes them to the saved-state bundle and reads them back in onCreate, falling back to the
 * fragment arguments on first creation.
 */
package app.core;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Date picker dialog that saves its theme and calendar constraints.
 */
public final class DatePickerFragment<S> extends BaseDialogFragment {

  private static final String THEME_RES_ID_KEY = "THEME_RES_ID_KEY";
  private static final String DATE_SELECTOR_KEY = "DATE_SELECTOR_KEY";
  private static final String CALENDAR_CONSTRAINTS_KEY = "CALENDAR_CONSTRAINTS_KEY";

  public int themeResId;
  public DateConstraints constraints;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
    // The inflater is cloned into the themed context and then the method throws, so no view is
    // ever returned.
    inflater.cloneInContext(new ContextThemeWrapper(getHostContext(), themeResId));
    throw null;
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putInt(THEME_RES_ID_KEY, themeResId);
    // The selector slot is always written as null, so a bundle saved here passes the check in
    // onCreate.
    outState.putParcelable(DATE_SELECTOR_KEY, null);
    outState.putParcelable(CALENDAR_CONSTRAINTS_KEY, constraints);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      // arguments must be non-null when there is no saved state.
      savedInstanceState = arguments;
    }

    // A missing key reads as 0, following Bundle.getInt.
    themeResId = savedInstanceState.getInt(THEME_RES_ID_KEY);
    // A stored date selector cannot be restored.
    if (savedInstanceState.getParcelable(DATE_SELECTOR_KEY) != null) {
      throw new ClassCastException();
    }
    constraints = (DateConstraints) savedInstanceState.getParcelable(CALENDAR_CONSTRAINTS_KEY);
  }
}
