-- en-v4.sql: the English texts. The app opens <code>-v4.sql for the chosen language (LocaleSupport:
-- en de it fr es pt ja ko zh da sv), defaulting to the device language; build.sh ships the other
-- codes as copies of this file, untranslated, so a language switch loads.
PRAGMA page_size = 1024;

-- One row per exercise id used in any session; Title must not be NULL.
CREATE TABLE Details (ID INTEGER, Title TEXT NOT NULL, Description TEXT);
INSERT INTO Details VALUES
    (100, 'The Hundred', 'Lie on your back, lift head and legs and pump your straight arms up and down. Breathe in for five pumps and out for five.'),
    (101, 'Roll Up', 'Lie flat with arms overhead. Curl up one vertebra at a time to reach for your toes, then roll slowly back down.'),
    (102, 'Single Leg Circles', 'Lie on your back with one leg raised. Draw small circles with the leg while keeping your hips still, then reverse.'),
    (103, 'Rolling Like a Ball', 'Sit balanced behind your sit bones, knees hugged in. Roll back to your shoulder blades and return to balance.'),
    (104, 'Single Leg Stretch', 'Head and shoulders lifted, pull one knee in while the other leg extends. Switch legs with control.'),
    (105, 'Double Leg Stretch', 'Hug both knees in, then stretch arms and legs away at the same time. Circle the arms and pull the knees back in.'),
    (106, 'Spine Stretch Forward', 'Sit tall with legs apart. Breathe out and round forward from the top of the head, then stack the spine back up.'),
    (107, 'Swan', 'Lie on your front with hands under your shoulders. Lengthen and lift your chest, then lower with control.'),
    (130, 'Rest', 'Relax and breathe. Get ready for the next exercise.');

CREATE TABLE Intro (ID INTEGER, Title TEXT);
INSERT INTO Intro VALUES
    (1, 'Welcome! Find a mat and a quiet spot, move slowly and breathe through each exercise.'),
    (2, 'Time to elevate your practice. Keep your core engaged from the first move to the last.');

-- Action is NONE, SHARE or SERENITY; ActionText labels the action's button.
CREATE TABLE "End" (ID INTEGER, Action TEXT, Description TEXT, ActionText TEXT);
INSERT INTO "End" VALUES
    (1, 'NONE', 'Well done! Your session is complete.', NULL),
    (2, 'SHARE', 'Great work! Share your progress with a friend.', 'Share'),
    (3, 'SERENITY', 'Unwind after your workout with a calming audio session.', 'Listen');

-- "Table" matches ChallengesMaster."Table" in master.
CREATE TABLE Challenges (ID INTEGER, "Table" TEXT, Title TEXT, Subtitle TEXT, Description TEXT);
INSERT INTO Challenges VALUES
    (1, 'Beginners', 'Beginners', 'Start here', 'Learn the Pilates basics in ten short sessions that build strength, control and breathing.'),
    (7, 'Elevate', 'Elevate', 'Take it further', 'Ten sessions that challenge your core and lengthen your whole body.');

-- "Table" matches DailyMaster."Table"; descriptions end without a full stop (the app appends to them).
CREATE TABLE Daily (ID INTEGER, "Table" TEXT, Title TEXT, Description TEXT);
INSERT INTO Daily VALUES
    (1, 'DailySimple', 'Daily Simple', 'A gentle new session every day'),
    (3, 'DailyFatburner', 'Daily Fat Burner', 'A faster-paced session every day to raise your heart rate');

-- IDs match OnboardQuestionType QUESTION_1..3. The answers to question 3 are "H:mm" times.
CREATE TABLE OnboardQuestions (ID INTEGER, Question TEXT);
INSERT INTO OnboardQuestions VALUES
    (1, 'What is your main goal?'),
    (2, 'How much Pilates have you done?'),
    (3, 'When would you like to work out?');

CREATE TABLE OnboardAnswers (ID INTEGER, QuestionID INTEGER, Answer TEXT, FeatureTitle TEXT,
                             FeatureDescription TEXT, FirebaseParam TEXT);
INSERT INTO OnboardAnswers VALUES
    (1, 1, 'Tone up', 'Daily Simple', 'A new short session every day to tone your whole body.', 'tone'),
    (2, 1, 'Get more flexible', 'Stretch sessions', 'Sessions that lengthen and release tight muscles.', 'flexibility'),
    (3, 1, 'Lose weight', 'Daily Fat Burner', 'Faster sessions that raise your heart rate.', 'weight'),
    (4, 2, 'None yet', 'Beginners challenge', 'Ten sessions that teach you the basics step by step.', 'none'),
    (5, 2, 'A little', 'Challenges', 'Work through levels that get harder as you progress.', 'little'),
    (6, 2, 'A lot', 'Elevate challenge', 'Sessions that push your core further.', 'lot'),
    (7, 3, '7:30', NULL, NULL, 'morning'),
    (8, 3, '12:30', NULL, NULL, 'midday'),
    (9, 3, '19:00', NULL, NULL, 'evening');

-- Type is a NotificationType name without its leading underscore; STREAK rows are not loaded.
CREATE TABLE Notifications (Type TEXT, Message TEXT);
INSERT INTO Notifications VALUES
    ('7DAY', 'One week of Pilates! Keep the habit going with today''s session.'),
    ('28DAY', 'Four weeks in. Your core thanks you - time for another five minutes.'),
    ('NEXTDAY', 'Your next five-minute session is ready when you are.'),
    ('LONG', 'We miss you! Five minutes is all it takes to start again.'),
    ('SIMPLE', 'A new Daily Simple session is waiting for you.'),
    ('FATBURNER', 'Fire up your week with today''s Daily Fat Burner.'),
    ('STREAK', 'Keep your streak alive with one session today.');

-- Type is a CancelReason reason; "other" asks the user to type a reason. At most six are shown.
CREATE TABLE CancelReasons (Message TEXT, Type TEXT);
INSERT INTO CancelReasons VALUES
    ('It is too expensive', 'expensive'),
    ('I don''t use it enough', 'notusing'),
    ('I didn''t find the workouts I wanted', 'content'),
    ('Something didn''t work', 'technical'),
    ('Another reason', 'other');

PRAGMA user_version = 4;
