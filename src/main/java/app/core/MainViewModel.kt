package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/**
 * The main screen's cast state: whether a TV is connected (the main screen sets it when its cast
 * icon changes, refreshDevices reads it again from discovery) and, for the home pages, the same
 * as a connection state.
 */
class MainViewModel : ViewModel() {
    val isConnected = MutableLiveData(false)

    val connectionState: LiveData<ConnectionState> =
        isConnected.map { if (it == true) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED }

    /** Looks again whether a device that discovery found reports itself connected. */
    fun refreshDevices() {
        isConnected.postValue(BaseActivity.isCastSessionActive())
    }
}
