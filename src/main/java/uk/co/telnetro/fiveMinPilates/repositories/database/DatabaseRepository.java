/*
 * Declares the reactive data contract for loading content, listening for updates, reading and
 * evaluating results, and managing reminders and ignored challenges. Callers get RxJava sources
 * back, so work is tied to subscription rather than to the call itself.
 */
package uk.co.telnetro.fiveMinPilates.repositories.database;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import uk.co.telnetro.fiveMinPilates.api.room.entities.Reminder;
import uk.co.telnetro.fiveMinPilates.api.room.entities.Result;
import uk.co.telnetro.fiveMinPilates.repositories.database.data.DExercise;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Challenge;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Level;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.LoadResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Master;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.ResultResponse;
import uk.co.telnetro.fiveMinPilates.repositories.database.model.Session;

public interface DatabaseRepository {

    Observable<LoadResponse> load();

    Observable<List<DExercise>> loadExercises();

    /**
     * Takes an existing LoadResponse as input and returns a Flowable, so it can emit several
     * responses over time rather than one value.
     */
    Flowable<LoadResponse> listen(LoadResponse response);

    Completable cleanupAssetsDb();

    Single<List<Result>> fetchResults();

    Single<ResultResponse> evaluateResult(Result result, Master master, Level level);

    Completable deleteAllResults();

    Single<List<Reminder>> fetchReminders();

    Single<Reminder> insert(Reminder reminder);

    Single<Reminder> delete(Reminder reminder);

    /**
     * Two overloads, one also taking a list of sessions and one taking only the challenge; both
     * report only completion or an error.
     */
    Completable ignore(Challenge challenge, List<Session> sessions);

    Completable ignore(Challenge challenge);

}
