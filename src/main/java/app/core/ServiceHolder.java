/*
 * Mutable holder for a single Fragment reference in its public field.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class ServiceHolder {
    public Fragment service;
}
