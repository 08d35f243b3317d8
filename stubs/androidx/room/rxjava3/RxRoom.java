// Stands in for androidx.room.rxjava3.RxRoom of androidx.room:room-rxjava3 (not served here): the
// members Room's generated DAO code calls for RxJava 3 return types.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Set;
import java.util.concurrent.Callable;

public final class RxRoom {

    private static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /**
     * Runs the query on subscription and again whenever one of the tables changes, on the
     * database's executor. A null result emits nothing.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        Maybe<T> query = Maybe.fromCallable(callable);
        return Flowable.<Object>create(emitter -> {
                    InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            emitter.onNext(NOTHING);
                        }
                    };
                    database.getInvalidationTracker().addObserver(observer);
                    emitter.setDisposable(Disposable.fromAction(
                            () -> database.getInvalidationTracker().removeObserver(observer)));
                    emitter.onNext(NOTHING);
                }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(nothing -> query);
    }

    /**
     * Runs the query once per subscription.
     */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
