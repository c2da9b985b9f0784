package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.obrinex.screenmirroring.casttotv.miracast.data.databse.AppDatabase;

import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers of the screens: kinds 1 to 4 give the screen's view model (kept by the
 * activity's ViewModelStore, so it survives configuration changes), kind 6 the browser's cast
 * chooser dialog. 1 IptvActivity (EventRepository, on the Koin AppDatabase), 2 IptvChannelActivity (ChannelAddTask), 3 LibraryMediaActivity (MediaViewModel),
 * 4 LibraryMusicActivity (MediaFolderViewModel), 6 WebsiteActivity (ChooserDialog).
 */
public final class InitializerLambda implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public InitializerLambda(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        AppDatabase database = KoinJavaComponent.get(AppDatabase.class);
                        return (T) new EventRepository(database.iptvDao());
                    }
                };
                return new ViewModelProvider(this.activity, factory).get(EventRepository.class);
            }
            case 2: {
                final ComponentActivity owner = this.activity;
                ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return (T) new ChannelAddTask(owner.getApplication());
                    }
                };
                return new ViewModelProvider(owner, factory).get(ChannelAddTask.class);
            }
            case 3:
                return new ViewModelProvider(this.activity).get(MediaViewModel.class);
            case 4:
                return new ViewModelProvider(this.activity).get(MediaFolderViewModel.class);
            case 6:
                return new ChooserDialog(this.activity);
            default:
                throw new IllegalArgumentException("No initializer of kind " + this.kind);
        }
    }
}
