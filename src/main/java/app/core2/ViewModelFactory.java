package app.core2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.popup.wss.WssHomeViewModel;

import javax.inject.Provider;

/**
 * ViewModelProvider factory of the WSS home screen: the view models come from the injection
 * graph.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    public final Provider<WssHomeViewModel> wssHomeViewModelProvider;

    public ViewModelFactory(Provider<WssHomeViewModel> wssHomeViewModelProvider) {
        this.wssHomeViewModelProvider = wssHomeViewModelProvider;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(WssHomeViewModel.class)) {
            return (T) wssHomeViewModelProvider.get();
        }
        throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
    }
}
