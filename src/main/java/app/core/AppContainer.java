/*
 * ViewModel holding one MutableLiveData store that survives configuration changes along with it.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

public final class AppContainer extends ViewModel {

    public final MutableLiveData store = new MutableLiveData();

}
