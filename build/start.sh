#!/usr/bin/env bash
# Starts the app as its host here does: the backend stand-in, then the launcher activity under
# Robolectric; saves target/screens/<Activity>.png and prints the texts on the screen.
# Another screen: bash build/start.sh com.alsavia.rankplus.Course.CourseList
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/install-tools.sh
mvn -B -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false ${1:+-Dlaunch.activity=$1}
