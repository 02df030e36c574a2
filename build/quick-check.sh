#!/usr/bin/env bash
# Developer check, faster than Maven: regenerates R and compiles every Java file of src/main/java
# and stubs/java with javac in one pass, into a scratch folder, and prints the errors.
# Profile.kt is not compiled here (Maven compiles it); a bare class stands in for it.
# Needs one Maven build first (for target/android). Usage:
#   build/quick-check.sh [scratch dir] [path filter for the error list, e.g. app/exam2]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
qc=${1:-/tmp/qc}; filter=${2:-}
mkdir -p "$qc/android"
cp "$base/target/android/"{aars-main.txt,aars-all.txt,jars-compile.txt} "$qc/android/"
[ -e "$qc/android/aar" ] || ln -s "$base/target/android/aar" "$qc/android/aar"
bash "$base/build/android-prep.sh" "$base" "$qc" com.alsavia.rankplus >/dev/null || { echo "aapt failed:"; bash "$base/build/android-prep.sh" "$base" "$qc" com.alsavia.rankplus; exit 1; }
mkdir -p "$qc/kt/com/alsavia/rankplus/Home/Profile"
echo 'package com.alsavia.rankplus.Home.Profile; public class Profile extends androidx.appcompat.app.AppCompatActivity {}' \
  > "$qc/kt/com/alsavia/rankplus/Home/Profile/Profile.java"
rm -rf "$qc/out"; mkdir -p "$qc/out"
find "$base/src/main/java" "$base/stubs/java" "$qc/generated-sources/r" "$qc/kt" -name '*.java' 2>/dev/null > "$qc/sources.txt"
javac -nowarn -Xmaxerrs 100000 -proc:none -encoding UTF-8 -d "$qc/out" \
  -cp "$qc/classes:$(cat "$qc/android/jars-compile.txt")" @"$qc/sources.txt" > "$qc/errors.txt" 2>&1
echo "javac exit $? ; $(grep -c ': error:' "$qc/errors.txt") errors in all; by file:"
grep ': error:' "$qc/errors.txt" | sed "s#^$base/##; s#:[0-9]*: error:.*##" | sort | uniq -c | sort -rn | grep -- "$filter" | head -80
echo "(full list: $qc/errors.txt)"
