-- interpolated-v3.sql: the tree tables of the session line. Point i of a level is row i, in
-- design space: phone trees 375x600 (Tree20R/L 375x1200), every iPad tree 375x600. The line runs
-- through each session, so these are also the session points master.sql reads.
PRAGMA page_size = 1024;

CREATE TABLE Tree1 (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree1 VALUES (1, 95, 540), (2, 250, 450), (3, 120, 350), (4, 270, 250), (5, 140, 150);
CREATE TABLE Tree2 (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree2 VALUES (1, 280, 540), (2, 125, 450), (3, 255, 350), (4, 105, 250), (5, 235, 150);
CREATE TABLE Tree3 (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree3 VALUES (1, 110, 530), (2, 230, 430), (3, 100, 340), (4, 240, 240), (5, 120, 140);
CREATE TABLE Tree4 (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree4 VALUES (1, 265, 530), (2, 145, 430), (3, 275, 340), (4, 135, 240), (5, 255, 140);
CREATE TABLE Tree5RAndroid (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree5RAndroid VALUES (1, 260, 520), (2, 180, 430), (3, 270, 340), (4, 170, 250), (5, 250, 160);
CREATE TABLE Tree20R (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree20R VALUES (1, 100, 1100), (2, 260, 900), (3, 110, 700), (4, 270, 500), (5, 130, 300);
CREATE TABLE Tree20L (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree20L VALUES (1, 275, 1100), (2, 115, 900), (3, 265, 700), (4, 105, 500), (5, 245, 300);

CREATE TABLE Tree1iPad AS SELECT * FROM Tree1;
CREATE TABLE Tree2iPad AS SELECT * FROM Tree2;
CREATE TABLE Tree3iPad AS SELECT * FROM Tree3;
CREATE TABLE Tree4iPad AS SELECT * FROM Tree4;
CREATE TABLE Tree5RiPad AS SELECT * FROM Tree5RAndroid;
CREATE TABLE Tree20RiPad (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree20RiPad VALUES (1, 100, 550), (2, 260, 450), (3, 110, 350), (4, 270, 250), (5, 130, 150);
CREATE TABLE Tree20LiPad (Session INTEGER, x INTEGER, y INTEGER);
INSERT INTO Tree20LiPad VALUES (1, 275, 550), (2, 115, 450), (3, 265, 350), (4, 105, 250), (5, 245, 150);

PRAGMA user_version = 3;
