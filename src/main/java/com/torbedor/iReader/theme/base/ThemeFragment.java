package com.torbedor.iReader.theme.base;

import android.support.v4.app.Fragment;

/**
 * Root of the reader's fragments (BaseFragment and its screens): a support fragment. The reader's
 * night/theme changes reach fragments through GlobalObserver, which BaseFragment registers with.
 */
public class ThemeFragment extends Fragment {
}
