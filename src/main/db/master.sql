-- master-v9.sql: exercises, challenges with their levels, dailies and the session tables.
-- Every table is read whole in row order; ids are read as text and parsed, so they must be
-- integers. Exercise ids 130-134 are rests. Audio names resolve to
-- assets/audio/exercise/<LOC>/<name>_<LOC>.m4a; a NULL audio is skipped.
PRAGMA page_size = 1024;

CREATE TABLE Exercises (ID INTEGER, Time INTEGER, Speed REAL, TitleAudio TEXT, BreathAudio TEXT,
                        Desc1Audio TEXT, Desc2Audio TEXT);
INSERT INTO Exercises VALUES
    (100, 60, 1.0, 'Hundred', 'Breathe', NULL, NULL),
    (101, 45, 1.0, 'RollUp', 'Breathe', NULL, NULL),
    (102, 45, 1.0, 'LegCircles', 'Breathe', NULL, NULL),
    (103, 40, 1.0, 'RollingBall', 'Breathe', NULL, NULL),
    (104, 45, 1.0, 'SingleLegStretch', 'Breathe', NULL, NULL),
    (105, 45, 1.0, 'DoubleLegStretch', 'Breathe', NULL, NULL),
    (106, 40, 1.0, 'SpineStretch', 'Breathe', NULL, NULL),
    (107, 40, 1.0, 'Swan', 'Breathe', NULL, NULL),
    (130, 15, 1.0, 'Rest', NULL, NULL, NULL);

-- Treetype lists phone trees handed out to the levels in turn (a tablet takes the iPad twin).
-- A level takes Daysperlevel session rows by position, so each used tree needs that many points.
CREATE TABLE ChallengesMaster (ID INTEGER, "Order" INTEGER, "Table" TEXT, Totaldays INTEGER,
                               Daysperlevel INTEGER, Treetype TEXT, Image TEXT, IsFree INTEGER,
                               LeftStart INTEGER);
INSERT INTO ChallengesMaster VALUES
    (1, 1, 'Beginners', 10, 5, 'Tree1, Tree2', 'Beg', 1, 1),
    (7, 2, 'Elevate', 10, 5, 'Tree5R, Tree20R', 'Elevate', 0, 0);

CREATE TABLE Levels (ChallengeID INTEGER, LevelNumber INTEGER, Image TEXT);
INSERT INTO Levels VALUES (1, 1, 'Beg1'), (1, 2, 'Beg2'), (7, 1, 'Elevate1'), (7, 2, 'Elevate2');

-- FreeDays is the Calendar weekday whose session is free (1 Sunday ... 7 Saturday, 0 none).
CREATE TABLE DailyMaster (ID INTEGER, "Order" INTEGER, "Table" TEXT, Image TEXT, FreeDays INTEGER);
INSERT INTO DailyMaster VALUES (1, 1, 'DailySimple', 'DSimple', 2), (3, 2, 'DailyFatburner', 'DFat', 5);

-- Session tables: StartID names an Intro row (0: none), EndID an End row. Exercises are read
-- from Exercise1 on until a NULL.
CREATE TABLE Beginners (SessionID INTEGER, StartID INTEGER, EndID INTEGER, Day INTEGER,
                        Exercise1 INTEGER, Exercise2 INTEGER, Exercise3 INTEGER, Exercise4 INTEGER,
                        Exercise5 INTEGER, Exercise6 INTEGER, Exercise7 INTEGER, Exercise8 INTEGER,
                        Exercise9 INTEGER);
INSERT INTO Beginners VALUES
    (1, 1, 1, 1, 100, 130, 101, 130, 102, NULL, NULL, NULL, NULL),
    (2, 0, 1, 2, 100, 130, 103, 130, 104, NULL, NULL, NULL, NULL),
    (3, 0, 3, 3, 101, 130, 102, 130, 106, NULL, NULL, NULL, NULL),
    (4, 0, 1, 4, 100, 130, 104, 130, 105, 130, 103, NULL, NULL),
    (5, 0, 2, 5, 101, 130, 105, 130, 106, 130, 107, NULL, NULL),
    (6, 0, 1, 6, 100, 130, 101, 130, 103, 130, 104, NULL, NULL),
    (7, 0, 1, 7, 102, 130, 105, 130, 106, 130, 107, NULL, NULL),
    (8, 0, 3, 8, 100, 130, 103, 130, 104, 130, 105, NULL, NULL),
    (9, 0, 1, 9, 101, 130, 102, 130, 106, 130, 107, NULL, NULL),
    (10, 0, 2, 10, 100, 130, 101, 130, 104, 130, 105, 130, 107);

CREATE TABLE Elevate (SessionID INTEGER, StartID INTEGER, EndID INTEGER, Day INTEGER,
                      Exercise1 INTEGER, Exercise2 INTEGER, Exercise3 INTEGER, Exercise4 INTEGER,
                      Exercise5 INTEGER, Exercise6 INTEGER, Exercise7 INTEGER, Exercise8 INTEGER,
                      Exercise9 INTEGER);
INSERT INTO Elevate VALUES
    (1, 2, 1, 1, 100, 130, 101, 130, 104, 130, 105, NULL, NULL),
    (2, 0, 1, 2, 100, 130, 103, 130, 105, 130, 107, NULL, NULL),
    (3, 0, 3, 3, 101, 130, 102, 130, 104, 130, 106, NULL, NULL),
    (4, 0, 1, 4, 100, 130, 104, 130, 105, 130, 107, NULL, NULL),
    (5, 0, 2, 5, 101, 130, 103, 130, 105, 130, 106, 130, 107),
    (6, 0, 1, 6, 100, 130, 101, 130, 102, 130, 105, 130, 107),
    (7, 0, 1, 7, 100, 130, 103, 130, 104, 130, 105, 130, 106),
    (8, 0, 3, 8, 101, 130, 102, 130, 104, 130, 105, 130, 107),
    (9, 0, 1, 9, 100, 130, 101, 130, 103, 130, 105, 130, 106),
    (10, 0, 2, 10, 100, 130, 101, 130, 104, 130, 105, 130, 107);

-- Dailies: 30 sessions each, so every day of the 30-day window has its own session. Each day
-- takes three exercises in turn from 100-107 with rests between.
CREATE TABLE DailySimple (SessionID INTEGER, StartID INTEGER, EndID INTEGER, Day INTEGER,
                          Exercise1 INTEGER, Exercise2 INTEGER, Exercise3 INTEGER,
                          Exercise4 INTEGER, Exercise5 INTEGER);
WITH RECURSIVE day(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM day WHERE n < 30)
INSERT INTO DailySimple
SELECT n, 0, 1 + n % 3, n, 100 + n % 8, 130, 100 + (n + 3) % 8, 130, 100 + (n + 6) % 8 FROM day;

CREATE TABLE DailyFatburner (SessionID INTEGER, StartID INTEGER, EndID INTEGER, Day INTEGER,
                             Exercise1 INTEGER, Exercise2 INTEGER, Exercise3 INTEGER,
                             Exercise4 INTEGER, Exercise5 INTEGER, Exercise6 INTEGER,
                             Exercise7 INTEGER);
WITH RECURSIVE day(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM day WHERE n < 30)
INSERT INTO DailyFatburner
SELECT n, 0, 1 + n % 3, n, 100 + n % 8, 130, 100 + (n + 2) % 8, 130, 100 + (n + 4) % 8, 130,
       100 + (n + 6) % 8 FROM day;

-- The tree tables, the same points as the session line of interpolated.sql.
.read interpolated.sql

PRAGMA user_version = 9;
