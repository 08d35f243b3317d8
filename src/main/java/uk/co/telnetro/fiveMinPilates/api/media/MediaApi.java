/*
 * Contract for playing an exercise's voice clips in a chosen order, start and end cues, and
 * releasing playback.
 */
package uk.co.telnetro.fiveMinPilates.api.media;

import java.util.LinkedList;

import uk.co.telnetro.fiveMinPilates.repositories.database.model.Exercise;

public interface MediaApi {

    void play(Exercise exercise, LinkedList<MediaApiImpl.AudioType> order);

    void playLocalizedEnd();

    void playEnd();

    void playStart();

    void destroy();
}
