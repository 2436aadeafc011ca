package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.elritix.data.DataComponent;

import group.deny.belvenix.injection.Injection;

public final class DisposableViewModel extends ViewModel {
    public final DataComponent repository = Injection.provideDataComponent();
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected final void onCleared() {
        // Disposes every subscription collected in disposables when the view model is cleared.
        disposables.dispose();
    }

    /** Tells the server the language the app has just switched to; the answer is not waited for. */
    public final void changeLanguage() {
        disposables.add(repository.setUserLang(Injection.INSTANCE.currentLanguage()).subscribe(ok -> { }, error -> { }));
    }
}
