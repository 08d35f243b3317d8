/*
 * ViewModel base that keeps the Rx Disposables of operations started by subclasses, then disposes
 * any that are still live when the ViewModel is cleared.
 */
package uk.co.telnetro.fiveMinPilates.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class BaseViewModel extends ViewModel {

    private final List<Disposable> activeOperations = new LinkedList<>();

    /**
     * The list only grows until onCleared; null entries are accepted and skipped during cleanup.
     */
    protected void addActiveOperation(Disposable disposable) {
        activeOperations.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (Disposable disposable : activeOperations) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Clearing drops the references after disposal so none are held past this point.
        activeOperations.clear();
    }
}
