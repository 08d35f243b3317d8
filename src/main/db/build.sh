#!/bin/sh
# Builds the content databases SQLiteAssetHelper copies from assets (binary SQLite files, despite
# the .sql suffix). The other languages get copies of the English file.
set -e
cd "$(dirname "$0")"
out=../assets/databases
mkdir -p $out
rm -f $out/master-v9.sql $out/interpolated-v3.sql $out/*-v4.sql
sqlite3 $out/master-v9.sql < master.sql
sqlite3 $out/interpolated-v3.sql < interpolated.sql
sqlite3 $out/en-v4.sql < en.sql
for code in de it fr es pt ja ko zh da sv; do
    cp $out/en-v4.sql $out/$code-v4.sql
done
